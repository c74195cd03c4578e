package com.belderix.schedule.calendar.address;

import com.amap.api.services.core.LatLonPoint;

/**
 * Keeps the found destination on the screen for the "go now" link.
 */
class RemindsPushPoiCallback {

    final RemindsPushActivity activity;

    RemindsPushPoiCallback(RemindsPushActivity activity) {
        this.activity = activity;
    }

    void onPoiSearched(LatLonPoint point) {
        activity.destinationPoint = point;
    }
}

package com.belderix.schedule.calendar.address;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * "Go now": opens a map app at the destination, by its found position when there is one, else by
 * the lesson's address.
 */
class RemindsPushTravelClickListener implements View.OnClickListener {

    final RemindsPushActivity activity;

    RemindsPushTravelClickListener(RemindsPushActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String address = activity.lessonAddress == null ? "" : activity.lessonAddress;
        String uri;
        if (activity.destinationPoint != null) {
            uri = "geo:" + activity.destinationPoint.getLatitude() + "," + activity.destinationPoint.getLongitude()
                    + "?q=" + Uri.encode(address);
        } else {
            uri = "geo:0,0?q=" + Uri.encode(address);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }
}

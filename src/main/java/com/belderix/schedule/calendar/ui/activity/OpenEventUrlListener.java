/*
 * Posts a SubtitleEvent carrying the URL and title of the update item given at construction,
 * tagged with the main activity's class, whenever the view is clicked.
 */
package com.belderix.schedule.calendar.ui.activity;

import android.view.View;

import com.belderix.schedule.model.event.update.AppUpdateInfo;
import com.belderix.schedule.model.event.notice.SubtitleEvent;

class OpenEventUrlListener implements View.OnClickListener {

    final CalendarMainActivity activity;
    /**
     * Fixed for each listener, so each clickable item needs its own instance.
     */
    final AppUpdateInfo eventItem;

    OpenEventUrlListener(CalendarMainActivity activity, AppUpdateInfo eventItem) {
        this.activity = activity;
        this.eventItem = eventItem;
    }

    @Override
    public void onClick(View v) {
        activity.mEventBus.post(new SubtitleEvent(activity.getActivityClass(), eventItem
                .getUrl(), eventItem.getTitle()));
    }
}

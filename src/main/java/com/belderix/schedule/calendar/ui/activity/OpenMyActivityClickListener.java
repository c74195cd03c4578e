/*
 * Turns a click into a MainRefreshEvent on the main activity's event bus, tagged with that
 * activity's class so subscribers can tell where it came from.
 */
package com.belderix.schedule.calendar.ui.activity;

import android.view.View;

import com.belderix.schedule.model.event.activity.MainRefreshEvent;

/**
 * Posts a MainRefreshEvent tagged with the activity's class.
 */
class OpenMyActivityClickListener implements View.OnClickListener {

    final CalendarMainActivity activity;

    OpenMyActivityClickListener(CalendarMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mEventBus.post(new MainRefreshEvent(activity.getActivityClass()));
    }
}

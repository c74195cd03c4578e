/*
 * Posts a ScheduleListEvent tagged with the main activity's class when clicked, the same event
 * that ShowScheduleCalendarListener posts.
 */
package com.belderix.schedule.calendar.ui.activity;

import android.view.View;

import com.belderix.schedule.model.event.schedule.ScheduleListEvent;

class ShowScheduleListListener implements View.OnClickListener {

    final CalendarMainActivity activity;

    ShowScheduleListListener(CalendarMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mEventBus.post(new ScheduleListEvent(activity.getActivityClass()));
    }
}

/*
 * Posts a ScheduleListEvent tagged with the main activity's class when clicked;
 * ShowScheduleListListener posts the same event, so both clicks send identical events.
 */
package com.belderix.schedule.calendar.ui.activity;

import android.view.View;

import com.belderix.schedule.model.event.schedule.ScheduleListEvent;

class ShowScheduleCalendarListener implements View.OnClickListener {

    final CalendarMainActivity activity;

    ShowScheduleCalendarListener(CalendarMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mEventBus.post(new ScheduleListEvent(activity.getActivityClass()));
    }
}

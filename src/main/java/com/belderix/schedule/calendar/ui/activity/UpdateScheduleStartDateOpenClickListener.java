/*
 * Opens the start date picker for the schedule's own start date. Tag -1 tells the confirm listener
 * which target to update, and the time fields stay hidden.
 */
package com.belderix.schedule.calendar.ui.activity;

import android.view.View;

class UpdateScheduleStartDateOpenClickListener implements View.OnClickListener {

    final CalendarUpdateScheduleActivity activity;

    UpdateScheduleStartDateOpenClickListener(CalendarUpdateScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startDatePicker.setTag(-1);
        activity.startDatePicker.setHideTime(true);
        activity.startDatePicker.show();
    }
}

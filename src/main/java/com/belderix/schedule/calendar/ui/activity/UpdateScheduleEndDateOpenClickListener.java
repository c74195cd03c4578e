/*
 * Opens the end date picker for the schedule's own end date. Tag -1 tells the confirm listener
 * which target to update, and the time fields stay hidden.
 */
package com.belderix.schedule.calendar.ui.activity;

import android.view.View;

class UpdateScheduleEndDateOpenClickListener implements View.OnClickListener {

    final CalendarUpdateScheduleActivity activity;

    UpdateScheduleEndDateOpenClickListener(CalendarUpdateScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.endDatePicker.setTag(-1);
        activity.endDatePicker.setHideTime(true);
        activity.endDatePicker.show();
    }
}

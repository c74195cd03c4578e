/*
 * Opens the start-date picker in date-only mode with tag -1, which StartDateConfirmListener reads
 * as the overall start date rather than a slot index.
 */
package com.belderix.schedule.calendar.ui.activity;

import android.view.View;

class ShowStartPickerListener implements View.OnClickListener {

    final CalendarAddScheduleActivity activity;

    ShowStartPickerListener(CalendarAddScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startDatePicker.setTag(-1);
        activity.startDatePicker.setHideTime(true);
        activity.startDatePicker.show();
    }
}

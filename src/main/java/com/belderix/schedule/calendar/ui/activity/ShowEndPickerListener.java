/*
 * Opens the end-date picker in date-only mode with tag -1, which EndDateConfirmListener reads as
 * the overall end date rather than a slot index.
 */
package com.belderix.schedule.calendar.ui.activity;

import android.view.View;

class ShowEndPickerListener implements View.OnClickListener {

    final CalendarAddScheduleActivity activity;

    ShowEndPickerListener(CalendarAddScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.endDatePicker.setTag(-1);
        activity.endDatePicker.setHideTime(true);
        activity.endDatePicker.show();
    }
}

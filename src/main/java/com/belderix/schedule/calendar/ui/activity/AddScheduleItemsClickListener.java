/*
 * Appends a default frequency row to the add-schedule list through the activity's adapter each
 * time the bound view is clicked.
 */
package com.belderix.schedule.calendar.ui.activity;

import android.view.View;

class AddScheduleItemsClickListener implements View.OnClickListener {

    final CalendarAddScheduleActivity activity;

    AddScheduleItemsClickListener(CalendarAddScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.adapter.addDefaultFrequency();
    }
}

/*
 * Adds a default frequency row to the update-schedule list through the activity's frequencyAdapter
 * each time the bound view is clicked.
 */
package com.belderix.schedule.calendar.ui.activity;

import android.view.View;

class UpdateScheduleItemsClickListener implements View.OnClickListener {

    final CalendarUpdateScheduleActivity activity;

    UpdateScheduleItemsClickListener(CalendarUpdateScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.frequencyAdapter.addDefaultFrequency();
    }
}

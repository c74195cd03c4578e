/*
 * Closes the update-schedule screen without saving by finishing the activity when the bound view
 * is clicked.
 */
package com.belderix.schedule.calendar.ui.activity;

import android.view.View;

class UpdateScheduleFinishClickListener implements View.OnClickListener {

    final CalendarUpdateScheduleActivity activity;

    UpdateScheduleFinishClickListener(CalendarUpdateScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}

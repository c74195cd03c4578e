/*
 * Closes the add-schedule screen by finishing its activity when the bound view is clicked, without
 * saving anything.
 */
package com.belderix.schedule.calendar.ui.activity;

import android.view.View;

class AddScheduleFinishClickListener implements View.OnClickListener {

    final CalendarAddScheduleActivity activity;

    AddScheduleFinishClickListener(CalendarAddScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}

/*
 * Opens the colour-picking fragment on the update-schedule screen whenever the bound view is
 * clicked. The fragment is tagged with its simple class name and given an empty Bundle.
 */
package com.belderix.schedule.calendar.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.belderix.schedule.calendar.ui.fragment.CalendarScheduleColorFragment;

class UpdateScheduleColorClickListener implements View.OnClickListener {

    final CalendarUpdateScheduleActivity activity;

    UpdateScheduleColorClickListener(CalendarUpdateScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showFragment(CalendarScheduleColorFragment.class, CalendarScheduleColorFragment.class.getSimpleName(), new Bundle());
    }
}

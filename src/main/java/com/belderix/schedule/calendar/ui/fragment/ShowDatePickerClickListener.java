/*
 * Shows the fragment's timesPicker when the attached view is clicked, and changes no frequency
 * data.
 */
package com.belderix.schedule.calendar.ui.fragment;

import android.view.View;

class ShowDatePickerClickListener implements View.OnClickListener {
    final CalendarScheduleTimeCycleFragment fragment;

    ShowDatePickerClickListener ( CalendarScheduleTimeCycleFragment fragment ) {
        this.fragment = fragment;
    }

    @Override
    public void onClick ( View v ) {
        fragment.timesPicker.show();
    }
}

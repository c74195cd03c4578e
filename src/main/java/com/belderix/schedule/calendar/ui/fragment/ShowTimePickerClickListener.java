/*
 * Shows the fragment's typePicker when the attached view is clicked, and changes no frequency
 * data.
 */
package com.belderix.schedule.calendar.ui.fragment;

import android.view.View;

class ShowTimePickerClickListener implements View.OnClickListener {
    final CalendarScheduleTimeCycleFragment fragment;

    ShowTimePickerClickListener ( CalendarScheduleTimeCycleFragment fragment ) {
        this.fragment = fragment;
    }

    @Override
    public void onClick ( View v ) {
        fragment.typePicker.show();
    }
}

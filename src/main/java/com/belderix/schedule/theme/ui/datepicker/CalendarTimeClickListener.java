/*
 * Forwards clicks from a calendar time picker to the time dialog's own click listener, if one is
 * set when the click happens.
 */
package com.belderix.schedule.theme.ui.datepicker;

import android.view.View;

class CalendarTimeClickListener implements View.OnClickListener {

    final CalendarTimePickerDialog timePicker;

    CalendarTimeClickListener(CalendarTimePickerDialog timePicker) {
        this.timePicker = timePicker;
    }

    @Override
    public void onClick(View view) {
        // Read at click time, so a listener set later is still used.
        if (timePicker.clickListener != null) {
            timePicker.clickListener.onClick(view);
        }
    }
}

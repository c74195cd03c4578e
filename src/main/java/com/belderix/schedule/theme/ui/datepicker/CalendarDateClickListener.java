/*
 * Forwards clicks from a calendar date picker to the date dialog's own click listener, if one is
 * set when the click happens.
 */
package com.belderix.schedule.theme.ui.datepicker;

import android.view.View;

class CalendarDateClickListener implements View.OnClickListener {

    final CalendarDatePickerDialog datePicker;

    CalendarDateClickListener(CalendarDatePickerDialog datePicker) {
        this.datePicker = datePicker;
    }

    @Override
    public void onClick(View view) {
        // The field is read on each click, so a listener assigned after this object is built is
        // still used.
        if (datePicker.clickListener != null) {
            datePicker.clickListener.onClick(view);
        }
    }
}

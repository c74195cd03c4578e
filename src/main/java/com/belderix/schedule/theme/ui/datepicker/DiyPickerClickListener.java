/*
 * Passes clicks on a custom picker dialog's views on to that dialog's click listener, doing
 * nothing while none is set.
 */
package com.belderix.schedule.theme.ui.datepicker;

import android.view.View;

class DiyPickerClickListener implements View.OnClickListener {

    final DiyPickerDialog diyPicker;

    DiyPickerClickListener(DiyPickerDialog diyPicker) {
        this.diyPicker = diyPicker;
    }

    @Override
    public void onClick(View view) {
        // Read at click time, not when this listener is built.
        if (diyPicker.clickListener != null) {
            diyPicker.clickListener.onClick(view);
        }
    }
}

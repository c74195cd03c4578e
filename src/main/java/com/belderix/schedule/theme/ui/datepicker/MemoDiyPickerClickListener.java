/*
 * Passes clicks on a memo picker dialog's views on to that dialog's click listener, doing nothing
 * while none is set.
 */
package com.belderix.schedule.theme.ui.datepicker;

import android.view.View;

class MemoDiyPickerClickListener implements View.OnClickListener {

    final MemoDiyPickerDialog memoPicker;

    MemoDiyPickerClickListener(MemoDiyPickerDialog memoPicker) {
        this.memoPicker = memoPicker;
    }

    @Override
    public void onClick(View view) {
        // Read at click time, so a listener set later is used.
        if (memoPicker.clickListener != null) {
            memoPicker.clickListener.onClick(view);
        }
    }
}

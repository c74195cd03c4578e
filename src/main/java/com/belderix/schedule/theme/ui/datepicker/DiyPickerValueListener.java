/*
 * Relays number picker value changes, with the old and new values unchanged, to the custom picker
 * dialog's value listener, doing nothing while none is set.
 */
package com.belderix.schedule.theme.ui.datepicker;

class DiyPickerValueListener implements NumberPickerView.OnNumberPickerValueListener {

    final DiyPickerDialog diyPicker;

    DiyPickerValueListener(DiyPickerDialog diyPicker) {
        this.diyPicker = diyPicker;
    }

    @Override
    public void onValueChange(NumberPickerView view, int oldVal, int newVal) {
        // Read on each change, so a listener set later is used.
        if (diyPicker.valueChangedListener != null) {
            diyPicker.valueChangedListener.onValueChange(view, oldVal, newVal);
        }
    }
}

/*
 * Relays value changes from a number picker, with old and new values unchanged, to the memo picker
 * dialog's value listener, doing nothing while none is set.
 */
package com.belderix.schedule.theme.ui.datepicker;

class MemoDiyPickerValueListener implements NumberPickerView.OnNumberPickerValueListener {

    final MemoDiyPickerDialog memoPicker;

    MemoDiyPickerValueListener(MemoDiyPickerDialog memoPicker) {
        this.memoPicker = memoPicker;
    }

    @Override
    public void onValueChange(NumberPickerView view, int oldVal, int newVal) {
        // Read on each change, not when this listener is built.
        if (memoPicker.valueChangedListener != null) {
            memoPicker.valueChangedListener.onValueChange(view, oldVal, newVal);
        }
    }
}

/*
 * Handles picker messages on the looper of the thread that creates it: code 2 delivers a value
 * change, code 3 asks for a new layout.
 */
package com.belderix.schedule.theme.ui.datepicker;

import android.os.Handler;
import android.os.Message;

class NumberPickerRedrawHandler extends Handler {

    final NumberPickerView numberPickerView;

    /**
     * The no-looper Handler constructor binds to the creating thread's Looper, so this must be
     * built on a thread that has one.
     */
    NumberPickerRedrawHandler(NumberPickerView numberPickerView) {
        this.numberPickerView = numberPickerView;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 2:
                // arg1 and arg2 carry the two picked indexes and obj is passed through unchanged.
                numberPickerView.dispatchValueChange(msg.arg1, msg.arg2, msg.obj);
                break;
            case 3:
                numberPickerView.requestLayout();
                break;
            default:
                // do nothing
        }
    }
}

/*
 * Runs on the given looper and drives a number picker's fling to rest. Message 1 polls the
 * scroller every 32 ms while it runs. Once the scroller stops, a partly shown item is snapped into
 * place, and a code 2 message with the previous and new index is queued. That message goes to the
 * main or work handler, delayed by twice the snap duration. Message 2 reports the change to the
 * picker.
 */
package com.belderix.schedule.theme.ui.datepicker;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class NumberPickerScrollHandler extends Handler {

    final NumberPickerView picker;

    NumberPickerScrollHandler(NumberPickerView picker, Looper looper) {
        super(looper);
        this.picker = picker;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (!picker.scroller.isFinished()) {
                    // still scrolling: check again later
                    if (picker.scrollState == 0)
                        picker.onScrollStateChange(1);
                    // Re-posts the same message, keeping obj, so polling goes on until the
                    // scroller finishes.
                    picker.workHandler.sendMessageDelayed(picker.buildMessage(1, 0, 0, msg.obj), 32);
                } else {
                    int duration = 0;
                    int newVal = 0;
                    if ((picker.currentItemOffset) != 0) {
                        // snap to the nearest item
                        if (picker.scrollState == 0) {
                            picker.onScrollStateChange(1);
                        }
                        // Example with itemHeight 100: an offset of -60 is below -50 and snaps
                        // forward 40, with duration 300*40/100 = 120. The scroll then lasts 360 ms
                        // and the report is delayed 240 ms. An offset of -30 snaps back 30, with
                        // duration 90.
                        if (picker.currentItemOffset < -picker.itemHeight / 2) {
                            duration = (int) (300.0f * (picker.itemHeight + picker.currentItemOffset) / picker.itemHeight);
                            picker.scroller.startScroll(0, picker.currentScrollY, 0, picker.itemHeight + picker.currentItemOffset, duration * 3);
                            // The new index is computed from the scroll position where the snap
                            // will end, not the current one.
                            newVal = picker.getIndexByScrollY(picker.currentScrollY + picker.itemHeight + picker.currentItemOffset);
                        } else {
                            duration = (int) (300.0f * (-picker.currentItemOffset) / picker.itemHeight);
                            picker.scroller.startScroll(0, picker.currentScrollY, 0, picker.currentItemOffset, duration * 3);
                            newVal = picker.getIndexByScrollY(picker.currentScrollY + picker.currentItemOffset);
                        }
                        picker.postInvalidate();
                    } else {
                        // Already aligned: the state returns to 0 and duration stays 0, so the
                        // value message is sent with no delay.
                        picker.onScrollStateChange(0);
                        newVal = picker.getIndexByScrollY(picker.currentScrollY);
                    }
                    Message message = picker.buildMessage(2, picker.previousPickedIndex, newVal, msg.obj);
                    if (picker.respondOnMainThread) {
                        picker.mainHandler.sendMessageDelayed(message, duration * 2);
                    } else {
                        picker.workHandler.sendMessageDelayed(message, duration * 2);
                    }
                }
                break;
            case 2:
                picker.dispatchValueChange(msg.arg1, msg.arg2, msg.obj);
                break;
            default:
                // do nothing
        }
    }
}

/*
 * Message handler that switches the picture picker's layouts. Code 1 hides the picker layout, and
 * code 2 attaches the grid adapter, refreshes it and shows both layouts; other codes are ignored.
 */
package com.belderix.schedule.user.fragment;

import android.os.Handler;
import android.os.Message;

class PictureHandler extends Handler {
    final UserPictureFragment fragment;

    PictureHandler(UserPictureFragment fragment) {
        // The no-argument Handler constructor binds to the calling thread's Looper, so this must
        // be created on a thread that has one.
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                fragment.pickerLayout.setVisibility(8);
                break;

            case 2:
                fragment.gridView.setAdapter(fragment.gridAdapter);
                fragment.refreshAdapter();
                fragment.bucketLayout.setVisibility(0);
                fragment.pickerLayout.setVisibility(0);
                break;
        }
        super.handleMessage(message);
    }
}

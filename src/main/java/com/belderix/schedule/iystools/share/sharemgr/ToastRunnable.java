/*
 * Shows a share result as a long toast over ShareManager.currentActivity and is meant to run on
 * the UI thread.
 */
package com.belderix.schedule.iystools.share.sharemgr;

import android.widget.Toast;

class ToastRunnable implements Runnable {
    final UiThreadCallback owner;
    final int code;
    final String message;

    ToastRunnable(UiThreadCallback uiThreadCallback, int code, String message) {
        owner = uiThreadCallback;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        // Code 0 always shows message 0 and ignores the passed text, code -1 shows nothing, and
        // any other code, such as 1 or 16, shows the passed message.
        if (code == 0) {
            Toast.makeText(ShareManager.currentActivity, ShareMessages.getMessage(0),
                    Toast.LENGTH_LONG).show();
        } else if (code != -1) {
            Toast.makeText(ShareManager.currentActivity, message, Toast.LENGTH_LONG).show();
        }
    }
}

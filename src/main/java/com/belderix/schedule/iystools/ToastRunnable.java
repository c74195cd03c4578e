/*
 * Shows a toast with the stored text and duration when run, letting a background thread hand the
 * toast to the main looper.
 */
package com.belderix.schedule.iystools;

import android.app.Application;
import android.widget.Toast;

final class ToastRunnable implements Runnable {
    final Application app;
    final String message;
    final int duration;

    ToastRunnable(Application app, String message, int duration) {
        this.app = app;
        this.message = message;
        this.duration = duration;
    }

    @Override
    public void run() {
        Toast.makeText(app, message, duration).show();
    }
}

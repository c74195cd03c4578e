/*
 * Shows short or long toasts from any thread. On the main thread the toast is shown at once; on
 * other threads a ToastRunnable is posted to a Handler on the main looper.
 */
package com.belderix.schedule.iystools;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtil {

    public static void showShort(Application app, String msg) {
        showToast(app, msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(Application app, String msg) {
        showToast(app, msg, Toast.LENGTH_LONG);
    }

    private static void showToast(final Application app, final String msg, final int duration) {
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Toast.makeText(app, msg, duration).show();
            } else {
                Handler mHandler = new Handler(Looper.getMainLooper());
                mHandler.post(new ToastRunnable(app, msg, duration));
            }
        } catch (Throwable throwable) {
            // Any Throwable from building or posting the toast is printed and never reaches the
            // caller.
            throwable.printStackTrace();
        }
    }
}

/*
 * Android logging wrappers that write nothing until init(true) turns debugEnabled on.
 */
package com.belderix.schedule.iystools;

import android.util.Log;

public class Logger {

    private static String TAG = "Schedule.Log";

    private static boolean debugEnabled = false;

    public static synchronized void init(boolean debug) {
        debugEnabled = debug;
    }

    public static void debug(String clazz, String msg) {
        if (debugEnabled) {
            // The tag is TAG and clazz joined with no separator, so clazz "Main" logs under
            // "Schedule.LogMain"; error uses TAG alone.
            Log.d(TAG + clazz, msg);
        }
    }

    public static void info(String clazz, String msg) {
        if (debugEnabled) {
            Log.i(TAG + clazz, msg);
        }
    }

    public static void error(String msg) {
        if (debugEnabled) {
            Log.e(TAG, msg);
        }
    }
}

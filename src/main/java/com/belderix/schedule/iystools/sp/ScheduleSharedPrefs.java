/*
 * Gives typed static get and put access to the preferences file named iysSchedule, keyed by SPKey
 * constants. Each call turns its key into that key's string and passes it, with the stored
 * Application, to SharedPrefsHelper. init must run before any get or put, because mContext starts
 * null and every method hands it on.
 */
package com.belderix.schedule.iystools.sp;

import android.app.Application;

public class ScheduleSharedPrefs {

    private static final String prefsName = "iysSchedule";

    /**
     * Static and shared by every method, so one init call at startup serves all callers in the
     * process.
     */
    public static Application mContext;

    public static void init(Application application) {
        mContext = application;
    }

    /**
     * Returns defValue when nothing has been saved under the key. Reading a key saved with a
     * different type, for example an int read through getString, throws ClassCastException.
     */
    public static String getString(SPKey key, String defValue) {
        return SharedPrefsHelper.getString(mContext, prefsName, key.getKeyName(), defValue);
    }

    /**
     * Returns only after the value is on disk, because SharedPrefsHelper commits each write.
     */
    public static void putString(SPKey key, String value) {
        SharedPrefsHelper.putString(mContext, prefsName, key.getKeyName(), value);
    }

    public static int getInt(SPKey key, int defValue) {
        return SharedPrefsHelper.getInt(mContext, prefsName, key.getKeyName(), defValue);
    }

    public static void putInt(SPKey key, int value) {
        SharedPrefsHelper.putInt(mContext, prefsName, key.getKeyName(), value);
    }

    public static long getLong(SPKey key, long defValue) {
        return SharedPrefsHelper.getLong(mContext, prefsName, key.getKeyName(), defValue);
    }

    public static void putLong(SPKey key, long value) {
        SharedPrefsHelper.putLong(mContext, prefsName, key.getKeyName(), value);
    }

    public static boolean getBoolean(SPKey key, boolean defValue) {
        return SharedPrefsHelper.getBoolean(mContext, prefsName, key.getKeyName(), defValue);
    }

    public static void putBoolean(SPKey key, boolean value) {
        SharedPrefsHelper.putBoolean(mContext, prefsName, key.getKeyName(), value);
    }

}

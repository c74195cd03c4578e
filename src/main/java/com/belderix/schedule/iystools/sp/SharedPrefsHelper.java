/*
 * Wraps Android SharedPreferences so that callers pass a file name and a key instead of handling
 * the store themselves. Every read opens the named file in private mode and returns the stored
 * value or the given default. Every write opens a fresh editor, sets one value and commits it
 * before returning. ScheduleSharedPrefs and UserSharedPrefs both route their calls through here,
 * each with its own file name.
 */
package com.belderix.schedule.iystools.sp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Package-private, so code outside this package reaches preferences only through the two key-typed
 * wrappers.
 */
class SharedPrefsHelper {

    /**
     * Removes every key in the named file. commit writes synchronously, so the file is empty once
     * this returns.
     */
    static void clearPreferences(Context context, String prefsName) {
        SharedPreferences.Editor editor = getEditor(context, prefsName);
        editor.clear();
        editor.commit();
    }

    /**
     * MODE_PRIVATE limits the file to this app. For the same name the framework hands back one
     * shared instance within a process.
     */
    static SharedPreferences getPreferences(Context context, String prefsName) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    static SharedPreferences.Editor getEditor(Context context, String prefsName) {
        return getPreferences(context, prefsName).edit();
    }

    /**
     * Returns defValue if the key is absent. The typed getters throw ClassCastException when the
     * key holds another type, for example a long read with getInt.
     */
    static String getString(Context context, String prefsName, String key, String defValue) {
        return getPreferences(context, prefsName).getString(key, defValue);
    }

    static void putString(Context context, String prefsName, String key, String value) {
        SharedPreferences.Editor editor = getEditor(context, prefsName);
        editor.putString(key, value);
        // commit blocks the caller until the disk write completes, unlike apply, so a read right
        // after this sees the new value.
        editor.commit();
    }

    static int getInt(Context context, String prefsName, String key, int defValue) {
        return getPreferences(context, prefsName).getInt(key, defValue);
    }

    static void putInt(Context context, String prefsName, String key, int value) {
        SharedPreferences.Editor editor = getEditor(context, prefsName);
        editor.putInt(key, value);
        editor.commit();
    }

    static long getLong(Context context, String prefsName, String key, long defValue) {
        return getPreferences(context, prefsName).getLong(key, defValue);
    }

    static void putLong(Context context, String prefsName, String key, long value) {
        SharedPreferences.Editor editor = getEditor(context, prefsName);
        editor.putLong(key, value);
        editor.commit();
    }

    static boolean getBoolean(Context context, String prefsName, String key, boolean defValue) {
        return getPreferences(context, prefsName).getBoolean(key, defValue);
    }

    static void putBoolean(Context context, String prefsName, String key, boolean value) {
        SharedPreferences.Editor editor = getEditor(context, prefsName);
        editor.putBoolean(key, value);
        editor.commit();
    }
}

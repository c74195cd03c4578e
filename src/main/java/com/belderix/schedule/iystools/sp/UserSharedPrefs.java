/*
 * Mirrors ScheduleSharedPrefs for the iysScheduleUser file, keyed by UserSPKey, so user data lives
 * apart from the app-wide settings. init must be called with the Application before any other
 * method, because every method passes mContext to SharedPrefsHelper.
 */
package com.belderix.schedule.iystools.sp;

import android.app.Application;

/**
 * abstract stops instances from being created; every member is static.
 */
public abstract class UserSharedPrefs {

    private static final String userPrefsName = "iysScheduleUser";
    public static Application mContext;

    public static void init(Application application) {
        mContext = application;
    }

    public static String getString(UserSPKey key, String defValue) {
        return SharedPrefsHelper.getString(mContext, userPrefsName, key.getKeyName(), defValue);
    }

    public static void putString(UserSPKey key, String value) {
        SharedPrefsHelper.putString(mContext, userPrefsName, key.getKeyName(), value);
    }

    public static int getInt(UserSPKey key, int defValue) {
        return SharedPrefsHelper.getInt(mContext, userPrefsName, key.getKeyName(), defValue);
    }

    public static void putInt(UserSPKey key, int value) {
        SharedPrefsHelper.putInt(mContext, userPrefsName, key.getKeyName(), value);
    }

    public static void putLong(UserSPKey key, long value) {
        SharedPrefsHelper.putLong(mContext, userPrefsName, key.getKeyName(), value);
    }

    public static boolean getBoolean(UserSPKey key, boolean defValue) {
        return SharedPrefsHelper.getBoolean(mContext, userPrefsName, key.getKeyName(), defValue);
    }

    public static void putBoolean(UserSPKey key, boolean value) {
        SharedPrefsHelper.putBoolean(mContext, userPrefsName, key.getKeyName(), value);
    }

    /**
     * Wipes every user key at once, such as IS_LOGIN_USER and the tokens, with a synchronous
     * commit. The iysSchedule file is left untouched.
     */
    public static void clear() {
        SharedPrefsHelper.clearPreferences(mContext, userPrefsName);
    }

}

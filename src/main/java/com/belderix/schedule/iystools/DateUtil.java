/*
 * Static helpers that turn "yyyy-MM-dd HH:mm:ss" strings into epoch milliseconds and back, and
 * that build, shift and compare Calendar values. addDateTime, addDate and setTimeOfDay change the
 * calendar they are given and return that same object, so the caller's instance moves too.
 */
package com.belderix.schedule.iystools;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Utility for datetime
 *
 */
public class DateUtil {

    /**
     * One formatter serves both parseTime and formatTime, so both use the same pattern and the
     * default time zone.
     */
    static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public static long parseTime(String timeStr) {
        if (TextUtils.isEmpty(timeStr)) {
            // Null or empty input gives the current time, not zero.
            return System.currentTimeMillis();
        }

        long time = 0;
        try {
            Date date = dateFormat.parse(timeStr);
            time = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            // Text that does not match the pattern also gives the current time, so a caller cannot
            // tell a bad string from "now".
            time = System.currentTimeMillis();
        }
        return time;
    }

    public static String formatTime(long time) {
        return dateFormat.format(new Date(time));
    }

    public static Calendar addDateTime(Calendar calendar, int year, int month, int day, int hour, int minute) {
        int newYear = calendar.get(Calendar.YEAR) + year;
        int newMonth = calendar.get(Calendar.MONTH) + month;
        int newDay = calendar.get(Calendar.DAY_OF_MONTH) + day;
        int newHour = calendar.get(Calendar.HOUR_OF_DAY) + hour;
        int newMinute = calendar.get(Calendar.MINUTE) + minute;

        // Relies on the calendar's lenient rollover: month 11 plus 2 gives month 13, which becomes
        // month 1 of the next year. Seconds and milliseconds keep their old values.
        calendar.set(newYear, newMonth, newDay, newHour, newMinute);
        return calendar;
    }

    public static Calendar addDate(Calendar calendar, int year, int month, int day) {
        // Hour and minute offsets are zero, so the time of day stays the same.
        return addDateTime(calendar, year, month, day, 0, 0);
    }

    public static Calendar setTimeOfDay(Calendar calendar, int hour, int minute) {

        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar;
    }

    public static Calendar createDate(int year, int month, int day) {
        // Takes a one-based month and subtracts one for Calendar: month 3 is stored as field value
        // 2. The time is midnight.
        return new GregorianCalendar(year, month - 1, day, 0, 0);
    }

    public static Calendar createDateTime(int year, int month, int day, int hour, int minute) {
        return new GregorianCalendar(year, month - 1, day, hour, minute);
    }

    public static int getDayOfWeek(Calendar calendar) {
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    public static boolean isSameDate(Calendar calendar1, Calendar calendar2) {
        boolean flag = false;
        // Only year, month and day are compared, each read in its own calendar's zone. The time of
        // day is ignored.
        flag = calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) &&
                calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH) &&
                calendar1.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH);
        return flag;
    }
}

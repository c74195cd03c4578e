/*
 * Handles CalendarRemindEvent on a background thread. ADD picks or creates a target calendar,
 * writes one event row whose repeat rule, duration or end time and excluded first date come from
 * the CalendarReminds fields, then adds one alert row for each enabled reminder. DELETE removes
 * rows matching title, package name and remind id. Any exception from the calendar provider is
 * logged and dropped, so the event's poster sees no failure.
 */
package com.belderix.schedule.main.action.calendar;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import com.belderix.schedule.iystools.Logger;
import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.main.action.BaseAction;
import com.belderix.schedule.model.event.ActionTag;
import com.belderix.schedule.model.event.calendar.CalendarRemindEvent;
import com.belderix.schedule.model.event.calendar.CalendarReminds;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Writes a schedule's reminders into the Android calendar (ADD) and removes them again by title
 * and remind id (DELETE). The app's events carry its package name and the remind id.
 */
public class AddSystemCalendarAction extends BaseAction {

    /**
     * Index 0 is Sunday; with (v + 6) % 7, value 1 maps to "SU", 2 to "MO" and 7 to "SA".
     */
    private static final String[] WEEK_DAYS = {"SU", "MO", "TU", "WE", "TH", "FR", "SA"};

    public AddSystemCalendarAction(IysBaseApplication app) {
        super(app);
    }

    public void onEventBackgroundThread(CalendarRemindEvent event) {
        CalendarReminds reminds = event.reminds;
        // Without a title neither ADD nor DELETE can match a row, so the event is dropped.
        if (!event.isStart() || reminds == null || reminds.title == null) {
            return;
        }
        try {
            if (event.actionTag == ActionTag.ADD) {
                insertEvent(reminds);
            } else if (event.actionTag == ActionTag.DELETE) {
                // Matches title, package and remind id together, so rows with the same title
                // written by other apps or for other reminds stay.
                app.getContentResolver().delete(CalendarContract.Events.CONTENT_URI,
                        CalendarContract.Events.TITLE + "=? AND " + CalendarContract.Events.CUSTOM_APP_PACKAGE + "=? AND "
                                + CalendarContract.Events.CUSTOM_APP_URI + "=?",
                        new String[]{reminds.title, app.getPackageName(), String.valueOf(reminds.custom)});
            }
        } catch (Exception e) {
            // no calendar permission or no calendar provider
            Logger.info("AddSystemCalendarAction", "calendar failed:" + e);
        }
    }

    private void insertEvent(CalendarReminds reminds) {
        // A negative id means no writable calendar was found and creating one failed.
        long calendarId = getCalendarId();
        if (calendarId < 0) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        values.put(CalendarContract.Events.TITLE, reminds.title);
        values.put(CalendarContract.Events.DESCRIPTION, reminds.description);
        values.put(CalendarContract.Events.EVENT_LOCATION, reminds.location);
        values.put(CalendarContract.Events.DTSTART, reminds.startTime);
        values.put(CalendarContract.Events.EVENT_TIMEZONE,
                TextUtils.isEmpty(reminds.timeZone) ? TimeZone.getDefault().getID() : reminds.timeZone);
        values.put(CalendarContract.Events.HAS_ALARM, reminds.hasAlarm);
        values.put(CalendarContract.Events.CUSTOM_APP_PACKAGE, app.getPackageName());
        // The remind id is stored as text so that DELETE can match it with the same
        // String.valueOf.
        values.put(CalendarContract.Events.CUSTOM_APP_URI, String.valueOf(reminds.custom));
        String rule = getRepeatRule(reminds);
        if (rule != null) {
            values.put(CalendarContract.Events.RRULE, rule);
            // Repeating events take a DURATION in seconds instead of DTEND, e.g. a 45-minute
            // lesson gives duration 2700 and "P2700S".
            values.put(CalendarContract.Events.DURATION, "P" + reminds.duration + "S");
            if (reminds.startNotInSet) {
                // the first day is not one of the repeat days: it holds no lesson
                SimpleDateFormat utc = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'");
                utc.setTimeZone(TimeZone.getTimeZone("UTC"));
                values.put(CalendarContract.Events.EXDATE, utc.format(new Date(reminds.startTime)));
            }
        } else {
            // 1000L keeps the multiplication in long arithmetic before it is added to the epoch
            // start time.
            values.put(CalendarContract.Events.DTEND, reminds.startTime + reminds.duration * 1000L);
        }
        Uri uri = app.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, values);
        if (uri != null) {
            // The new event's row id is read from the returned URI; if insert returned null, no
            // reminders are written.
            insertReminders(app.getContentResolver(), ContentUris.parseId(uri), reminds.reminders, reminds.duration, reminds.startTime);
        }
    }

    /**
     * reminders: minutes before the start, the memo (minutes from midnight of the day before), and
     * minutes after the end; -1 is off.
     */
    static void insertReminders(ContentResolver resolver, long eventId, int[] reminders, int duration, long startTime) {
        // A null array adds no reminders; the event itself is already written.
        if (reminders == null) {
            return;
        }
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(startTime);
        // The start's minute of day is taken in the device's default time zone.
        int startMinute = start.get(Calendar.HOUR_OF_DAY) * 60 + start.get(Calendar.MINUTE);
        for (int i = 0; i < reminders.length; i++) {
            if (reminders[i] < 0) {
                continue;
            }
            ContentValues values = new ContentValues();
            values.put(CalendarContract.Reminders.EVENT_ID, eventId);
            values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            // Index 1 with a lesson at 08:00 (480) and a memo at 1200 (20:00) gives 1440 + 480 -
            // 1200 = 720 minutes before the start; index 2 with duration 2700 and 10 gives -55,
            // i.e. 55 minutes after the start. Any other index is used as plain minutes before the
            // start.
            values.put(CalendarContract.Reminders.MINUTES, i == 2 ? -(duration / 60 + reminders[i])
                    : i == 1 ? 1440 + startMinute - reminders[i] : reminders[i]);
            resolver.insert(CalendarContract.Reminders.CONTENT_URI, values);
        }
    }

    /**
     * repeatType 0 daily, 1 weekly, 2 monthly on a week day (e.g. 23 = 2nd week, day 3), 3 monthly
     * on month days; null when the event does not repeat.
     */
    private String getRepeatRule(CalendarReminds reminds) {
        // Builds an RRULE string. Weekly values {2, 4} give "FREQ=WEEKLY;BYDAY=MO,WE"; null values
        // leave the day list empty.
        StringBuilder rule = new StringBuilder();
        switch (reminds.repeatType) {
            case 0:
                rule.append("FREQ=DAILY");
                break;
            case 1:
                rule.append("FREQ=WEEKLY;BYDAY=");
                for (int i = 0; reminds.values != null && i < reminds.values.length; i++) {
                    rule.append(i > 0 ? "," : "").append(WEEK_DAYS[(reminds.values[i] + 6) % 7]);
                }
                break;
            case 2:
                rule.append("FREQ=MONTHLY;BYDAY=");
                for (int i = 0; reminds.values != null && i < reminds.values.length; i++) {
                    String value = String.valueOf(reminds.values[i]);
                    // The last digit is the week day and the rest is the week prefix: 23 gives "2"
                    // and WEEK_DAYS[2], so "2TU"; -16 gives "-1FR".
                    int day = value.charAt(value.length() - 1) - '0';
                    rule.append(i > 0 ? "," : "").append(value.substring(0, value.length() - 1))
                            .append(WEEK_DAYS[(day + 6) % 7]);
                }
                break;
            case 3:
                rule.append("FREQ=MONTHLY;BYMONTHDAY=");
                for (int i = 0; reminds.values != null && i < reminds.values.length; i++) {
                    rule.append(i > 0 ? "," : "").append(reminds.values[i]);
                }
                break;
            default:
                return null;
        }
        // An interval of 1 or less is left out of the rule.
        if (reminds.interval > 1) {
            rule.append(";INTERVAL=").append(reminds.interval);
        }
        if (!TextUtils.isEmpty(reminds.until)) {
            // until is a date string; "T235959Z" is appended to it, so the series ends at the last
            // second of that day in UTC.
            rule.append(";UNTIL=").append(reminds.until).append("T235959Z");
        }
        return rule.toString();
    }

    /**
     * The first visible calendar that events can be written to, else a local one made for the app.
     */
    private long getCalendarId() {
        ContentResolver resolver = app.getContentResolver();
        // Selects visible calendars whose access level is at least contributor, the level needed
        // to write events.
        Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, CalendarContract.Calendars.VISIBLE + "=? AND "
                        + CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL + ">=?",
                new String[]{"1", String.valueOf(CalendarContract.Calendars.CAL_ACCESS_CONTRIBUTOR)}, null);
        if (cursor != null) {
            try {
                // Only the first matching row is used; with several writable calendars the
                // provider's row order decides which one.
                if (cursor.moveToFirst()) {
                    return cursor.getLong(0);
                }
            } finally {
                // The cursor is closed in finally, including on the early return above.
                cursor.close();
            }
        }
        // The app's package name serves as account name, calendar name and owner of the local
        // calendar.
        String account = app.getPackageName();
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, account);
        values.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        values.put(CalendarContract.Calendars.NAME, account);
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, "课程表");
        values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        values.put(CalendarContract.Calendars.OWNER_ACCOUNT, account);
        values.put(CalendarContract.Calendars.VISIBLE, 1);
        values.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        // Creating a calendar row requires the caller-is-sync-adapter flag together with the
        // account name and type in the URI.
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, account)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
        Uri created = resolver.insert(uri, values);
        // -1 tells insertEvent to skip the event when the calendar could not be created.
        return created == null ? -1 : ContentUris.parseId(created);
    }
}

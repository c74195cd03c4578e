/*
 * Rewrites the reminders of calendar events tagged with the app's package name when a
 * RemindSettingsEvent starts. One provider query lists those events. For each event, its reminder
 * rows are deleted, and AddSystemCalendarAction.insertReminders adds new ones from the three
 * settings, the event's length in seconds and its start time. Any failure is logged and ends the
 * whole pass.
 */
package com.belderix.schedule.main.action.calendar;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.CalendarContract;

import com.belderix.schedule.iystools.Logger;
import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.main.action.BaseAction;
import com.belderix.schedule.model.event.calendar.RemindSettingsEvent;

/**
 * Puts the new reminder times (Settings; -1 = off) on every event the app wrote into the Android
 * calendar.
 */
public class UpdateRemindsTimeAction extends BaseAction {

    public UpdateRemindsTimeAction(IysBaseApplication app) {
        super(app);
    }

    public void onEventBackgroundThread(RemindSettingsEvent event) {
        if (!event.isStart()) {
            return;
        }
        // The three settings go to insertReminders in this order: remindBefore, remindMemo,
        // remindAfter.
        int[] reminders = new int[]{event.remindBefore, event.remindMemo, event.remindAfter};
        ContentResolver resolver = app.getContentResolver();
        try {
            // The getLong and getString indices below depend on this column order: 0 id, 1 start,
            // 2 end, 3 duration.
            Cursor cursor = resolver.query(CalendarContract.Events.CONTENT_URI,
                    new String[]{CalendarContract.Events._ID, CalendarContract.Events.DTSTART,
                            CalendarContract.Events.DTEND, CalendarContract.Events.DURATION},
                    CalendarContract.Events.CUSTOM_APP_PACKAGE + "=?", new String[]{app.getPackageName()}, null);
            // ContentResolver.query may return null, and then no event is touched.
            if (cursor == null) {
                return;
            }
            try {
                while (cursor.moveToNext()) {
                    long eventId = cursor.getLong(0);
                    int duration;
                    if (!cursor.isNull(2)) {
                        // Converts the millisecond span to seconds: start 0 and end 5,400,000 give
                        // 5400.
                        duration = (int) ((cursor.getLong(2) - cursor.getLong(1)) / 1000L);
                    } else {
                        // "P5400S"
                        String text = cursor.getString(3);
                        // Keeps only the digits, so "P5400S" gives 5400; a null DURATION counts as
                        // 0.
                        duration = text == null ? 0 : Integer.parseInt(text.replaceAll("\\D", ""));
                    }
                    // Deleting first keeps the old reminders from staying beside the new ones.
                    resolver.delete(CalendarContract.Reminders.CONTENT_URI,
                            CalendarContract.Reminders.EVENT_ID + "=?", new String[]{String.valueOf(eventId)});
                    AddSystemCalendarAction.insertReminders(resolver, eventId, reminders, duration, cursor.getLong(1));
                }
            } finally {
                cursor.close();
            }
        } catch (Exception e) {
            Logger.info("UpdateRemindsTimeAction", "calendar failed:" + e);
        }
    }
}

package com.belderix.schedule.model.event.calendar;

/**
 * One system-calendar entry with its alarms and, optionally, its repeat rule.
 */
public class CalendarReminds {
    public String title;
    public String description;
    /** first start, in ms */
    public long startTime;
    /** length in seconds */
    public int duration;
    public String location;
    public String timeZone;
    /** minutes before the start; -1 is no alarm */
    public int[] reminders;
    public int hasAlarm;
    /** the key the entries of one schedule are found by */
    public int custom;

    /** 0 daily, 1 weekly, 2 monthly on the nth weekday (week * 10 + day), 3 monthly on a day; -1 none */
    public int repeatType = -1;
    /** the first start is not one of values */
    public boolean startNotInSet;
    public int interval;
    /** yyyyMMdd */
    public String until;
    public int[] values;

    /**
     * Names the entries to remove.
     */
    public CalendarReminds(String title, int custom) {
        this.title = title;
        this.custom = custom;
    }

    public CalendarReminds(String title, String description, long startTime, int duration, String location,
                           String timeZone, int[] reminders, int hasAlarm, int custom) {
        this.title = title;
        this.description = description;
        this.startTime = startTime;
        this.duration = duration;
        this.location = location;
        this.timeZone = timeZone;
        this.reminders = reminders;
        this.hasAlarm = hasAlarm;
        this.custom = custom;
    }

    /**
     * exValues, hours and minutes are not kept: nothing excludes days, and startTime already holds
     * the hour and minute.
     */
    public void setRepeatRule(int repeatType, boolean startNotInSet, int interval, String until, int[] values,
                              int[] exValues, int[] hours, int[] minutes) {
        this.repeatType = repeatType;
        this.startNotInSet = startNotInSet;
        this.interval = interval;
        this.until = until;
        this.values = values;
    }
}

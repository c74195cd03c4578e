/*
 * Turns a schedule's stored repeat rules into dated calendar occurrences and reminder requests.
 * buildWeekViewEvents parses the rules from the schedule's start-time JSON and clips the requested
 * month to the schedule's date span. For each rule it then combines a month filter, a set of week
 * ordinals and a set of days into events keyed by their start and end millis. addReminders maps
 * each rule to one CalendarReminds with a repeat kind and posts it as an ADD event on the
 * application's event bus. Both paths read the same rule map, keyed by Frequency values, through
 * the predicates and value getters.
 */
package com.belderix.schedule.calendar.reminder;

import android.text.TextUtils;

import com.belderix.schedule.calendar.view.weekview.WeekViewEvent;
import com.belderix.schedule.iystools.DateUtil;
import com.belderix.schedule.iystools.Logger;
import com.belderix.schedule.iystools.CollectionUtils;
import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.iystools.sp.ScheduleSharedPrefs;
import com.belderix.schedule.iystools.sp.SPKey;
import com.belderix.schedule.model.dao.frequency.Frequency;
import com.belderix.schedule.model.dao.frequency.FrequencySchedule;
import com.belderix.schedule.model.dao.frequency.FrequencyScheduleJson;
import com.belderix.schedule.model.dao.schedule.Schedule;
import com.belderix.schedule.model.event.ActionTag;
import com.belderix.schedule.model.event.calendar.CalendarRemindEvent;
import com.belderix.schedule.model.event.calendar.CalendarReminds;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.Weeks;

public class CalendarFrequencyUtil {
    /**
     * Index 0 is empty so a weekday number from 1 to 7 indexes directly, laid out Sunday first as
     * Calendar.DAY_OF_WEEK counts.
     */
    public static String[] WEEK_NAMES = {
            "", "日", "一", "二", "三", "四", "五", "六"
    };

    public static boolean hasWeekly(FrequencySchedule schedule) {
        return schedule.frequencies.containsKey(Frequency.WEEKLY.getValue());
    }

    public static boolean hasDaily(FrequencySchedule schedule) {
        return schedule.frequencies.containsKey(Frequency.DAILY.getValue());
    }

    /**
     * Matches a monthly rule naming both a week ordinal and a weekday; isMonthlyDay differs only
     * in requiring THE_WEEK to be absent, so no rule satisfies both.
     */
    public static boolean isMonthlyWeekDay(FrequencySchedule schedule) {
        return schedule.frequencies.containsKey(Frequency.MONTHLY.getValue())
                && schedule.frequencies.containsKey(Frequency.THE_WEEK.getValue())
                && schedule.frequencies.containsKey(Frequency.THE_DAY.getValue());
    }

    public static boolean isMonthlyDay(FrequencySchedule schedule) {
        return schedule.frequencies.containsKey(Frequency.MONTHLY.getValue())
                && !schedule.frequencies.containsKey(Frequency.THE_WEEK.getValue())
                && schedule.frequencies.containsKey(Frequency.THE_DAY.getValue());
    }

    public static boolean isNever(FrequencySchedule schedule) {
        return schedule.frequencies.containsKey(Frequency.NEVER.getValue());
    }

    /**
     * An absent key or an empty array yields 1, so a missing interval reads as every single
     * period.
     */
    public static int getFirstValue(FrequencySchedule schedule, Frequency frequency) {
        int[] values = schedule.frequencies.get(frequency.getValue());
        if (values != null && values.length > 0) {
            return values[0];
        }
        return 1;
    }

    /**
     * Unlike getFirstValue, only an absent key gets the default {1}; a present but empty array is
     * returned unchanged.
     */
    public static int[] getValues(FrequencySchedule schedule, Frequency frequency) {
        int[] values = schedule.frequencies.get(frequency.getValue());
        if (values == null) {
            return new int[]{1};
        }
        return values;
    }

    public static Map<String, WeekViewEvent> buildWeekViewEvents(Schedule schedule, int year,
                                                                 int month) {
        // Keys are "startMillis-endMillis", so two rules or duplicate ordinals producing the same
        // time span collapse into one event.
        Map<String, WeekViewEvent> result = new HashMap<>();

        long scheduleStartDate = schedule.getStartDate();
        long scheduleEndDate = schedule.getEndDate();

        Calendar calendarStart = new GregorianCalendar();
        Calendar calendarEnd = new GregorianCalendar();

        calendarStart.setTimeInMillis(scheduleStartDate);
        calendarEnd.setTimeInMillis(scheduleEndDate);

        Calendar monthStart = DateUtil.createDate(year, month, 1);
        // The month ends at 23:59 on its last day so that the final day's midnight falls inside
        // the range.
        Calendar monthEnd = DateUtil.createDateTime(year, month, monthStart.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59);

        int tag = getRangeTag(monthStart, monthEnd, calendarStart, calendarEnd);
        Logger.debug("calendar", "year:" + year + " month:" + month);
        Logger.debug("calendar", "tag:" + tag);

        Calendar from;
        Calendar to;
        // Tag 1: the month starts inside the schedule, so the range runs from the month start to
        // the earlier of month end and schedule end.
        if (tag == 1) {
            monthEnd = monthEnd.getTimeInMillis() >= scheduleEndDate ? calendarEnd : monthEnd;
            from = monthStart;
            to = monthEnd;
        } else if (tag == 2) {
            from = monthStart.getTimeInMillis() > scheduleStartDate ? monthStart : calendarStart;
            to = monthEnd;
        } else if (tag == 3) {
            from = calendarStart;
            to = calendarEnd;
        } else {
            // No overlap between month and schedule gives an empty map.
            return result;
        }

        long l1 = from.getTimeInMillis();
        long l2 = to.getTimeInMillis();

        // The rule list is stored as JSON in the schedule's start-time field.
        List<FrequencySchedule> eventList = FrequencyScheduleJson.fromJson(schedule.getStartTime());
        for (FrequencySchedule fs : eventList) {
            if (fs == null || fs.frequencies == null || fs.frequencies.size() == 0) {
                continue;
            }
            // One-off rules are never expanded into month events here.
            if (isNever(fs)) {
                continue;
            }

            Map<String, int[]> frequencies = fs.frequencies;

            // Months are counted from the schedule's first month, not from the requested month; an
            // empty set means the rule has no month filter and every month passes.
            Set<Integer> monthsSet = getMonthsSet(calendarStart.get(Calendar.MONTH) + 1, frequencies);
            if (!monthsSet.isEmpty() && !monthsSet.contains(monthStart.get(Calendar.MONTH) + 1)) {
                continue;
            }

            // A non-empty weeks set switches the meaning of daysSet from days of the month to
            // weekday numbers.
            Set<Integer> weeksSet = getWeeksSet(calendarStart, from, to, frequencies);
            Set<Integer> daysSet = getDaysSet(calendarStart, from, to, frequencies);
            List<Calendar> calendarSet = new ArrayList<>();
            int[] parts = parseTimeParts(fs.startTime);
            int[] partsEnd = parseTimeParts(fs.endTime);

            for (int dayIndex : daysSet) {
                if (CollectionUtils.isEmpty(weeksSet)) {
                    // With no week ordinals, dayIndex is taken as a day of the requested month.
                    Calendar cld = DateUtil.createDateTime(year, month, dayIndex, 0, 0);
                    calendarSet.add(cld);
                } else {
                    Calendar monthCalendar = DateUtil.createDateTime(year, month, 1, 0, 0);
                    // Lists every date in the month on that weekday; ordinal w picks the w-th
                    // entry, and ordinals past the end, such as a fifth Friday in a month with
                    // four, are dropped.
                    List<Integer> days = getDaysOfWeek(monthCalendar, dayIndex);

                    for (int week : weeksSet) {
                        if (week - 1 < days.size()) {
                            monthCalendar.set(Calendar.DAY_OF_MONTH, days.get(week - 1));
                            // A clone is stored because monthCalendar is moved again for the next
                            // ordinal.
                            calendarSet.add((Calendar) monthCalendar.clone());
                        }
                    }
                }
            }

            for (Calendar cld : calendarSet) {
                long t = cld.getTimeInMillis();
                // The range test uses the date at midnight, before the rule's clock time is
                // applied; isInWeekInterval then drops days outside an every-n-weeks pattern.
                if (t >= l1 && t <= l2 && isInWeekInterval(calendarStart, cld, frequencies)) {
                    cld.set(Calendar.HOUR_OF_DAY, parts[0]);
                    cld.set(Calendar.MINUTE, parts[1]);
                    cld.set(Calendar.SECOND, parts[2]);

                    // The end shares the start's date; only its clock time differs.
                    Calendar clone = (Calendar) cld.clone();
                    clone.set(Calendar.HOUR_OF_DAY, partsEnd[0]);
                    clone.set(Calendar.MINUTE, partsEnd[1]);
                    clone.set(Calendar.SECOND, partsEnd[2]);

                    WeekViewEvent weekEvent = new WeekViewEvent(schedule, cld, clone);
                    result.put(cld.getTimeInMillis() + "-" + clone.getTimeInMillis(), weekEvent);
                }
            }
        }


        return result;
    }

    private static List<Integer> getDaysOfWeek(Calendar monthCal, int i) {
        // Walks days 1 through the month's length on the passed calendar itself, so the calendar
        // is left on the month's last day; callers that read it afterwards pass a clone or reset
        // the day. Weekdays are compared in DateUtil.getDayOfWeek's numbering.
        int max = monthCal.getActualMaximum(Calendar.DAY_OF_MONTH);
        List<Integer> list = new ArrayList<>();
        for (int j = 1; j <= max; j++) {
            int dayOfMonth = j;
            monthCal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            int dayOfWeek = DateUtil.getDayOfWeek(monthCal);
            if (dayOfWeek == i) {
                list.add(dayOfMonth);
            }
        }

        return list;
    }

    /**
     * True unless the rule repeats every n weeks (n of 2 or more) and the day's week, counted from
     * Sunday, is not a whole number of n-week steps after the schedule's first week.
     */
    private static boolean isInWeekInterval(Calendar scheduleStart, Calendar day, Map<String, int[]> frequencies) {
        int[] weeklies = frequencies.get(Frequency.WEEKLY.getValue());
        if (!CollectionUtils.hasElements(weeklies) || weeklies[0] <= 1) {
            return true;
        }
        // Moving back DAY_OF_WEEK minus one days lands on the Sunday of that week, e.g. a
        // Wednesday (4) moves back 3 days, so weeksBetween compares two Sundays and counts whole
        // weeks.
        LocalDate firstWeek = LocalDate.fromCalendarFields(scheduleStart).minusDays(scheduleStart.get(Calendar.DAY_OF_WEEK) - 1);
        LocalDate dayWeek = LocalDate.fromCalendarFields(day).minusDays(day.get(Calendar.DAY_OF_WEEK) - 1);
        // With n = 2, a week three weeks after the first gives 3 % 2 = 1 and is rejected, while
        // four weeks later gives 0 and is kept.
        return Weeks.weeksBetween(firstWeek, dayWeek).getWeeks() % weeklies[0] == 0;
    }

    private static Set<Integer> getMonthsSet(int currentMonth, Map<String, int[]> frequencies) {
        Set<Integer> monthsSet = new HashSet<>();
        int[] months = frequencies.get(Frequency.MONTHLY.getValue());
        int[] months1 = frequencies.get(Frequency.THE_MONTH.getValue());
        // MONTHLY takes priority over THE_MONTH; an interval below 1 is raised to 1 so the loop
        // always advances.
        if (CollectionUtils.hasElements(months)) {
            int month = months[0];
            if (month < 1) {
                month = 1;
            }
            // Covers one year of steps from the start month, e.g. start month 11 with interval 2
            // gives i = 11, 13, 15, 17, 19, 21, which map to 11, 1, 3, 5, 7, 9; interval 1 gives
            // all twelve months.
            for (int i = currentMonth; i < currentMonth + 12; i += month) {
                // The remainder maps 13 to 23 onto 1 to 11, and a remainder of 0 becomes 12.
                int mon = i % 12;
                monthsSet.add(mon == 0 ? 12 : mon);
            }

        } else if (CollectionUtils.hasElements(months1)) {
            for (int month : months1) {
                monthsSet.add(month);
            }
        }

        return monthsSet;
    }

    private static Set<Integer> getWeeksSet(Calendar scheduleStart, Calendar rangeStart, Calendar rangeEnd, Map<String, int[]> frequencies) {
        int[] weeklies = frequencies.get(Frequency.WEEKLY.getValue());
        int[] theWeeks = frequencies.get(Frequency.THE_WEEK.getValue());
        Set<Integer> weeksSet = new HashSet<>();

        // WEEKLY is checked first; THE_WEEK ordinals are used only when no weekly interval exists.
        if (CollectionUtils.hasElements(weeklies)) {
            long startTime = scheduleStart.getTimeInMillis();
            long l1 = rangeStart.getTimeInMillis();
            long l2 = rangeEnd.getTimeInMillis();
            // A schedule starting after the range end yields no ordinals.
            if (startTime > l2 || startTime > l2) {
                return weeksSet;
            }

            // Every ordinal from the range start through the range end is included. For every n
            // weeks (n of 2 or more), isInWeekInterval then keeps only the days of the right weeks:
            // ordinals of the start weekday alone would miss the other weekdays of a rule.
            int start = rangeStart.get(Calendar.DAY_OF_WEEK_IN_MONTH);
            // DAY_OF_WEEK_IN_MONTH is (day of month - 1) / 7 + 1, so a range from day 10 to day 31
            // gives ordinals 2 through 5.
            int end = rangeEnd.get(Calendar.DAY_OF_WEEK_IN_MONTH);
            for (int i = start; i <= end; i++) {
                weeksSet.add(i);
            }
        } else if (CollectionUtils.hasElements(theWeeks)) {
            for (int week : theWeeks) {
                weeksSet.add(week);
            }
        }

        return weeksSet;
    }

    private static Set<Integer> getDaysSet(Calendar scheduleStart, Calendar rangeStart, Calendar rangeEnd, Map<String, int[]> frequencies) {
        int[] dailies = frequencies.get(Frequency.DAILY.getValue());
        int[] days = frequencies.get(Frequency.THE_DAY.getValue());

        Set<Integer> daysSet = new HashSet<>();

        // Explicit THE_DAY values win over any DAILY interval.
        if (CollectionUtils.hasElements(days)) {
            for (int day : days) {
                daysSet.add(day);
            }
            return daysSet;
        }

        if (CollectionUtils.hasElements(dailies)) {
            int daily = dailies[0];

            // An interval of 0 or 1 takes every day of the range, e.g. a range from day 15 to day
            // 30 gives 15 through 30.
            if (daily <= 1) {
                int start = rangeStart.get(Calendar.DAY_OF_MONTH);
                int end = rangeEnd.get(Calendar.DAY_OF_MONTH);
                for (int i = start; i <= end; i++) {
                    daysSet.add(i);
                }
            } else {
                long startTime = scheduleStart.getTimeInMillis();
                long l1 = rangeStart.getTimeInMillis();
                long l2 = rangeEnd.getTimeInMillis();
                if (startTime > l2 || startTime > l2) {
                    return daysSet;
                }

                // Steps from the schedule's start instant in n-day jumps, so the days stay aligned
                // to that start across months; e.g. a start on day 1 with n = 3 and a range from
                // day 10 gives 10, 13, 16 and so on.
                DateTime dateTime = new DateTime(startTime);
                while (true) {
                    long l = dateTime.getMillis();
                    // The loop ends once a step passes the range end; each step moves forward by
                    // at least two days, so it always reaches that point.
                    if (l > l2) {
                        // 本月的事情已经执行完毕。直接返回
                        break;
                    }

                    if (l >= l1) {
                        daysSet.add(dateTime.getDayOfMonth());
                    }
                    dateTime = dateTime.plusDays(daily);
                }
            }
            return daysSet;
        }


        // A rule with neither daily nor day values falls back to the 1st of the month.
        daysSet.add(1);
        return daysSet;
    }

    /**
     * @param calendarStart range start calendar
     * @param calendarEnd   range end calendar
     * @param scheduleStart schedule calendar start
     * @param scheduleEnd   schedule calendar end
     * @return >=1 or =-1
     */
    private static int getRangeTag(Calendar calendarStart, Calendar calendarEnd, Calendar scheduleStart,
                                   Calendar scheduleEnd) {
        // Tests run in this order, so a month lying wholly inside the schedule matches tag 1
        // first.
        if (calendarStart.getTimeInMillis() >= scheduleStart.getTimeInMillis()
                && calendarStart.getTimeInMillis() <= scheduleEnd.getTimeInMillis()) {
            return 1;
        }
        // Reached only when the month start is outside the schedule, so tag 2 means the schedule
        // starts partway through the month.
        if (calendarEnd.getTimeInMillis() >= scheduleStart.getTimeInMillis()
                && calendarEnd.getTimeInMillis() <= scheduleEnd.getTimeInMillis()) {
            return 2;
        }
        // Tag 3: the month encloses the whole schedule.
        if (calendarStart.getTimeInMillis() <= scheduleStart.getTimeInMillis()
                && calendarEnd.getTimeInMillis() >= scheduleEnd.getTimeInMillis()) {
            return 3;
        }

        return -1;
    }

    public static boolean isTimeAfterOrEquals(int startHour, int startMinute, int targetHour, int targetMinute) {
        // Compares hours first and minutes only on equal hours, ignoring seconds; e.g. 9:30
        // against 9:30 is true, 9:15 against 9:30 is false.
        if (startHour > targetHour)
            return true;
        if (startHour < targetHour)
            return false;
        if (startMinute >= targetMinute)
            return true;
        return false;
    }

    /**
     * Parses "H:m[:s]" into {hour, minute, second}; a one-off rule's "yyyy-MM-dd HH:mm" gives its
     * time of day. Missing or unparsable parts stay 0, and null or empty input gives {0, 0, 0}.
     * The input must have at most three colon-separated parts.
     */
    public static int[] parseTimeParts(String time) {
        int[] parts = new int[3];

        if (!TextUtils.isEmpty(time)) {
            // Only the text after the last space is split, so a date-time string loses its date;
            // "7:30" gives {7, 30, 0}.
            String[] split = time.substring(time.lastIndexOf(' ') + 1).split(":");
            for (int i = 0; i < split.length; i++) {
                try {
                    parts[i] = Integer.valueOf(split[i]);
                } catch (Exception e) {
                    parts[i] = 0;
                }
            }
        }
        return parts;
    }

    public static String getWeekName(int day) {
        // Values above 7 return the empty entry at index 0.
        if (day <= 7) {
            return WEEK_NAMES[day];
        }

        return WEEK_NAMES[0];
    }

    public static String formatTime(String timeStr) {
        int[] values = parseTimeParts(timeStr);
        // Single digits are zero-padded and seconds are dropped, so "8:5:30" becomes "08:05".
        String hourStr = values[0] < 10 ? "0" + values[0] : values[0] + "";
        String minuteStr = values[1] < 10 ? "0" + values[1] : values[1] + "";

        return hourStr + ":" + minuteStr;
    }

    /**
     * Posts one ADD reminder per rule. The first matching branch wins, in this order: weekly,
     * daily, monthly by day, monthly by weekday, then one-off. A rule matching none posts nothing.
     */
    public static void addReminders(IysBaseApplication application, Class<?> clz, Schedule schedule, List<FrequencySchedule> eventList) {
        // sdf1 formats the repeat end date and sdf2 parses one-off start and end times.
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        int[] timeReminds = new int[3];
        // Each of the three offsets is -1 when its setting switch is off, otherwise the stored
        // value, defaulting to 0.
        timeReminds[0] = ScheduleSharedPrefs.getBoolean(SPKey.SETTING_REMIND_BEFORE_BOOLEAN, false) ? ScheduleSharedPrefs.getInt(SPKey.SETTING_REMIND_BEFORE, 0) : -1;
        timeReminds[1] = ScheduleSharedPrefs.getBoolean(SPKey.SETTING_REMIND_MEMO_BOOLEAN, false) ? ScheduleSharedPrefs.getInt(SPKey.SETTING_REMIND_MEMO, 0) : -1;
        timeReminds[2] = ScheduleSharedPrefs.getBoolean(SPKey.SETTING_REMIND_AFTER_BOOLEAN, false) ? ScheduleSharedPrefs.getInt(SPKey.SETTING_REMIND_AFTER, 0) : -1;

        String title = schedule.getName();
        String body = schedule.getRemark();
        String location = schedule.getAddress();
        // Every repeat rule receives the schedule's end date in yyyyMMdd form.
        String endDate = sdf1.format(new Date(schedule.getEndDate()));
        long startDate = 0L;
        int duration;
        CalendarReminds reminds = null;
        int custom = schedule.getSectionIndex();
        for (FrequencySchedule fs : eventList) {
            if (hasWeekly(fs)) {
                int weekPeriodValue = getFirstValue(fs, Frequency.WEEKLY);
                int[] weekValues = getValues(fs, Frequency.THE_DAY);
                int[] startParts = parseTimeParts(fs.startTime);
                int[] endParts = parseTimeParts(fs.endTime);


                int startHour = startParts[0];
                int startMinute = startParts[1];
                int endHour = endParts[0];
                int endMinute = endParts[1];

                Calendar calendarStart = new GregorianCalendar();
                calendarStart.setTimeInMillis(schedule.getStartDate());
                // The anchor is the schedule's start date at the rule's start time; the clone is
                // the same day at the end time, and duration is their difference in seconds.
                DateUtil.setTimeOfDay(calendarStart, startHour, startMinute);
                Calendar calendarEnd = (Calendar) calendarStart.clone();
                DateUtil.setTimeOfDay(calendarEnd, endHour, endMinute);

                startDate = calendarStart.getTimeInMillis();
                duration = (int) ((calendarEnd.getTimeInMillis() - startDate) / 1000L);
                // The flag is true when the schedule's first day is not one of the rule's
                // weekdays.
                boolean showTitle = !CollectionUtils.toIntSet(weekValues).contains(DateUtil.getDayOfWeek(calendarStart));

                reminds = new CalendarReminds(title, body, startDate, duration, location, "", timeReminds, 1, custom);
                // The repeat kinds passed are 1 for weekly, 0 for daily, 3 for monthly by day and
                // 2 for monthly by weekday.
                reminds.setRepeatRule(1, showTitle, weekPeriodValue, endDate, weekValues, null, new int[]{startHour}, new int[]{startMinute});

            } else if (hasDaily(fs)) {
                int dailySpace = getFirstValue(fs, Frequency.DAILY);

                int[] startParts = parseTimeParts(fs.startTime);
                int[] endParts = parseTimeParts(fs.endTime);
                int startHour = startParts[0];
                int startMinute = startParts[1];
                int endHour = endParts[0];
                int endMinute = endParts[1];

                Calendar calendarStart = new GregorianCalendar();
                calendarStart.setTimeInMillis(schedule.getStartDate());
                DateUtil.setTimeOfDay(calendarStart, startHour, startMinute);
                Calendar calendarEnd = (Calendar) calendarStart.clone();
                DateUtil.setTimeOfDay(calendarEnd, endHour, endMinute);

                startDate = calendarStart.getTimeInMillis();
                duration = (int) ((calendarEnd.getTimeInMillis() - startDate) / 1000L);
                reminds = new CalendarReminds(title, body, startDate, duration, location, "", timeReminds, 1, custom);
                reminds.setRepeatRule(0, false, dailySpace, endDate, null, null, new int[]{startHour}, new int[]{startMinute});


            } else if (isMonthlyDay(fs)) {
                int[] monthDays = getValues(fs, Frequency.THE_DAY);

                int[] startValues = parseTimeParts(fs.startTime);
                int[] endValues = parseTimeParts(fs.endTime);


                int startHour = startValues[0];
                int startMinute = startValues[1];
                int endHour = endValues[0];
                int endMinute = endValues[1];

                Calendar calendarStart = new GregorianCalendar();
                calendarStart.setTimeInMillis(schedule.getStartDate());
                DateUtil.setTimeOfDay(calendarStart, startHour, startMinute);
                Calendar calendarEnd = (Calendar) calendarStart.clone();
                DateUtil.setTimeOfDay(calendarEnd, endHour, endMinute);

                startDate = calendarStart.getTimeInMillis();
                duration = (int) ((calendarEnd.getTimeInMillis() - startDate) / 1000L);
                reminds = new CalendarReminds(title, body, startDate, duration, location, "", timeReminds, 1, custom);
                // The flag is true when the start date's day of month is not among the listed
                // days; the interval is MONTHLY's first value.
                reminds.setRepeatRule(3, !CollectionUtils.toIntSet(monthDays).contains(calendarStart.get(Calendar.DAY_OF_MONTH)), getFirstValue(fs, Frequency.MONTHLY), endDate, monthDays, null, new int[]{startHour}, new int[]{startMinute});
            } else if (isMonthlyWeekDay(fs)) {
                // Only the first week ordinal and the first weekday are used.
                int monthlyWeek = getValues(fs, Frequency.THE_WEEK)[0];
                int monthlyDay = getValues(fs, Frequency.THE_DAY)[0];

                int[] startValues = parseTimeParts(fs.startTime);

                int[] endValues = parseTimeParts(fs.endTime);
                int startHour = startValues[0];
                int startMinute = startValues[1];
                int endHour = endValues[0];
                int endMinute = endValues[1];

                Calendar calendarStart = new GregorianCalendar();
                calendarStart.setTimeInMillis(schedule.getStartDate());
                DateUtil.setTimeOfDay(calendarStart, startHour, startMinute);
                Calendar calendarEnd = (Calendar) calendarStart.clone();
                DateUtil.setTimeOfDay(calendarEnd, endHour, endMinute);

                startDate = calendarStart.getTimeInMillis();
                duration = (int) ((calendarEnd.getTimeInMillis() - startDate) / 1000L);
                reminds = new CalendarReminds(title, body, startDate, duration, location, "", timeReminds, 1, custom);
                // The digits are concatenated, so week 2 with weekday 3 gives 23.
                int[] weekDayValue = new int[]{Integer.valueOf(monthlyWeek + "" + monthlyDay)};
                // A clone is passed because getDaysOfWeek moves the calendar's day, and
                // calendarStart is read again on the next lines.
                List<Integer> days = getDaysOfWeek((Calendar) calendarStart.clone(), monthlyDay);


                // The flag is true when the start date is not that weekday in any week of its
                // month; the ordinal itself is not checked.
                reminds.setRepeatRule(2, !days.contains(calendarStart.get(Calendar.DAY_OF_MONTH)), getFirstValue(fs, Frequency.MONTHLY), endDate, weekDayValue, null, new int[]{startHour}, new int[]{startMinute});

            } else if (isNever(fs)) {
                try {
                    // One-off times carry a full "yyyy-MM-dd HH:mm" date; a parse failure skips
                    // the rule and posts nothing for it.
                    Date date = sdf2.parse(fs.startTime);
                    startDate = date.getTime();
                    Date date1 = sdf2.parse(fs.endTime);
                    duration = (int) ((date1.getTime() - date.getTime()) / 1000L);
                    reminds = new CalendarReminds(title, body, startDate, duration, location, "", timeReminds, 1, custom);

                } catch (ParseException e) {
                    e.printStackTrace();
                    continue;
                }
            } else {
                continue;
            }

            // Every rule reaching this point has had reminds rebuilt in this iteration, so no
            // earlier rule's reminder is posted again.
            CalendarRemindEvent event = new CalendarRemindEvent(clz, ActionTag.ADD, reminds);
            application.getEventBus().post(event);
        }
    }
}

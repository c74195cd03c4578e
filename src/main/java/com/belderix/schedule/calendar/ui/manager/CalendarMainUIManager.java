/*
 * Runs the calendar main screen: a month pager, a week pager, a lesson list below them and a
 * WeekView, with either the month layout or the WeekView shown. setSchedules loads
 * schedule-to-lessons maps into scheduleMaps, which this class and its package listeners read
 * directly. It then marks event days for the shown month, rebuilds the list for the selected date
 * and tells the WeekView to reload. The selected date is held in the DayStyler calendarState, and
 * getSelectedCalendar turns it into the midnight Calendar that fillEventList filters by. The view
 * mode is stored in shared preferences and restored during construction.
 */
package com.belderix.schedule.calendar.ui.manager;

import android.support.v4.view.ViewPager;
import android.util.LruCache;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.schedule.calendar.R;
import com.belderix.schedule.calendar.reminder.CalendarFrequencyUtil;
import com.belderix.schedule.calendar.ui.activity.CalendarMainActivity;
import com.belderix.schedule.calendar.ui.adapter.LessonItemAdapter;
import com.belderix.schedule.calendar.view.calendarview.CalendarMonthGridView;
import com.belderix.schedule.calendar.view.calendarview.CalendarWeekGridView;
import com.belderix.schedule.calendar.view.calendarview.DayStyler;
import com.belderix.schedule.calendar.view.calendarview.ScrollableLayout;
import com.alamkanak.weekview.MonthLoader;
import com.alamkanak.weekview.WeekView;
import com.belderix.schedule.calendar.view.weekview.WeekViewEvent;
import com.belderix.schedule.iystools.DateUtil;
import com.belderix.schedule.iystools.sp.ScheduleSharedPrefs;
import com.belderix.schedule.iystools.sp.SPKey;
import com.belderix.schedule.model.dao.schedule.Curriculum;
import com.belderix.schedule.model.dao.schedule.Lesson;
import com.belderix.schedule.model.dao.schedule.Schedule;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.joda.time.DateTime;

public class CalendarMainUIManager {

    /**
     * Integers stored under CALENDAR_MODEL_STYLE: 1 for month and 2 for week. initModelType and
     * toggleModelType convert between these ints and the enum.
     */
    public enum CalendarModelType {
        MONTH(1), WEEK(2);

        private int value;

        private CalendarModelType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    CalendarMainActivity activity;

    Calendar today;

    ViewPager monthViewPager;

    private ListView listView;

    private RelativeLayout monthLayout;

    private ScrollableLayout scrollableLayout;

    private ViewPager weekViewPager;

    private TextView todayText;

    WeekView weekView;

    LessonItemAdapter eventAdapter;

    /**
     * Holds today, the selected date and the marked event days. The month click handler writes the
     * selection here, and getSelectedCalendar reads it back.
     */
    DayStyler calendarState;

    /**
     * Grid views are keyed by pager position, and at most five are kept. Lookups can therefore
     * miss, so every caller checks for null.
     */
    LruCache<Integer, CalendarMonthGridView> monthGridCache = new LruCache<Integer, CalendarMonthGridView>(5);

    LruCache<Integer, CalendarWeekGridView> weekGridCache = new LruCache<Integer, CalendarWeekGridView>(5);

    private CalendarModelType modelType = CalendarModelType.WEEK;//默认星期视图

    private Curriculum schedule;

    /**
     * Stays -1 until a month-grid day is tapped. After that it holds the value of the adapter's
     * getTodayPositionRatio.
     */
    float selectedPosition = -1;

    /**
     * Each map pairs a schedule with its lessons, and every lesson list must be non-null because
     * the loops iterate over it without a check.
     */
    List<Map<Schedule, List<Lesson>>> scheduleMaps;

    public CalendarMainUIManager(CalendarMainActivity activity) {
        this.activity = activity;
        today = Calendar.getInstance();
        initViews();
        initWeekView();
        initModelType();
        // Created after initViews, so setSchedules can call clear on it without a null check.
        scheduleMaps = new ArrayList<Map<Schedule, List<Lesson>>>();
    }

    private void initViews() {
        todayText = (TextView) activity.findViewById(R.id.calendar_header_today);
        monthLayout = (RelativeLayout) activity.findViewById(R.id.calendar_view_layout_id);

        scrollableLayout = (ScrollableLayout) activity.findViewById(R.id.calendar_scrollable_layout);
        monthViewPager = (ViewPager) activity.findViewById(R.id.calendar_month_viewpager);
        weekViewPager = (ViewPager) activity.findViewById(R.id.calendar_week_viewpager);
        listView = (ListView) activity.findViewById(R.id.calendar_view_list);
        eventAdapter = new LessonItemAdapter(activity);
        listView.setAdapter(eventAdapter);

        calendarState = new DayStyler(activity);
        calendarState.setToday(today);
        calendarState.setSelectedDate(today);

        MonthGridItemClickListener clickListener = new MonthGridItemClickListener(this);
        WeekGridItemClickListener weekGridItemClickListener = new WeekGridItemClickListener(this);

        MonthPagerAdapter monthPagerAdapter = new MonthPagerAdapter(this, clickListener);
        monthViewPager.setOffscreenPageLimit(1);
        monthViewPager.setAdapter(monthPagerAdapter);

        monthViewPager.addOnPageChangeListener(new MonthPageChangeListener(this));
        // Starting at page 120 leaves pages on both sides to swipe to. setSchedules turns the
        // current page into a month offset that is added to today.
        monthViewPager.setCurrentItem(120);

        weekViewPager.setOffscreenPageLimit(1);
        WeekPagerAdapter weekPagerAdapter = new WeekPagerAdapter(this);
        weekViewPager.setAdapter(weekPagerAdapter);
        weekViewPager.addOnPageChangeListener(new WeekPageChangeListener(this));
        weekViewPager.setCurrentItem(120);

        listView.setOnItemClickListener(new ScheduleItemClickListener(this));

        scrollableLayout.setOnScrollListener(new ScrollSyncListener(this));
        todayText.setOnClickListener(new TodayClickListener(this));
        scrollableLayout.getHelper().setScrollableView(listView);

        // scheduleMaps is still null at this point because the constructor assigns it after
        // initViews. This call therefore sets no data, and the list is filled on setSchedules.
        fillEventList(getSelectedCalendar());
    }

    /**
     * Moves the given calendar to startTime in place when the two differ, so the caller's Calendar
     * keeps that time afterwards. Minutes are padded but hours are not: 9:05 gives "9:05" and
     * 14:30 gives "14:30".
     */
    public String formatTime(Calendar calendar, long startTime) {
        if (calendar.getTimeInMillis() != startTime)
            calendar.setTimeInMillis(startTime);
        int minute = calendar.get(Calendar.MINUTE);
        return calendar.get(Calendar.HOUR_OF_DAY) + ":" + (minute > 9 ? "" + minute : "0" + minute);
    }

    /**
     * A lesson takes precedence over a schedule. With a lesson, times come from
     * getStartWeek/getEndWeek, or from now when they are null. With only a schedule, times are
     * left unset for the caller to fill. With neither, the result is null. A fixed default color
     * is used when none is set.
     */
    public LessonItemAdapter.LessonItem createItem(Calendar calendar, Schedule schedule, Lesson lesson) {
        LessonItemAdapter.LessonItem lessonItem = new LessonItemAdapter.LessonItem();
        if (lesson != null) {
            lessonItem.startTime = formatTime(calendar, lesson.getStartWeek() != null ? lesson.getStartWeek() : System.currentTimeMillis());
            lessonItem.endTime = formatTime(calendar, lesson.getEndWeek() != null ? lesson.getEndWeek() : System.currentTimeMillis());
            lessonItem.endMillis = lesson.getId();
            lessonItem.startMillis = lesson.getScheduleId();
            lessonItem.name = lesson.getTitle();
            lessonItem.teacher = lesson.getPeriods();
            lessonItem.organization = lesson.getInstituteName();
            lessonItem.remark = lesson.getTeacherName();
            Integer color = lesson.getColor();
            if (color == null) {
                color = -12666260;
            }
            lessonItem.color = color;
        } else if (schedule != null) {
            lessonItem.startMillis = schedule.getId();
            lessonItem.name = schedule.getName();
            lessonItem.teacher = schedule.getTeacher();
            lessonItem.organization = schedule.getRemark();
            lessonItem.remark = schedule.getDayOfWeek();
            Integer color = schedule.getWeek();
            if (color == null) {
                color = -12666260;
            }
            lessonItem.color = color;
        } else {
            lessonItem = null;
        }
        return lessonItem;
    }

    /**
     * Lists the selected day's items for each schedule. The schedule's recurring events on that
     * date come first, then lessons that lie inside the day, skipping any lesson that matches a
     * listed recurring event.
     */
    final void fillEventList(Calendar calendar) {
        if (scheduleMaps != null) {
            // Read once up front. The bound stays at the selected day's midnight even though
            // createItem's formatTime later moves calendar to a lesson's times on that same day.
            long startMillis = calendar.getTimeInMillis();
            List<LessonItemAdapter.LessonItem> lessonItems = new ArrayList<LessonItemAdapter.LessonItem>();
            for (Map<Schedule, List<Lesson>> map : scheduleMaps) {
                for (Map.Entry<Schedule, List<Lesson>> entry : map.entrySet()) {
                    Schedule scheduleKey = entry.getKey();
                    // Created again for each schedule entry, so a lesson is only matched against
                    // its own schedule's events.
                    Set<Long> startTimeSet = new HashSet<Long>();
                    Set<Long> endTimeSet = new HashSet<Long>();
                    boolean isAdd = false;
                    // Calendar.MONTH is 0-based, so adding 1 passes, for example, 3 for March.
                    Map<String, WeekViewEvent> events = CalendarFrequencyUtil.buildWeekViewEvents(scheduleKey, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
                    if (events != null) {
                        for (Map.Entry<String, WeekViewEvent> valueMap : events.entrySet()) {
                            WeekViewEvent weekViewEvent = valueMap.getValue();
                            if (DateUtil.isSameDate(calendar, weekViewEvent.getStartTime())) {
                                isAdd = true;
                                startTimeSet.add(weekViewEvent.getStartTime().getTimeInMillis());
                                endTimeSet.add(weekViewEvent.getEndTime().getTimeInMillis());

                                LessonItemAdapter.LessonItem item = createItem(calendar, scheduleKey, null);
                                item.startTime = formatTime(weekViewEvent.getStartTime(), weekViewEvent.getStartTime().getTimeInMillis());
                                item.endTime = formatTime(weekViewEvent.getEndTime(), weekViewEvent.getEndTime().getTimeInMillis());
                                lessonItems.add(item);
                            }
                        }
                    }
                    List<Lesson> lessons = entry.getValue();
                    for (Lesson lesson : lessons) {
                        Long startWeek = lesson.getStartWeek();
                        Long endWeek = lesson.getEndWeek();
                        if (startWeek == null) {
                            startWeek = System.currentTimeMillis();
                        }
                        if (endWeek == null) {
                            endWeek = System.currentTimeMillis();
                        }
                        // A lesson is skipped when its start and its end each appear among this
                        // schedule's event times on that date, which avoids listing the same time
                        // slot twice.
                        if (isAdd && startTimeSet.contains(startWeek) && endTimeSet.contains(endWeek)) {
                            continue;
                        }
                        // The day window is [midnight, midnight + 86400000 ms), that is, 24 hours.
                        // A lesson from 9:00 to 10:00 passes, but one ending exactly at the next
                        // midnight is left out.
                        if (startWeek >= startMillis && endWeek < startMillis + 86400000L) {
                            LessonItemAdapter.LessonItem item = createItem(calendar, scheduleKey, lesson);
                            if (item != null) {
                                lessonItems.add(item);
                            }
                        }
                    }
                }
            }
            eventAdapter.setData(lessonItems);
        }
    }

    private void initWeekView() {
        weekView = (WeekView) activity.findViewById(R.id.calendar_main_weekView);
        // Five day columns are visible at once, and the view opens scrolled to the current hour.
        weekView.setNumberOfVisibleDays(5);
        weekView.setShowNowLine(false);
        weekView.goToHour(today.get(Calendar.HOUR_OF_DAY));
        weekView.setDateTimeInterpreter(new DateTimeInterpreterImpl(this));

        MonthLoader.MonthChangeListener monthChangeListener = new MonthChangeListenerImpl(this);
        weekView.setOnEventClickListener(new EventClickListener(this));
        // MonthChangeListenerImpl builds its events from scheduleMaps, so the view must be told to
        // reload whenever that list changes, as setSchedules does.
        weekView.setMonthChangeListener(monthChangeListener);
        weekView.setScrollListener(new ScrollListenerImpl(this));
    }

    /**
     * When nothing is stored, the default is month. A stored value other than 1 or 2 leaves the
     * field default WEEK and changes no visibility.
     */
    private void initModelType() {
        int modelStyleValue = ScheduleSharedPrefs.getInt(SPKey.CALENDAR_MODEL_STYLE, CalendarModelType.MONTH.getValue());
        if (modelStyleValue == CalendarModelType.MONTH.getValue()) {
            modelType = CalendarModelType.MONTH;
            setMonthVisible(true);
        } else if (modelStyleValue == CalendarModelType.WEEK.getValue()) {
            modelType = CalendarModelType.WEEK;
            setMonthVisible(false);
        }
    }


    /**
     * Flips the mode and stores it, so the next construction restores the same view.
     */
    public void toggleModelType() {
        if (modelType == CalendarModelType.MONTH) {
            modelType = CalendarModelType.WEEK;
            setMonthVisible(false);
        } else if (modelType == CalendarModelType.WEEK) {
            modelType = CalendarModelType.MONTH;
            setMonthVisible(true);
        }
        ScheduleSharedPrefs.putInt(SPKey.CALENDAR_MODEL_STYLE, modelType.getValue());
    }

    /**
     * Acts only when the view to show is currently GONE. If it is already visible, neither view is
     * changed.
     */
    private void setMonthVisible(boolean monthVisible) {
        if (monthVisible) {
            if (monthLayout.getVisibility() == View.GONE) {
                monthLayout.setVisibility(View.VISIBLE);
                weekView.setVisibility(View.GONE);
            }
        } else {
            if (weekView.getVisibility() == View.GONE) {
                monthLayout.setVisibility(View.GONE);
                weekView.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setSchedules(Curriculum schedule, List<Map<Schedule, List<Lesson>>> schedules) {
        // A null curriculum keeps the previous one, while a null list empties scheduleMaps.
        if (schedule != null) {
            this.schedule = schedule;
        }
        // The list is cleared and refilled rather than replaced, because the listeners read this
        // same field.
        scheduleMaps.clear();
        if (schedules != null) {
            scheduleMaps.addAll(schedules);
        }
        Calendar selectedCalendar = getSelectedCalendar();
        int currentItem = monthViewPager.getCurrentItem();
        // Recomputes the month shown in the pager: an offset of -1 from today's month marks days
        // of the previous month.
        int monthOffset = PagePositions.toMonthOffset(currentItem);
        DateTime dateTime = new DateTime(today);
        DateTime newDateTime = dateTime.plusMonths(monthOffset);
        Calendar calendar = newDateTime.toGregorianCalendar();
        collectEventDays(calendar);
        fillEventList(selectedCalendar);
        weekView.notifyDatasetChanged();
        // Only the grid for the current page is redrawn, and only when it is still in the cache.
        CalendarMonthGridView monthGridView = monthGridCache.get(monthViewPager.getCurrentItem());
        if (monthGridView != null) {
            monthGridView.getCalendarMonthAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Marks every day of the given month that has a recurring event, plus every lesson's start day
     * in any month. Keys join year, 0-based month and day with "-", e.g. 2024, 0, 15
     * gives "2024-0-15". Whatever reads the marked dates has to build keys the same way.
     */
    public void collectEventDays(Calendar calendar) {
        Set<String> eventDays = new HashSet<String>();
        if (scheduleMaps != null) {
            for (Map<Schedule, List<Lesson>> map : scheduleMaps) {
                for (Map.Entry<Schedule, List<Lesson>> entry : map.entrySet()) {
                    Map<String, WeekViewEvent> events = CalendarFrequencyUtil.buildWeekViewEvents(entry.getKey(), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
                    if (events != null) {
                        for (Map.Entry<String, WeekViewEvent> valueMap : events.entrySet()) {
                            WeekViewEvent weekViewEvent = valueMap.getValue();
                            Calendar calendar1 = weekViewEvent.getStartTime();
                            eventDays.add(calendar1.get(Calendar.YEAR) + "-" + calendar1.get(Calendar.MONTH) + "-" + calendar1.get(Calendar.DAY_OF_MONTH));
                        }
                    }
                    List<Lesson> lessons = entry.getValue();
                    for (Lesson lesson : lessons) {
                        Long startTime = lesson.getStartWeek();
                        // A lesson with no start time marks today's date.
                        if (startTime == null) {
                            startTime = System.currentTimeMillis();
                        }
                        Calendar myCalendar = new GregorianCalendar();
                        myCalendar.setTimeInMillis(startTime);
                        eventDays.add(myCalendar.get(Calendar.YEAR) + "-" + myCalendar.get(Calendar.MONTH) + "-" + myCalendar.get(Calendar.DAY_OF_MONTH));
                    }
                }
            }
        }
        calendarState.setMarkedDates(eventDays);
    }

    /**
     * Returns a new Calendar at local midnight on each call, so callers may change it freely.
     * getSelectedMonth must be 0-based, as the GregorianCalendar constructor expects.
     */
    public Calendar getSelectedCalendar() {
        return new GregorianCalendar(calendarState.getSelectedYear(), calendarState.getSelectedMonth(), calendarState.getSelectedDay());
    }

    /**
     * The second argument is compared with the event's year, and the third argument minus 1 is
     * compared with its 0-based month. MonthChangeListenerImpl passes (newYear, newMonth), so
     * (2024, 3) matches an event that starts or ends in March of that year.
     */
    boolean isInMonth(WeekViewEvent event, int month, int year) {
        int sub = year - 1;
        return ((event.getStartTime().get(Calendar.YEAR) == month
            && event.getStartTime().get(Calendar.MONTH) == sub)
            || (event.getEndTime().get(Calendar.YEAR) == month
            && event.getEndTime().get(Calendar.MONTH) == sub));
    }
}

/*
 * Covers the main calendar from the launcher onward. It checks the first-run default curriculum
 * and guide, and the day list, month-grid dots and week timeline built from stored schedules and
 * lessons. It also covers month paging and day taps, the month or week mode kept across starts,
 * the header buttons, and the update offer. The static helpers are shared with the other calendar
 * tests. seedCurriculum, seedWeekly and seedLesson write rows before startApp runs the launcher
 * and waits for the title. layout must run before grid or list children are read by position,
 * because adapter views create children only when laid out.
 */
package com.belderix.schedule.calendar;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alamkanak.weekview.WeekView;
import com.belderix.schedule.AppTest;
import com.belderix.schedule.calendar.ui.activity.CalendarAddScheduleActivity;
import com.belderix.schedule.calendar.ui.activity.CalendarMainActivity;
import com.belderix.schedule.calendar.ui.activity.CalendarMainWebActivity;
import com.belderix.schedule.calendar.ui.activity.CalendarScheduleInfoNewActivity;
import com.belderix.schedule.calendar.ui.adapter.LessonItemAdapter;
import com.belderix.schedule.calendar.view.calendarview.CalendarDay;
import com.belderix.schedule.calendar.view.calendarview.CalendarMonthGridView;
import com.belderix.schedule.calendar.view.calendarview.DayStyler;
import com.belderix.schedule.calendar.view.weekview.WeekViewEvent;
import com.belderix.schedule.iystools.app.AppConstants;
import com.belderix.schedule.iystools.sp.SPKey;
import com.belderix.schedule.iystools.sp.ScheduleSharedPrefs;
import com.belderix.schedule.login.ui.activity.LoginInMainActivity;
import com.belderix.schedule.logo.LogoActivity;
import com.belderix.schedule.model.dao.frequency.Frequency;
import com.belderix.schedule.model.dao.frequency.FrequencySchedule;
import com.belderix.schedule.model.dao.frequency.FrequencyScheduleJson;
import com.belderix.schedule.model.dao.schedule.Curriculum;
import com.belderix.schedule.model.dao.schedule.Lesson;
import com.belderix.schedule.model.dao.schedule.Schedule;
import com.belderix.schedule.model.data.DataManager;
import com.belderix.schedule.model.data.DataType;
import com.belderix.schedule.model.data.schedule.CurriculumData;
import com.belderix.schedule.model.data.schedule.LessonData;
import com.belderix.schedule.model.data.schedule.ScheduleData;
import com.belderix.schedule.share.activity.NewShareActivity;
import com.belderix.schedule.user.activity.UserMyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import static com.belderix.schedule.calendar.CalendarScheduleTest.clickTitleRight;
import static com.belderix.schedule.calendar.CalendarScheduleTest.openAdd;
import static com.belderix.schedule.calendar.CalendarScheduleTest.setText;
import static com.belderix.schedule.calendar.CalendarScheduleTest.toggleOnce;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main calendar screen from the app's start: loading, the month grid, the mode toggle, the header buttons.
 */
public class CalendarMainTest extends AppTest {

    // ---------------------------------------------------------------- helpers shared by the calendar tests

    /** Starts the app as the launcher does and waits until the main screen shows a curriculum title. */
    static CalendarMainActivity startApp(String title) throws Exception {
        // The launcher's setup starts the main screen, and startNext picks up that started intent.
        Robolectric.buildActivity(LogoActivity.class).setup();
        CalendarMainActivity main = startNext(CalendarMainActivity.class);
        TextView titleText = (TextView) main.findViewById(R.id.calendar_header_title);
        // The title is set once the selected curriculum loads, so it is polled. The failure
        // message shows the last title seen.
        assertTrue("title " + titleText.getText(), waitFor(() -> title.equals(titleText.getText().toString())));
        return main;
    }

    /** Stores a curriculum and makes it the selected one. */
    static Curriculum seedCurriculum(String name) throws Exception {
        Curriculum curriculum = new Curriculum();
        curriculum.setName(name);
        curriculum.setColor(1);
        // Start and end are both now. The tests rely only on the name and the id.
        curriculum.setStartTime(System.currentTimeMillis());
        curriculum.setEndTime(System.currentTimeMillis());
        // insertData is expected to fill the id on this object, because the next line reads it.
        bg(() -> ((CurriculumData) DataManager.create(RuntimeEnvironment.getApplication(), DataType.CURRICULUM)).insertData(curriculum));
        // Selecting each seeded curriculum here means the last one seeded is the one startApp
        // shows.
        ScheduleSharedPrefs.putLong(SPKey.CALENDAR_CURRICULUM_ID, curriculum.getId());
        return curriculum;
    }

    /** A schedule repeating weekly on today's weekday 8:00–9:30, from 20 days ago to 60 days ahead. */
    static Schedule seedWeekly(Curriculum curriculum, String name) throws Exception {
        FrequencySchedule rule = new FrequencySchedule();
        rule.frequencies = new HashMap<>();
        // The rule sets WEEKLY to {1} and THE_DAY to today's Calendar.DAY_OF_WEEK, where Sunday is
        // 1 and Saturday 7. The rule therefore lands on today's weekday in every week of the
        // range.
        rule.frequencies.put(Frequency.WEEKLY.getValue(), new int[]{1});
        rule.frequencies.put(Frequency.THE_DAY.getValue(), new int[]{Calendar.getInstance().get(Calendar.DAY_OF_WEEK)});
        // Times are hour:minute:second without padding. 8:0:0 and 9:30:0 must show in the day list
        // as 8:00 and 9:30.
        rule.startTime = "8:0:0";
        rule.endTime = "9:30:0";
        Schedule schedule = new Schedule();
        schedule.setName(name);
        schedule.setTeacher("王老师");
        schedule.setRemark("一中");
        schedule.setAddress("三教101");
        schedule.setDayOfWeek("带课本");
        // setCreatedAt carries the curriculum id that links this schedule to the curriculum.
        schedule.setCreatedAt(curriculum.getId());
        // 86400000 ms is one day, so the range runs from 20 days back to 60 days ahead. That
        // covers today and the same weekday throughout next month, which the paging test needs.
        schedule.setStartDate(System.currentTimeMillis() - 20 * 86400000L);
        schedule.setEndDate(System.currentTimeMillis() + 60 * 86400000L);
        schedule.setWeek(0xff3eba6c);
        schedule.setStartTime(FrequencyScheduleJson.toJson(Arrays.asList(rule)));
        // setSectionIndex gets a value derived from the name, so schedules seeded with different
        // names get their own values.
        schedule.setSectionIndex(name.hashCode());
        bg(() -> ((ScheduleData) DataManager.create(RuntimeEnvironment.getApplication(), DataType.SCHEDULE)).insertData(schedule));
        return schedule;
    }

    /** A schedule with no repeat rule and one lesson today 14:00–15:00. */
    static Lesson seedLesson(Curriculum curriculum, String name) throws Exception {
        Schedule schedule = new Schedule();
        schedule.setName(name);
        schedule.setCreatedAt(curriculum.getId());
        schedule.setStartDate(System.currentTimeMillis());
        schedule.setEndDate(System.currentTimeMillis());
        // An empty rule list gives no repeats, so only the Lesson row below puts this schedule on
        // the calendar.
        schedule.setStartTime(FrequencyScheduleJson.toJson(new ArrayList<FrequencySchedule>()));
        schedule.setSectionIndex(name.hashCode());
        bg(() -> ((ScheduleData) DataManager.create(RuntimeEnvironment.getApplication(), DataType.SCHEDULE)).insertData(schedule));
        Calendar start = Calendar.getInstance();
        // The lesson starts today at 14:00:00.000 local time and ends one hour (3600000 ms) later,
        // so it shows as 14:00 in the day list.
        start.set(Calendar.HOUR_OF_DAY, 14);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        Lesson lesson = new Lesson();
        // scheduleId ties the lesson to its schedule. Tapping its week event must pass that id on
        // as the scheduleId extra.
        lesson.setScheduleId(schedule.getId());
        lesson.setTitle(name);
        lesson.setStartWeek(start.getTimeInMillis());
        lesson.setEndWeek(start.getTimeInMillis() + 3600000L);
        lesson.setCurriculumDBId(curriculum.getId());
        bg(() -> ((LessonData) DataManager.create(RuntimeEnvironment.getApplication(), DataType.LESSON)).insertData(lesson));
        return lesson;
    }

    /**
     * Reads the day list through its adapter, so it works without a layout pass.
     */
    static List<LessonItemAdapter.LessonItem> dayList(CalendarMainActivity main) {
        ListView list = (ListView) main.findViewById(R.id.calendar_view_list);
        List<LessonItemAdapter.LessonItem> items = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            items.add((LessonItemAdapter.LessonItem) list.getAdapter().getItem(i));
        }
        return items;
    }

    /** The month grid the pager shows now. */
    static GridView currentGrid(CalendarMainActivity main) {
        ViewPager pager = (ViewPager) main.findViewById(R.id.calendar_month_viewpager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            // The current page is the child whose left edge equals the pager's scroll offset. For
            // example, after scrolling one 1080-pixel page, that is the child laid out at left
            // 1080.
            if (child.getLeft() == pager.getScrollX()) {
                return (GridView) child;
            }
        }
        throw new AssertionError("no current month grid");
    }

    /**
     * Lays out the whole window at 1080 by 1920 pixels so the pager, grids and list create their
     * child views. Call it again after a change that rebuilds them.
     */
    static void layout(CalendarMainActivity main) {
        View root = main.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /**
     * Returns the adapter index of the cell with that type and day. The tests use type 0 for days
     * of the grid's own month and type 1 for the following month's days. A missing cell fails the
     * test.
     */
    static int cellOf(GridView grid, int type, int day) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            CalendarDay cell = (CalendarDay) grid.getAdapter().getItem(i);
            if (cell.getType() == type && cell.getDay() == day) {
                return i;
            }
        }
        throw new AssertionError("no cell " + type + "/" + day);
    }

    /** Lets the bus's threads and the main looper run for a short while. */
    static void settle() throws Exception {
        // Eight rounds of idling the main looper with a 25 ms sleep, about 200 ms in all. This
        // lets background work post its results and lets those posts run.
        for (int i = 0; i < 8; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    // ---------------------------------------------------------------- tests

    @Test
    public void firstRunMakesTheDefaultCurriculumAndShowsTheGuideOnce() throws Exception {
        // With nothing seeded, the first start must create the default curriculum, select it, and
        // show an empty day.
        CalendarMainActivity main = startApp("我的课表");
        List<Curriculum> stored = rows(DataType.CURRICULUM);
        assertEquals(1, stored.size());
        assertEquals((long) stored.get(0).getId(), ScheduleSharedPrefs.getLong(SPKey.CALENDAR_CURRICULUM_ID, 0L));
        assertTrue(dayList(main).isEmpty());

        // The guide has two steps. The first tap hides the header hint and shows the bottom one,
        // and the second tap hides the whole overlay.
        View guide = main.findViewById(R.id.calendar_guide_layout);
        View header = main.findViewById(R.id.calendar_header_guide);
        View bottom = main.findViewById(R.id.calendar_bottom_guide);
        assertEquals(View.VISIBLE, guide.getVisibility());
        assertEquals(View.VISIBLE, header.getVisibility());
        guide.performClick();
        assertEquals(View.GONE, header.getVisibility());
        assertEquals(View.VISIBLE, bottom.getVisibility());
        guide.performClick();
        assertEquals(View.GONE, guide.getVisibility());

        // A second start must neither show the guide again nor add another default curriculum.
        CalendarMainActivity again = startApp("我的课表");
        assertEquals(View.GONE, again.findViewById(R.id.calendar_guide_layout).getVisibility());
        assertEquals(1, rows(DataType.CURRICULUM).size());
    }

    @Test
    public void mainScreenShowsTheCurriculumsSchedulesAndLessons() throws Exception {
        // The weekly schedule on today's weekday and the one-off lesson today must both appear in
        // today's list.
        Curriculum curriculum = seedCurriculum("高三课表");
        Schedule weekly = seedWeekly(curriculum, "数学");
        Lesson lesson = seedLesson(curriculum, "物理");
        CalendarMainActivity main = startApp("高三课表");
        layout(main);

        List<LessonItemAdapter.LessonItem> items = dayList(main);
        assertEquals(2, items.size());
        // The list order is not fixed, so the two items are picked out by name.
        LessonItemAdapter.LessonItem first = items.get(0).name.equals("数学") ? items.get(0) : items.get(1);
        LessonItemAdapter.LessonItem second = first == items.get(0) ? items.get(1) : items.get(0);
        assertEquals("8:00", first.startTime);
        assertEquals("9:30", first.endTime);
        assertEquals("王老师", first.teacher);
        assertEquals("物理", second.name);
        assertEquals("14:00", second.startTime);

        // today is marked in the month grid
        Calendar today = Calendar.getInstance();
        // Today's cell must show the dot, because both the weekly schedule and the lesson fall on
        // it.
        GridView grid = currentGrid(main);
        int todayCell = cellOf(grid, 0, today.get(Calendar.DAY_OF_MONTH));
        // Grid children are indexed from the first visible position, so the adapter index is
        // shifted by it.
        View dot = grid.getChildAt(todayCell - grid.getFirstVisiblePosition()).findViewById(R.id.imv_point);
        assertEquals(View.VISIBLE, dot.getVisibility());
        Calendar otherDay = (Calendar) today.clone();
        // The neighbour day is taken toward the middle of the month so it stays in this month:
        // from the 20th it is the 19th, from the 3rd it is the 4th. Being another weekday, with
        // the lesson only today, it gets no dot.
        otherDay.add(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH) > 15 ? -1 : 1);
        int otherCell = cellOf(grid, 0, otherDay.get(Calendar.DAY_OF_MONTH));
        assertEquals(View.GONE, grid.getChildAt(otherCell).findViewById(R.id.imv_point).getVisibility());

        // the week timeline holds both, and tapping an event opens the schedule's details
        WeekView weekView = (WeekView) main.findViewById(R.id.calendar_main_weekView);
        // onMonthChange takes the month as 1 to 12, hence the +1 on Calendar.MONTH's zero-based
        // value.
        List<? extends com.alamkanak.weekview.WeekViewEvent> events = weekView.getMonthChangeListener()
                .onMonthChange(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1);
        WeekViewEvent lessonEvent = null;
        int weeklyToday = 0;
        for (com.alamkanak.weekview.WeekViewEvent event : events) {
            WeekViewEvent own = (WeekViewEvent) event;
            // Events carrying a Lesson come from the one-off lesson. The others are weekly
            // occurrences across the month, and exactly one of them must fall on today.
            if (own.getLesson() != null) {
                lessonEvent = own;
            } else if (own.getStartTime().get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
                weeklyToday++;
                assertEquals(8, own.getStartTime().get(Calendar.HOUR_OF_DAY));
                assertEquals(30, own.getEndTime().get(Calendar.MINUTE));
            }
        }
        assertEquals(1, weeklyToday);
        assertNotNull(lessonEvent);
        // Calling the click listener directly, with an empty rectangle, acts as a tap on the
        // lesson's event.
        weekView.getEventClickListener().onEventClick(lessonEvent, new android.graphics.RectF());
        assertEquals(lesson.getScheduleId().longValue(),
                startNext(CalendarScheduleInfoNewActivity.class).getIntent().getLongExtra("scheduleId", -1));

        // a row of the day list opens its schedule's details
        ListView list = (ListView) main.findViewById(R.id.calendar_view_list);
        // The row is looked up by its adapter index. The list was laid out above, so its child
        // exists.
        int row = items.indexOf(first);
        list.performItemClick(list.getChildAt(row), row, row);
        assertEquals(weekly.getId().longValue(),
                startNext(CalendarScheduleInfoNewActivity.class).getIntent().getLongExtra("scheduleId", -1));
    }

    /** A course repeating weekly at a time and also made once today at that time is listed once for today. */
    @Test
    public void aWeeklySlotAndAOneOffSlotAtTheSameTimeAreListedOnce() throws Exception {
        // Only the default curriculum exists here; the course is made through the add screen with
        // two slots.
        CalendarMainActivity main = startApp("我的课表");
        // both slots take the clock's minute: they are made within one minute
        assertTrue(waitFor(() -> Calendar.getInstance().get(Calendar.SECOND) < 50));
        CalendarAddScheduleActivity add = openAdd(main);
        View root = add.getWindow().getDecorView();
        // The course name typed here is the one both slots share.
        setText(root, R.id.calendar_add_schedule_name, "数学");
        ListView list = (ListView) add.findViewById(R.id.calendar_add_schedule_list);
        // row 0: once, then repeating again, which keeps today's weekday and that time
        toggleOnce(add, list, 0);
        toggleOnce(add, list, 0);
        // row 1: once
        root.findViewById(R.id.calendar_add_schedule_more).performClick();
        // Toggling row 1 once makes it a one-off slot today at the same clock minute as row 0, so
        // the two slots overlap.
        toggleOnce(add, list, 1);
        clickTitleRight(root);
        // One lesson row shows the save has stored the one-off slot. waitQuiet then lets the main
        // screen finish reloading before its list is counted.
        assertTrue(waitFor(() -> rows(DataType.LESSON).size() == 1));
        waitQuiet();
        // The overlapping weekly and one-off slots must give a single row for today.
        assertEquals(1, dayList(main).size());
    }

    @Test
    public void monthPagingDayTapAndToday() throws Exception {
        // The pager shows the current month at page 120, one month per page. Page 121 is next
        // month and 122 the month after, as the asserts below rely on.
        Curriculum curriculum = seedCurriculum("周课表");
        seedWeekly(curriculum, "英语");
        CalendarMainActivity main = startApp("周课表");
        layout(main);
        TextView time = (TextView) main.findViewById(R.id.calendar_header_time);
        ViewPager pager = (ViewPager) main.findViewById(R.id.calendar_month_viewpager);
        Calendar today = Calendar.getInstance();
        // The header format gives a four-digit year and a zero-padded month, so month 3 shows as
        // 03.
        String thisMonth = String.format("%d年%02d月", today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1);
        assertEquals(thisMonth, time.getText().toString());

        // false jumps to the page without scrolling animation. settle and a fresh layout then let
        // the header and grid catch up.
        pager.setCurrentItem(121, false);
        settle();
        layout(main);
        Calendar next = (Calendar) today.clone();
        // The day is set to 1 before adding a month, so a late day such as the 31st cannot roll
        // over past a shorter next month.
        next.set(Calendar.DAY_OF_MONTH, 1);
        next.add(Calendar.MONTH, 1);
        assertEquals(String.format("%d年%02d月", next.get(Calendar.YEAR), next.get(Calendar.MONTH) + 1), time.getText().toString());

        // next month: the days on today's weekday are marked, a tap on one lists the schedule, on another lists nothing
        GridView grid = currentGrid(main);
        Calendar same = (Calendar) next.clone();
        // Walks forward from the 1st to the first day of next month on today's weekday. This takes
        // at most six steps, so that day lies in the month's first week.
        while (same.get(Calendar.DAY_OF_WEEK) != today.get(Calendar.DAY_OF_WEEK)) {
            same.add(Calendar.DAY_OF_MONTH, 1);
        }
        int sameCell = cellOf(grid, 0, same.get(Calendar.DAY_OF_MONTH));
        // The weekly range reaches 60 days ahead, so this day of next month must carry the dot.
        assertEquals(View.VISIBLE, grid.getChildAt(sameCell).findViewById(R.id.imv_point).getVisibility());
        grid.performItemClick(grid.getChildAt(sameCell), sameCell, sameCell);
        assertEquals(1, dayList(main).size());
        assertEquals("英语", dayList(main).get(0).name);
        layout(main);
        // Tapping selects the day's date text. The grid is laid out again so the selected state
        // can be read.
        assertTrue(grid.getChildAt(sameCell).findViewById(R.id.tx_date).isSelected());
        // same lies in the month's first seven days, so the next cell is still this month's day
        // and falls on another weekday, which leaves the list empty.
        int otherCell = sameCell + 1;
        grid.performItemClick(grid.getChildAt(otherCell), otherCell, otherCell);
        assertTrue(dayList(main).isEmpty());

        // a day of the following month shown in this grid moves the pager on
        int tail = cellOf(grid, 1, 1);
        // Tapping the following month's 1st, shown at the grid's end, must move the pager on to
        // page 122.
        grid.performItemClick(grid.getChildAt(tail), tail, tail);
        settle();
        assertEquals(122, pager.getCurrentItem());

        // The today button returns to page 120 and restores this month's header.
        main.findViewById(R.id.calendar_header_today).performClick();
        settle();
        assertEquals(120, pager.getCurrentItem());
        assertEquals(thisMonth, time.getText().toString());
    }

    @Test
    public void aShortMonthOpenedOnThe31stKeepsItsOwnDays() throws Exception {
        // setUp is given day 31 for February 2027. The adapter's calendar must clamp to the 28th
        // rather than spill into March.
        CalendarMainActivity main = startApp("我的课表");
        CalendarMonthGridView grid = new CalendarMonthGridView(main);
        grid.setUp(new DayStyler(main), 2027, Calendar.FEBRUARY, 31);
        Calendar month = grid.getCalendarMonthAdapter().getCalendar();
        assertEquals(Calendar.FEBRUARY, month.get(Calendar.MONTH));
        assertEquals(28, month.get(Calendar.DAY_OF_MONTH));
        int days = 0;
        // Only type 0 cells belong to February. They must carry month index 1 and run from 1 to 28
        // in order.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            CalendarDay cell = (CalendarDay) grid.getAdapter().getItem(i);
            if (cell.getType() == 0) {
                assertEquals(1, cell.getMonth());
                assertEquals(++days, cell.getDay());
            }
        }
        assertEquals(28, days);
        // 1 Feb 2027 is a Monday: one day of January comes first
        assertEquals(31, ((CalendarDay) grid.getAdapter().getItem(0)).getDay());
        assertEquals(1, ((CalendarDay) grid.getAdapter().getItem(1)).getDay());
    }

    @Test
    public void monthOrWeekModeIsKept() throws Exception {
        // Month mode is the default: the month layout is shown and the week view hidden until the
        // style button flips them.
        CalendarMainActivity main = startApp("我的课表");
        View month = main.findViewById(R.id.calendar_view_layout_id);
        View week = main.findViewById(R.id.calendar_main_weekView);
        assertEquals(View.VISIBLE, month.getVisibility());
        assertEquals(View.GONE, week.getVisibility());
        main.findViewById(R.id.calendar_header_style).performClick();
        assertEquals(View.GONE, month.getVisibility());
        assertEquals(View.VISIBLE, week.getVisibility());

        // The week mode chosen before comes back on a fresh start, so the choice is stored. The
        // toggle then returns to month mode.
        CalendarMainActivity again = startApp("我的课表");
        assertEquals(View.GONE, again.findViewById(R.id.calendar_view_layout_id).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.calendar_main_weekView).getVisibility());
        again.findViewById(R.id.calendar_header_style).performClick();
        assertEquals(View.VISIBLE, again.findViewById(R.id.calendar_view_layout_id).getVisibility());
    }

    @Test
    public void headerButtonsOpenShareProfileAndTheWebAddPage() throws Exception {
        // Each header button opens its screen through an intent. settle lets work posted by the
        // click run before startNext looks for the started intent.
        CalendarMainActivity main = startApp("我的课表");

        main.findViewById(R.id.calendar_header_share).performClick();
        settle();
        startNext(NewShareActivity.class);

        // logged out, the avatar opens the profile with its login button, which opens the login screen
        main.findViewById(R.id.calendar_header_img).performClick();
        settle();
        UserMyActivity my = startNext(UserMyActivity.class);
        // The login button's id comes from the user module's own R class.
        View login = my.findViewById(com.belderix.schedule.user.R.id.my_immediately_login);
        assertEquals(View.VISIBLE, login.getVisibility());
        login.performClick();
        settle();
        startNext(LoginInMainActivity.class);

        // The add button first opens the web page, whose own add button then opens the
        // add-schedule screen.
        main.findViewById(R.id.calendar_main_add_schedule).performClick();
        CalendarMainWebActivity web = startNext(CalendarMainWebActivity.class);
        web.findViewById(R.id.calendar_main_web_add).performClick();
        startNext(CalendarAddScheduleActivity.class);
    }

    @Test
    public void anUpdateIsOfferedTwoSecondsAfterTheStart() throws Exception {
        // The server publishes version code 2 with these notes and a three-byte package. The
        // finally block restores version 1 under the app's own version name, so later tests see no
        // update.
        server.publishUpdate(2, "1.0.00.02", "修复了课表同步", new byte[]{1, 2, 3});
        try {
            CalendarMainActivity main = startApp("我的课表");
            // The offer comes about two seconds after the start. Each poll advances the main
            // looper's clock by 500 ms, so a few polls reach it.
            assertTrue(waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog != null && dialog.isShowing();
            }));
            Dialog dialog = ShadowDialog.getLatestDialog();
            String texts = String.join("|", textsIn(dialog.getWindow().getDecorView()));
            assertTrue(texts, texts.contains("修复了课表同步"));
            assertFalse(main.isFinishing());

            // confirming downloads the new build and opens its installer
            org.robolectric.shadows.ShadowStatFs.registerStats(com.belderix.schedule.iystools.WorkspacePaths.getWorkspace(), 100000, 100000, 100000);
            dialog.findViewById(com.belderix.schedule.theme.ThemeResources.IdRes.update_app_button).performClick();
            android.content.Intent[] installer = new android.content.Intent[1];
            // The one-element array carries the started intent out of the lambda, which can only
            // capture effectively final locals.
            assertTrue(waitFor(() -> (installer[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
            // This MIME type is the one Android uses for package archives, so the started intent
            // is the installer for the download.
            assertEquals("application/vnd.android.package-archive", installer[0].getType());
        } finally {
            server.publishUpdate(1, AppConstants.versionName, "", new byte[]{0});
        }
    }
}

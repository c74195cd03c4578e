/*
 * Drives the app's schedule screens under Robolectric and checks what reaches storage and a stub
 * calendar provider. A stub content provider is registered for the calendar authority before each
 * test. Static helpers then reach the add page through the main screen and the web page, lay out
 * the window so list rows exist as child views, open each row's repeat-rule fragment, and work the
 * picker and time dialogs through the latest shown dialog. The tests save with the title bar's
 * right button and read back schedule, lesson and sync-queue rows, the rule JSON, and the events
 * and reminders held in CalendarStore's static lists. The details, edit and delete cases first
 * seed a curriculum, a schedule and a matching calendar event, while the settings case seeds raw
 * events and a reminder directly.
 */
package com.belderix.schedule.calendar;

import android.app.Dialog;
import android.content.ContentValues;
import android.provider.CalendarContract;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.belderix.schedule.AppTest;
import com.belderix.schedule.calendar.reminder.CalendarFrequencyUtil;
import com.belderix.schedule.calendar.ui.activity.CalendarAddScheduleActivity;
import com.belderix.schedule.calendar.ui.activity.CalendarMainActivity;
import com.belderix.schedule.calendar.ui.activity.CalendarMainWebActivity;
import com.belderix.schedule.calendar.ui.activity.CalendarScheduleInfoNewActivity;
import com.belderix.schedule.calendar.ui.activity.CalendarUpdateScheduleActivity;
import com.belderix.schedule.calendar.ui.adapter.LessonItemAdapter;
import com.belderix.schedule.iystools.ColorUtil;
import com.belderix.schedule.iystools.sp.SPKey;
import com.belderix.schedule.iystools.sp.ScheduleSharedPrefs;
import com.belderix.schedule.iystools.sp.UserSPKey;
import com.belderix.schedule.iystools.sp.UserSharedPrefs;
import com.belderix.schedule.user.activity.UserSettingActivity;
import com.belderix.schedule.model.dao.frequency.Frequency;
import com.belderix.schedule.model.dao.frequency.FrequencySchedule;
import com.belderix.schedule.model.dao.frequency.FrequencyScheduleJson;
import com.belderix.schedule.model.dao.schedule.Curriculum;
import com.belderix.schedule.model.dao.schedule.Lesson;
import com.belderix.schedule.model.dao.schedule.LessonDao;
import com.belderix.schedule.model.dao.schedule.Schedule;
import com.belderix.schedule.model.dao.sync.SyncSchedule;
import com.belderix.schedule.model.data.DataManager;
import com.belderix.schedule.model.data.DataType;
import com.belderix.schedule.model.data.schedule.LessonData;
import com.belderix.schedule.stubphone.CalendarStore;
import com.belderix.schedule.theme.ThemeResources;
import com.belderix.schedule.theme.ui.datepicker.NumberPickerView;
import com.belderix.schedule.theme.ui.datepicker.TimeCalendarView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static com.belderix.schedule.calendar.CalendarMainTest.dayList;
import static com.belderix.schedule.calendar.CalendarMainTest.seedCurriculum;
import static com.belderix.schedule.calendar.CalendarMainTest.seedWeekly;
import static com.belderix.schedule.calendar.CalendarMainTest.settle;
import static com.belderix.schedule.calendar.CalendarMainTest.startApp;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Schedules from the app's start: add with every repeat rule, details, edit and delete, and their reminders in the
 * system calendar.
 */
public class CalendarScheduleTest extends AppTest {

    @Before
    public void systemCalendar() {
        // Routes provider calls on the calendar authority to CalendarStore, whose static events
        // and reminders lists the tests both seed and read, so the app's calendar writes can be
        // checked without a device calendar.
        Robolectric.setupContentProvider(CalendarStore.class, CalendarContract.AUTHORITY);
    }

    /**
     * Returns the stored events whose TITLE equals the given title, in store order; events with no
     * title never match, since equals with a null value is false.
     */
    static List<ContentValues> eventsTitled(String title) {
        List<ContentValues> found = new ArrayList<>();
        // Walks a copy of the shared list, so events that the save's other threads add or remove
        // meanwhile cannot disturb the loop.
        for (ContentValues event : new ArrayList<>(CalendarStore.events)) {
            if (title.equals(event.getAsString(CalendarContract.Events.TITLE))) {
                found.add(event);
            }
        }
        return found;
    }

    /** An event as the app wrote it earlier for this schedule. */
    static void storedReminder(Schedule schedule) {
        // Carries the title, the app package and the schedule's section index as CUSTOM_APP_URI,
        // the same columns the app's own events carry; the edit and delete tests then expect this
        // event to be replaced or removed.
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.TITLE, schedule.getName());
        event.put(CalendarContract.Events.CUSTOM_APP_PACKAGE, "com.belderix.schedule");
        event.put(CalendarContract.Events.CUSTOM_APP_URI, String.valueOf(schedule.getSectionIndex()));
        CalendarStore.events.add(event);
    }

    static void setText(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /**
     * The right-hand button of a themed title bar is the confirm or save action of both the add
     * page and the rule editor.
     */
    static void clickTitleRight(View root) {
        root.findViewById(ThemeResources.IdRes.theme_title_activity_right_id).performClick();
    }

    /**
     * Lays the tree out at a fixed 1080 by 6000 pixels; ListView only creates child views during
     * layout, so each getChildAt on list rows needs this first, and the tall height leaves room
     * for several added rule rows.
     */
    static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 6000);
    }

    /** Picks item {@code index} in the picker dialog shown last and confirms. */
    static void pick(int index) {
        // Works on whichever dialog opened last, so the caller must tap the picker's trigger just
        // before; setValue chooses by index, not by the shown text.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((NumberPickerView) dialog.findViewById(ThemeResources.IdRes.idy_picker_view)).setValue(index);
        dialog.findViewById(ThemeResources.IdRes.idy_picker_button).performClick();
    }

    /** Taps a time of a frequency row, turns the time wheel to h:m and confirms. */
    static void pickTime(View row, int textId, int hour, int minute) {
        // Tapping the row's time text opens the time dialog that the next line looks up as the
        // latest dialog.
        row.findViewById(textId).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TimeCalendarView) dialog.findViewById(ThemeResources.IdRes.time_calendar_view)).setTime(hour, minute);
        dialog.findViewById(ThemeResources.IdRes.button_get_data).performClick();
    }

    /** Opens the repeat-rule editor of list row {@code position} (the header is row 0). */
    static View openRule(FragmentActivity activity, ListView list, int position) throws Exception {
        // Layout comes first, so the list's rows exist as child views before one is clicked.
        layout(activity.getWindow().getDecorView());
        // The child at position + 1 skips the header view, so position 0 is the first rule row.
        list.getChildAt(position + 1).findViewById(R.id.calendar_schedule_edit_layout).performClick();
        settle();
        // The editor is looked up by its tag only after settle(); its view is where the caller's
        // clicks on the rule's controls go.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("CalendarScheduleTimeCycleFragment");
        return fragment.getView();
    }

    /** Switches list row {@code position} between once and repeating in its rule editor, and confirms. */
    static void toggleOnce(FragmentActivity activity, ListView list, int position) throws Exception {
        View rule = openRule(activity, list, position);
        // The never switch flips the rule between once and repeating, so calling this twice on a
        // row brings it back; the title-bar tap then confirms the editor.
        rule.findViewById(R.id.calendar_schedule_time_cycle_never).performClick();
        clickTitleRight(rule);
        settle();
    }

    /**
     * Set by openAdd to the web page it passed through, so a test can check that saving also
     * finishes that page; being static, it only holds the page from the latest openAdd call.
     */
    static CalendarMainWebActivity webPage;

    /** "+" on the main screen, then "add" on the web page. */
    static CalendarAddScheduleActivity openAdd(CalendarMainActivity main) {
        // The add page is reached in two steps: the main screen's add button starts the web page,
        // whose add button starts the add page; each is taken with startNext in turn.
        main.findViewById(R.id.calendar_main_add_schedule).performClick();
        webPage = startNext(CalendarMainWebActivity.class);
        webPage.findViewById(R.id.calendar_main_web_add).performClick();
        return startNext(CalendarAddScheduleActivity.class);
    }

    /**
     * Parses the schedule's startTime JSON into its list of rules and returns the one at index,
     * which follows the row order of the add page.
     */
    static FrequencySchedule rule(Schedule schedule, int index) {
        return FrequencyScheduleJson.fromJson(schedule.getStartTime()).get(index);
    }

    /**
     * Builds a four-row schedule on the add page, one row per repeat kind, and checks the stored
     * schedule, the one-off lesson, the sync queue, the calendar events with their reminders, and
     * the day list.
     */
    @Test
    public void addScheduleWithEachRepeatRuleIsSavedQueuedRemindedAndShown() throws Exception {
        // Turns on the before-class reminder at 10 minutes; the check near the end expects that 10
        // on the reminders the save writes.
        ScheduleSharedPrefs.putBoolean(SPKey.SETTING_REMIND_BEFORE_BOOLEAN, true);
        ScheduleSharedPrefs.putInt(SPKey.SETTING_REMIND_BEFORE, 10);
        CalendarMainActivity main = startApp("我的课表");
        // startApp leaves the current curriculum's id in prefs; the saved schedule must carry it,
        // read back through getCreatedAt.
        long curriculumId = ScheduleSharedPrefs.getLong(SPKey.CALENDAR_CURRICULUM_ID, 0L);
        CalendarAddScheduleActivity add = openAdd(main);
        CalendarMainWebActivity web = webPage;
        View root = add.getWindow().getDecorView();
        setText(root, R.id.calendar_add_schedule_name, "化学");
        setText(root, R.id.calendar_add_schedule_org, "实验中学");
        setText(root, R.id.calendar_add_schedule_teacher, "李老师");
        setText(root, R.id.calendar_add_schedule_address, "实验楼");
        setText(root, R.id.calendar_add_schedule_remark, "带护目镜");
        ListView list = (ListView) add.findViewById(R.id.calendar_add_schedule_list);
        Calendar today = Calendar.getInstance();
        int weekday = today.get(Calendar.DAY_OF_WEEK);

        // row 0: every 2 weeks on today's and the next weekday, 8:00-9:40
        View rule = openRule(add, list, 0);
        // The date picker sets the interval: index 1 is stored as weekly 2 and written as
        // INTERVAL=2. The grid tap at position weekday % 7 adds the day after today, next =
        // weekday % 7 + 1, beside today; on a Saturday (7) it taps position 0 and adds Sunday (1).
        rule.findViewById(R.id.calendar_schedule_time_frequency_date).performClick();
        pick(1);
        ((GridView) rule.findViewById(R.id.calendar_schedule_time_cycle_grid)).performItemClick(null, weekday % 7, weekday % 7);
        clickTitleRight(rule);
        settle();
        // Re-layout so the first rule row is a child view before its times are picked.
        layout(root);
        View row0 = list.getChildAt(1);
        // The start is picked at 0:05, the end at 9:40 and the start again at 8:00; only the last
        // start is kept, asserted below by the 8:0: prefix.
        pickTime(row0, R.id.calendar_schedule_start_time, 0, 5);
        pickTime(row0, R.id.calendar_schedule_end_time, 9, 40);
        pickTime(row0, R.id.calendar_schedule_start_time, 8, 0);

        // row 1: every 3 days; row 2: monthly; row 3: once
        root.findViewById(R.id.calendar_add_schedule_more).performClick();
        // Each more tap adds one rule row before its editor opens; row 1 gets class index 2 and
        // date index 2, read back as DAILY 3 and FREQ=DAILY;INTERVAL=3.
        rule = openRule(add, list, 1);
        rule.findViewById(R.id.calendar_schedule_time_frequency_class).performClick();
        pick(2);
        rule.findViewById(R.id.calendar_schedule_time_frequency_date).performClick();
        pick(2);
        clickTitleRight(rule);
        settle();
        root.findViewById(R.id.calendar_add_schedule_more).performClick();
        // Class index 1 alone makes row 2 monthly; the stored rule gets today's day of month, and
        // its event a BYMONTHDAY of that day.
        rule = openRule(add, list, 2);
        rule.findViewById(R.id.calendar_schedule_time_frequency_class).performClick();
        pick(1);
        clickTitleRight(rule);
        settle();
        root.findViewById(R.id.calendar_add_schedule_more).performClick();
        // Row 3 is switched from repeating to once.
        toggleOnce(add, list, 3);

        // colour
        layout(root);
        // The colour fragment's grid position 3 is expected as ColorUtil.presetColors.get(3), read
        // back through getWeek.
        root.findViewById(R.id.calendar_add_schedule_color_layout).performClick();
        settle();
        View colors = add.getSupportFragmentManager().findFragmentByTag("CalendarScheduleColorFragment").getView();
        ((GridView) colors.findViewById(R.id.calendar_schedule_color_grid)).performItemClick(null, 3, 3);
        settle();

        // The main screen's day list filling up is the sign the save reached it, and both the add
        // and web pages must be finishing by then.
        clickTitleRight(root);
        assertTrue(waitFor(() -> !dayList(main).isEmpty()));
        assertTrue(add.isFinishing());
        assertTrue(web.isFinishing());
        // the queue rows and the system-calendar events are written by other bus threads of the same save
        waitQuiet();

        // Each field is asserted through the getter it lands in: the org through getRemark, the
        // remark through getDayOfWeek, the colour through getWeek and the curriculum through
        // getCreatedAt.
        List<Schedule> stored = rows(DataType.SCHEDULE);
        assertEquals(1, stored.size());
        Schedule schedule = stored.get(0);
        assertEquals("化学", schedule.getName());
        assertEquals("实验中学", schedule.getRemark());
        assertEquals("李老师", schedule.getTeacher());
        assertEquals("实验楼", schedule.getAddress());
        assertEquals("带护目镜", schedule.getDayOfWeek());
        assertEquals(ColorUtil.presetColors.get(3), schedule.getWeek());
        assertEquals(curriculumId, (long) schedule.getCreatedAt());
        // One rule per list row in row order, so indexes 0 to 3 are the weekly, daily, monthly and
        // once rows.
        assertEquals(4, FrequencyScheduleJson.fromJson(schedule.getStartTime()).size());
        FrequencySchedule weekly = rule(schedule, 0);
        assertArrayEquals(new int[]{2}, weekly.frequencies.get(Frequency.WEEKLY.getValue()));
        // The day array is cloned before sorting so the stored rule stays as it was, and sorted
        // because the order of the two days is not fixed.
        int[] days = weekly.frequencies.get(Frequency.THE_DAY.getValue()).clone();
        Arrays.sort(days);
        int next = weekday % 7 + 1;
        // When today is Saturday, next is Sunday (1), which is smaller than weekday (7), so the
        // expected order flips to {1, 7}.
        assertArrayEquals(next < weekday ? new int[]{next, weekday} : new int[]{weekday, next}, days);
        // Times are stored unpadded as hour, colon, minute, colon and more, so 8:00 begins with
        // 8:0:; the message shows the stored text on failure.
        assertTrue(weekly.startTime, weekly.startTime.startsWith("8:0:"));
        assertTrue(weekly.endTime, weekly.endTime.startsWith("9:40:"));
        assertArrayEquals(new int[]{3}, rule(schedule, 1).frequencies.get(Frequency.DAILY.getValue()));
        assertArrayEquals(new int[]{today.get(Calendar.DAY_OF_MONTH)}, rule(schedule, 2).frequencies.get(Frequency.THE_DAY.getValue()));
        assertTrue(rule(schedule, 2).frequencies.containsKey(Frequency.MONTHLY.getValue()));
        assertTrue(rule(schedule, 3).frequencies.containsKey(Frequency.NEVER.getValue()));

        // the one-off rule became a lesson; both are queued for sync
        List<Lesson> lessons = bg(() -> ((LessonData) DataManager.create(app(), DataType.LESSON))
                .queryDataByWhere(LessonDao.Properties.ScheduleId.eq(schedule.getId())));
        // Only the once rule turns into a lesson, so exactly one lesson carries the schedule id.
        assertEquals(1, lessons.size());
        assertEquals("化学", lessons.get(0).getTitle());
        List<SyncSchedule> queued = rows(DataType.SYNC_SCHEDULE);
        assertEquals(1, queued.size());
        // The single queued schedule row has status 1 and keeps the schedule's id in its startTime
        // field.
        assertEquals(1, (int) queued.get(0).getStatus());
        assertEquals(schedule.getId(), queued.get(0).getStartTime());
        assertEquals(1, rows(DataType.SYNC_LESSON).size());

        // one system-calendar event per rule, each with its 10-minute reminder
        List<ContentValues> events = eventsTitled("化学");
        // Four events, one per rule, each tied to the schedule by its section index in
        // CUSTOM_APP_URI.
        assertEquals(4, events.size());
        // All RRULE values are joined into one string so each rule kind can be searched for in any
        // event order; the once event has no RRULE, and the null from getAsString is concatenated
        // as the text null, which the null check relies on.
        String rules = "";
        for (ContentValues event : events) {
            rules += event.getAsString(CalendarContract.Events.RRULE) + "\n";
            assertEquals(String.valueOf(schedule.getSectionIndex()), event.getAsString(CalendarContract.Events.CUSTOM_APP_URI));
        }
        // Two-letter iCalendar day codes indexed by DAY_OF_WEEK - 1, Sunday first; byDay holds the
        // two expected codes in ascending day order, for example SU,SA on a Saturday.
        String[] names = {"SU", "MO", "TU", "WE", "TH", "FR", "SA"};
        String byDay = next < weekday ? names[next - 1] + "," + names[weekday - 1] : names[weekday - 1] + "," + names[next - 1];
        assertTrue(rules, rules.contains("FREQ=WEEKLY;BYDAY=") && rules.contains(";INTERVAL=2"));
        assertTrue(rules, rules.contains("FREQ=DAILY;INTERVAL=3"));
        assertTrue(rules, rules.contains("FREQ=MONTHLY;BYMONTHDAY=" + today.get(Calendar.DAY_OF_MONTH)));
        assertTrue(rules, rules.contains("null"));
        // Only the weekly event's BYDAY is checked, each code on its own through substring(0, 2)
        // and substring(3), so either order is accepted.
        for (ContentValues event : events) {
            String rrule = event.getAsString(CalendarContract.Events.RRULE);
            if (rrule != null && rrule.startsWith("FREQ=WEEKLY")) {
                assertTrue(rrule, rrule.contains(byDay.substring(0, 2)) && rrule.contains(byDay.substring(3)));
            }
        }
        // One reminder per event; the first carries the 10 minutes set at the start of the test.
        assertEquals(4, CalendarStore.reminders.size());
        assertEquals(10, (int) CalendarStore.reminders.get(0).getAsInteger(CalendarContract.Reminders.MINUTES));

        // shown on today's list: the weekly, daily and monthly rules at least
        int shown = 0;
        // Counts day-list items named after the schedule; the bound of three leaves the once rule
        // out.
        for (LessonItemAdapter.LessonItem item : dayList(main)) {
            shown += item.name.equals("化学") ? 1 : 0;
        }
        assertTrue("shown " + shown, shown >= 3);
    }

    /**
     * Toggles row 0 to once and back, checking that the cycle controls hide and show and that the
     * repeating rule returns as weekly 1 on today's weekday while keeping the time chosen as once.
     */
    @Test
    public void aRuleMadeOnceAndThenRepeatingAgainKeepsTodaysWeekdayAndItsTime() throws Exception {
        CalendarAddScheduleActivity add = openAdd(startApp("我的课表"));
        ListView list = (ListView) add.findViewById(R.id.calendar_add_schedule_list);
        View rule = openRule(add, list, 0);
        rule.findViewById(R.id.calendar_schedule_time_cycle_never).performClick();
        assertEquals(View.GONE, rule.findViewById(R.id.calendar_schedule_time_cycle_layout).getVisibility());
        clickTitleRight(rule);
        settle();
        // The once rule's startTime is kept to compare with what the row shows after switching
        // back.
        String once = add.getFrequency(0).startTime;

        rule = openRule(add, list, 0);
        rule.findViewById(R.id.calendar_schedule_time_cycle_never).performClick();
        assertEquals(View.VISIBLE, rule.findViewById(R.id.calendar_schedule_time_cycle_layout).getVisibility());
        clickTitleRight(rule);
        settle();
        FrequencySchedule weekly = add.getFrequency(0);
        assertArrayEquals(new int[]{1}, weekly.frequencies.get(Frequency.WEEKLY.getValue()));
        assertArrayEquals(new int[]{Calendar.getInstance().get(Calendar.DAY_OF_WEEK)}, weekly.frequencies.get(Frequency.THE_DAY.getValue()));
        layout(add.getWindow().getDecorView());
        // Dropping the first 11 characters of the once start time leaves the text the row shows as
        // its start time, so the time survives the switch.
        assertEquals(once.substring(11), ((TextView) list.getChildAt(1).findViewById(R.id.calendar_schedule_start_time)).getText().toString());
    }

    /** A monthly rule set to an n-th weekday and then switched to monthly again, or to daily, keeps no week. */
    @Test
    public void aMonthlyRuleOnAWeekdaySwitchedToMonthlyOrDailyDropsItsWeek() throws Exception {
        // Both rows are first made monthly by class index 1 and set to a weekday of the month by
        // the week control; row 0 is then picked monthly again (index 1) and row 1 daily (index
        // 2).
        CalendarAddScheduleActivity add = openAdd(startApp("我的课表"));
        View root = add.getWindow().getDecorView();
        setText(root, R.id.calendar_add_schedule_name, "美术");
        ListView list = (ListView) add.findViewById(R.id.calendar_add_schedule_list);
        for (int row = 0; row < 2; row++) {
            if (row > 0) {
                // Rows after the first need a more tap before they exist.
                root.findViewById(R.id.calendar_add_schedule_more).performClick();
            }
            View rule = openRule(add, list, row);
            rule.findViewById(R.id.calendar_schedule_time_frequency_class).performClick();
            pick(1);
            rule.findViewById(R.id.calendar_schedule_time_frequency_week).performClick();
            rule.findViewById(R.id.calendar_schedule_time_frequency_class).performClick();
            pick(row == 0 ? 1 : 2);
            clickTitleRight(rule);
            settle();
        }
        clickTitleRight(root);
        // The stored schedule row appearing shows the save ran; waitQuiet then lets the save's
        // other writes finish before reading.
        assertTrue(waitFor(() -> rows(DataType.SCHEDULE).size() == 1));
        waitQuiet();

        Schedule schedule = this.<Schedule>rows(DataType.SCHEDULE).get(0);
        // next still holds today here; it moves a month on only after the day-of-month check.
        Calendar next = Calendar.getInstance();
        assertArrayEquals(new int[]{next.get(Calendar.DAY_OF_MONTH)}, rule(schedule, 0).frequencies.get(Frequency.THE_DAY.getValue()));
        // Switching the kind again drops the THE_WEEK entry the week control added, leaving row 0
        // on today's day of month and row 1 daily with interval 1.
        assertFalse(rule(schedule, 0).frequencies.containsKey(Frequency.THE_WEEK.getValue()));
        assertArrayEquals(new int[]{1}, rule(schedule, 1).frequencies.get(Frequency.DAILY.getValue()));
        assertFalse(rule(schedule, 1).frequencies.containsKey(Frequency.THE_WEEK.getValue()));
        // next month has the daily rule on every day
        next.add(Calendar.MONTH, 1);
        // Calendar.MONTH is zero-based, so + 1 gives the one-based month passed to the builder;
        // the daily rule alone yields at least one event per day, for example 30 in a 30-day
        // month.
        int shown = CalendarFrequencyUtil.buildWeekViewEvents(schedule, next.get(Calendar.YEAR), next.get(Calendar.MONTH) + 1).size();
        assertTrue("shown " + shown, shown >= next.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void detailsThenEditSavesTheScheduleAndReplacesItsReminder() throws Exception {
        // Seeds a curriculum with one weekly schedule and its calendar event, opens the schedule
        // from the main list, checks the details page, renames it on the edit page, and checks
        // that the details, stored row, calendar event and main list follow.
        Curriculum curriculum = seedCurriculum("编辑课表");
        Schedule schedule = seedWeekly(curriculum, "数学");
        storedReminder(schedule);
        CalendarMainActivity main = startApp("编辑课表");
        // Lays out the main screen so the list's first child exists before it is clicked.
        CalendarMainTest.layout(main);
        ListView list = (ListView) main.findViewById(R.id.calendar_view_list);
        list.performItemClick(list.getChildAt(0), 0, 0);
        CalendarScheduleInfoNewActivity info = startNext(CalendarScheduleInfoNewActivity.class);
        TextView name = (TextView) info.findViewById(R.id.schedule_info_name);
        // The details are waited for by the name before the other fields are read.
        assertTrue(waitFor(() -> "数学".equals(name.getText().toString())));
        assertEquals("一中", ((TextView) info.findViewById(R.id.schedule_info_organization)).getText().toString());
        assertEquals("王老师", ((TextView) info.findViewById(R.id.schedule_info_teacher)).getText().toString());
        assertEquals("三教101", ((TextView) info.findViewById(R.id.schedule_info_address)).getText().toString());
        assertEquals("备注:带课本", ((TextView) info.findViewById(R.id.schedule_info_remark)).getText().toString());
        ListView rules = (ListView) info.findViewById(R.id.schedule_cycle_time_listview);
        // Keeps the last adapter item that is a String[], the rule row; its first entry is the
        // time range and its second the repeat text.
        String[] row = null;
        for (int i = 0; i < rules.getAdapter().getCount(); i++) {
            if (rules.getAdapter().getItem(i) instanceof String[]) {
                row = (String[]) rules.getAdapter().getItem(i);
            }
        }
        assertEquals("08:00-09:30", row[0]);
        assertTrue(row[1], row[1].startsWith("每周的周"));

        info.findViewById(R.id.schedule_info_edit_layout).performClick();
        CalendarUpdateScheduleActivity update = startNext(CalendarUpdateScheduleActivity.class);
        View root = update.getWindow().getDecorView();
        TextView nameEdit = (TextView) update.findViewById(R.id.calendar_update_schedule_name);
        assertTrue(waitFor(() -> "数学".equals(nameEdit.getText().toString())));
        // The edit page's save is the title bar's right button, checked visible and labelled
        // before use.
        TextView save = (TextView) root.findViewById(ThemeResources.IdRes.theme_title_activity_right_id);
        assertEquals(View.VISIBLE, save.getVisibility());
        assertEquals("保存", save.getText().toString());
        nameEdit.setText("高等数学");
        save.performClick();

        // Waiting on the details page's name shows that saving returns to it with the new data.
        assertTrue(waitFor(() -> "高等数学".equals(name.getText().toString())));
        assertTrue(update.isFinishing());
        Schedule saved = this.<Schedule>rows(DataType.SCHEDULE).get(0);
        assertEquals("高等数学", saved.getName());
        assertEquals("王老师", saved.getTeacher());
        // The event under the old name must be gone and exactly one under the new name written, so
        // editing replaces the reminder rather than adding a second.
        assertTrue(waitFor(() -> eventsTitled("数学").isEmpty() && eventsTitled("高等数学").size() == 1));
        assertTrue(waitFor(() -> "高等数学".equals(dayList(main).get(0).name)));
    }

    @Test
    public void deleteFromTheDetailsRemovesTheScheduleItsLessonsAndReminder() throws Exception {
        // Seeds a weekly schedule, one lesson of it and its calendar event, deletes from the
        // details page, and expects all three gone along with the day-list entry.
        Curriculum curriculum = seedCurriculum("删除课表");
        Schedule schedule = seedWeekly(curriculum, "历史");
        Lesson lesson = new Lesson();
        lesson.setScheduleId(schedule.getId());
        lesson.setTitle("历史");
        // The lesson starts one day from now (86400000 ms) and ends 25 hours from now (90000000
        // ms), so it lasts an hour.
        lesson.setStartWeek(System.currentTimeMillis() + 86400000L);
        lesson.setEndWeek(System.currentTimeMillis() + 90000000L);
        // Inserted before the app starts, so the delete has a lesson of this schedule to remove.
        bg(() -> ((LessonData) DataManager.create(app(), DataType.LESSON)).insertData(lesson));
        storedReminder(schedule);
        CalendarMainActivity main = startApp("删除课表");
        CalendarMainTest.layout(main);
        ListView list = (ListView) main.findViewById(R.id.calendar_view_list);
        list.performItemClick(list.getChildAt(0), 0, 0);
        CalendarScheduleInfoNewActivity info = startNext(CalendarScheduleInfoNewActivity.class);

        info.findViewById(R.id.schedule_info_del_layout).performClick();
        // Delete asks through a confirm dialog; the page finishes right after confirming, before
        // the stored rows are gone, so those are waited for.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(ThemeResources.IdRes.theme_dialog_confirm).performClick();
        assertTrue(info.isFinishing());

        assertTrue(waitFor(() -> dayList(main).isEmpty()));
        assertTrue(rows(DataType.SCHEDULE).isEmpty());
        assertTrue(rows(DataType.LESSON).isEmpty());
        assertTrue(waitFor(() -> eventsTitled("历史").isEmpty()));
    }

    @Test
    public void newReminderTimesFromTheSettingsAndALogoutReachTheSystemCalendar() throws Exception {
        // Seeds an app event with _id 1 at 08:00-09:30 today carrying a 10-minute reminder, plus
        // an event of another package, then changes three reminder settings and logs out.
        ContentValues event = new ContentValues();
        // _id 1 is what the reminder row below points at through EVENT_ID.
        event.put("_id", 1L);
        event.put(CalendarContract.Events.TITLE, "物理");
        event.put(CalendarContract.Events.CUSTOM_APP_PACKAGE, "com.belderix.schedule");
        Calendar eight = Calendar.getInstance();
        eight.set(Calendar.HOUR_OF_DAY, 8);
        eight.set(Calendar.MINUTE, 0);
        event.put(CalendarContract.Events.DTSTART, eight.getTimeInMillis());
        event.put(CalendarContract.Events.DTEND, eight.getTimeInMillis() + 5400000L);    // 08:00-09:30
        CalendarStore.events.add(event);
        // An event under another package, which must keep its place through the logout.
        ContentValues other = new ContentValues();
        other.put(CalendarContract.Events.TITLE, "会议");
        other.put(CalendarContract.Events.CUSTOM_APP_PACKAGE, "com.example.other");
        CalendarStore.events.add(other);
        ContentValues reminder = new ContentValues();
        reminder.put(CalendarContract.Reminders.EVENT_ID, 1L);
        reminder.put(CalendarContract.Reminders.MINUTES, 10);
        CalendarStore.reminders.add(reminder);
        // Marks a user as logged in before the settings page starts, so the logout at the end can
        // follow.
        UserSharedPrefs.putBoolean(UserSPKey.IS_LOGIN_USER, true);

        ActivityController<UserSettingActivity> controller = Robolectric.buildActivity(UserSettingActivity.class).setup();
        UserSettingActivity settings = controller.get();
        // Each reminder kind is first enabled by its checkbox and then timed through its layout's
        // picker; class begin takes index 3, which the check below expects as 30 minutes.
        settings.findViewById(com.belderix.schedule.user.R.id.setting_class_begin_checkbox).performClick();
        settings.findViewById(com.belderix.schedule.user.R.id.setting_class_begin_layout).performClick();
        pick(3);
        // the memo at 20:00 of the day before, and 15 minutes after class
        settings.findViewById(com.belderix.schedule.user.R.id.setting_memo_checkbox).performClick();
        settings.findViewById(com.belderix.schedule.user.R.id.user_setting_memo_layout).performClick();
        Dialog memo = ShadowDialog.getLatestDialog();
        ((TimeCalendarView) memo.findViewById(ThemeResources.IdRes.memo_picker_time_view)).setTime(20, 0);
        memo.findViewById(ThemeResources.IdRes.memo_picker_button).performClick();
        // Class over takes index 0, shown as the 15-minute text asserted next.
        settings.findViewById(com.belderix.schedule.user.R.id.setting_class_over_checkbox).performClick();
        settings.findViewById(com.belderix.schedule.user.R.id.setting_class_over_layout).performClick();
        pick(0);
        assertEquals("下课后15分钟提醒", text(settings, com.belderix.schedule.user.R.id.class_over_text));
        // The reminder rows are waited for only after pausing and stopping the page; the three
        // rows replace the seeded 10-minute one, and each points at event 1, none at the other
        // package's event.
        controller.pause().stop();
        assertTrue(waitFor(() -> CalendarStore.reminders.size() == 3));
        List<Integer> minutes = new ArrayList<>();
        for (ContentValues row : new ArrayList<>(CalendarStore.reminders)) {
            assertEquals("1", row.getAsString(CalendarContract.Reminders.EVENT_ID));
            minutes.add(row.getAsInteger(CalendarContract.Reminders.MINUTES));
        }
        // minutes before the start: 30, 12 hours (20:00 the day before), and 90 + 15 after it
        assertEquals(Arrays.asList(30, 720, -105), minutes);

        // The page is brought back before logout is tapped; afterwards the app's own event is
        // removed while the other package's event stays.
        controller.start().resume();
        settings.findViewById(com.belderix.schedule.user.R.id.setting_exit_login_btn).performClick();
        assertTrue(waitFor(() -> eventsTitled("物理").isEmpty()));
        assertEquals(1, eventsTitled("会议").size());
    }
}

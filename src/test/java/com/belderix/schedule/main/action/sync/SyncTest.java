/*
 * Checks the app's sync against the server it talks to. Changes posted as screen events fill the
 * local sync queues and are uploaded. The user's time tables come down on login or from the
 * settings screen's sync. A course shared by its id can be joined. Each test logs in, starts the
 * calendar through the logo screen, posts events, then polls with waitFor until the local rows and
 * what the server returns agree. The api, serverTables and serverTable helpers read the server as
 * another phone of the same user would, while row and queuesEmpty read the local store.
 */
package com.belderix.schedule.main.action.sync;

import android.content.Intent;
import android.widget.TextView;

import com.belderix.schedule.AppTest;
import com.belderix.schedule.calendar.ui.activity.CalendarMainActivity;
import com.belderix.schedule.calendar.ui.activity.CalendarUpdateScheduleActivity;
import com.belderix.schedule.iystools.sp.SPKey;
import com.belderix.schedule.iystools.sp.ScheduleSharedPrefs;
import com.belderix.schedule.iystools.sp.UserSPKey;
import com.belderix.schedule.iystools.sp.UserSharedPrefs;
import com.belderix.schedule.login.ui.activity.LoginInMainActivity;
import com.belderix.schedule.logo.LogoActivity;
import com.belderix.schedule.model.dao.frequency.Frequency;
import com.belderix.schedule.model.dao.frequency.FrequencySchedule;
import com.belderix.schedule.model.dao.frequency.FrequencyScheduleJson;
import com.belderix.schedule.model.dao.schedule.Curriculum;
import com.belderix.schedule.model.dao.schedule.Lesson;
import com.belderix.schedule.model.dao.schedule.Schedule;
import com.belderix.schedule.model.data.DataType;
import com.belderix.schedule.model.event.ActionTag;
import com.belderix.schedule.model.event.EventType;
import com.belderix.schedule.model.event.launch.TripleValueEvent;
import com.belderix.schedule.model.event.launch2.MarkerEvent;
import com.belderix.schedule.model.event.schedule.ActivityTextEvent;
import com.belderix.schedule.model.event.schedule.GroupActionEvent;
import com.belderix.schedule.model.event.schedule.GroupTaskEvent;
import com.belderix.schedule.model.event.schedule.ScheduleActionEvent;
import com.belderix.schedule.model.event.schedule.TaskActionEvent;
import com.belderix.schedule.user.R;
import com.belderix.schedule.user.activity.UserSettingActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Upload of the queued local changes, download of the user's time tables, joining a shared course. */
public class SyncTest extends AppTest {
    /**
     * One day in milliseconds, 24 × 60 × 60 × 1000, used to place course and schedule dates a set
     * number of days from now.
     */
    static final long DAY = 86400000L;
    /**
     * Shared by every account these tests register or log in, so loginByPassword and the posted
     * login event match what registerOnServer stored.
     */
    static final String PASSWORD = "sync123";

    /**
     * Server id of the logged-in user, set by login and passed as the userId parameter of the
     * later server reads.
     */
    long userId;

    @Before
    public void quiet() throws Exception {
        // Each test starts with no background work left over and online; the offline test switches
        // this off itself.
        waitQuiet();
        setOnline(true);
    }

    @After
    public void settle() throws Exception {
        waitQuiet();
    }

    // ------------------------------------------------------------------ the server, as another phone sees it

    /** A call to the stand-in, authenticated by the userId parameter as the app's common parameters do. */
    static JSONObject api(String method, String path, String... params) throws Exception {
        // Params alternate name and value. For example, api("GET", "timeTable/7", "userId", "7")
        // requests the base URL plus curriculum/api/v1/timeTable/7 with the pair userId=7.
        return request(method, server.baseUrl() + "curriculum/api/v1/" + path, false, params);
    }

    JSONArray serverTables() throws Exception {
        // The server wraps the user's list of time tables in a timeTable array field.
        return api("GET", "timeTable/" + userId, "userId", "" + userId).getJSONArray("timeTable");
    }

    JSONObject serverTable(String name) throws Exception {
        // Linear search by exact timeTableName. It returns the first match or null, and the tests
        // assert on null to prove a table is absent.
        JSONArray tables = serverTables();
        for (int i = 0; i < tables.length(); i++) {
            if (name.equals(tables.getJSONObject(i).getString("timeTableName"))) return tables.getJSONObject(i);
        }
        return null;
    }

    /** A course with a daily rule around today, made on the server by another phone of the owner. */
    static long serverCourse(long owner, long tableId, String name) throws Exception {
        // Minute-precision format used for the course's start and end fields.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // One 08:00 to 09:40 slot with a daily frequency, so the course has a lesson on each day
        // of its range.
        String rule = "{\"schedule\":[{\"startTime\":\"08:00\",\"endTime\":\"09:40\",\"frequencys\":[{\"frequency\":\"daily\",\"frequencyValue\":[1]}]}]}";
        // The range runs from 7 days ago to 30 days ahead, so today always falls inside it. The
        // server's new courseId is returned for later detail or lesson calls.
        return api("POST", "course/", "userId", "" + owner, "timeTableId", "" + tableId, "courseName", name, "address", "图书馆",
                "subject", "数学", "courseTimes", "1", "remark", "", "source", "user", "color", "#3366ff", "schoolName", "实验中学",
                "teacherNames", "[\"李老师\"]", "schedules", rule, "courseStartTime", f.format(new Date(System.currentTimeMillis() - 7 * DAY)),
                "courseEndTime", f.format(new Date(System.currentTimeMillis() + 30 * DAY)), "localCourseId", "1").getLong("courseId");
    }

    // ------------------------------------------------------------------ the app

    /** Logs in as the login screen does (its event to UserLoginAction), then waits for the refresh after login. */
    void login(String phone) throws Exception {
        // The returned id is kept in userId for every later server read in the test.
        userId = loginByPassword(phone, PASSWORD);
    }

    CalendarMainActivity start() throws Exception {
        // The calendar is reached through the logo screen's start-up, so the same launch path as a
        // real start runs before the main screen is built.
        Robolectric.buildActivity(LogoActivity.class).setup();
        CalendarMainActivity main = startNext(CalendarMainActivity.class);
        TextView title = main.findViewById(com.belderix.schedule.calendar.R.id.calendar_header_title);
        // A non-empty header title shows the calendar has loaded its current curriculum. The
        // waitQuiet after it lets the work this triggers finish before the test posts anything.
        assertTrue(waitFor(() -> title.getText().length() > 0));
        waitQuiet();
        return main;
    }

    <T> T row(DataType type, String name) throws Exception {
        // Matches on a Curriculum's name, a Schedule's name or a Lesson's title. Any other row
        // type is cast to Lesson, so callers query only those three types. The unchecked cast
        // means the caller's T must match the queried type.
        for (Object o : this.<Object>rows(type)) {
            String n = o instanceof Curriculum ? ((Curriculum) o).getName() : o instanceof Schedule ? ((Schedule) o).getName() : ((Lesson) o).getTitle();
            if (name.equals(n)) {
                @SuppressWarnings("unchecked") T t = (T) o;
                return t;
            }
        }
        return null;
    }

    boolean queuesEmpty() throws Exception {
        // All three queues empty means every queued change has been sent and removed from its
        // queue.
        return rows(DataType.SYNC_CURRICULUM).isEmpty() && rows(DataType.SYNC_SCHEDULE).isEmpty() && rows(DataType.SYNC_LESSON).isEmpty();
    }

    void addCurriculum(String name) {
        // Start and end are the same instant. The ADD posted from the calendar screen stores the
        // row and queues it for upload.
        Curriculum c = new Curriculum();
        c.setColor(1);
        c.setName(name);
        c.setStartTime(System.currentTimeMillis());
        c.setEndTime(c.getStartTime());
        post(new ScheduleActionEvent(CalendarMainActivity.class, ActionTag.ADD, c));
    }

    // ------------------------------------------------------------------ upload

    @Test
    public void curriculumAddEditAndDeleteAreUploaded() throws Exception {
        login("13912010001");
        start();
        // Clearing the last sync time first lets the later wait prove that this upload wrote it.
        UserSharedPrefs.putString(UserSPKey.USER_LAST_SYNC_TIME, "");
        addCurriculum("周末课表");
        // The local row gets a timeTableId only once the server answers. Waiting for that and for
        // empty queues means the upload finished.
        assertTrue(waitFor(() -> row(DataType.CURRICULUM, "周末课表") != null && this.<Curriculum>row(DataType.CURRICULUM, "周末课表").getTimeTableId() != null
                && queuesEmpty()));
        Curriculum c = row(DataType.CURRICULUM, "周末课表");
        assertEquals(c.getTimeTableId().longValue(), serverTable("周末课表").getLong("timeTableId"));
        // the sync time is written just after the curriculum queue is emptied
        assertTrue(waitFor(() -> !UserSharedPrefs.getString(UserSPKey.USER_LAST_SYNC_TIME, "").isEmpty()));
        // the default curriculum the calendar made went up with it
        assertTrue(serverTable("我的课表") != null);

        // Renaming keeps the same timeTableId, so the UPDATE has to change the existing server
        // table rather than add a new one.
        c.setName("周末课表(新)");
        post(new ScheduleActionEvent(CalendarMainActivity.class, ActionTag.UPDATE, c));
        assertTrue(waitFor(() -> serverTable("周末课表(新)") != null && queuesEmpty()));
        assertEquals(c.getTimeTableId().longValue(), serverTable("周末课表(新)").getLong("timeTableId"));

        post(new ScheduleActionEvent(CalendarMainActivity.class, ActionTag.DELETE, c));
        // After the delete, only the default curriculum the calendar made is left on the server,
        // hence exactly one table.
        assertTrue(waitFor(() -> serverTables().length() == 1 && queuesEmpty()));
    }

    /** The lessons a course's dated rules make, as the add and update screens build them. */
    static List<Lesson> lessonsOf(Schedule s, String... starts) throws Exception {
        // Each start becomes a one-time rule lasting 100 minutes, so a start at 08:00 ends at
        // 09:40. A matching lesson copies the schedule's name, address (as description) and
        // curriculum id. All the rules are then written as JSON into the schedule's startTime.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        List<FrequencySchedule> rules = new ArrayList<>();
        List<Lesson> lessons = new ArrayList<>();
        for (String start : starts) {
            FrequencySchedule once = new FrequencySchedule();
            once.frequencies = new HashMap<>();
            once.frequencies.put(Frequency.NEVER.getValue(), new int[]{0});
            once.startTime = start;
            once.endTime = f.format(new Date(f.parse(start).getTime() + 100 * 60000L));
            rules.add(once);
            Lesson l = new Lesson();
            l.setTitle(s.getName());
            l.setStartWeek(f.parse(once.startTime).getTime());
            l.setEndWeek(f.parse(once.endTime).getTime());
            l.setDescription(s.getAddress());
            // A schedule's createdAt holds the local id of its curriculum, so the lesson is tied
            // to that same curriculum.
            l.setCurriculumDBId(s.getCreatedAt());
            lessons.add(l);
        }
        s.setStartTime(FrequencyScheduleJson.toJson(rules));
        return lessons;
    }

    JSONObject serverCourse(Schedule s) throws Exception {
        // optJSONObject gives null when the detail has no course field, which the delete check
        // relies on.
        return api("GET", "course/detail/" + s.getServerId()).optJSONObject("course");
    }

    @Test
    public void scheduleAndLessonChangesAreUploaded() throws Exception {
        login("13912010002");
        start();
        // the calendar's own curriculum goes up first (the upload half of "sync now")
        post(new MarkerEvent());
        assertTrue(waitFor(() -> queuesEmpty() && this.<Curriculum>rows(DataType.CURRICULUM).get(0).getTimeTableId() != null));
        // The server id of the uploaded curriculum, compared later with the course's timeTableId.
        long tableId = this.<Curriculum>rows(DataType.CURRICULUM).get(0).getTimeTableId();

        Schedule s = new Schedule();
        s.setName("化学");
        s.setAddress("实验楼");
        s.setTeacher("赵老师");
        // The schedule joins the calendar's selected curriculum, whose local id is kept in the
        // shared prefs.
        s.setCreatedAt(ScheduleSharedPrefs.getLong(SPKey.CALENDAR_CURRICULUM_ID, 0L));
        s.setStartDate(System.currentTimeMillis());
        s.setEndDate(System.currentTimeMillis() + 90 * DAY);
        s.setWeek(0x33aa55);
        s.setSectionIndex(("化学" + userId).hashCode());
        // A GroupTaskEvent carries the schedule and its lessons together, as the add screen posts
        // them.
        post(new GroupTaskEvent(CalendarMainActivity.class, s, lessonsOf(s, "2026-03-02 08:00")));
        // A lesson's curriculumId is filled with the server's lesson id after upload, as the later
        // assertion compares it to lessonId.
        assertTrue(waitFor(() -> row(DataType.LESSON, "化学") != null && this.<Lesson>row(DataType.LESSON, "化学").getCurriculumId() != null
                && queuesEmpty()));
        Schedule stored = row(DataType.SCHEDULE, "化学");
        JSONObject course = serverCourse(stored);
        assertEquals(tableId, course.getLong("timeTableId"));
        assertEquals("实验楼", course.getString("address"));
        assertEquals(this.<Lesson>row(DataType.LESSON, "化学").getCurriculumId().longValue(), course.getJSONArray("lesson").getJSONObject(0).getLong("lessonId"));

        // the update screen: new address, the lesson moved to another day
        stored.setAddress("新实验楼");
        // The update replaces the lesson list. The server should then hold only the moved lesson,
        // with its start time returned with seconds appended.
        post(new GroupTaskEvent(CalendarMainActivity.class, stored, lessonsOf(stored, "2026-03-09 10:00")));
        assertTrue(waitFor(() -> queuesEmpty() && "新实验楼".equals(serverCourse(stored).getString("address"))));
        JSONArray lessons = serverCourse(stored).getJSONArray("lesson");
        assertEquals(1, lessons.length());
        assertEquals("2026-03-09 10:00:00", lessons.getJSONObject(0).getString("lessonStartTime"));

        Lesson lesson = row(DataType.LESSON, "化学");
        lesson.setRoom("酸碱滴定");
        // A lesson edit travels as a TaskActionEvent whose action and task are set after
        // construction. The room field reaches the server as lessonContent.
        TaskActionEvent edit = new TaskActionEvent(CalendarMainActivity.class, EventType.START);
        edit.action = ActionTag.UPDATE;
        edit.task = lesson;
        post(edit);
        assertTrue(waitFor(() -> queuesEmpty() && "酸碱滴定".equals(serverCourse(stored).getJSONArray("lesson").getJSONObject(0).getString("lessonContent"))));

        post(new GroupActionEvent(CalendarMainActivity.class, ActionTag.DELETE, stored));
        // Once the delete is uploaded, the course detail no longer contains a course, so
        // serverCourse returns null.
        assertTrue(waitFor(() -> queuesEmpty() && serverCourse(stored) == null));
    }

    // ------------------------------------------------------------------ offline, sync now, login download

    @Test
    public void offlineChangesWaitAndSyncNowSendsThemAndFetchesTheServersTables() throws Exception {
        login("13912010003");
        start();
        // While offline, changes stay in the sync queues and nothing reaches the server.
        setOnline(false);
        addCurriculum("离线课表");
        assertTrue(waitFor(() -> row(DataType.CURRICULUM, "离线课表") != null));
        waitQuiet();
        // Two queued rows: the default curriculum the calendar made and the one just added.
        assertEquals(2, rows(DataType.SYNC_CURRICULUM).size());
        assertEquals(0, serverTables().length());

        // meanwhile the owner's other phone made a time table with a course
        long tableId = api("POST", "timeTable", "userId", "" + userId, "timeTableName", "平板课表", "themeName", "2", "localTableId", "9").getLong("tableId");
        serverCourse(userId, tableId, "几何");

        setOnline(true);
        UserSettingActivity settings = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        // Pressing the settings screen's sync row both uploads the queues and downloads the
        // server's tables and courses.
        settings.findViewById(R.id.setting_data_sync_layout).performClick();
        assertTrue(waitFor(() -> row(DataType.SCHEDULE, "几何") != null));
        // Runs main-looper tasks posted up to two seconds ahead, so delayed steps of the sync run
        // before the next checks.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(waitFor(() -> queuesEmpty() && serverTable("离线课表") != null));
        assertEquals(tableId, this.<Curriculum>row(DataType.CURRICULUM, "平板课表").getTimeTableId().longValue());
        assertEquals("2", "" + this.<Curriculum>row(DataType.CURRICULUM, "平板课表").getColor());
        assertFalse(((TextView) settings.findViewById(R.id.last_sync_time)).getText().toString().isEmpty());

        // a second sync stores nothing twice
        settings.findViewById(R.id.setting_data_sync_layout).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        waitQuiet();
        // Three curricula: the default one, the offline one and the downloaded one. A second
        // download must not add copies of them or of the single course.
        assertEquals(3, rows(DataType.CURRICULUM).size());
        assertEquals(1, rows(DataType.SCHEDULE).size());
    }

    @Test
    public void loginDownloadsTheTimeTablesAndTheCalendarShowsThem() throws Exception {
        String phone = "13912010004";
        // The account exists only on the server, so the course and table must arrive by the login
        // download.
        long owner = registerOnServer(phone, PASSWORD).getLong("userId");
        long tableId = api("POST", "timeTable", "userId", "" + owner, "timeTableName", "高三课表", "themeName", "1", "localTableId", "3").getLong("tableId");
        serverCourse(owner, tableId, "物理竞赛");

        // Posts the login screen's own event with the account-login mode directly, without opening
        // that screen.
        app().getEventBus().post(new TripleValueEvent(LoginInMainActivity.class, phone, PASSWORD, "accountLogin"));
        assertTrue(waitFor(() -> row(DataType.SCHEDULE, "物理竞赛") != null && UserSharedPrefs.getBoolean(UserSPKey.IS_LOGIN_USER, false)));
        Schedule s = row(DataType.SCHEDULE, "物理竞赛");
        // The downloaded course is linked by createdAt to the local id of the downloaded time
        // table.
        assertEquals(this.<Curriculum>row(DataType.CURRICULUM, "高三课表").getId(), s.getCreatedAt());
        assertEquals("李老师", s.getTeacher());

        CalendarMainActivity main = start();
        // The downloaded table is the only curriculum, so the calendar opens with it in its
        // header.
        assertEquals("高三课表", ((TextView) main.findViewById(com.belderix.schedule.calendar.R.id.calendar_header_title)).getText().toString());
        assertTrue(waitFor(() -> textsIn(main.getWindow().getDecorView()).contains("物理竞赛")));

        // the refresh after a later login stores nothing twice
        app().getEventBus().post(new TripleValueEvent(LoginInMainActivity.class, phone, PASSWORD, "accountLogin"));
        waitQuiet();
        // A second login refresh must leave exactly one schedule and one curriculum.
        assertEquals(1, rows(DataType.SCHEDULE).size());
        assertEquals(1, rows(DataType.CURRICULUM).size());
    }

    // ------------------------------------------------------------------ joining a shared course

    @Test
    public void joiningASharedCourseStoresItAndOpensItsEditor() throws Exception {
        // Another account builds a table, a course and one lesson on the server for the second
        // user to join.
        long friend = registerOnServer("13912010005", PASSWORD).getLong("userId");
        long friendsTable = api("POST", "timeTable", "userId", "" + friend, "timeTableName", "同学的课表", "themeName", "1").getLong("tableId");
        long courseId = serverCourse(friend, friendsTable, "数据结构");
        api("POST", "lesson/" + friendsTable + "/" + courseId, "userId", "" + friend, "lesson", "{\"color\":\"#3366ff\",\"lessonStartTime\":\"2026-03-03 10:00\","
                + "\"lessonEndTime\":\"2026-03-03 11:40\",\"lessonName\":\"数据结构\",\"lessonContent\":\"二叉树\",\"address\":\"机房\"}");

        login("13912010006");
        CalendarMainActivity main = start();
        // Clearing earlier starts leaves the editor as the only next started activity to inspect.
        shadowOf(main).clearNextStartedActivities();
        // Posting the course id as text from the calendar is how a shared course is joined.
        post(new ActivityTextEvent(CalendarMainActivity.class, "" + courseId));
        assertTrue(waitFor(() -> row(DataType.LESSON, "数据结构") != null));
        Schedule joined = row(DataType.SCHEDULE, "数据结构");
        // The joined course goes into the joiner's selected curriculum, not the friend's table.
        assertEquals(ScheduleSharedPrefs.getLong(SPKey.CALENDAR_CURRICULUM_ID, 0L), joined.getCreatedAt().longValue());
        assertEquals(joined.getId(), this.<Lesson>row(DataType.LESSON, "数据结构").getScheduleId());
        // The server lesson's content is stored in the local lesson's room field.
        assertEquals("二叉树", this.<Lesson>row(DataType.LESSON, "数据结构").getRoom());

        assertTrue(waitFor(() -> shadowOf(main).peekNextStartedActivity() != null));
        Intent editor = shadowOf(main).getNextStartedActivity();
        assertEquals(CalendarUpdateScheduleActivity.class.getName(), editor.getComponent().getClassName());
        // The editor is opened on the joined schedule's local id, with a flag marking it as joined
        // from the server.
        assertEquals(joined.getId().longValue(), editor.getLongExtra("scheduleId", 0));
        assertTrue(editor.getBooleanExtra("joinServerSchedule", false));
        // the joined course goes up to the joiner's own time table
        assertTrue(waitFor(() -> this.<Schedule>row(DataType.SCHEDULE, "数据结构").getServerId() != null));
    }
}

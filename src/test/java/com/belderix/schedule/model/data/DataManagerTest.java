/*
 * Drives the local store through the events the screens post while the phone is offline, and
 * checks both the stored rows and the sync queue rows each change leaves. The helpers
 * addCurriculum and addSchedule post ADD events and poll until the rows and then their queue rows
 * exist. Replies, registered on the event bus before each test, collects SUCCESS answers so reply
 * can wait for the newest one of a class. Queue rows point back to local rows through reused
 * fields: a curriculum's queue row holds its id in createTime, and schedule and lesson queue rows
 * hold the schedule id in startTime.
 */
package com.belderix.schedule.model.data;

import com.belderix.schedule.AppTest;
import com.belderix.schedule.calendar.ui.activity.CalendarMainActivity;
import com.belderix.schedule.iystools.sp.SPKey;
import com.belderix.schedule.iystools.sp.ScheduleSharedPrefs;
import com.belderix.schedule.model.dao.frequency.Frequency;
import com.belderix.schedule.model.dao.frequency.FrequencySchedule;
import com.belderix.schedule.model.dao.frequency.FrequencyScheduleJson;
import com.belderix.schedule.model.dao.honor.HonorWall;
import com.belderix.schedule.model.dao.schedule.Curriculum;
import com.belderix.schedule.model.dao.schedule.Lesson;
import com.belderix.schedule.model.dao.schedule.LessonDao;
import com.belderix.schedule.model.dao.schedule.Schedule;
import com.belderix.schedule.model.dao.schedule.ScheduleDao;
import com.belderix.schedule.model.dao.sync.SyncCurriculumEntity;
import com.belderix.schedule.model.dao.sync.SyncLesson;
import com.belderix.schedule.model.dao.sync.SyncSchedule;
import com.belderix.schedule.model.data.schedule.LessonData;
import com.belderix.schedule.model.data.schedule.ScheduleData;
import com.belderix.schedule.model.event.ActionTag;
import com.belderix.schedule.model.event.EventType;
import com.belderix.schedule.model.event.honor.HonorAddEvent;
import com.belderix.schedule.model.event.schedule.GroupActionEvent;
import com.belderix.schedule.model.event.schedule.GroupTaskEvent;
import com.belderix.schedule.model.event.schedule.GroupTaskIdEvent;
import com.belderix.schedule.model.event.schedule.ScheduleActionEvent;
import com.belderix.schedule.model.event.schedule.ScheduleIdEvent;
import com.belderix.schedule.model.event.schedule.TaskActionEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The local store (Schedule.db, syncSchedule.db, Honor.db) through DataManager, driven by the events the
 * screens post; the phone is offline, so each change stays in its sync queue.
 */
public class DataManagerTest extends AppTest {
    /**
     * One day in milliseconds, 86,400,000, used to set schedule ranges and lesson starts.
     */
    static final long DAY = 86400000L;

    /** Collects the actions' SUCCESS replies, as the screens receive them. */
    public static class Replies {
        /**
         * A copy-on-write list, so adds from event delivery and reads or removes from the polling
         * test thread can overlap safely.
         */
        public final List<Object> got = new CopyOnWriteArrayList<>();

        public void onEvent(GroupTaskIdEvent e) {
            // Failure replies are dropped, so a waiting reply call ends only on a success or when
            // waitFor gives up.
            if (e.isSuccess()) got.add(e);
        }

        public void onEvent(ScheduleIdEvent e) {
            if (e.isSuccess()) got.add(e);
        }

        public void onEvent(HonorAddEvent e) {
            if (e.isSuccess()) got.add(e);
        }

        @SuppressWarnings("unchecked")
        <T> T last(Class<T> cls) throws Exception {
            // Searches from newest to oldest and removes the match, so each reply is used once.
            // Two reply calls for the same class in a row therefore see two different events.
            for (int i = got.size() - 1; i >= 0; i--) {
                if (cls.isInstance(got.get(i))) return (T) got.remove(i);
            }
            return null;
        }
    }

    final Replies replies = new Replies();

    @Before
    public void offline() throws Exception {
        waitQuiet();
        // Offline, every change stays in its queue for the tests to inspect. Registering Replies
        // before any post makes sure no reply is missed.
        setOnline(false);
        app().getEventBus().register(replies);
    }

    @After
    public void settle() throws Exception {
        waitQuiet();
    }

    <T> T reply(Class<T> cls) throws Exception {
        // A one-element array lets the polling lambda hand out the found reply. The assertion
        // message names the class that never arrived.
        Object[] r = new Object[1];
        assertTrue("no " + cls.getSimpleName(), waitFor(() -> (r[0] = replies.last(cls)) != null));
        return cls.cast(r[0]);
    }

    /** The one queue row of a curriculum. */
    SyncCurriculumEntity queued(Curriculum c) throws Exception {
        List<SyncCurriculumEntity> list = rows(DataType.SYNC_CURRICULUM);
        // Keeps only the queue rows whose createTime is this curriculum's id. The size check fails
        // on a missing or a duplicate row.
        list.removeIf(x -> !c.getId().equals(x.getCreateTime()));
        assertEquals(1, list.size());
        return list.get(0);
    }

    /** A curriculum as the add-curriculum screen makes it, stored through its ADD event. */
    Curriculum addCurriculum(String name, Long timeTableId) throws Exception {
        Curriculum c = new Curriculum();
        c.setColor(1);
        c.setName(name);
        long now = System.currentTimeMillis();
        c.setStartTime(now);
        c.setEndTime(now);
        // A non-null timeTableId marks a curriculum as already on the server, and null marks one
        // never uploaded. The two cases queue differently on update and delete.
        c.setTimeTableId(timeTableId);
        post(new ScheduleActionEvent(CalendarMainActivity.class, ActionTag.ADD, c));
        // The stored row is found by name because the posted object does not carry the id the
        // store assigns.
        assertTrue(waitFor(() -> this.<Curriculum>rows(DataType.CURRICULUM).stream().anyMatch(x -> name.equals(x.getName()))));
        Curriculum added = this.<Curriculum>rows(DataType.CURRICULUM).stream().filter(x -> name.equals(x.getName())).findFirst().get();
        // the selected id and the queue row are written just after the row itself
        assertTrue(waitFor(() -> this.<SyncCurriculumEntity>rows(DataType.SYNC_CURRICULUM).stream().anyMatch(x -> added.getId().equals(x.getCreateTime()))));
        return added;
    }

    /** A schedule with its repeat rule and one lesson per date, as the add-schedule screen posts them. */
    Schedule addSchedule(Curriculum c, String name, long... lessonStarts) throws Exception {
        // A weekly rule with THE_WEEK values 2 and 4 from 08:00 to 09:40, serialized into the
        // schedule's startTime as JSON.
        FrequencySchedule weekly = new FrequencySchedule();
        weekly.frequencies = new HashMap<>();
        weekly.frequencies.put(Frequency.WEEKLY.getValue(), new int[]{1});
        weekly.frequencies.put(Frequency.THE_WEEK.getValue(), new int[]{2, 4});
        weekly.startTime = "08:00";
        weekly.endTime = "09:40";
        Schedule s = new Schedule();
        s.setName(name);
        s.setAddress("教学楼A201");
        s.setTeacher("王老师");
        // createdAt holds the owning curriculum's local id, which is how a schedule is tied to its
        // curriculum.
        s.setCreatedAt(c.getId());
        s.setStartDate(System.currentTimeMillis());
        s.setEndDate(System.currentTimeMillis() + 120 * DAY);
        s.setWeek(0xff3366);
        s.setStartTime(FrequencyScheduleJson.toJson(Arrays.asList(weekly)));
        s.setSectionIndex(name.hashCode());
        List<Lesson> lessons = new ArrayList<>();
        for (long start : lessonStarts) {
            Lesson l = new Lesson();
            l.setTitle(name);
            l.setStartWeek(start);
            // Each lesson lasts 100 minutes, so its end is start + 6,000,000 ms.
            l.setEndWeek(start + 100 * 60000L);
            l.setCurriculumDBId(c.getId());
            lessons.add(l);
        }
        // With no lessons the schedule is posted alone as an ADD. Otherwise a GroupTaskEvent
        // carries it with its lessons.
        post(lessons.isEmpty() ? new GroupActionEvent(CalendarMainActivity.class, ActionTag.ADD, s)
                : new GroupTaskEvent(CalendarMainActivity.class, s, lessons));
        // Waits for exactly as many lessons with this title as starts given, plus the schedule row
        // itself.
        assertTrue(waitFor(() -> this.<Lesson>rows(DataType.LESSON).stream().filter(l -> name.equals(l.getTitle())).count() == lessonStarts.length
                && this.<Schedule>rows(DataType.SCHEDULE).stream().anyMatch(x -> name.equals(x.getName()))));
        Schedule added = this.<Schedule>rows(DataType.SCHEDULE).stream().filter(x -> name.equals(x.getName())).findFirst().get();
        // the queue rows are written just after the rows themselves
        assertTrue(waitFor(() -> this.<SyncSchedule>rows(DataType.SYNC_SCHEDULE).stream().anyMatch(x -> added.getId().equals(x.getStartTime()))
                && this.<SyncLesson>rows(DataType.SYNC_LESSON).stream().filter(x -> added.getId().equals(x.getStartTime())).count() == lessonStarts.length));
        return added;
    }

    @Test
    public void curriculumOnTheServerQueuesAddThenUpdateThenDelete() throws Exception {
        Curriculum c = addCurriculum("期末课表", 501L);
        // Adding a curriculum also makes it the selected one in the shared prefs.
        assertEquals(c.getId().longValue(), ScheduleSharedPrefs.getLong(SPKey.CALENDAR_CURRICULUM_ID, 0L));
        assertEquals(ActionTag.ADD.getValue(), queued(c).getStatus().intValue());
        Schedule s = addSchedule(c, "高等数学");
        // The schedule copies its curriculum's timeTableId, 501, into updatedAt.
        assertEquals(501L, s.getUpdatedAt().longValue());

        c.setName("下学期课表");
        post(new ScheduleActionEvent(CalendarMainActivity.class, ActionTag.UPDATE, c));
        // Because the curriculum already has a server id, the edit turns its queue row into an
        // UPDATE that carries 501 in updateTime.
        assertTrue(waitFor(() -> queued(c).getStatus() == ActionTag.UPDATE.getValue()));
        assertEquals("下学期课表", this.<Curriculum>rows(DataType.CURRICULUM).get(0).getName());
        assertEquals(501L, queued(c).getUpdateTime().longValue());

        post(new ScheduleActionEvent(CalendarMainActivity.class, ActionTag.DELETE, c));
        // For a curriculum on the server, delete keeps one queue row marked DELETE so the server
        // can be told.
        assertTrue(waitFor(() -> queued(c).getStatus() == ActionTag.DELETE.getValue()));
        // the curriculum goes with its schedules and lessons
        assertTrue(waitFor(() -> this.<Curriculum>rows(DataType.CURRICULUM).stream().noneMatch(x -> x.getId().equals(c.getId()))));
        assertTrue(this.<Schedule>rows(DataType.SCHEDULE).stream().noneMatch(x -> x.getId().equals(s.getId())));
        assertTrue(this.<Lesson>rows(DataType.LESSON).isEmpty());
    }

    @Test
    public void deletingWhatNeverReachedTheServerEmptiesItsQueues() throws Exception {
        Curriculum c = addCurriculum("草稿课表", null);
        addSchedule(c, "线性代数", System.currentTimeMillis() + DAY, System.currentTimeMillis() + 8 * DAY);
        // One curriculum, one schedule and two lessons, each with its own ADD queue row.
        assertEquals(1, rows(DataType.SYNC_CURRICULUM).size());
        assertEquals(1, rows(DataType.SYNC_SCHEDULE).size());
        assertEquals(2, rows(DataType.SYNC_LESSON).size());

        // an update of a curriculum not yet uploaded leaves its pending ADD as it is
        c.setName("草稿课表2");
        post(new ScheduleActionEvent(CalendarMainActivity.class, ActionTag.UPDATE, c));
        assertTrue(waitFor(() -> "草稿课表2".equals(this.<Curriculum>rows(DataType.CURRICULUM).get(0).getName())));
        assertEquals(ActionTag.ADD.getValue(), queued(c).getStatus().intValue());

        // Deleting a curriculum that was never uploaded drops its schedules, lessons and their
        // queue rows instead of queueing a DELETE.
        post(new ScheduleActionEvent(CalendarMainActivity.class, ActionTag.DELETE, c));
        assertTrue(waitFor(() -> rows(DataType.SCHEDULE).isEmpty() && rows(DataType.SYNC_SCHEDULE).isEmpty()
                && rows(DataType.SYNC_LESSON).isEmpty()));
        assertTrue(rows(DataType.LESSON).isEmpty());
        // the calendar is never left without a curriculum: a default one is made and queued
        Curriculum left = this.<Curriculum>rows(DataType.CURRICULUM).get(0);
        assertEquals("我的课表", left.getName());
        // its queue row is written just after the row itself
        assertTrue(waitFor(() -> rows(DataType.SYNC_CURRICULUM).size() == 1));
        assertEquals(ActionTag.ADD.getValue(), queued(left).getStatus().intValue());
    }

    @Test
    public void scheduleKeepsItsRuleAndTheQueriesFindItsLessons() throws Exception {
        Curriculum c = addCurriculum("本学期", null);
        long soon = System.currentTimeMillis() + DAY;
        // The far lesson is 800 days ahead, beyond the calendar's 712-day window, while the near
        // one is 1 day ahead.
        long far = System.currentTimeMillis() + 800 * DAY;
        Schedule s = addSchedule(c, "大学物理", soon, far);

        // The rule survives the JSON round trip, including the THE_WEEK values and the start time.
        List<FrequencySchedule> rule = FrequencyScheduleJson.fromJson(s.getStartTime());
        assertEquals(1, rule.size());
        assertArrayEquals(new int[]{2, 4}, rule.get(0).frequencies.get(Frequency.THE_WEEK.getValue()));
        assertEquals("08:00", rule.get(0).startTime);
        List<SyncSchedule> queued = rows(DataType.SYNC_SCHEDULE);
        assertEquals(1, queued.size());
        assertEquals(s.getId(), queued.get(0).getStartTime());
        assertEquals(ActionTag.ADD.getValue(), queued.get(0).getStatus().intValue());
        assertEquals(2, rows(DataType.SYNC_LESSON).size());
        // Counts by DAO property: both lessons point at the schedule, and one schedule at the
        // curriculum.
        assertEquals(2L, bg(() -> ((LessonData) DataManager.create(app(), DataType.LESSON))
                .queryDataCountByWhere(LessonDao.Properties.ScheduleId.eq(s.getId()))).longValue());
        assertEquals(1L, bg(() -> ((ScheduleData) DataManager.create(app(), DataType.SCHEDULE))
                .queryDataCountByWhere(ScheduleDao.Properties.CurriculumId.eq(c.getId()))).longValue());

        // the schedule's info screen: the schedule with all its lessons
        post(new GroupTaskIdEvent(CalendarMainActivity.class, s.getId()));
        GroupTaskIdEvent info = reply(GroupTaskIdEvent.class);
        assertEquals("大学物理", info.group.getName());
        assertEquals(2, info.tasks.size());

        // the calendar: the current curriculum's schedules, with their lessons within 712 days
        post(new ScheduleIdEvent(CalendarMainActivity.class, System.currentTimeMillis()));
        ScheduleIdEvent calendar = reply(ScheduleIdEvent.class);
        assertEquals(c.getId(), calendar.schedule.getId());
        assertEquals(1, calendar.scheduleMaps.size());
        Map.Entry<Schedule, List<Lesson>> entry = calendar.scheduleMaps.get(0).entrySet().iterator().next();
        assertEquals(s.getId(), entry.getKey().getId());
        assertEquals(1, entry.getValue().size());
        // Only the near lesson falls within the window, so the calendar returns just that one.
        assertEquals(soon, entry.getValue().get(0).getStartWeek().longValue());
    }

    @Test
    public void editAndDeleteOfAnUploadedScheduleAndLessonAreQueued() throws Exception {
        Curriculum c = addCurriculum("已同步课表", 601L);
        Schedule s = addSchedule(c, "英语", System.currentTimeMillis() + DAY);
        Lesson lesson = this.<Lesson>rows(DataType.LESSON).get(0);
        // as after an upload: the server's ids are held and the queues are empty
        bg(() -> {
            s.setServerId(602L);
            s.setUpdatedAt(601L);
            ((ScheduleData) DataManager.create(app(), DataType.SCHEDULE)).updateData(s);
            lesson.setCourseId(602L);
            lesson.setTimeTableId(601L);
            lesson.setCurriculumId(603L);
            ((LessonData) DataManager.create(app(), DataType.LESSON)).updateData(lesson);
            for (DataType t : new DataType[]{DataType.SYNC_CURRICULUM, DataType.SYNC_SCHEDULE, DataType.SYNC_LESSON}) {
                DataManager.create(app(), t).deleteAllData();
            }
            return null;
        });

        s.setAddress("实验楼B105");
        post(new GroupActionEvent(CalendarMainActivity.class, ActionTag.UPDATE, s));
        lesson.setRoom("第三单元");
        TaskActionEvent edit = new TaskActionEvent(CalendarMainActivity.class, EventType.START);
        edit.action = ActionTag.UPDATE;
        edit.task = lesson;
        post(edit);
        assertTrue(waitFor(() -> rows(DataType.SYNC_SCHEDULE).size() == 1 && rows(DataType.SYNC_LESSON).size() == 1));
        SyncSchedule queuedSchedule = this.<SyncSchedule>rows(DataType.SYNC_SCHEDULE).get(0);
        assertEquals(ActionTag.UPDATE.getValue(), queuedSchedule.getStatus().intValue());
        // A schedule's queue row carries the server course id, 602, in endTime.
        assertEquals(602L, queuedSchedule.getEndTime().longValue());
        SyncLesson queuedLesson = this.<SyncLesson>rows(DataType.SYNC_LESSON).get(0);
        assertEquals(ActionTag.UPDATE.getValue(), queuedLesson.getStatus().intValue());
        // A lesson's queue row holds the lesson's own local id in scheduleId.
        assertEquals(lesson.getId(), queuedLesson.getScheduleId());
        assertEquals("第三单元", this.<Lesson>rows(DataType.LESSON).get(0).getRoom());

        TaskActionEvent delete = new TaskActionEvent(CalendarMainActivity.class, EventType.START);
        delete.action = ActionTag.DELETE;
        // Deleting lessons goes by a list of ids rather than by a task.
        delete.ids = Arrays.asList(lesson.getId());
        post(delete);
        // Posting a GroupActionEvent with a list of ids deletes those schedules.
        post(new GroupActionEvent(CalendarMainActivity.class, Arrays.asList(s.getId())));
        assertTrue(waitFor(() -> rows(DataType.SCHEDULE).isEmpty()
                && this.<SyncSchedule>rows(DataType.SYNC_SCHEDULE).get(0).getStatus() == ActionTag.DELETE.getValue()
                && this.<SyncLesson>rows(DataType.SYNC_LESSON).get(0).getStatus() == ActionTag.DELETE.getValue()));
        // The DELETE row keeps the lesson's server-side curriculumId, 603, after the lesson row
        // itself is gone.
        assertEquals(603L, this.<SyncLesson>rows(DataType.SYNC_LESSON).get(0).getCurriculumId().longValue());
        assertTrue(rows(DataType.LESSON).isEmpty());
    }

    @Test
    public void honourWallPictureIsAddedEditedAndDeleted() throws Exception {
        HonorWall picture = new HonorWall();
        picture.setHonorWallLocalUrl("/sdcard/DCIM/award.jpg");
        picture.setHonorWallText("数学竞赛一等奖");
        picture.setHonorWallGroupId("1700000000000");
        picture.setHonorDate(1700000000000L);
        // The ADD reply carries the stored pictures, and the first stored one is used for the
        // later edits.
        post(new HonorAddEvent(CalendarMainActivity.class, ActionTag.ADD, Arrays.asList(picture)));
        HonorAddEvent added = reply(HonorAddEvent.class);
        assertEquals(1, added.honors.size());
        HonorWall stored = added.honors.get(0);
        assertEquals("/sdcard/DCIM/award.jpg", stored.getHonorWallLocalUrl());

        stored.setHonorWallText("物理竞赛二等奖");
        post(new HonorAddEvent(CalendarMainActivity.class, ActionTag.UPDATE, Arrays.asList(stored)));
        reply(HonorAddEvent.class);
        // SELECT with no list reads the stored pictures back, showing the UPDATE reached the
        // store.
        post(new HonorAddEvent(CalendarMainActivity.class, ActionTag.SELECT, null));
        assertEquals("物理竞赛二等奖", reply(HonorAddEvent.class).honors.get(0).getHonorWallText());

        post(new HonorAddEvent(CalendarMainActivity.class, ActionTag.DELETE, Arrays.asList(stored)));
        // After the delete, both the reply's list and the HONOR table are empty.
        assertTrue(reply(HonorAddEvent.class).honors.isEmpty());
        assertTrue(rows(DataType.HONOR).isEmpty());
    }
}

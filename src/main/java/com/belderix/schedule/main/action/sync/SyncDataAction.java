/*
 * Uploads queued local changes in two chained stages, timetables then courses, and then posts a
 * ResumeEvent that starts the lesson stage. A MarkerEvent with its start flag and a live network
 * walks the curriculum queue; a SyncEvent is turned into such a MarkerEvent. Each entry is counted
 * into a synchronized list at once when no request is needed, or, once a request is sent, the
 * count is left to the callback, which is handed maxSize and that list. When the count equals the
 * queue size, onSyncScheduleData records the sync time and walks the course queue the same way,
 * counting through doSyncLessonData. An empty queue at either stage moves straight on to the next.
 */
package com.belderix.schedule.main.action.sync;

import android.util.Log;

import com.belderix.schedule.iystools.ApiUrls;
import com.belderix.schedule.iystools.CollectionUtils;
import com.belderix.schedule.iystools.ColorUtil;
import com.belderix.schedule.iystools.DateUtil;
import com.belderix.schedule.iystools.NetworkUtil;
import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.iystools.json.JsonUtil;
import com.belderix.schedule.iystools.sp.UserSPKey;
import com.belderix.schedule.iystools.sp.UserSharedPrefs;
import com.belderix.schedule.main.action.BaseAction;
import com.belderix.schedule.model.dao.schedule.Curriculum;
import com.belderix.schedule.model.dao.schedule.CurriculumDao;
import com.belderix.schedule.model.dao.schedule.Schedule;
import com.belderix.schedule.model.dao.schedule.ScheduleDao;
import com.belderix.schedule.model.dao.sync.SyncCurriculumEntity;
import com.belderix.schedule.model.dao.sync.SyncSchedule;
import com.belderix.schedule.model.data.DataManager;
import com.belderix.schedule.model.data.DataType;
import com.belderix.schedule.model.data.schedule.CurriculumData;
import com.belderix.schedule.model.data.schedule.ScheduleData;
import com.belderix.schedule.model.data.sync.SyncCurriculumData;
import com.belderix.schedule.model.data.sync.SyncScheduleData;
import com.belderix.schedule.model.event.ActionTag;
import com.belderix.schedule.model.event.launch2.LaunchEvent;
import com.belderix.schedule.model.event.launch2.MarkerEvent;
import com.belderix.schedule.model.event.launch2.RestartEvent;
import com.belderix.schedule.model.event.launch2.ResumeEvent;
import com.belderix.schedule.model.event.sync.SyncEvent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description: 同步数据--同步跟网络交互
 */
public class SyncDataAction extends BaseAction {

    public SyncDataAction(IysBaseApplication application) {
        super(application);
    }


    public void onEventBackgroundThread(MarkerEvent event) {

         /* 同步时间，先同步课表数据，再同步课程数据 */
        if (!event.isStart()) {
            return;
        }

        // Without a network the pass ends here, before any stage, so neither the course stage nor
        // the ResumeEvent happens for this event.
        if (!NetworkUtil.isNetworkConnected(app)) {
            return;
        }

        /* 同步课表数据 */
        SyncCurriculumData syncCurriculumData = (SyncCurriculumData) DataManager.create(app, DataType.SYNC_CURRICULUM);
        CurriculumData curriculumData = (CurriculumData) DataManager.create(app, DataType.CURRICULUM);
        List<SyncCurriculumEntity> list = syncCurriculumData.queryData();

        // An empty timetable queue has nothing to wait for, so the course stage starts directly.
        if (CollectionUtils.isEmpty(list)) {
            onSyncScheduleData();
            return;
        }

        // maxSize is the number of queued entries, and handleList gains one item per entry
        // handled; the course stage starts when the two match. For three entries, two dropped here
        // and one sent, the third add comes after that request and is the one that reaches 3.
        int maxSize = list.size();
        // The list is synchronized and passed along because adds can come from request callbacks
        // as well as from this loop.
        final List<Integer> handleList = Collections.synchronizedList(new ArrayList<Integer>());

        Curriculum curriculum;
        SyncCurriculumEntity syncEntity;
        for (SyncCurriculumEntity syncCurriculum : list) {

            syncEntity = syncCurriculum;

            // The create time serves as the local curriculum id for the lookup; a null becomes -1
            // so the query gets a value.
            Long id = syncEntity.getCreateTime();
            if (id == null) {
                id = -1L;
            }
            curriculum = curriculumData.querySingleData(CurriculumDao.Properties.Id.eq(id));

            // An entry whose status is none of ADD, DELETE or UPDATE is not counted, so the count
            // for this pass stays short of maxSize.
            int action = syncEntity.getStatus();

            if (action == ActionTag.ADD.getValue()) {
                syncAddAction(maxSize, handleList, syncEntity, curriculum, syncCurriculumData, curriculumData);
            } else if (action == ActionTag.DELETE.getValue()) {
                syncDeleteAction(maxSize, handleList, syncEntity, syncCurriculumData);
            } else if (action == ActionTag.UPDATE.getValue()) {
                syncUpdateAction(maxSize, handleList, syncEntity, curriculum, syncCurriculumData, curriculumData);
            }
        }


    }


    /**
     * 修改课表后（CurriculumDataAction）或打开提醒页面时请求的同步，与MarkerEvent相同。
     */
    public void onEventBackgroundThread(SyncEvent event) {
        // Builds a fresh MarkerEvent and runs the same pass, so the start and network checks apply
        // here too.
        onEventBackgroundThread(new MarkerEvent());
    }

    /**
     * Each branch counts the entry once. A missing curriculum counts -1 and leaves the queue entry
     * in place. An existing server id drops the entry and counts 0. A POST passes maxSize and
     * handleList to its callback along with the entry and the curriculum.
     */
    private void syncAddAction(int maxSize, List<Integer> handleList, SyncCurriculumEntity syncEntity, Curriculum curriculum, SyncCurriculumData syncCurriculumData, CurriculumData curriculumData) {
        if (curriculum == null) {
            doSyncScheduleData(maxSize, handleList, -1);
            return;
        }

        Long timeTableId = curriculum.getTimeTableId();

        if (CollectionUtils.isNullLong(timeTableId)) {
            // key不存在，则新增一个

            Map<String, String> params = new HashMap<>();
            params.put("themeName", "" + curriculum.getColor());
            params.put("timeTableName", curriculum.getName());
            params.put("localTableId", "" + curriculum.getId());
            app.getHttpClient().post(ApiUrls.timeTableUrl, LaunchEvent.class, "syncAdd" + syncEntity.getId(), params,
                    new SyncCurriculumAddCallback(this, maxSize, handleList, syncCurriculumData, syncEntity, curriculum));

        } else {
            syncCurriculumData.deleteDataByKey(syncEntity.getId());
            doSyncScheduleData(maxSize, handleList, 0);

        }
    }

    /**
     * The update time holds the server timetable id. With none, the entry is dropped and counted;
     * otherwise a DELETE goes to timeTableUrl + "/" + that id, and its callback gets maxSize and
     * handleList.
     */
    private void syncDeleteAction(int maxSize, List<Integer> handleList, SyncCurriculumEntity syncEntity, SyncCurriculumData syncCurriculumData) {
        if (CollectionUtils.isNullLong(syncEntity.getUpdateTime())) {
            syncCurriculumData.deleteDataByKey(syncEntity.getId());
            doSyncScheduleData(maxSize, handleList, -1);
        } else {

            HashMap<String, String> params = new HashMap<>();
            String url = ApiUrls.timeTableUrl + "/" + syncEntity.getUpdateTime();
            app.getHttpClient().delete(url, LaunchEvent.class, "syncDel" + syncEntity.getId(), params,
                    new SyncCurriculumDeleteCallback(this, maxSize, handleList, syncCurriculumData, syncEntity));

        }
    }

    /**
     * As in the add, a missing curriculum is counted without touching the queue, and the server id
     * comes from the local curriculum. A curriculum that was never uploaded has nothing to update,
     * so its entry is dropped and counted.
     */
    private void syncUpdateAction(int maxSize, List<Integer> handleList, SyncCurriculumEntity syncCurriculum, Curriculum curriculum, SyncCurriculumData syncCurriculumData, CurriculumData curriculumData) {
        if (curriculum == null) {
            doSyncScheduleData(maxSize, handleList, -1);
            return;
        }
        if (CollectionUtils.isNullLong(curriculum.getTimeTableId())) {

            // keyId不存在，则没有必要去更新

            syncCurriculumData.deleteDataByKey(syncCurriculum.getId());
            doSyncScheduleData(maxSize, handleList, -1);
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("themeName", "" + curriculum.getColor());
            params.put("timeTableName", curriculum.getName());
            params.put("timeTableId", "" + curriculum.getTimeTableId());

            String url = ApiUrls.timeTableUrl;

            app.getHttpClient().put(url, LaunchEvent.class, "syncUpdate" + syncCurriculum.getId(), params,
                    new SyncCurriculumUpdateCallback(this, maxSize, handleList, syncCurriculumData, syncCurriculum));
        }
    }


    /**
     * Only the size of handleList decides here; the status value is stored but not read. Because
     * countReached adds and checks under one lock, the course stage starts once per pass even when
     * callbacks finish together.
     */
    public void doSyncScheduleData(int maxSize, List<Integer> handleList, int status) {

        boolean reached = countReached(maxSize, handleList, status);


        // Logs the running count against the total on each call, whether or not the total is
        // reached.
        Log.e("sync", "handleList:" + handleList.size() + "   max Size :" + maxSize);
        if (reached) {
            Log.e("sync", "doSyncScheduleData");
            /* 同步课程数据 */
            onSyncScheduleData();
        }
    }

    /**
     * The last sync time is stored before the course queue is read, so it is updated even when
     * that queue is empty.
     */
    public void onSyncScheduleData() {
        String timeTime = DateUtil.formatTime(System.currentTimeMillis());
        UserSharedPrefs.putString(UserSPKey.USER_LAST_SYNC_TIME, timeTime);

        SyncScheduleData syncScheduleData = (SyncScheduleData) DataManager.create(app, DataType.SYNC_SCHEDULE);
        ScheduleData scheduleData = (ScheduleData) DataManager.create(app, DataType.SCHEDULE);
        List<SyncSchedule> list = syncScheduleData.queryData();
        // With no schedule work the lesson stage starts at once.
        if (CollectionUtils.isEmpty(list)) {
            mEventBus.post(new ResumeEvent());
            return;
        }
        // This stage uses a new count list, so timetable counts do not carry over; each course
        // entry adds one item through doSyncLessonData.
        int maxSize = list.size();
        final List<Integer> handleList = Collections.synchronizedList(new ArrayList<Integer>());
        Schedule schedule;
        SyncSchedule syncEntity;
        for (SyncSchedule syncSchedule : list) {

            syncEntity = syncSchedule;
            // The start time value serves as the local schedule id for the lookup, with null
            // replaced by -1.
            Long id = syncSchedule.getStartTime();
            if (id == null) {
                id = -1L;
            }
            schedule = scheduleData.querySingleData(ScheduleDao.Properties.Id.eq(id));
            // Statuses outside the three actions add nothing to this stage's count.
            int action = syncEntity.getStatus();
            if (action == ActionTag.ADD.getValue()) {
                syncAddAction(maxSize, handleList, syncEntity, syncScheduleData, schedule, scheduleData);
            } else if (action == ActionTag.DELETE.getValue()) {
                syncDeleteAction(maxSize, handleList, syncEntity, syncScheduleData);
            } else if (action == ActionTag.UPDATE.getValue()) {
                syncUpdateAction(maxSize, handleList, syncEntity, syncScheduleData, schedule, scheduleData);
            }
        }

    }

    /**
     * Counts one schedule entry, like doSyncScheduleData; the lesson stage (SyncLessonDataAction)
     * starts once every entry is counted, so lessons go up after their courses have server ids.
     */
    public void doSyncLessonData(int maxSize, List<Integer> handleList, int status) {
        if (countReached(maxSize, handleList, status)) {
            /* 同步课时数据 */
            mEventBus.post(new ResumeEvent());
        }
    }

    /**
     * Adds one status and tells whether that add brought the list to maxSize. The add and the
     * check hold the list's lock together, so of callbacks finishing at once exactly one sees it.
     */
    private static boolean countReached(int maxSize, List<Integer> handleList, int status) {
        synchronized (handleList) {
            handleList.add(status);
            return handleList.size() == maxSize;
        }
    }

    /**
     * With no server id the course is created by POST; with one, only the queue entry is dropped
     * and counted as 0. A missing schedule counts -1 and leaves its entry queued.
     */
    private void syncAddAction(int maxSize, List<Integer> handleList, SyncSchedule syncEntity, SyncScheduleData
            syncScheduleData, Schedule schedule, ScheduleData scheduleData) {
        if (CollectionUtils.isNull(schedule)) {
            doSyncLessonData(maxSize, handleList, -1);
            return;
        }
        if (CollectionUtils.isNullLong(schedule.getServerId())) {
            // A formatter is made on each call because SimpleDateFormat keeps internal state and
            // should not be shared across the threads these actions run on.
            SimpleDateFormat sft = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Map<String, String> params = new HashMap<>();
            params.put("courseName", schedule.getName());
            params.put("timeTableId", "" + schedule.getUpdatedAt());
            params.put("source", schedule.getSource());
            params.put("schoolName", schedule.getRemark());
            // Teacher names go up as one JSON array string.
            params.put("teacherNames", JsonUtil.toJsonArrayString(schedule.getTeacher()));
            params.put("schedules", schedule.getStartTime());
            params.put("address", schedule.getAddress());
            params.put("subject", schedule.getSubject());
            Integer color = schedule.getWeek();
            // A null from getWeek is replaced by a random preset color, so retries of the same
            // course can send different colors.
            params.put("color", ColorUtil.toHexColor(color == null ? ColorUtil.randomPresetColor() : color));
            params.put("courseStartTime", sft.format(schedule.getStartDate()));
            params.put("courseEndTime", sft.format(schedule.getEndDate()));
            params.put("remark", schedule.getDayOfWeek());
            params.put("courseTimes", schedule.getEndTime());
            params.put("localCourseId", "" + schedule.getId());
            app.getHttpClient().post(ApiUrls.courseUrl, RestartEvent.class, "syncAdd" +
                    syncEntity.getId(), params, new SyncScheduleAddCallback(this, maxSize, handleList, syncScheduleData, syncEntity, schedule));
        } else {
            syncScheduleData.deleteDataByKey(syncEntity.getId());
            doSyncLessonData(maxSize, handleList, 0);
        }
    }

    private void syncDeleteAction(int maxSize, List<Integer> handleList, SyncSchedule syncEntity, SyncScheduleData
            syncScheduleData) {
        // Both the update time and the end time are needed for the URL, which appends them to
        // courseUrl as updateTime/endTime, so 12 and 34 give courseUrl + "12/34". If either is
        // missing there is nothing to address on the server, and the entry is dropped.
        if (CollectionUtils.isNullLong(syncEntity.getUpdateTime()) ||
                CollectionUtils.isNullLong(syncEntity.getEndTime())) {
            syncScheduleData.deleteDataByKey(syncEntity.getId());
            doSyncLessonData(maxSize, handleList, -1);
        } else {
            HashMap<String, String> params = new HashMap<>();
            String url = ApiUrls.courseUrl + syncEntity.getUpdateTime() + "/" +
                    syncEntity.getEndTime();
            app.getHttpClient().delete(url, RestartEvent.class, "syncDel"
                    + syncEntity.getId(), params, new SyncScheduleDeleteCallback(this, maxSize, handleList
                    , syncScheduleData, syncEntity));

        }
    }


    private void syncUpdateAction(int maxSize, List<Integer> handleList, SyncSchedule syncEntity, SyncScheduleData
            syncScheduleData, Schedule schedule, ScheduleData scheduleData) {
        if (schedule == null) {
            doSyncLessonData(maxSize, handleList, -1);
            return;
        }

        // The gate reads the queue entry's two ids, not the schedule's server id as the add does.
        // The PUT goes to the same courseUrl + updateTime/endTime address as the delete.
        if (CollectionUtils.isNullLong(syncEntity.getUpdateTime()) ||
                CollectionUtils.isNullLong(syncEntity.getEndTime())) {

            // keyId不存在，则没有必要去更新

            syncScheduleData.deleteDataByKey(syncEntity.getId());
            doSyncLessonData(maxSize, handleList, -1);
        } else {
            SimpleDateFormat sft = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Map<String, String> params = new HashMap<>();
            params.put("courseName", schedule.getName());
            params.put("source", schedule.getSource());
            params.put("schoolName", schedule.getRemark());
            params.put("teacherNames", JsonUtil.toJsonArrayString(schedule.getTeacher()));
            params.put("address", schedule.getAddress());
            params.put("subject", schedule.getSubject());
            params.put("courseStartTime", sft.format(schedule.getStartDate()));
            params.put("courseEndTime", sft.format(schedule.getEndDate()));
            params.put("remark", schedule.getDayOfWeek());
            params.put("schedules", schedule.getStartTime());
            params.put("courseTimes", schedule.getEndTime());
            Integer color = schedule.getWeek();
            params.put("color", ColorUtil.toHexColor(color == null ? ColorUtil.randomPresetColor() : color));
            String url = ApiUrls.courseUrl + syncEntity.getUpdateTime() + "/" + syncEntity.getEndTime();
            app.getHttpClient().put(url, RestartEvent.class, "syncUpdate" + syncEntity.getId(), params,
                    new SyncScheduleUpdateCallback(this, maxSize, handleList, syncScheduleData, syncEntity));

        }
    }


}

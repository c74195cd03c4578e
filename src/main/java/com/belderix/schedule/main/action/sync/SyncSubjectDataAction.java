/*
 * Syncs timetables (curricula), their courses (schedules) and each course's lessons in both
 * directions with a server. On a SyncEvent, getSyncData reads the pending local change records and
 * folds them into a nested curriculum, course and lesson JSON array. That array is posted together
 * with the stored sync version, and the response goes to a callback that is given the data
 * objects, the same change lists and the event. saveSubjectData is the inbound half: it walks the
 * server's curriculum array top-down, matches each item to a local row by service id or checksum,
 * then inserts, updates or removes calendar events. The same pattern repeats for courses and
 * lessons.
 */
package com.belderix.schedule.main.action.sync;

import android.text.TextUtils;

import com.belderix.schedule.iystools.ApiUrls;
import com.belderix.schedule.iystools.DateUtil;
import com.belderix.schedule.iystools.IdValidator;
import com.belderix.schedule.iystools.NetworkUtil;
import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.iystools.ColorUtil;
import com.belderix.schedule.iystools.sp.SPKey;
import com.belderix.schedule.iystools.sp.UserSPKey;
import com.belderix.schedule.iystools.sp.PrefUtil;
import com.belderix.schedule.iystools.sp.AppPreferences;
import com.belderix.schedule.iystools.json.TeacherNameUtil;
import com.belderix.schedule.iystools.json.JsonArrayUtil;
import com.belderix.schedule.main.action.BaseAction;
import com.belderix.schedule.calendar.util.CalendarHelper;
import com.belderix.schedule.calendar.util.CalendarSync;
import com.belderix.schedule.model.dao.frequency.Frequency;
import com.belderix.schedule.model.dao.frequency.FrequencyUtil;
import com.belderix.schedule.model.dao.schedule.CurriculumDao;
import com.belderix.schedule.model.dao.schedule.LessonDao;
import com.belderix.schedule.model.dao.schedule.ScheduleDao;
import com.belderix.schedule.model.dao.schedule.Curriculum;
import com.belderix.schedule.model.dao.schedule.LessonRecord;
import com.belderix.schedule.model.dao.schedule.ScheduleRecord;
import com.belderix.schedule.model.dao.sync.SyncCurriculum;
import com.belderix.schedule.model.dao.sync.SyncLesson;
import com.belderix.schedule.model.dao.sync.SyncSchedule;
import com.belderix.schedule.model.data.DataType;
import com.belderix.schedule.model.data.IysBaseData;
import com.belderix.schedule.model.data.DataFactory;
import com.belderix.schedule.model.data.schedule.CurriculumData;
import com.belderix.schedule.model.data.schedule.LessonData;
import com.belderix.schedule.model.data.schedule.ScheduleData;
import com.belderix.schedule.model.data.sync.SyncCurriculumData;
import com.belderix.schedule.model.data.sync.SyncLessonData;
import com.belderix.schedule.model.data.sync.SyncScheduleData;
import com.belderix.schedule.model.event.ActionTag;
import com.belderix.schedule.model.event.sync.SyncEvent;
import com.belderix.schedule.model.event.sync.SyncMap;
import com.belderix.schedule.model.event.calendar.CalendarEvent;
import com.belderix.schedule.model.event.calendar.CalendarReminds;
import com.belderix.schedule.model.event.curriculum.CurriculumChangedEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Background action; app and mEventBus come from BaseAction and are used by both the upload and
 * the save paths.
 */
public class SyncSubjectDataAction extends BaseAction {

    public SyncSubjectDataAction(IysBaseApplication iysApp) {
        super(iysApp);
    }

    /**
     * Event handler found by its name, hence the unused suppression. It does nothing unless the
     * event asks for sync, the device is connected and a non-empty user id is stored in
     * preferences.
     */
    @SuppressWarnings("unused")
    public void onEventBackgroundThread(final SyncEvent e) {
        if (e.shouldSync()) {
            if (NetworkUtil.isConnected(app) && !TextUtils.isEmpty(PrefUtil.getString(UserSPKey.USER_ID, null))) {
                // All six data objects are fetched by type from DataFactory and cast. The three
                // sync ones hold the pending local change records that drive the upload.
                final CurriculumData curriculumData = (CurriculumData) DataFactory.getData(app, DataType.CURRICULUM);
                final ScheduleData scheduleData = (ScheduleData) DataFactory.getData(app, DataType.SCHEDULE);
                final LessonData lessonData = (LessonData) DataFactory.getData(app, DataType.LESSON);
                final SyncCurriculumData syncCurriculumData = (SyncCurriculumData) DataFactory.getData(app, DataType.SYNC_CURRICULUM);
                final SyncScheduleData syncScheduleData = (SyncScheduleData) DataFactory.getData(app, DataType.SYNC_SCHEDULE);
                final SyncLessonData syncLessonData = (SyncLessonData) DataFactory.getData(app, DataType.SYNC_LESSON);

                // Each change list is read once and the same list objects go to both getSyncData
                // and the callback, so the callback works on exactly the records that were
                // serialized.
                final List<SyncCurriculum> syncCurriculums = syncCurriculumData.queryData();
                final List<SyncSchedule> syncSchedules = syncScheduleData.queryData();
                final List<SyncLesson> syncLessons = syncLessonData.queryData();

                // getSyncData returns an empty string when nothing is pending. The request is
                // still sent, so the server can reply with its own changes.
                String syncData = getSyncData(curriculumData, scheduleData, lessonData, syncCurriculums, syncSchedules, syncLessons);

                Map<String, String> params = new HashMap<String, String>();
                params.put("option", "toClient");
                // Falls back to "0" when no sync version has been stored yet.
                params.put("cliSynVersion", AppPreferences.getString(SPKey.SYNC_SCHEDULE_VERSION, "0"));
                params.put("syncData", syncData);

                // The callback receives every data object, the three change lists and the
                // originating event. Response handling therefore needs no second query of the sync
                // tables.
                app.getHttpClient().request(ApiUrls.SYNC_SUBJECT_DATA, SyncSubjectDataAction.class,
                        "SyncSubjectData", params, true, new SyncSubjectDataCallback(this, syncCurriculumData,
                                syncCurriculums, syncScheduleData, syncSchedules, syncLessonData, syncLessons,
                                curriculumData, scheduleData, lessonData, e));
            }
        }
    }

    // 将服务器返回的JSONObject中的课程数据保存到本地
    final void saveSubjectData(final CurriculumData curriculumData,
                         final ScheduleData scheduleData, final LessonData lessonData,
                         JSONObject data) {
        // 保存数据到本地数据库 同时更新日历
        final JSONArray curriculums;
        // A missing top-level curriculums array throws here and aborts the whole save. Errors
        // inside one curriculum are caught by the inner try and skip only that curriculum.
        try {
            curriculums = data.getJSONArray("curriculums");
            // One CalendarHelper instance serves every calendar deletion in this pass, at
            // curriculum, course and lesson level.
            final CalendarHelper calendarHelper = new CalendarHelper(app);
            final int curriculumCount = curriculums.length();
            for (int i = 0; i < curriculumCount; i++) {
                try {
                    JSONObject curriculumJson = curriculums.getJSONObject(i);
                    JSONArray courses = null;
                    // The course array is optional. A missing key leaves courses null, which
                    // routes a new curriculum to curriculumAddSyncNoData and makes
                    // saveScheduleData return at once.
                    try {
                        courses = curriculumJson.getJSONArray("course");
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    Curriculum curriculum = null;
                    int state = curriculumJson.getInt("state"); // 接口约定数据状态
                    Long timeTableServiceId = curriculumJson.getLong("timeTableId");
                    int subscribeState = curriculumJson.getInt("subscribeState"); // 订阅状态，0和-1视为删除
                    // Treated as deleted when state is 0 or subscribeState is 0 or -1. For
                    // example, state 1 with subscribeState -1 still takes this branch. Only
                    // calendar events are removed here; this method does not delete the local row.
                    if (state == 0 || subscribeState == 0 || subscribeState == -1) { // 在服务器已经删除
                        curriculum = curriculumData.querySingleData(CurriculumDao.Properties.ServiceId.eq(timeTableServiceId));
                        if (curriculum != null) {
                            calendarHelper.deleteCurriculumEvents(curriculum.getId());
                            // CurriculumChangedEvent is posted only when
                            // JsonArrayUtil.isCurriculumRemoved returns true for the local row's
                            // creator and local id. A curriculum with no local row produces no
                            // event.
                            if (JsonArrayUtil.isCurriculumRemoved(curriculum.getCreateUser(), curriculum.getId()))
                                mEventBus.av(new CurriculumChangedEvent(SyncSubjectDataAction.class, state, subscribeState));
                        }
                        // Skips course handling, so a deleted curriculum never reaches
                        // saveScheduleData.
                        continue;
                    } else {
                        Curriculum localCurriculum = null;
                        // getString throws when checksum is absent. The curriculum is then skipped
                        // by the per-item catch.
                        String checksum = curriculumJson.getString("checksum");
                        if (TextUtils.isEmpty(checksum)) {
                            localCurriculum = curriculumData.querySingleData(CurriculumDao.Properties.ServiceId.eq(timeTableServiceId));
                        } else {
                            // With a checksum, a row matching either the service id or the
                            // checksum is accepted. This is how a row the client created and
                            // uploaded, which still has no service id, is found again.
                            localCurriculum = curriculumData.querySingleDataByWhereOr(CurriculumDao.Properties.ServiceId.eq(timeTableServiceId), CurriculumDao.Properties.Checksum.eq(checksum));
                        }
                        // Three outcomes. A matched row without a service id only receives the
                        // server id and creator. A matched row with a service id is fully
                        // overwritten from JSON. No match means a new insert.
                        if (localCurriculum != null && localCurriculum.getServiceId() == null) {
                            // 发送的本地数据服务器接受后，返回更新本地数据
                            curriculum = curriculumUpdateAddDataServiceId(curriculumData, localCurriculum, curriculumJson);
                        } else if (localCurriculum != null && localCurriculum.getServiceId() != null) {
                            // 更新本地数据
                            curriculum = curriculumUpdateSyncData(curriculumData, localCurriculum, curriculumJson);

                            // 在服务器新建的数据，直接保存到本地
                        } else if (courses != null && courses.length() != 0) {
                            // A new curriculum that has courses is inserted unconditionally.
                            curriculum = curriculumAddSyncData(curriculumData, new Curriculum(), curriculumJson);
                        } else {
                            // A new curriculum without courses may come back null when its name
                            // equals the filtered constant. saveScheduleData then returns
                            // immediately.
                            curriculum = curriculumAddSyncNoData(curriculumData, new Curriculum(), curriculumJson);
                        }
                        // Courses are saved only after the curriculum row exists, because courses
                        // copy its local and service ids.
                        saveScheduleData(curriculum, calendarHelper, scheduleData, lessonData, courses);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Applies the server's course list for one curriculum, mirroring the curriculum logic, then
     * saves each course's lessons. The calendar is rebuilt only for courses newly inserted here.
     */
    private void saveScheduleData(Curriculum curriculum, CalendarHelper calendarHelper, ScheduleData scheduleData,
                                  LessonData lessonData, JSONArray courses) {
        // Courses link to both the curriculum's local id and its service id. Without either id, or
        // with no course array, nothing is saved.
        if (courses == null || curriculum == null || curriculum.getId() == null ||
                curriculum.getServiceId() == null) {
            return;
        }
        ScheduleRecord schedule = null;
        int length = courses.length();
        for (int i = 0; i < length; i++) {
            try {
                JSONObject course = courses.getJSONObject(i);
                int state = course.getInt("state");
                Long courseServiceId = course.getLong("courseId");
                // checksum is read with getString before the state check. A course missing that
                // key is therefore skipped even when it is marked deleted.
                String checksum = course.getString("checksum");
                // State 0 removes the course's calendar events only; its row and lessons stay in
                // the database.
                if (state == 0) {
                    schedule = scheduleData.querySingleData(ScheduleDao.Properties.ServiceId.eq(courseServiceId));
                    if (schedule != null) {
                        calendarHelper.deleteScheduleEvents(schedule);
                    }
                } else {
                    ScheduleRecord localSchedule = null;
                    if (TextUtils.isEmpty(checksum)) {
                        localSchedule = scheduleData.querySingleData(ScheduleDao.Properties.ServiceId.eq(courseServiceId));
                    } else {
                        // Same lookup as for curricula. A course the client created and uploaded
                        // is found by checksum while its service id is still null.
                        localSchedule = scheduleData.querySingleDataByWhereOr(ScheduleDao.Properties.ServiceId.eq(courseServiceId),
                                ScheduleDao.Properties.Checksum.eq(checksum));
                    }
                    // Set only on the insert path; it decides below whether the calendar is
                    // rebuilt.
                    boolean isAddScheduleData = false;
                    if (localSchedule != null && localSchedule.getServiceId() == null) {
                        // This path only attaches ids. The local course content is kept and the
                        // JSON fields are not applied.
                        schedule = scheduleUpdateAddDataServiceId(scheduleData, curriculum, localSchedule, courseServiceId);
                    } else if (localSchedule != null && localSchedule.getServiceId() != null) {
                        schedule = scheduleUpdateSyncData(scheduleData, curriculum, localSchedule, course);
                    } else {
                        // 第一次新增
                        schedule = scheduleAddSyncData(scheduleData, curriculum, new ScheduleRecord(),
                                course);
                        isAddScheduleData = true;
                    }
                    // Lessons are saved before the calendar rebuild so that the query below
                    // already sees the new lessons.
                    saveLessonData(schedule, calendarHelper, lessonData, course);
                    if (isAddScheduleData) {
                        // If addOrUpdateScheduleData threw, the insert was skipped and the id is
                        // still null, so the calendar step is skipped.
                        if (schedule.getId() == null) {
                            continue;
                        }
                        List<LessonRecord> lessons = lessonData.queryDataByWhere(LessonDao.
                                Properties.ScheduleId.eq(schedule.getId()));
                        // Only newly inserted courses get calendar events here. Updated courses
                        // keep their existing events in this method.
                        updateSystemCalendar(schedule, lessons);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Applies one course's lesson array to local rows. The pattern is the same: match by service
     * id or checksum, then attach the id, overwrite, or insert.
     */
    private void saveLessonData(ScheduleRecord schedule, CalendarHelper calendarHelper, LessonData lessonData, JSONObject course) {
        JSONArray lessons;
        try {
            // The lesson array is required. A missing key returns before any lesson is touched,
            // even for a valid schedule.
            lessons = course.getJSONArray("lesson");
        } catch (JSONException e1) {
            e1.printStackTrace();
            return;
        }
        // Lessons copy the schedule's local and service ids, so both must be set.
        if (schedule == null || schedule.getId() == null || schedule.getServiceId() == null) {
            return;
        }
        LessonRecord lesson;
        int length = lessons.length();
        for (int k = 0; k < length; k++) {
            try {
                final JSONObject lessonObject = lessons.getJSONObject(k);
                final Long lessonServiceId = lessonObject.getLong("lessonId");
                final int lessonState = lessonObject.getInt("state");
                // State 0 removes the lesson's calendar events only and leaves the row.
                if (lessonState == 0) {
                    lesson = lessonData.querySingleData(LessonDao.Properties.ServiceId
                            .eq(lessonServiceId));
                    if (lesson != null) {
                        calendarHelper.deleteLessonEvents(lesson);
                    }
                } else {
                    // A lesson with an empty ruleId is skipped entirely. A missing key throws, and
                    // the catch below skips just that lesson.
                    final String scheduleRuleId = lessonObject.getString("ruleId");
                    if (TextUtils.isEmpty(scheduleRuleId)) {
                        continue;
                    }
                    final String checksum = lessonObject.getString("checksum");
                    LessonRecord localLesson = null;
                    if (TextUtils.isEmpty(checksum)) {
                        localLesson = lessonData.querySingleData(LessonDao.Properties.ServiceId
                                .eq(lessonServiceId));
                    } else {
                        // A checksum match links the server lesson to a locally created one that
                        // has no service id yet.
                        localLesson = lessonData.querySingleDataByWhereOr(LessonDao.Properties.ServiceId.eq(lessonServiceId),
                                LessonDao.Properties.Checksum.eq(checksum));
                    }
                    // As for courses, a matched row without a service id only receives ids; its
                    // content is not replaced from JSON.
                    if (localLesson != null && localLesson.getServiceId() == null) {
                        lesson = lessonUpdateAddDataServiceId(lessonData, schedule, localLesson,
                                lessonServiceId);
                    } else if (localLesson != null && localLesson.getServiceId() != null) {
                        lesson = lessonUpdateSyncData(lessonData, schedule, localLesson,
                                lessonObject);
                    } else {
                        // 第一次新建
                        lesson = lessonAddSyncData(lessonData, schedule,
                                new LessonRecord(), lessonObject);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a new lesson from JSON, links it to the parent schedule, inserts it and stores the
     * generated id. If parsing throws, nothing is inserted and the unsaved record is returned.
     */
    private LessonRecord lessonAddSyncData(LessonData lessonData, ScheduleRecord schedule,
                                           LessonRecord lesson, JSONObject lessonObject) {
        try {
            addOrUpdateLessonData(lesson, lessonObject);

            // These links override the scheduleServiceId that addOrUpdateLessonData took from
            // courseId; the parent schedule's service id wins.
            lesson.setCurriculumServiceId(schedule.getCurriculumServiceId());
            lesson.setCurriculumId(schedule.getCurriculumId());
            lesson.setScheduleId(schedule.getId());
            lesson.setScheduleServiceId(schedule.getServiceId());

            final Long lessonId = lessonData.insertData(lesson);
            lesson.setId(lessonId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return lesson;
    }

    /**
     * Overwrites an existing lesson from JSON, relinks it to the parent and updates it. A parse
     * failure skips the update, but fields set before the failing key remain on the in-memory
     * object.
     */
    private LessonRecord lessonUpdateSyncData(LessonData lessonData, ScheduleRecord schedule,
                                              LessonRecord lesson, JSONObject lessonObject) {
        try {
            addOrUpdateLessonData(lesson, lessonObject);

            lesson.setCurriculumServiceId(schedule.getCurriculumServiceId());
            lesson.setCurriculumId(schedule.getCurriculumId());
            lesson.setScheduleId(schedule.getId());
            lesson.setScheduleServiceId(schedule.getServiceId());

            lessonData.updateData(lesson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return lesson;
    }

    /**
     * Id-only update for a lesson matched by checksum. It reads no JSON fields, so it cannot fail
     * on missing keys.
     */
    private LessonRecord lessonUpdateAddDataServiceId(LessonData lessonData, ScheduleRecord schedule
            , LessonRecord localLesson, Long lessonServiceId) {
        localLesson.setServiceId(lessonServiceId);
        localLesson.setCurriculumServiceId(schedule.getCurriculumServiceId());
        localLesson.setCurriculumId(schedule.getCurriculumId());
        localLesson.setScheduleId(schedule.getId());
        localLesson.setScheduleServiceId(schedule.getServiceId());
        lessonData.updateData(localLesson);
        return localLesson;
    }

    // 将json字段存取到lesson对应的属性中
    private void addOrUpdateLessonData(LessonRecord lesson, JSONObject lessonObject) throws JSONException {
        // Keys read with getLong, getString or getJSONArray are required and throw when absent.
        // Keys read with optString fall back to an empty string.
        lesson.setScheduleServiceId(lessonObject.getLong("courseId"));
        lesson.setServiceId(lessonObject.getLong("lessonId"));
        lesson.setSummary(lessonObject.optString("summary"));
        lessonObject.optString("cdate");
        lessonObject.optString("udate");
        String lessonStartTime = lessonObject.getString("lessonStartTime");
        // Times arrive as strings and are converted by DateUtil.parseDate. getSyncData uses
        // DateUtil.formatDate for the reverse.
        lesson.setStartTime(DateUtil.parseDate(lessonStartTime));
        String lessonEndTime = lessonObject.getString("lessonEndTime");
        lesson.setEndTime(DateUtil.parseDate(lessonEndTime));
        lesson.setAddress(lessonObject.optString("address"));
        String lessonColor = lessonObject.optString("color");
        // An absent color yields an empty string, which is passed to ColorUtil.parseColor
        // unchanged.
        lesson.setColor(ColorUtil.parseColor(lessonColor));
        // The teacher list is a required JSON array, stored as a single string. The upload turns
        // it back into JSON with TeacherNameUtil.toJson.
        JSONArray teacherNames = lessonObject.getJSONArray("teacherName");
        String teacherName = TeacherNameUtil.fromJsonArray(teacherNames);
        lesson.setTeacherNames(teacherName);
        lesson.setName(lessonObject.getString("lessonName"));
        // Optional here, but saveLessonData has already rejected lessons with an empty ruleId.
        lesson.setRuleId(lessonObject.optString("ruleId"));
        lesson.setContent(lessonObject.optString("lessonContent"));
        lesson.setChecksum(lessonObject.optString("checksum"));
        lesson.setSpecialClass(lessonObject.optString("specialClass"));
    }

    /**
     * Builds a new course from JSON, links it to the curriculum, ensures it has a remind id,
     * inserts it and stores the generated id. If parsing throws, the insert is skipped and the id
     * stays null.
     */
    private ScheduleRecord scheduleAddSyncData(ScheduleData scheduleData, Curriculum curriculum,
                                               ScheduleRecord schedule, JSONObject course) {
        try {
            addOrUpdateScheduleData(schedule, course);

            schedule.setCurriculumId(curriculum.getId());
            schedule.setCurriculumServiceId(curriculum.getServiceId());
            if (schedule.getRemindId() == null) {
                // The remind id is the int hashCode of a random UUID string, so it can be any int,
                // including a negative one. updateSystemCalendar needs it to be non-null.
                schedule.setRemindId(UUID.randomUUID().toString().hashCode());
            }

            final Long scheduleId = scheduleData.insertData(schedule);
            schedule.setId(scheduleId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return schedule;
    }

    /**
     * Overwrites an existing course from JSON and updates it. An existing remind id is kept, so
     * calendar reminders keep the same identifier across updates.
     */
    private ScheduleRecord scheduleUpdateSyncData(ScheduleData scheduleData, Curriculum curriculum,
                                                  ScheduleRecord schedule, JSONObject course) {
        try {
            addOrUpdateScheduleData(schedule, course);

            schedule.setCurriculumId(curriculum.getId());
            schedule.setCurriculumServiceId(curriculum.getServiceId());
            if (schedule.getRemindId() == null) {
                schedule.setRemindId((UUID.randomUUID().toString().hashCode()));
            }
            scheduleData.updateData(schedule);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return schedule;
    }

    /**
     * Id-only update for a course matched by checksum; content and remind id are left unchanged.
     */
    private ScheduleRecord scheduleUpdateAddDataServiceId(ScheduleData scheduleData, Curriculum curriculum,
                                                          ScheduleRecord localSchedule, Long courseServiceId) {
        localSchedule.setServiceId(courseServiceId);
        localSchedule.setCurriculumServiceId(curriculum.getServiceId());
        localSchedule.setCurriculumId(curriculum.getId());
        scheduleData.updateData(localSchedule);
        return localSchedule;
    }

    private void addOrUpdateScheduleData(ScheduleRecord schedule, JSONObject course) throws JSONException {
        // logo is required: a missing key throws and aborts the course, even though its value is
        // not stored.
        course.getString("logo");
        Long courseId = course.getLong("courseId");
        // The service id comes from courseId, so the update paths also rewrite it with the
        // server's value.
        schedule.setServiceId(courseId);
        String courseEndTime = course.getString("courseEndTime");
        schedule.setEndTime(DateUtil.parseDate(courseEndTime));
        String courseStartTime = course.getString("courseStartTime");
        schedule.setStartTime(DateUtil.parseDate(courseStartTime));
        String address = course.getString("address");
        schedule.setAddress(address);
        int color = ColorUtil.parseColor(course.getString("color"));
        schedule.setColor(color);
        String subject = course.getString("subject");
        schedule.setSubject(subject);
        String courseTimes = course.getString("courseTimes");
        schedule.setCourseTimes(courseTimes);
        String remark = course.getString("remark");
        schedule.setRemark(remark);
        final String source = course.getString("source");
        schedule.setSource(source);
        String courseName = course.getString("courseName");
        schedule.setCourseName(courseName);
        JSONArray teacherNames = course.getJSONArray("teacherNames");
        String teacherName = TeacherNameUtil.fromJsonArray(teacherNames);
        schedule.setTeacherNames(teacherName);
        // Course dates are stored as raw strings, whereas curriculum dates are parsed with
        // DateUtil.
        String cdate = course.getString("cdate");
        schedule.setCreateDate(cdate);
        String schedules = course.getString("schedules");
        schedule.setSchedules(schedules);
        String checksum = course.getString("checksum");
        schedule.setChecksum(checksum);
        String schoolName = course.getString("schoolName");
        schedule.setSchoolName(schoolName);
        String udate = course.getString("udate");
        schedule.setUpdateDate(udate);
        // The notify block is optional. When it is absent, the four routing fields keep their
        // previous values on update. Inside it, missing ints default to 0.
        JSONObject notify = course.optJSONObject("notify");
        if (notify != null) {
            String gdoriginpoiid = notify.optString("gdOriginPoiId");
            String gddestinationpoiid = notify.optString("gdDestinationPoiId");
            int isnotify = notify.optInt("isNotify");
            int trafficway = notify.optInt("trafficWay");
            schedule.setOriginPoiId(gdoriginpoiid);
            schedule.setDestinationPoiId(gddestinationpoiid);
            schedule.setNotify((long) isnotify);
            schedule.setTrafficWay((long) trafficway);
        }
    }

    /**
     * Insert path for a new curriculum that arrived without courses. It may return null instead of
     * a saved row.
     */
    private Curriculum curriculumAddSyncNoData(CurriculumData curriculumData,
                                               Curriculum curriculum, JSONObject curriculumJson) {
        try {
            addOrUpdateCurriculumData(curriculum, curriculumJson);
            /* 过滤掉默认课表 */
            if ("\u6211\u7684\u8bfe\u8868".equals(curriculum.getName())) {
                curriculum = null;
            } else {
                final Long curriculumId = curriculumData.insertData(curriculum);
                curriculum.setId(curriculumId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return curriculum;
    }

    /**
     * Insert path for a new curriculum that has courses. On a parse failure, nothing is inserted
     * and the id remains null, so saveScheduleData returns.
     */
    private Curriculum curriculumAddSyncData(CurriculumData curriculumData,
                                             Curriculum curriculum, JSONObject curriculumJson) {

        try {
            addOrUpdateCurriculumData(curriculum, curriculumJson);

            final Long id = curriculumData.insertData(curriculum);
            curriculum.setId(id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return curriculum;
    }

    /**
     * Full overwrite of a matched curriculum from JSON. The local id is unchanged, so existing
     * courses stay linked.
     */
    private Curriculum curriculumUpdateSyncData(CurriculumData curriculumData,
                                                Curriculum curriculum, JSONObject curriculumJson) {

        try {
            addOrUpdateCurriculumData(curriculum, curriculumJson);

            curriculumData.updateData(curriculum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return curriculum;
    }

    private Curriculum curriculumUpdateAddDataServiceId(CurriculumData curriculumData,
                                                        Curriculum localCurriculum,
                                                        JSONObject curriculumJson) throws JSONException {
        // Only the server id and creator are taken. This method declares the JSONException, which
        // the per-curriculum catch in saveSubjectData handles. If createUser is missing, the
        // service id is already set in memory but the row is not updated.
        final Long timeTableServiceId = curriculumJson.getLong("timeTableId");
        localCurriculum.setServiceId(timeTableServiceId);
        final String createUser = curriculumJson.getString("createUser");
        localCurriculum.setCreateUser(createUser);

        curriculumData.updateData(localCurriculum);
        return localCurriculum;
    }

    private void addOrUpdateCurriculumData(Curriculum curriculum,
                                           JSONObject curriculumJson) throws JSONException {

        // Every key here is required. The first missing one throws, leaving the earlier fields set
        // in memory but not saved.
        final Long timeTableId = curriculumJson.getLong("timeTableId");
        curriculum.setServiceId(timeTableId);
        final String timeTableName = curriculumJson.getString("timeTableName");
        curriculum.setName(timeTableName);
        final String cdate = curriculumJson.getString("cdate");
        // Unlike course dates, curriculum dates are stored parsed.
        curriculum.setCreateDate(DateUtil.parseDate(cdate));
        final String udate = curriculumJson.getString("udate");
        curriculum.setUpdateDate(DateUtil.parseDate(udate));
        final String checksum = curriculumJson.getString("checksum");
        curriculum.setChecksum(checksum);
        final int themeId = curriculumJson.getInt("themeId");
        curriculum.setThemeId(themeId);

        String createUser = curriculumJson.getString("createUser");
        curriculum.setCreateUser(createUser);
        // The subscriber array is required. Four strings are built from it, one per field name,
        // through JsonArrayUtil.joinValues.
        JSONArray subscribeUser = curriculumJson.getJSONArray("subscribeUser");
        String subscribeUsers = JsonArrayUtil.joinValues(subscribeUser, "subUserId");
        curriculum.setSubscribeUserIds(subscribeUsers);
        String subscribeImages = JsonArrayUtil.joinValues(subscribeUser, "logo");
        curriculum.setSubscribeLogos(subscribeImages);
        String subscribeNames = JsonArrayUtil.joinValues(subscribeUser, "nickName");
        curriculum.setSubscribeNames(subscribeNames);
        String subscribePhones = JsonArrayUtil.joinValues(subscribeUser, "phone");
        curriculum.setSubscribePhones(subscribePhones);
    }

    /**
     * Rebuilds the calendar for one course. It posts a DELETE CalendarEvent for the course name
     * and remind id, then adds events for the course's lessons. Both the course name and the
     * remind id are needed to identify the reminders.
     */
    private void updateSystemCalendar(ScheduleRecord schedule, List<LessonRecord> lessons) {
        if (schedule.getCourseName() == null || schedule.getRemindId() == null) {
            return;
        }
        final CalendarEvent calendarEvent =
                new CalendarEvent(SyncSubjectDataAction.class, ActionTag.DELETE, new CalendarReminds(schedule.getCourseName(),
                        schedule.getRemindId()));
        // The delete is posted before new events are added, so reminders already held under this
        // remind id are cleared first.
        mEventBus.av(calendarEvent);

        final List<Frequency> frequencyList = FrequencyUtil.parse(schedule.getSchedules());
        // Events are added only when FrequencyUtil.parse yields a list that IdValidator does not
        // report as empty.
        if (!IdValidator.isEmpty(frequencyList)) {
            CalendarSync.addCalendarEvents(app, SyncSubjectDataAction.class, schedule, lessons, frequencyList);
        }
    }

    /**
     * Builds the upload payload in four stages. It first attaches each curriculum change record
     * with its course and lesson records, then wraps leftover course changes and leftover lesson
     * changes in synthesized UPDATE parents. Finally it serializes the resulting SyncMap. A record
     * that is covered in an earlier stage is removed from the leftover lists, so it is sent at
     * most once.
     */
    private String getSyncData(CurriculumData curriculumData, ScheduleData scheduleData, LessonData lessonData,
                               List<SyncCurriculum> syncCurriculums, List<SyncSchedule> syncSchedules, List<SyncLesson> syncLessons) {
        // 生成提交到服务器的同步数据
        final Map<Long, List<SyncSchedule>> curriculumAndSchedule = initScheduleMap(syncSchedules);
        // Both maps are keyed by local ids: courses by curriculum id, lessons by schedule id.
        final Map<Long, List<SyncLesson>> scheduleAndLesson = initLessonMap(syncLessons);

        // Working copies, so the removeAll calls below leave the caller's lists untouched; those
        // lists are also passed to the callback.
        final List<SyncSchedule> scheduleList = new LinkedList<>();
        if (syncSchedules != null && syncSchedules.size() > 0)
            scheduleList.addAll(syncSchedules);
        final List<SyncLesson> lessonList = new LinkedList<>();
        if (syncLessons != null && syncLessons.size() > 0)
            lessonList.addAll(syncLessons);

        // Collect every course and lesson record already covered by a curriculum item. They are
        // subtracted from the leftover lists afterwards.
        final List<SyncSchedule> multi = new LinkedList<>();
        final List<SyncLesson> multiLesson = new LinkedList<>();

        final SyncMap syncMap = new SyncMap();
        if (syncCurriculums.size() > 0) {
            List<SyncSchedule> syncScheduleT = null;
            for (SyncCurriculum syncCurriculum : syncCurriculums) {
                final Long curriculumId = syncCurriculum.getCurriculumId();
                // 如果是删除课表的请求，则删除所有当前课表相关的课程以及课程的上课安排
                if (syncCurriculum.getAction() == ActionTag.DELETE.getValue()) {
                    syncScheduleT = curriculumAndSchedule.get(curriculumId);
                    if (syncScheduleT != null) {
                        multi.addAll(syncScheduleT);
                    }
                    // Lessons are matched by curriculum id across all lesson records, which
                    // catches lessons whose course has no change record of its own.
                    for (SyncLesson syncLesson : syncLessons) {
                        if (curriculumId.equals(syncLesson.getCurriculumId())) {
                            multiLesson.add(syncLesson);
                        }
                    }
                    final SyncMap.CurriculumSyncItem curriculumSyncItem = new SyncMap.CurriculumSyncItem();
                    curriculumSyncItem.setSyncCurriculum(syncCurriculum);
                    // put replaces any earlier item with the same local id, so for duplicate
                    // curriculum records the last one wins.
                    syncMap.getCurriculumItems().put(curriculumId, curriculumSyncItem);
                } else {
                    final SyncMap.CurriculumSyncItem curriculumSyncItem = new SyncMap.CurriculumSyncItem();
                    curriculumSyncItem.setSyncCurriculum(syncCurriculum);
                    syncMap.getCurriculumItems().put(curriculumId, curriculumSyncItem);

                    // For an added or updated curriculum, every changed course and that course's
                    // changed lessons are attached under it.
                    syncScheduleT = curriculumAndSchedule.get(curriculumId);
                    if (syncScheduleT != null) {
                        multi.addAll(syncScheduleT);
                        for (SyncSchedule syncSchedule : syncScheduleT) {
                            final SyncMap.ScheduleSyncItem scheduleSyncItem = new SyncMap.ScheduleSyncItem();
                            scheduleSyncItem.setSyncSchedule(syncSchedule);
                            final Long scheduleId = syncSchedule.getScheduleId();
                            final List<SyncLesson> lessons = scheduleAndLesson.get(scheduleId);
                            if (lessons != null) {
                                multiLesson.addAll(lessons);
                                scheduleSyncItem.setSyncLessons(lessons);
                            }
                            curriculumSyncItem.getScheduleItems().put(scheduleId, scheduleSyncItem);
                        }
                    }
                }
            }
        }

        // 课程的课程时间变动
        scheduleList.removeAll(multi);
        // The course changes left here belong to curricula without their own change record. Each
        // one is wrapped in a synthesized UPDATE curriculum record that carries the loaded row.
        if (scheduleList.size() > 0) {
            for (SyncSchedule syncSchedule : scheduleList) {
                final Long curriculumId = syncSchedule.getCurriculumId();
                final Curriculum curriculum = curriculumData.querySingleData(CurriculumDao.Properties.Id.eq(curriculumId));
                // If the curriculum row no longer exists locally, the course change is dropped
                // from the upload.
                if (curriculum != null) {
                    final SyncCurriculum syncCurriculum = new SyncCurriculum();
                    syncCurriculum.setAction(ActionTag.UPDATE.getValue());
                    syncCurriculum.setCurriculumId(curriculumId);
                    syncCurriculum.setCurriculumServiceId(curriculum.getServiceId());
                    final SyncMap.CurriculumSyncItem curriculumSyncItem = new SyncMap.CurriculumSyncItem();
                    curriculumSyncItem.setSyncCurriculum(syncCurriculum);
                    curriculumSyncItem.setCurriculum(curriculum);

                    final SyncMap.ScheduleSyncItem scheduleSyncItem = new SyncMap.ScheduleSyncItem();
                    scheduleSyncItem.setSyncSchedule(syncSchedule);

                    final Long scheduleId = syncSchedule.getScheduleId();
                    final List<SyncLesson> lessons = scheduleAndLesson.get(scheduleId);
                    if (lessons != null) {
                        multiLesson.addAll(lessons);
                        // Lessons of a deleted course are marked covered but not attached, because
                        // a course delete entry carries no lessons.
                        if (syncSchedule.getAction() != ActionTag.DELETE.getValue()) {
                            scheduleSyncItem.setSyncLessons(lessons);
                        }
                    }
                    curriculumSyncItem.getScheduleItems().put(scheduleId, scheduleSyncItem);
                    syncMap.getCurriculumItems().put(curriculumId, curriculumSyncItem);

                }
            }
        }

        // 课程中的上课安排变动
        lessonList.removeAll(multiLesson);
        // Lesson changes still uncovered are placed under an existing curriculum and course item
        // when there is one. Otherwise the missing parent levels are synthesized as UPDATE
        // records.
        if (lessonList.size() > 0) {
            for (SyncLesson syncLesson : lessonList) {
                final Long curriculumId = syncLesson.getCurriculumId();
                final Long scheduleId = syncLesson.getScheduleId();
                final SyncMap.CurriculumSyncItem curriculumSyncItem = syncMap.getCurriculumItems().get(curriculumId);
                if (curriculumSyncItem != null) {
                    final SyncMap.ScheduleSyncItem scheduleSyncItem = curriculumSyncItem.getScheduleItems().get(scheduleId);
                    if (scheduleSyncItem != null) {
                        scheduleSyncItem.getSyncLessons().add(syncLesson);
                    } else {
                        // The curriculum item exists but this course has none, so an UPDATE course
                        // record is built from the stored row. If the row is gone, the lesson is
                        // dropped.
                        final ScheduleRecord scheduleRecord = scheduleData.querySingleData(ScheduleDao.Properties
                                .Id.eq(scheduleId));

                        if (scheduleRecord != null) {
                            final SyncSchedule syncSchedule = new SyncSchedule();
                            syncSchedule.setAction(ActionTag.UPDATE.getValue());
                            syncSchedule.setCurriculumId(curriculumId);
                            syncSchedule.setScheduleId(scheduleId);
                            syncSchedule.setScheduleServiceId(scheduleRecord.getServiceId());
                            syncSchedule.setCurriculumServiceId(scheduleRecord.getCurriculumServiceId());
                            final SyncMap.ScheduleSyncItem syncItem = new SyncMap.ScheduleSyncItem();
                            syncItem.setSyncSchedule(syncSchedule);
                            syncItem.setSchedule(scheduleRecord);
                            syncItem.getSyncLessons().add(syncLesson);
                            curriculumSyncItem.getScheduleItems().put(scheduleId, syncItem);
                        }
                    }
                } else {
                    // 如果当前课表没有编辑，那么就从本地数据库中查询该课表，并添加到同步数据中
                    final Curriculum curriculum = curriculumData.querySingleData(CurriculumDao.Properties
                            .Id.eq(curriculumId));
                    final ScheduleRecord scheduleRecord = scheduleData.querySingleData(ScheduleDao.Properties
                            .Id.eq(scheduleId));
                    // Both the curriculum and course rows must still exist, or the lesson change
                    // is dropped.
                    if (curriculum != null && scheduleRecord != null) {
                        final SyncCurriculum syncCurriculum = new SyncCurriculum();
                        syncCurriculum.setAction(ActionTag.UPDATE.getValue());
                        syncCurriculum.setCurriculumId(curriculumId);
                        syncCurriculum.setCurriculumServiceId(curriculum.getServiceId());
                        final SyncMap.CurriculumSyncItem newCurriculumSyncItem = new SyncMap.CurriculumSyncItem();
                        newCurriculumSyncItem.setSyncCurriculum(syncCurriculum);
                        newCurriculumSyncItem.setCurriculum(curriculum);

                        final SyncSchedule syncSchedule = new SyncSchedule();
                        syncSchedule.setAction(ActionTag.UPDATE.getValue());
                        syncSchedule.setCurriculumId(curriculumId);
                        syncSchedule.setScheduleId(scheduleId);
                        syncSchedule.setScheduleServiceId(scheduleRecord.getServiceId());
                        syncSchedule.setCurriculumServiceId(scheduleRecord.getCurriculumServiceId());

                        final SyncMap.ScheduleSyncItem syncItem = new SyncMap.ScheduleSyncItem();
                        syncItem.setSyncSchedule(syncSchedule);
                        syncItem.setSchedule(scheduleRecord);
                        syncItem.getSyncLessons().add(syncLesson);

                        newCurriculumSyncItem.getScheduleItems().put(scheduleId, syncItem);
                        syncMap.getCurriculumItems().put(curriculumId, newCurriculumSyncItem);
                    }
                }
            }
        }

        // Serialization stage. Deleted curricula become bare del entries; the others are rebuilt
        // from database rows with nested courses and lessons.
        final JSONArray curriculumArray = new JSONArray();
        for (SyncMap.CurriculumSyncItem curriculumSyncItem : syncMap.getCurriculumItems().values()) {
            final SyncCurriculum syncCurriculum = curriculumSyncItem.getSyncCurriculum();
            final Long curriculumId = syncCurriculum.getCurriculumId();
            // 如果是删除课表的请求，则删除所有当前课表相关的课程以及课程的上课安排
            if (syncCurriculum.getAction() == ActionTag.DELETE.getValue()) {
                putCurriculumDelete(curriculumArray, syncCurriculum);
            } else {
                Curriculum curriculum = curriculumSyncItem.getCurriculum();
                // Synthesized items already carry the loaded row; items built from change records
                // load it here. A missing row drops the whole curriculum.
                if (curriculum == null) {
                    curriculum = curriculumData.querySingleData(CurriculumDao.Properties.Id.eq(curriculumId));
                }
                if (curriculum != null) {
                    // A row without a checksum gets a random UUID, which is persisted before
                    // sending. saveSubjectData can then match the server's reply to this row by
                    // checksum while it still lacks a service id.
                    if (TextUtils.isEmpty(curriculum.getChecksum())) {
                        curriculum.setChecksum(UUID.randomUUID().toString());
                        curriculumData.updateData(curriculum);
                    }
                    final JSONArray coursesArray = new JSONArray();
                    for (SyncMap.ScheduleSyncItem scheduleSyncItem : curriculumSyncItem.getScheduleItems().values()) {
                        final JSONObject scheduleObject = new JSONObject();
                        final JSONArray lessonArray = new JSONArray();
                        final SyncSchedule syncSchedule = scheduleSyncItem.getSyncSchedule();
                        final Long scheduleId = syncSchedule.getScheduleId();
                        // 如果是删除课程的请求，则删除当前课表相关的课程以及课程的上课安排
                        if (syncSchedule.getAction() == ActionTag.DELETE.getValue()) {
                            // A course delete sends only its server id and del, with no lessons.
                            putScheduleDelete(coursesArray, syncSchedule);
                        } else {
                            ScheduleRecord schedule = scheduleSyncItem.getSchedule();
                            if (schedule == null) {
                                schedule = scheduleData.querySingleData(ScheduleDao.Properties.Id.eq(scheduleId));
                            }
                            if (schedule != null) {
                                if (TextUtils.isEmpty(schedule.getChecksum())) {
                                    schedule.setChecksum(UUID.randomUUID().toString());
                                    scheduleData.updateData(schedule);
                                }
                                // 获取该课程的所有的上课安排
                                for (SyncLesson syncLesson : scheduleSyncItem.getSyncLessons()) {
                                    final JSONObject lessonObject = new JSONObject();
                                    final Long lessonId = syncLesson.getLessonId();
                                    if (syncLesson.getAction() == ActionTag.DELETE.getValue()) {
                                        // A lesson delete sends only the lesson's service id.
                                        putLessonDelete(lessonArray, syncLesson);
                                    } else {
                                        // 根据单个上课安排查询本地数据库，获取该条上课安排的完整内容
                                        final LessonRecord lesson = lessonData.querySingleData(LessonDao.Properties
                                                .Id.eq(lessonId));
                                        // If the lesson row has vanished, the change is silently
                                        // left out of the upload.
                                        if (lesson != null) {
                                            if (TextUtils.isEmpty(lesson.getChecksum())) {
                                                lesson.setChecksum(UUID.randomUUID().toString());
                                                lessonData.updateData(lesson);
                                            }
                                            try {
                                                // A lesson that was never synced has a null service
                                                // id; org.json drops null values, so the key is
                                                // omitted.
                                                lessonObject.put("lessonId", lesson.getServiceId());
                                                lessonObject.put("action", getActionString(syncLesson.getAction()));
                                                lessonObject.put("checksum", lesson.getChecksum());
                                                lessonObject.put("summary", lesson.getSummary());
                                                // getColor substitutes the default color when the
                                                // stored color is null.
                                                lessonObject.put("color", getColor(lesson.getColor()));
                                                lessonObject.put("lessonContent", lesson.getContent());
                                                lessonObject.put("ruleId", lesson.getRuleId());
                                                lessonObject.put("lessonStartTime", DateUtil.formatDate(lesson.getStartTime()));
                                                lessonObject.put("address", lesson.getAddress());
                                                lessonObject.put("lessonName", lesson.getName());
                                                lessonObject.put("teacherNames", TeacherNameUtil.toJson(lesson.getTeacherNames()));
                                                lessonObject.put("lessonEndTime", DateUtil.formatDate(lesson.getEndTime()));
                                                lessonObject.put("specialClass", lesson.getSpecialClass());
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                                // A failure while building one lesson skips only
                                                // that lesson; the rest of the course is still sent.
                                                continue;
                                            }
                                            lessonArray.put(lessonObject);
                                        }

                                    }
                                }
                                try {
                                    scheduleObject.put("action", getActionString(syncSchedule.getAction()));
                                    scheduleObject.put("courseName", schedule.getCourseName());
                                    scheduleObject.put("courseEndTime", DateUtil.formatDate(schedule.getEndTime()));
                                    scheduleObject.put("address", schedule.getAddress());
                                    scheduleObject.put("teacherNames", TeacherNameUtil.toJson(schedule.getTeacherNames()));
                                    scheduleObject.put("courseStartTime", DateUtil.formatDate(schedule.getStartTime()));
                                    scheduleObject.put("courseTimes", schedule.getCourseTimes());
                                    scheduleObject.put("color", getColor(schedule.getColor()));
                                    scheduleObject.put("schoolName", schedule.getSchoolName());
                                    scheduleObject.put("schedules", schedule.getSchedules());
                                    scheduleObject.put("courseId", schedule.getServiceId());
                                    scheduleObject.put("subject", schedule.getSubject());
                                    scheduleObject.put("remark", schedule.getRemark());
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("gdDestinationPoiId", schedule.getDestinationPoiId());
                                    // trafficWay is sent only when it is set and non-zero.
                                    if (schedule.getTrafficWay() != null && schedule.getTrafficWay() != 0) {
                                        jsonObject.put("trafficWay", schedule.getTrafficWay());
                                    }
                                    jsonObject.put("gdOriginPoiId", schedule.getOriginPoiId());
                                    jsonObject.put("isNotify", schedule.getNotify());
                                    // Outbound, notify is sent as a JSON string; inbound,
                                    // addOrUpdateScheduleData reads it as a nested object.
                                    scheduleObject.put("notify", jsonObject.toString());
                                    // Every uploaded course is labelled with source "user",
                                    // whatever source is stored on the row.
                                    scheduleObject.put("source", "user");
                                    scheduleObject.put("checksum", schedule.getChecksum());
                                    // The lessons key is added only when at least one lesson was
                                    // serialized. The inbound side reads lessons under the key
                                    // "lesson".
                                    if (lessonArray.length() > 0) {
                                        scheduleObject.put("lessons", lessonArray);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    continue;
                                }
                                coursesArray.put(scheduleObject);
                            }
                        }
                    }
                    final JSONObject curriculumObject = new JSONObject();
                    try {
                        // curriculumId carries the server id, which is null and therefore omitted
                        // for a curriculum not yet known to the server.
                        curriculumObject.put("curriculumId", curriculum.getServiceId());
                        curriculumObject.put("action", getActionString(syncCurriculum.getAction()));
                        curriculumObject.put("timeTableName", curriculum.getName());
                        // The numeric theme id is sent as a string under the key themeName.
                        curriculumObject.put("themeName", curriculum.getThemeId() + "");
                        curriculumObject.put("checksum", curriculum.getChecksum());
                        if (coursesArray.length() > 0) {
                            curriculumObject.put("courses", coursesArray);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        continue;
                    }
                    curriculumArray.put(curriculumObject);
                }
            }
        }
        // Returns an empty string rather than an empty JSON array when there is nothing to upload.
        return curriculumArray.length() > 0 ? curriculumArray.toString() : "";
    }

    /**
     * Delete entries carry only the server id and the literal action del. A JSON failure drops the
     * entry instead of adding a partial one.
     */
    private void putCurriculumDelete(JSONArray curriculumArray, SyncCurriculum syncCurriculum) {
        final JSONObject curriculumObject = new JSONObject();
        try {
            curriculumObject.put("curriculumId", syncCurriculum.getCurriculumServiceId());
            curriculumObject.put("action", "del");
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        curriculumArray.put(curriculumObject);
    }

    /**
     * Same shape as a curriculum delete, keyed by the course's service id under courseId.
     */
    private void putScheduleDelete(JSONArray coursesArray, SyncSchedule syncSchedule) {
        final JSONObject scheduleObject = new JSONObject();
        try {
            scheduleObject.put("courseId", syncSchedule.getScheduleServiceId());
            scheduleObject.put("action", "del");
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        coursesArray.put(scheduleObject);
    }

    /**
     * Same shape again, keyed by the lesson's service id under lessonId.
     */
    private void putLessonDelete(JSONArray lessonArray, SyncLesson syncLesson) {
        final JSONObject lessonObject = new JSONObject();
        try {
            lessonObject.put("lessonId", syncLesson.getLessonServiceId());
            lessonObject.put("action", "del");
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        lessonArray.put(lessonObject);
    }

    private String getColor(Integer color) {
        // Example: a null color becomes ColorUtil.getDefaultColor() before formatting, so the
        // upload always includes a color string.
        return ColorUtil.toColorString(color != null ? color : ColorUtil.getDefaultColor());
    }

    private String getActionString(int syncAction) {
        // Maps ADD, UPDATE and DELETE values to add, update and del. Any other value also yields
        // add.
        return syncAction == ActionTag.ADD.getValue() ? "add" : syncAction ==
                ActionTag.UPDATE.getValue() ? "update" : syncAction == ActionTag.DELETE.getValue() ? "del"
                : "add";
    }

    // 将syncSchedule中的数据按照课表id，存放到map中
    private Map<Long, List<SyncSchedule>> initScheduleMap(List<SyncSchedule> syncSchedules) {
        // Groups course change records by local curriculum id and keeps their original order
        // within each group. A null curriculum id is a valid HashMap key and forms its own group.
        final Map<Long, List<SyncSchedule>> schedulesMap = new HashMap<Long, List<SyncSchedule>>();
        for (SyncSchedule sync : syncSchedules) {
            final Long curriculumId = sync.getCurriculumId();
            List<SyncSchedule> sl = schedulesMap.get(curriculumId);
            if (sl == null) {
                sl = new ArrayList<SyncSchedule>();
                sl.add(sync);
                schedulesMap.put(curriculumId, sl);
            } else {
                sl.add(sync);
            }
        }
        return schedulesMap;
    }

    // 将syncLesson中的数据按照课程id放到map中
    private Map<Long, List<SyncLesson>> initLessonMap(List<SyncLesson> syncLessons) {
        // Groups lesson change records by local schedule id, so getSyncData can attach them under
        // their course.
        final Map<Long, List<SyncLesson>> lessonsMap = new HashMap<Long, List<SyncLesson>>();
        for (SyncLesson sync : syncLessons) {
            final Long courseId = sync.getScheduleId();
            List<SyncLesson> sl = lessonsMap.get(courseId);
            if (sl == null) {
                sl = new ArrayList<SyncLesson>();
                sl.add(sync);
                lessonsMap.put(courseId, sl);
            } else {
                sl.add(sync);
            }
        }
        return lessonsMap;
    }

    // 删除syncdata数据
    final <T> void deleteSyncData(IysBaseData<T> data, List<T> s) {
        // Deletes the given records in a single call to deleteInTxData on the supplied data
        // object; the type parameter ties the list to that data object.
        data.deleteInTxData(s);
    }
}

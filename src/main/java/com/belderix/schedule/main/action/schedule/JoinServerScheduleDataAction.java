/*
 * Fetches a course's details from the server for a starting ActivityTextEvent, and turns a JSON
 * course reply into a stored Schedule with its Lessons. joinServerSchedule resolves the current
 * curriculum and reads the "course" object and each "lesson" entry. It then inserts the Schedule,
 * records its ADD sync entry, posts a MarkerEvent and inserts the lessons under the new row id,
 * which it returns. It returns -1 for empty text, a code other than "200", no curriculum or
 * malformed JSON.
 */
package com.belderix.schedule.main.action.schedule;

import android.text.TextUtils;

import com.belderix.schedule.iystools.ApiUrls;
import com.belderix.schedule.iystools.ColorUtil;
import com.belderix.schedule.iystools.CollectionUtils;
import com.belderix.schedule.iystools.DateUtil;
import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.iystools.json.JsonUtil;
import com.belderix.schedule.iystools.sp.ScheduleSharedPrefs;
import com.belderix.schedule.iystools.sp.SPKey;
import com.belderix.schedule.main.action.BaseAction;
import com.belderix.schedule.model.dao.schedule.Curriculum;
import com.belderix.schedule.model.dao.schedule.CurriculumDao;
import com.belderix.schedule.model.dao.schedule.Lesson;
import com.belderix.schedule.model.dao.schedule.Schedule;
import com.belderix.schedule.model.dao.schedule.ScheduleDao;
import com.belderix.schedule.model.dao.sync.SyncSchedule;
import com.belderix.schedule.model.data.DataManager;
import com.belderix.schedule.model.data.DataType;
import com.belderix.schedule.model.data.schedule.CurriculumData;
import com.belderix.schedule.model.data.schedule.LessonData;
import com.belderix.schedule.model.data.schedule.ScheduleData;
import com.belderix.schedule.model.data.sync.SyncScheduleData;
import com.belderix.schedule.model.event.ActionTag;
import com.belderix.schedule.model.event.launch2.MarkerEvent;
import com.belderix.schedule.model.event.schedule.ActivityTextEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JoinServerScheduleDataAction extends BaseAction {


    public JoinServerScheduleDataAction(IysBaseApplication application) {
        super(application);
    }

    /**
     * Only events whose isStart() is true send a request. The URL is the course detail URL
     * followed by the event text, and the event's class value and text go to the client with an
     * empty parameter map. The reply goes to a JoinServerScheduleCallback built from this action
     * and the event.
     */
    public void onEventBackgroundThread(ActivityTextEvent event){
        if (event.isStart()){
            String url = ApiUrls.courseDetailUrl + event.text;
            HashMap<String, String> params = new HashMap<>();
            app.getNetClient().request(url, event.getCls(), event.text,params, new JoinServerScheduleCallback(this, event));
        }
    }


    /**
     * Every required key is read with a throwing getter, and all reads, lessons included, come
     * before the first insert.
     */
    public long joinServerSchedule(String content){
        if (TextUtils.isEmpty(content)){
            return -1L;
        } else {
            try {
                JSONObject jsonObject = new JSONObject(content);
                String code = jsonObject.getString("code");
                if ("200".equals(code)){
                    CurriculumData curriculumData = (CurriculumData) DataManager.create(app, DataType.CURRICULUM);
                    // 0 is the default when no curriculum id is stored; if no curriculum row has
                    // the stored id, the fallback below picks one.
                    Long id = ScheduleSharedPrefs.getLong(SPKey.CALENDAR_CURRICULUM_ID, 0L);
                    Curriculum curriculum = curriculumData.querySingleData(CurriculumDao.Properties.Id.eq(id));
                    if (curriculum == null){
                        // fall back to the last stored curriculum and remember it as the current one
                        List<Curriculum> curriculums = curriculumData.queryData();
                        if (CollectionUtils.isEmpty(curriculums)){
                            return -1L;
                        } else {
                            // The last element in the order queryData returns is taken, and the
                            // preference written next stays changed even if parsing fails later
                            // and -1 is returned.
                            curriculum = curriculums.get(curriculums.size() - 1);
                            ScheduleSharedPrefs.putLong(SPKey.CALENDAR_CURRICULUM_ID,curriculum.getId());
                        }
                    }

                    JSONObject course = jsonObject.getJSONObject("course");
                    ScheduleData scheduleData = (ScheduleData) DataManager.create(app, DataType.SCHEDULE);
                    LessonData lessonData = (LessonData) DataManager.create(app, DataType.LESSON);
                    Schedule schedule = new Schedule();
                    String courseEndTime = course.getString("courseEndTime");
                    String courseStartTime = course.getString("courseStartTime");
                    String address = course.getString("address");
                    String subject = course.getString("subject");
                    String courseTimes = course.getString("courseTimes");
                    String remark = course.getString("remark");
                    String schoolName = course.getString("schoolName");
                    String courseName = course.getString("courseName");
                    // teacherNames must be a JSON array; JsonUtil joins its elements into the
                    // single string stored as the teacher.
                    String teacherNames = JsonUtil.joinJsonArray(course.getJSONArray("teacherNames"));
                    String schedules = course.getString("schedules");
                    String color = course.getString("color");
                    // Values go into the setters paired here, not the ones matching their keys:
                    // the parsed color into setWeek, courseTimes into setEndTime, remark into
                    // setDayOfWeek, schoolName into setRemark and schedules into setStartTime.
                    schedule.setWeek(ColorUtil.parseColor(color));
                    String previous = DateUtil.formatTime(System.currentTimeMillis());
                    schedule.setStartDate(DateUtil.parseTime(courseStartTime));
                    schedule.setEndDate(DateUtil.parseTime(courseEndTime));
                    schedule.setAddress(address);
                    schedule.setSubject(subject);
                    schedule.setEndTime(courseTimes);
                    schedule.setDayOfWeek(remark);
                    schedule.setSource("user");
                    schedule.setRemark(schoolName);
                    schedule.setName(courseName);
                    schedule.setTeacher(teacherNames);
                    schedule.setStartTime(schedules);
                    // createdAt holds the curriculum id and updatedAt its timetable id;
                    // syncScheduleADD copies both into the sync entry.
                    schedule.setCreatedAt(curriculum.getId());
                    schedule.setUpdatedAt(curriculum.getTimeTableId());
                    schedule.setCreateTime(previous);
                    schedule.setUpdateTime(previous);
                    // A random UUID's string hash gives an int that may be negative;
                    // syncScheduleADD finds the stored schedule again by this value.
                    schedule.setSectionIndex(UUID.randomUUID().toString().hashCode());
                    List<Lesson> lessons =  new ArrayList<>();
                    // optJSONArray yields null when "lesson" is absent or not an array, and the
                    // schedule is then stored without lessons.
                    JSONArray lesson = course.optJSONArray("lesson");
                    if (lesson != null){
                        int length = lesson.length();
                        for (int i = 0; i < length; i++){
                            JSONObject o = lesson.getJSONObject(i);
                            Lesson l = new Lesson();
                            String summary = o.getString("summary");
                            String lessonAddress = o.getString("address");
                            String lessonColor = o.getString("color");
                            String teacherName = o.getString("teacherName");
                            String lessonContent = o.getString("lessonContent");

                            String lessonStartTime = o.getString("lessonStartTime");
                            String lessonEndTime = o.getString("lessonEndTime");
                            String lessonName = o.getString("lessonName");
                            String action = o.getString("action");
                            // Every key in an entry, including summary and state, is required, and
                            // state must be numeric for getInt; otherwise the whole call returns
                            // -1.
                            int state = o.getInt("state");


                            // Each lesson takes the curriculum's id and timetable id;
                            // lessonAddress goes to setDescription, lessonContent to setRoom, and
                            // the parsed start and end times to startWeek and endWeek.
                            l.setCurriculumDBId(curriculum.getId());
                            l.setTimeTableId(curriculum.getTimeTableId());
                            l.setEndWeek(DateUtil.parseTime(lessonEndTime));
                            l.setStartWeek(DateUtil.parseTime(lessonStartTime));
                            l.setDescription(lessonAddress);
                            l.setRoom(lessonContent);
                            l.setColor(ColorUtil.parseColor(lessonColor));
                            l.setTitle(lessonName);
                            l.setTeacherName(teacherName);
                            l.setAction(action);
                            lessons.add(l);
                        }
                    }

                    long insertData = scheduleData.insertData(schedule);
                    syncScheduleADD(scheduleData, CollectionUtils.singletonList(schedule));
                    // The marker is posted after the schedule and its sync entry are stored but
                    // before the lessons are inserted.
                    mEventBus.post(new MarkerEvent());
                    if (lessons.size() > 0){
                        for (Lesson l : lessons){
                            l.setScheduleId(insertData);
                        }
                        lessonData.insertInTxData(lessons);
                    }

                    return insertData;
                } else {
                    return -1L;
                }
            } catch (JSONException e) {
                // A JSON error can only come from reads that precede every insert, so nothing new
                // is stored beyond a curriculum id rewritten by the fallback.
                e.printStackTrace();
                return -1L;
            }
        }
    }


    // records a pending ADD sync entry for every schedule that was stored
    private void syncScheduleADD(ScheduleData mScheduleData, List<Schedule> list) {

        // Each schedule is re-read by its sectionIndex through the scheduleUUID property so the
        // entry gets the database id assigned on insert; a schedule that cannot be found again
        // gets no entry.
        List<SyncSchedule> syncScheduleList = new ArrayList<>();
        SyncScheduleData syncScheduleData = (SyncScheduleData) DataManager.create(app, DataType.SYNC_SCHEDULE);

        if (list != null) {

            for (Schedule schedule : list) {

                Schedule savedSchedule = mScheduleData.querySingleData(ScheduleDao.Properties.scheduleUUID.eq(schedule.getSectionIndex()));
                if (savedSchedule != null) {

                    SyncSchedule syncSchedule = new SyncSchedule();
                    syncSchedule.setStatus(ActionTag.ADD.getValue());
                    // startTime holds the row id, endTime the server id, and create and update
                    // time the curriculum and timetable ids taken from createdAt and updatedAt.
                    syncSchedule.setStartTime(savedSchedule.getId());
                    syncSchedule.setEndTime(savedSchedule.getServerId());
                    syncSchedule.setCreateTime(savedSchedule.getCreatedAt());
                    syncSchedule.setUpdateTime(savedSchedule.getUpdatedAt());
                    syncScheduleList.add(syncSchedule);

                }

            }

        }

        // Entries are written in one transaction call, and nothing is written when no schedule was
        // found.
        if (syncScheduleList.size() > 0) {
            syncScheduleData.insertInTxData(syncScheduleList);
        }

    }
}

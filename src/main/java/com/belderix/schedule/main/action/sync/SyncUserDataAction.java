/*
 * Downloads the current user's timetables when a ScheduleBareEvent starts, and stores those not
 * yet on the device. The reply goes to SyncUserDataCallback. saveUserData takes a timetable JSON
 * array and turns each timetable with an unknown timeTableId into a new Curriculum, and each of
 * its courses with an unknown courseId into a Schedule. Nothing is inserted until the whole array
 * has been read, so a JSONException midway saves nothing. New schedules get calendar reminders,
 * and an EmptyScheduleEvent is posted when at least one curriculum was added.
 */
package com.belderix.schedule.main.action.sync;

import android.text.TextUtils;

import com.belderix.schedule.calendar.reminder.CalendarFrequencyUtil;
import com.belderix.schedule.iystools.ApiUrls;
import com.belderix.schedule.iystools.ColorUtil;
import com.belderix.schedule.iystools.DateUtil;
import com.belderix.schedule.iystools.RequestParamsUtil;
import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.iystools.json.JsonUtil;
import com.belderix.schedule.main.action.BaseAction;
import com.belderix.schedule.model.dao.frequency.FrequencyScheduleJson;
import com.belderix.schedule.model.dao.schedule.Curriculum;
import com.belderix.schedule.model.dao.schedule.CurriculumDao;
import com.belderix.schedule.model.dao.schedule.Schedule;
import com.belderix.schedule.model.dao.schedule.ScheduleDao;
import com.belderix.schedule.model.data.DataManager;
import com.belderix.schedule.model.data.DataType;
import com.belderix.schedule.model.data.schedule.CurriculumData;
import com.belderix.schedule.model.data.schedule.ScheduleData;
import com.belderix.schedule.model.event.schedule.EmptyScheduleEvent;
import com.belderix.schedule.model.event.schedule.ScheduleBareEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SyncUserDataAction extends BaseAction {

    public SyncUserDataAction(IysBaseApplication application) {
        super(application);
    }

    public void onEventBackgroundThread(ScheduleBareEvent event) {
        if (event.isStart()) {
            String userId = RequestParamsUtil.getUserId();
            // Without a user id, no request is made.
            if (!TextUtils.isEmpty(userId)) {
                String reqStr = ApiUrls.timeTableUrl + "/" + userId;
                // No params are sent because the user id travels in the path.
                app.getNetClient().send(reqStr, SyncUserDataAction.class, "SyncUserData",
                        null, new SyncUserDataCallback(this, event));
            }
        }
    }

    /**
     * clazz is only passed on to CalendarFrequencyUtil.addReminders. A null array does nothing,
     * and a JSONException from any missing key propagates to the caller.
     */
    final void saveUserData(Class<?> clazz, JSONArray jsonArray) throws JSONException {
        if (jsonArray == null) {
            return;
        }
        CurriculumData curriculumData = (CurriculumData) DataManager.create(
                app, DataType.CURRICULUM);
        ScheduleData scheduleData = (ScheduleData) DataManager.create(
                app, DataType.SCHEDULE);


        List<Curriculum> curriculums = new ArrayList<>();

        // Schedules are grouped by timetable id so they can be linked to their curriculum's local
        // row id once that curriculum is inserted.
        Map<Long, List<Schedule>> schedulesMap = new HashMap<>();
        Map<Long, Long> timeTableAndCurriculumIdMaps = new HashMap<>();

        int length = jsonArray.length();
        for (int i = 0; i < length; i++) {
            JSONObject object = jsonArray.getJSONObject(i);
            Curriculum curriculum = new Curriculum();
            long tp = object.getLong("timeTableId");
            Curriculum c = curriculumData.querySingleData(
                    CurriculumDao.Properties.timeTableId.eq(tp));
            // A timetable that is already stored is skipped along with all of its courses. Courses
            // only come in with brand-new timetables.
            if (c == null) {
                // Several server fields land in columns with other names: subscribeUser becomes
                // teacher JSON text, themeId becomes color, and createUser becomes subject text.
                curriculum.setTeacher(object.getJSONArray("subscribeUser").toString());
                curriculum.setName(object.getString("timeTableName"));
                curriculum.setColor(object.getInt("themeId"));
                curriculum.setTimeTableId(tp);
                curriculum.setSubject(object.getInt("createUser") + "");
                curriculums.add(curriculum);
                List<Schedule> schedules = new ArrayList<>();

                JSONArray sArray = object.getJSONArray("course");
                int l = sArray.length();
                for (int j = 0; j < l; j++) {
                    JSONObject o = sArray.getJSONObject(j);
                    Schedule schedule = new Schedule();
                    Long serverId = o.getLong("courseId");
                    Schedule s = scheduleData.querySingleData(ScheduleDao.Properties.courseId.eq(serverId));
                    // Courses already stored under the same courseId are skipped, so downloading
                    // again does not duplicate them.
                    if (s == null) {
                        // updatedAt holds the timetable id, which syncAddAction later sends back
                        // as timeTableId.
                        schedule.setUpdatedAt(tp);
                        schedule.setAddress(o.getString("address"));
                        schedule.setEndDate(DateUtil.parseTime(o.getString("courseEndTime")));
                        schedule.setSubject(o.getString("subject"));
                        schedule.setEndTime(o.getString("courseTimes"));
                        schedule.setDayOfWeek(o.getString("remark"));
                        schedule.setSource(o.getString("source"));
                        schedule.setWeek(ColorUtil.parseColor(o.getString("color")));
                        schedule.setStartDate(DateUtil.parseTime(o.getString("courseStartTime")));
                        schedule.setRemark(o.getString("schoolName"));
                        schedule.setName(o.getString("courseName"));
                        schedule.setTeacher(JsonUtil.joinJsonArray(o.getJSONArray("teacherNames")));
                        schedule.setStartTime(o.getString("schedules"));
                        schedule.setServerId(serverId);
                        // sectionIndex is the hash of a fresh random UUID string. That gives a
                        // likely distinct int, but not a guaranteed one.
                        schedule.setSectionIndex(UUID.randomUUID().toString().hashCode());
                        schedules.add(schedule);
                    }
                }
                schedulesMap.put(tp, schedules);
            }
        }
        for (Curriculum curriculum : curriculums) {
            // insertData returns the new local row id, which each schedule keeps in createdAt as
            // its link to the curriculum.
            long id = curriculumData.insertData(curriculum);
            List<Schedule> schedules = schedulesMap.get(curriculum.getTimeTableId());
            if (schedules != null) {
                for (Schedule s : schedules) {
                    s.setCreatedAt(id);
                    scheduleData.insertData(s);
                    // Reminders are built from startTime, which holds the schedules JSON text
                    // taken from the server.
                    CalendarFrequencyUtil.addReminders(app, clazz, s, FrequencyScheduleJson.fromJson(s.getStartTime()));
                }
            }
        }
        // 新的课表数据已保存，日历重新加载
        if (curriculums.size() > 0) {
            // Schedules are only inserted together with a new curriculum, so this check covers
            // every insert made above.
            mEventBus.post(new EmptyScheduleEvent());
        }
    }
}

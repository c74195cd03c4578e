/*
 * Loads the curriculum the calendar should show, together with its schedules and lessons, and
 * posts them as a ScheduleIdEvent. The stored CALENDAR_CURRICULUM_ID is tried first. Next comes
 * the last curriculum in the table, which is saved as the new id, and then
 * CalendarRefresher.getOrCreateCurriculum. Each schedule of the chosen curriculum becomes a
 * one-entry map from the schedule to its lessons within a fixed window around now.
 */
package com.belderix.schedule.main.action.schedule;

import com.belderix.schedule.calendar.reminder.CalendarRefresher;
import com.belderix.schedule.iystools.CollectionUtils;
import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.iystools.sp.SPKey;
import com.belderix.schedule.iystools.sp.ScheduleSharedPrefs;
import com.belderix.schedule.main.action.BaseAction;
import com.belderix.schedule.model.dao.schedule.Curriculum;
import com.belderix.schedule.model.dao.schedule.CurriculumDao;
import com.belderix.schedule.model.dao.schedule.Lesson;
import com.belderix.schedule.model.dao.schedule.LessonDao;
import com.belderix.schedule.model.dao.schedule.Schedule;
import com.belderix.schedule.model.dao.schedule.ScheduleDao;
import com.belderix.schedule.model.data.DataManager;
import com.belderix.schedule.model.data.DataType;
import com.belderix.schedule.model.data.schedule.CurriculumData;
import com.belderix.schedule.model.data.schedule.LessonData;
import com.belderix.schedule.model.data.schedule.ScheduleData;
import com.belderix.schedule.model.event.EventType;
import com.belderix.schedule.model.event.schedule.ScheduleIdEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetCalendarDataAction extends BaseAction {

    public GetCalendarDataAction(IysBaseApplication application) {
        super(application);
    }

    public void onEventBackgroundThread(ScheduleIdEvent event) {
        if (event.isStart()) {
            // The window reaches the same fixed number of milliseconds before and after the
            // current time. startWeek and endWeek are compared against these bounds.
            long startTime = System.currentTimeMillis() - 61516800000L;
            long endTime = System.currentTimeMillis() + 61516800000L;
            CurriculumData curriculumData = (CurriculumData) DataManager.create(app, DataType.CURRICULUM);
            ScheduleData scheduleData = (ScheduleData) DataManager.create(app, DataType.SCHEDULE);
            LessonData lessonData = (LessonData) DataManager.create(app, DataType.LESSON);

            // 0 is returned when no id has been stored.
            long id = ScheduleSharedPrefs.getLong(SPKey.CALENDAR_CURRICULUM_ID, 0L);

            Curriculum curriculum = curriculumData.querySingleData(CurriculumDao.Properties.Id.eq(id));

            if (curriculum == null) {
                List<Curriculum> curriculumList = curriculumData.queryData();
                if (!CollectionUtils.isEmpty(curriculumList)) {
                    // The last element of queryData's result is chosen and saved, so later calls
                    // find it directly by id.
                    curriculum = curriculumList.get(curriculumList.size() - 1);
                    ScheduleSharedPrefs.putLong(SPKey.CALENDAR_CURRICULUM_ID, curriculum.getId());
                }
            }
            // A first run has no curriculum at all: the default one is made, as after a delete.
            if (curriculum == null) {
                // The id passed here is the stored one, possibly 0, not the id of any row found
                // above.
                curriculum = CalendarRefresher.getOrCreateCurriculum(app, id);
            }

            List<Map<Schedule, List<Lesson>>> groupDataList = new ArrayList<Map<Schedule, List<Lesson>>>();

            // Still null only if getOrCreateCurriculum returned null. In that case FAIL is posted
            // with a null curriculum and an empty list.
            if (curriculum != null) {
                List<Schedule> scheduleList = scheduleData.queryDataByWhere(ScheduleDao.Properties.CurriculumId.eq(curriculum.getId()));
                for (Schedule schedule : scheduleList) {
                    // Each schedule gets its own single-entry map, so the list keeps the query
                    // order of the schedules.
                    Map<Schedule, List<Lesson>> groupMap = new HashMap<Schedule, List<Lesson>>();
                    // A lesson is included only if startWeek is at or after the window start and
                    // endWeek is at or before the window end. A lesson starting before the window
                    // is left out even if it ends inside it.
                    List<Lesson> lessonList = lessonData.queryDataByWhere(LessonDao.Properties.ScheduleId.eq(schedule.getId()),
                            LessonDao.Properties.startWeek.ge(startTime), LessonDao.Properties.endWeek.le(endTime));

                    groupMap.put(schedule, lessonList);
                    groupDataList.add(groupMap);
                }
                mEventBus.post(new ScheduleIdEvent(event.getCls(), EventType.SUCCESS, curriculum, groupDataList));
            } else {
                mEventBus.post(new ScheduleIdEvent(event.getCls(), EventType.FAIL, curriculum, groupDataList));
            }
        }
    }
}

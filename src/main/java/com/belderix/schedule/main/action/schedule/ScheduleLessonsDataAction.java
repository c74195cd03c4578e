package com.belderix.schedule.main.action.schedule;

import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.main.action.BaseAction;
import com.belderix.schedule.model.dao.schedule.Lesson;
import com.belderix.schedule.model.dao.schedule.LessonDao;
import com.belderix.schedule.model.dao.schedule.Schedule;
import com.belderix.schedule.model.dao.sync.SyncLesson;
import com.belderix.schedule.model.dao.sync.SyncSchedule;
import com.belderix.schedule.model.data.DataManager;
import com.belderix.schedule.model.data.DataType;
import com.belderix.schedule.model.data.schedule.LessonData;
import com.belderix.schedule.model.data.schedule.ScheduleData;
import com.belderix.schedule.model.data.sync.SyncLessonData;
import com.belderix.schedule.model.data.sync.SyncScheduleData;
import com.belderix.schedule.model.event.ActionTag;
import com.belderix.schedule.model.event.schedule.EmptyScheduleEvent;
import com.belderix.schedule.model.event.schedule.GroupTaskEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Saves a schedule together with its complete lesson list. Any lessons previously stored under the
 * same schedule row are replaced, not merged.
 */
public class ScheduleLessonsDataAction extends BaseAction {

    public ScheduleLessonsDataAction(IysBaseApplication application) {
        super(application);
    }

    public void onEventBackgroundThread(GroupTaskEvent event) {
        if (event.isStart()) {
            Schedule schedule = event.group;
            List<Lesson> lessonList = event.tasks;
            ScheduleData scheduleData = (ScheduleData) DataManager.create(app, DataType.SCHEDULE);
            LessonData lessonData = (LessonData) DataManager.create(app, DataType.LESSON);

            // insertOrReplaceData returns the schedule's row id. Old lessons under that id are
            // deleted before the new list is inserted, so repeating the call does not leave
            // duplicates.
            Long id = scheduleData.insertOrReplaceData(schedule);
            List<Lesson> list = lessonData.queryDataByWhere(LessonDao.Properties.ScheduleId.eq(id));
            if (list.size() > 0)
                lessonData.deleteInTxData(list);

            // lessonList must be non-null here, because the loop and the batch insert use it
            // directly.
            for (Lesson lesson : lessonList) {
                lesson.setScheduleId(id);
            }

            lessonData.insertInTxData(lessonList);
            syncScheduleADD(schedule);
            syncLessonADD(lessonData, lessonList);
            mEventBus.post(new EmptyScheduleEvent());

        }
    }

    /**
     * Always writes exactly one ADD sync record for the schedule, including when an existing row
     * was replaced.
     */
    private void syncScheduleADD(Schedule data) {
        List<SyncSchedule> syncScheduleList = new ArrayList<>();
        SyncScheduleData syncScheduleData = (SyncScheduleData) DataManager.create(app, DataType.SYNC_SCHEDULE);

        SyncSchedule schedule = new SyncSchedule();
        schedule.setStatus(ActionTag.ADD.getValue());
        schedule.setStartTime(data.getId());
        schedule.setEndTime(data.getServerId());
        schedule.setCreateTime(data.getCreatedAt());
        schedule.setUpdateTime(data.getUpdatedAt());
        syncScheduleList.add(schedule);
        if (syncScheduleList.size() > 0)
            syncScheduleData.insertInTxData(syncScheduleList);
    }

    /**
     * Each lesson is looked up again by title, startWeek and endWeek to get its stored row. Null
     * title becomes "" and null weeks become the current time before the query. Lessons with no
     * matching row get no sync record.
     */
    private void syncLessonADD(LessonData lessonData, List<Lesson> dataList) {
        List<SyncLesson> lessonList = new ArrayList<>();
        SyncLessonData syncLessonData = (SyncLessonData) DataManager.create(app, DataType.SYNC_LESSON);
        if (dataList != null) {
            for (Lesson lesson : dataList) {
                String lessonName = lesson.getTitle();
                Long startWeek = lesson.getStartWeek();
                Long endWeek = lesson.getEndWeek();

                lessonName = lessonName == null ? "" : lessonName;
                startWeek = startWeek == null ? System.currentTimeMillis() : startWeek;
                endWeek = endWeek == null ? System.currentTimeMillis() : endWeek;

                Lesson qLesson = lessonData.querySingleData(LessonDao.Properties.title.eq(lessonName),
                        LessonDao.Properties.startWeek.eq(startWeek),
                        LessonDao.Properties.endWeek.eq(endWeek));
                if (qLesson != null) {
                    SyncLesson lesson1 = new SyncLesson();
                    lesson1.setStatus(ActionTag.ADD.getValue());
                    lesson1.setScheduleId(qLesson.getId());
                    lesson1.setStartTime(qLesson.getScheduleId());
                    lesson1.setEndTime(qLesson.getCourseId());
                    lesson1.setCreateTime(qLesson.getCurriculumDBId());
                    lesson1.setUpdateTime(qLesson.getTimeTableId());
                    lessonList.add(lesson1);
                }
            }
        }
        if (lessonList.size() > 0) {
            syncLessonData.insertInTxData(lessonList);
        }
    }


}

/*
 * Saves a schedule together with its full lesson list from a GroupTaskEvent on the background
 * thread. The schedule is inserted or replaced, its previous lessons are removed, and the new
 * lessons are linked to it and batch-inserted. Sync records follow the same steps: one record for
 * the schedule, DELETE records for replaced lessons already on the server, and ADD records for the
 * new lessons once they are found again in the database. Unlike ScheduleDataAction, no SUCCESS or
 * FAIL event is posted, and the handler ends with the same MarkerEvent and EmptyScheduleEvent
 * notifications.
 */
package com.belderix.schedule.main.action.schedule;

import com.belderix.schedule.iystools.CollectionUtils;
import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.main.action.BaseAction;
import com.belderix.schedule.model.dao.schedule.CurriculumDao;
import com.belderix.schedule.model.dao.schedule.Lesson;
import com.belderix.schedule.model.dao.schedule.LessonDao;
import com.belderix.schedule.model.dao.schedule.Schedule;
import com.belderix.schedule.model.dao.sync.SyncLesson;
import com.belderix.schedule.model.dao.sync.SyncLessonDao;
import com.belderix.schedule.model.dao.sync.SyncSchedule;
import com.belderix.schedule.model.data.DataManager;
import com.belderix.schedule.model.data.DataType;
import com.belderix.schedule.model.data.schedule.CurriculumData;
import com.belderix.schedule.model.data.schedule.LessonData;
import com.belderix.schedule.model.data.schedule.ScheduleData;
import com.belderix.schedule.model.data.sync.SyncLessonData;
import com.belderix.schedule.model.data.sync.SyncScheduleData;
import com.belderix.schedule.model.event.ActionTag;
import com.belderix.schedule.model.event.launch2.MarkerEvent;
import com.belderix.schedule.model.event.schedule.EmptyScheduleEvent;
import com.belderix.schedule.model.event.schedule.GroupTaskEvent;

import java.util.ArrayList;
import java.util.List;

public class ScheduleLessonsDataAction extends BaseAction {

    public ScheduleLessonsDataAction(IysBaseApplication application) {
        super(application);
    }

    public void onEventBackgroundThread(GroupTaskEvent event) {
        if (event.isStart()) {
            // group is used without a null check, so a start event must carry a schedule.
            Schedule schedule = event.group;
            List<Lesson> lessonList = event.tasks;
            ScheduleData scheduleData = (ScheduleData) DataManager.create(app, DataType.SCHEDULE);
            LessonData lessonData = (LessonData) DataManager.create(app, DataType.LESSON);

            // The curriculum's server id, as ScheduleDataAction sets it on an added schedule.
            CurriculumData curriculumData = (CurriculumData) DataManager.create(app, DataType.CURRICULUM);
            schedule.setUpdatedAt(curriculumData.querySingleData(CurriculumDao.Properties.Id.eq(schedule.getCreatedAt())).getTimeTableId());
            // insertOrReplaceData returns the schedule's row id. Old lessons under that id are
            // deleted before the new list is inserted, so repeating the call does not leave
            // duplicates; those already on the server are queued for deletion there.
            Long id = scheduleData.insertOrReplaceData(schedule);
            List<Lesson> list = lessonData.queryDataByWhere(LessonDao.Properties.ScheduleId.eq(id));
            if (list.size() > 0) {
                lessonData.deleteInTxData(list);
                syncLessonDELETE(list);
            }

            // lessonList must be non-null here, because the loop and the batch insert use it
            // directly. Each lesson takes its course's and curriculum's server ids, as in
            // LessonDataAction.
            for (Lesson lesson : lessonList) {
                // The row id returned by insertOrReplaceData is used here, so the new lessons hang
                // under the stored schedule even when it replaced an existing row.
                lesson.setScheduleId(id);
                lesson.setCourseId(schedule.getServerId());
                lesson.setTimeTableId(schedule.getUpdatedAt());
            }

            lessonData.insertInTxData(lessonList);
            // The lessons are inserted before syncLessonADD runs, because that method finds each
            // one by querying the database.
            syncScheduleADD(schedule);
            syncLessonADD(lessonData, lessonList);
            // 修改数据后立即同步，与ScheduleDataAction相同。
            if (app.getSecondaryNetClient().getCount() == 0) {
                mEventBus.post(new MarkerEvent());
            }
            mEventBus.post(new EmptyScheduleEvent());

        }
    }

    /**
     * Always writes exactly one sync record for the schedule: ADD, or UPDATE when the replaced
     * row is already on the server.
     */
    private void syncScheduleADD(Schedule data) {
        List<SyncSchedule> syncScheduleList = new ArrayList<>();
        SyncScheduleData syncScheduleData = (SyncScheduleData) DataManager.create(app, DataType.SYNC_SCHEDULE);

        SyncSchedule schedule = new SyncSchedule();
        schedule.setStatus((CollectionUtils.isNullLong(data.getServerId()) ? ActionTag.ADD : ActionTag.UPDATE).getValue());
        schedule.setStartTime(data.getId());
        schedule.setEndTime(data.getServerId());
        schedule.setCreateTime(data.getCreatedAt());
        schedule.setUpdateTime(data.getUpdatedAt());
        syncScheduleList.add(schedule);
        if (syncScheduleList.size() > 0)
            syncScheduleData.insertInTxData(syncScheduleList);
    }

    /**
     * Queues a DELETE for each replaced lesson that has a server id (kept in curriculumId), as
     * LessonDataAction does; lessons never uploaded just lose their pending records.
     */
    private void syncLessonDELETE(List<Lesson> oldLessons) {
        SyncLessonData syncLessonData = (SyncLessonData) DataManager.create(app, DataType.SYNC_LESSON);
        List<SyncLesson> lessonList = new ArrayList<>();
        for (Lesson lesson : oldLessons) {
            // Pending sync records for each old lesson are removed one lesson at a time before any
            // DELETE is queued, so a lesson ends with at most the new DELETE record.
            syncLessonData.deleteInTxData(syncLessonData.queryDataByWhere(SyncLessonDao.Properties.LessonId.eq(lesson.getId())));
            if (!CollectionUtils.isNullLong(lesson.getCurriculumId())) {
                SyncLesson syncLesson = new SyncLesson();
                syncLesson.setStatus(ActionTag.DELETE.getValue());
                // The fields are reused as in syncLessonADD: scheduleId holds the lesson's row id,
                // startTime its schedule id, endTime its course id, createTime its curriculumDBId
                // and updateTime its timetable id.
                syncLesson.setScheduleId(lesson.getId());
                syncLesson.setStartTime(lesson.getScheduleId());
                syncLesson.setEndTime(lesson.getCourseId());
                syncLesson.setCurriculumId(lesson.getCurriculumId());
                syncLesson.setCreateTime(lesson.getCurriculumDBId());
                syncLesson.setUpdateTime(lesson.getTimeTableId());
                lessonList.add(syncLesson);
            }
        }
        if (lessonList.size() > 0) {
            syncLessonData.insertInTxData(lessonList);
        }
    }

    /**
     * Each lesson is re-read by title, schedule id, start week and end week to get its stored row
     * id for the ADD record, and lessons not found get no record.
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
                // A null title or week is replaced by an empty string or the current time in
                // milliseconds only for this query. The query then matches a stored row only if it
                // holds that exact value, so a lesson stored with null there is not found and gets
                // no ADD record.
                startWeek = startWeek == null ? System.currentTimeMillis() : startWeek;
                endWeek = endWeek == null ? System.currentTimeMillis() : endWeek;

                Lesson qLesson = lessonData.querySingleData(LessonDao.Properties.title.eq(lessonName),
                        LessonDao.Properties.ScheduleId.eq(lesson.getScheduleId()),
                        LessonDao.Properties.startWeek.eq(startWeek),
                        LessonDao.Properties.endWeek.eq(endWeek));
                if (qLesson != null) {
                    SyncLesson syncLesson = new SyncLesson();
                    syncLesson.setStatus(ActionTag.ADD.getValue());
                    syncLesson.setScheduleId(qLesson.getId());
                    syncLesson.setStartTime(qLesson.getScheduleId());
                    syncLesson.setEndTime(qLesson.getCourseId());
                    syncLesson.setCreateTime(qLesson.getCurriculumDBId());
                    syncLesson.setUpdateTime(qLesson.getTimeTableId());
                    lessonList.add(syncLesson);
                }
            }
        }
        if (lessonList.size() > 0) {
            syncLessonData.insertInTxData(lessonList);
        }
    }


}

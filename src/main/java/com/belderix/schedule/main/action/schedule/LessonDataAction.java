/*
 * Applies lesson add, delete and update requests from TaskActionEvent to the local database and
 * keeps SyncLesson entries in step with each change. onEventBackgroundThread dispatches on the
 * event's action, and each handler uses the single task if set, otherwise the task list, and for
 * delete then the id list. The event's payload is echoed back in a SUCCESS or FAIL
 * TaskActionEvent. Adds create ADD entries. Updates and deletes rewrite a lesson's existing
 * entries or create new ones, and for a deleted lesson with no timetable id they remove its
 * pending ones.
 */
package com.belderix.schedule.main.action.schedule;

import com.belderix.schedule.calendar.reminder.CurriculumScheduleManager;
import com.belderix.schedule.iystools.CollectionUtils;
import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.main.action.BaseAction;
import com.belderix.schedule.model.dao.schedule.Lesson;
import com.belderix.schedule.model.dao.schedule.LessonDao;
import com.belderix.schedule.model.dao.schedule.Schedule;
import com.belderix.schedule.model.dao.schedule.ScheduleDao;
import com.belderix.schedule.model.dao.sync.SyncLesson;
import com.belderix.schedule.model.dao.sync.SyncLessonDao;
import com.belderix.schedule.model.data.DataManager;
import com.belderix.schedule.model.data.DataType;
import com.belderix.schedule.model.data.schedule.LessonData;
import com.belderix.schedule.model.data.schedule.ScheduleData;
import com.belderix.schedule.model.data.sync.SyncLessonData;
import com.belderix.schedule.model.event.ActionTag;
import com.belderix.schedule.model.event.EventType;
import com.belderix.schedule.model.event.launch2.MarkerEvent;
import com.belderix.schedule.model.event.schedule.EmptyScheduleEvent;
import com.belderix.schedule.model.event.schedule.TaskActionEvent;

import java.util.ArrayList;
import java.util.List;

public class LessonDataAction extends BaseAction {

    public LessonDataAction(IysBaseApplication application) {
        super(application);
    }

    /**
     * Only start events are handled; action must be non-null, since switching on a null enum
     * throws, and any action other than ADD, DELETE or UPDATE leaves isSuccess false and yields a
     * FAIL event.
     */
    public void onEventBackgroundThread(TaskActionEvent event){
        if (event.isStart()){
            boolean isSuccess = false;
            switch (event.action){
                case ADD:
                    isSuccess = addData(event);
                    break;
                case DELETE:
                    isSuccess = deleteData(event);
                    break;
                case UPDATE:
                    isSuccess = updateAddData(event);
                    break;
            }
            if (isSuccess){
                // Both result events copy task, tasks, ids and action from the request, so the
                // result carries the same payload as the request.
                TaskActionEvent success = new TaskActionEvent(event.getCls(),EventType.SUCCESS);
                success.task = event.task;
                success.tasks = event.tasks;
                success.ids = event.ids;
                success.action =event.action;
                mEventBus.post(success);
                // MarkerEvent is posted only when the secondary net client has no pending
                // request. EmptyScheduleEvent follows every success.
                int lastKeyId = app.getSecondaryNetClient().getCount();
                if (lastKeyId == 0 ){
                    mEventBus.post(new MarkerEvent());
                }
                mEventBus.post(new EmptyScheduleEvent());
            } else {
                TaskActionEvent fail = new TaskActionEvent(event.getCls(),EventType.FAIL);
                fail.task = event.task;
                fail.tasks = event.tasks;
                fail.ids = event.ids;
                fail.action =event.action;
                mEventBus.post(fail);
            }
        }
    }

    /**
     * Returns true when the single task's insert does not return -1 or when a non-empty list
     * reaches the batch insert; with no task and an empty or null list it returns false and writes
     * nothing.
     */
    private boolean addData(TaskActionEvent event) {

        LessonData lessonData = (LessonData) DataManager.create(app, DataType.LESSON);
        ScheduleData scheduleData = (ScheduleData) DataManager.create(app, DataType.SCHEDULE);
        Lesson task = event.task;
        List<Lesson> tasks = event.tasks;

        if (task != null) {
            // The single lesson finds its schedule by its scheduleId and, when found, takes the
            // schedule's server id as courseId and its updatedAt value as timetable id; a missing
            // schedule leaves both unchanged.
            Schedule schedule = scheduleData.querySingleData(ScheduleDao.Properties.Id.eq(task.getScheduleId()));
            if (!CollectionUtils.isNull(schedule)) {
                task.setCourseId(schedule.getServerId());
                task.setTimeTableId(schedule.getUpdatedAt());
            }
            long format = lessonData.insertData(task);
            if (format != -1) {

                syncLessonADD(lessonData, task);
                return true;

            }
        } else if (tasks != null && tasks.size() > 0) {

            for (Lesson lesson : tasks) {
                // List lessons find their schedule by a different key, the CurriculumId column
                // matched against the lesson's curriculumDBId, each lesson with its own query.
                Schedule schedule = scheduleData.querySingleData(ScheduleDao.Properties.CurriculumId.eq(lesson.getCurriculumDBId()));
                if (!CollectionUtils.isNull(schedule)) {
                    lesson.setCourseId(schedule.getServerId());
                    lesson.setTimeTableId(schedule.getUpdatedAt());
                }
            }
            lessonData.insertInTxData(tasks);
            syncLessonADD(lessonData, tasks);
            return true;
        }

        return false;
    }

    /**
     * Only the first non-empty source is used, in the order task, tasks, ids; the single and list
     * paths delete first, and the sync step then reads ids from the lesson objects still in
     * memory.
     */
    private boolean deleteData(TaskActionEvent event) {
        LessonData lessonData = (LessonData) DataManager.create(app, DataType.LESSON);
        Lesson task = event.task;
        List<Lesson> tasks = event.tasks;
        List<Long> ids = event.ids;
        boolean isSuccess = false;
        if (task != null) {
            lessonData.deleteData(task);
            syncLessonUpdateDelete(ActionTag.DELETE, task);
            isSuccess = true;
        } else if (tasks != null && tasks.size() > 0) {

            lessonData.deleteInTxData(tasks);
            syncLessonUpdateDelete(ActionTag.DELETE, tasks);
            isSuccess = true;

        } else if (ids != null && ids.size() > 0) {
            // load the lessons before deleting them so their sync entries can be written
            CurriculumScheduleManager manager = new CurriculumScheduleManager(app);
            List<Lesson> deleteLessonList = manager.getLessonsByIds(ids);
            syncLessonUpdateDelete(ActionTag.DELETE, deleteLessonList);
            lessonData.deleteDataByKeyInTx(ids);
            isSuccess = true;
        }

        return isSuccess;
    }

    /**
     * Only updates are applied, never inserts; the same task-then-tasks order holds, and an event
     * carrying only ids returns false.
     */
    private boolean updateAddData(TaskActionEvent event) {
        LessonData lessonData = (LessonData) DataManager.create(app, DataType.LESSON);
        Lesson task = event.task;
        List<Lesson> tasks = event.tasks;
        boolean isSuccess = false;
        if (task != null) {
            lessonData.updateData(task);
            syncLessonUpdateDelete(ActionTag.UPDATE, task);
            isSuccess = true;
        } else if (tasks != null && tasks.size() > 0) {

            lessonData.updateDataInTx(tasks);
            syncLessonUpdateDelete(ActionTag.UPDATE, tasks);
            isSuccess = true;
        }
        return isSuccess;
    }


    /**
     * Wraps one lesson in a singleton list so both overloads share one path.
     */
    private void syncLessonADD(LessonData lessonData, Lesson task) {
        syncLessonADD(lessonData, CollectionUtils.singletonList(task));
    }

    /**
     * Builds ADD entries. A lesson without an id is found again by title, startWeek and endWeek,
     * with a null title read as "" and a null time as the current millisecond, so such a lesson
     * only matches a row stored with exactly that time.
     */
    private void syncLessonADD(LessonData lessonData, List<Lesson> list) {

        List<SyncLesson> syncTaskList = new ArrayList<>();
        SyncLessonData syncTaskData = (SyncLessonData) DataManager.create(app, DataType.SYNC_LESSON);

        if (list != null) {

            for (Lesson task : list) {

                String name = task.getTitle();
                Long startTime = task.getStartWeek();
                Long endTime = task.getEndWeek();
                name = name == null ? "" : name;
                startTime = startTime == null ? System.currentTimeMillis() : startTime;
                endTime = endTime == null ? System.currentTimeMillis() : endTime;
                // A lesson whose id is already set is used directly without a query.
                Lesson lesson = task.getId() != null ? task : lessonData.querySingleData(LessonDao.Properties.title.eq(name), LessonDao.Properties.startWeek.eq(startTime), LessonDao.Properties.endWeek.eq(endTime));
                if (lesson != null) {

                    SyncLesson syncTask = new SyncLesson();
                    syncTask.setStatus(ActionTag.ADD.getValue());
                    // The field pairing is shared with the update path: scheduleId holds the
                    // lesson id, startTime the schedule id, endTime the course id, createTime the
                    // curriculumDBId and updateTime the timetable id. Only the update path also
                    // sets curriculumId.
                    syncTask.setScheduleId(lesson.getId());
                    syncTask.setStartTime(lesson.getScheduleId());
                    syncTask.setEndTime(lesson.getCourseId());
                    syncTask.setCreateTime(lesson.getCurriculumDBId());
                    syncTask.setUpdateTime(lesson.getTimeTableId());
                    syncTaskList.add(syncTask);

                }

            }

        }

        // Lessons not found again get no entry, and nothing is written when none were found.
        if (syncTaskList.size() > 0) {
            syncTaskData.insertInTxData(syncTaskList);
        }

    }

    private void syncLessonUpdateDelete(ActionTag action, Lesson task) {

        syncLessonUpdateDelete(action, CollectionUtils.singletonList(task));

    }

    /**
     * Sorts work into three lists, new entries to insert, existing ones to rewrite and ones to
     * delete, then writes each list with its own transaction call; a null list writes nothing.
     */
    private void syncLessonUpdateDelete(ActionTag action, List<Lesson> list) {

        List<SyncLesson> syncLessonList = new ArrayList<>();
        List<SyncLesson> updateSyncTaskList = new ArrayList<>();
        List<SyncLesson> deleteSyncTaskList = new ArrayList<>();
        SyncLessonData syncTaskData = (SyncLessonData) DataManager.create(app, DataType.SYNC_LESSON);

        if (list != null) {

            for (Lesson task : list) {

                // The branch turns on the lesson's timetable id as judged by isNullLong, and an
                // UPDATE taking this branch writes no entry at all.
                if (CollectionUtils.isNullLong(task.getTimeTableId())) {
                    // without a server curriculum only pending sync entries of deleted lessons are dropped
                    if (action == ActionTag.DELETE) {
                        List<SyncLesson> syncTaskList = syncTaskData.queryDataByWhere(SyncLessonDao.Properties.LessonId.eq(task.getId()));
                        if (syncTaskList != null) {
                            deleteSyncTaskList.addAll(syncTaskList);
                        }
                    }
                } else {
                    // Existing entries are found by matching the LessonId property against the
                    // lesson's id.
                    List<SyncLesson> syncTaskList = syncTaskData.queryDataByWhere(SyncLessonDao.Properties.LessonId.eq(task.getId()));

                    if (syncTaskList != null && syncTaskList.size() > 0) {

                        for (SyncLesson syncTask : syncTaskList) {

                            // A null element in the query result is not skipped; a fresh entry is
                            // built for the lesson in its place.
                            if (syncTask != null) {

                                // The existing status is overwritten, so an entry that still says
                                // ADD becomes UPDATE or DELETE, and every mapped field is
                                // refreshed from the lesson.
                                syncTask.setStatus(action.getValue());
                                syncTask.setScheduleId(task.getId());
                                syncTask.setStartTime(task.getScheduleId());
                                syncTask.setEndTime(task.getCourseId());
                                syncTask.setCurriculumId(task.getCurriculumId());
                                syncTask.setCreateTime(task.getCurriculumDBId());
                                syncTask.setUpdateTime(task.getTimeTableId());
                                updateSyncTaskList.add(syncTask);

                            } else {
                                SyncLesson syncLesson = new SyncLesson();
                                syncLesson.setStatus(action.getValue());
                                syncLesson.setScheduleId(task.getId());
                                syncLesson.setStartTime(task.getScheduleId());
                                syncLesson.setEndTime(task.getCourseId());
                                syncLesson.setCurriculumId(task.getCurriculumId());
                                syncLesson.setCreateTime(task.getCurriculumDBId());
                                syncLesson.setUpdateTime(task.getTimeTableId());
                                syncLessonList.add(syncLesson);
                            }

                        }

                    } else {

                        // With no entry yet for the lesson, one new entry carrying the action's
                        // status is added.
                        SyncLesson syncLesson = new SyncLesson();
                        syncLesson.setStatus(action.getValue());
                        syncLesson.setScheduleId(task.getId());
                        syncLesson.setStartTime(task.getScheduleId());
                        syncLesson.setEndTime(task.getCourseId());
                        syncLesson.setCurriculumId(task.getCurriculumId());
                        syncLesson.setCreateTime(task.getCurriculumDBId());
                        syncLesson.setUpdateTime(task.getTimeTableId());
                        syncLessonList.add(syncLesson);

                    }

                }

            }

        }

        // Inserts run before updates and deletes, each list in its own transaction call, and an
        // empty list is skipped.
        if (syncLessonList.size() > 0) {
            syncTaskData.insertInTxData(syncLessonList);
        }

        if (updateSyncTaskList.size() > 0) {
            syncTaskData.updateDataInTx(updateSyncTaskList);
        }

        if (deleteSyncTaskList.size() > 0) {
            syncTaskData.deleteInTxData(deleteSyncTaskList);
        }

    }


}

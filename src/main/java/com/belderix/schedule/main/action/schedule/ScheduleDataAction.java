/*
 * Handles start GroupActionEvents on the event bus's background thread by adding, deleting or
 * updating schedules given as a single group, a groups list or, for delete only, a list of ids,
 * tested in that order. Each change also writes SyncSchedule records that queue it for the server.
 * Adds re-read the inserted rows to find their ids, and updates and deletes rewrite queued records
 * or create new ones. For rows that never reached the server, a delete drops their pending
 * schedule and lesson records. The result is posted as a SUCCESS or FAIL copy of the request, and
 * success also triggers an EmptyScheduleEvent and possibly a MarkerEvent.
 */
package com.belderix.schedule.main.action.schedule;

import com.belderix.schedule.calendar.reminder.CurriculumScheduleManager;
import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.iystools.CollectionUtils;
import com.belderix.schedule.main.action.BaseAction;
import com.belderix.schedule.model.dao.schedule.CurriculumDao;
import com.belderix.schedule.model.dao.schedule.Schedule;
import com.belderix.schedule.model.dao.schedule.ScheduleDao;
import com.belderix.schedule.model.dao.sync.SyncLesson;
import com.belderix.schedule.model.dao.sync.SyncLessonDao;
import com.belderix.schedule.model.dao.sync.SyncSchedule;
import com.belderix.schedule.model.dao.sync.SyncScheduleDao;
import com.belderix.schedule.model.data.DataManager;
import com.belderix.schedule.model.data.DataType;
import com.belderix.schedule.model.data.schedule.CurriculumData;
import com.belderix.schedule.model.data.schedule.ScheduleData;
import com.belderix.schedule.model.data.sync.SyncLessonData;
import com.belderix.schedule.model.data.sync.SyncScheduleData;
import com.belderix.schedule.model.event.ActionTag;
import com.belderix.schedule.model.event.EventType;
import com.belderix.schedule.model.event.launch2.MarkerEvent;
import com.belderix.schedule.model.event.schedule.EmptyScheduleEvent;
import com.belderix.schedule.model.event.schedule.GroupActionEvent;

import java.util.ArrayList;
import java.util.List;

public class ScheduleDataAction extends BaseAction {


    public ScheduleDataAction(IysBaseApplication application) {
        super(application);
    }

    /**
     * Only start events are processed, and the result events posted below carry EventType SUCCESS
     * or FAIL instead.
     */
    public void onEventBackgroundThread(GroupActionEvent event) {
        if (event.isStart()) {
            // An action other than ADD, DELETE or UPDATE leaves this false, so such a request is
            // answered with FAIL.
            boolean isSuccess = false;
            switch (event.action) {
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
            if (isSuccess) {
                // The request's group, groups, ids and action are copied onto the result so
                // subscribers can tell which change it reports.
                GroupActionEvent successEvent = new GroupActionEvent(event.getCls(), EventType.SUCCESS);
                successEvent.group = event.group;
                successEvent.groups = event.groups;
                successEvent.ids = event.ids;
                successEvent.action = event.action;
                mEventBus.post(successEvent);
                if (app.getSecondaryNetClient().getCount() == 0) {
                    mEventBus.post(new MarkerEvent());
                }
                mEventBus.post(new EmptyScheduleEvent());
            } else {
                GroupActionEvent failEvent = new GroupActionEvent(event.getCls(), EventType.FAIL);
                failEvent.group = event.group;
                failEvent.groups = event.groups;
                failEvent.ids = event.ids;
                failEvent.action = event.action;
                mEventBus.post(failEvent);
            }
        }
    }

    private boolean addData(GroupActionEvent event) {
        ScheduleData scheduleData = (ScheduleData) DataManager.create(app, DataType.SCHEDULE);
        CurriculumData curriculumData = (CurriculumData) DataManager.create(app, DataType.CURRICULUM);

        Schedule schedule = event.group;
        List<Schedule> scheduleList = event.groups;

        if (schedule != null) {
            // createdAt holds a curriculum row id, and that curriculum's timetable id is stored in
            // updatedAt, the field syncScheduleUpdateDelete later tests to decide whether the
            // schedule counts as on the server.
            schedule.setUpdatedAt(curriculumData.querySingleData(CurriculumDao.Properties.Id.eq(schedule.getCreatedAt())).getTimeTableId());
            // Only the single-schedule path checks the insert result (-1 means failure), while the
            // list path below returns true whenever the list is non-empty.
            if (scheduleData.insertData(schedule) != -1) {
                syncScheduleADD(scheduleData, schedule);
                return true;
            }
        } else if (scheduleList != null && scheduleList.size() > 0) {
            for (Schedule data : scheduleList) {
                data.setUpdatedAt(curriculumData.querySingleData(CurriculumDao.Properties.Id.eq(data.getCreatedAt())).getTimeTableId());
            }
            scheduleData.insertInTxData(scheduleList);
            syncScheduleADD(scheduleData, scheduleList);
            return true;
        }
        return false;
    }

    /**
     * Exactly one source is used: group if set, else a non-empty groups list, else a non-empty ids
     * list, and with none of them the result is false.
     */
    private boolean deleteData(GroupActionEvent event) {
        boolean isSuccess = true;
        CurriculumScheduleManager manager = new CurriculumScheduleManager(app);
        Schedule schedule = event.group;
        List<Schedule> scheduleList = event.groups;
        List<Long> ids = event.ids;
        if (schedule != null) {
            manager.deleteSchedule(schedule);
            syncScheduleUpdateDelete(ActionTag.DELETE, schedule);
        } else if (scheduleList != null && scheduleList.size() > 0) {
            manager.deleteSchedules(scheduleList);
            syncScheduleUpdateDelete(ActionTag.DELETE, scheduleList);
        } else if (ids != null && ids.size() > 0) {
            // For the ids path the schedule objects must be fetched first, because the sync step
            // reads their id, updatedAt and serverId.
            List<Schedule> schedules = manager.getSchedulesByIds(ids);
            syncScheduleUpdateDelete(ActionTag.DELETE, schedules);
            manager.deleteSchedules(schedules);
        } else
            isSuccess = false;
        return isSuccess;
    }

    /**
     * Unlike delete, update has no ids path, so a request carrying only ids fails.
     */
    private boolean updateAddData(GroupActionEvent event) {
        boolean isSuccess = true;
        CurriculumScheduleManager manager = new CurriculumScheduleManager(app);
        Schedule schedule = event.group;
        List<Schedule> scheduleList = event.groups;
        if (schedule != null) {
            manager.updateSchedule(schedule);
            syncScheduleUpdateDelete(ActionTag.UPDATE, schedule);
        } else if (scheduleList != null && scheduleList.size() > 0) {
            manager.updateSchedules(scheduleList);
            syncScheduleUpdateDelete(ActionTag.UPDATE, scheduleList);
        } else
            isSuccess = false;
        return isSuccess;
    }

    private void syncScheduleADD(ScheduleData scheduleData, Schedule data) {
        syncScheduleADD(scheduleData, CollectionUtils.singletonList(data));
    }

    /**
     * Each schedule is re-read by matching the scheduleUUID column against its sectionIndex so
     * that the sync record gets the stored row id, and schedules not found get no record. The
     * SyncSchedule fields are reused: startTime holds the row id, endTime the server id,
     * createTime the createdAt value and updateTime the updatedAt value.
     */
    private void syncScheduleADD(ScheduleData scheduleData, List<Schedule> dataList) {
        List<SyncSchedule> syncScheduleList = new ArrayList<>();
        SyncScheduleData syncScheduleData = (SyncScheduleData) DataManager.create(app, DataType.SYNC_SCHEDULE);

        if (dataList != null) {
            for (Schedule data : dataList) {
                Schedule qSchedule = scheduleData.querySingleData(ScheduleDao.Properties.scheduleUUID.eq(data.getSectionIndex()));
                if (qSchedule != null) {
                    SyncSchedule schedule = new SyncSchedule();
                    schedule.setStatus(ActionTag.ADD.getValue());
                    schedule.setStartTime(qSchedule.getId());
                    schedule.setEndTime(qSchedule.getServerId());
                    schedule.setCreateTime(qSchedule.getCreatedAt());
                    schedule.setUpdateTime(qSchedule.getUpdatedAt());
                    syncScheduleList.add(schedule);
                }
            }
        }
        if (syncScheduleList.size() > 0)
            syncScheduleData.insertInTxData(syncScheduleList);
    }

    private void syncScheduleUpdateDelete(ActionTag tag, Schedule data) {
        syncScheduleUpdateDelete(tag, CollectionUtils.singletonList(data));
    }

    /**
     * Changes are collected into four lists and written at the end: new sync records are inserted,
     * queued records are updated in place, and for local-only deletes the pending schedule and
     * lesson records are removed. An UPDATE on a local-only schedule writes nothing here, so
     * whatever record is already queued for it stays as it is.
     */
    private void syncScheduleUpdateDelete(ActionTag tag, List<Schedule> dataList) {
        List<SyncSchedule> syncScheduleList = new ArrayList<>();
        List<SyncSchedule> syncUpdateList = new ArrayList<>();
        List<SyncSchedule> deleteList = new ArrayList<>();
        List<SyncLesson> deleteLessonList = new ArrayList<>();

        SyncScheduleData syncScheduleData = (SyncScheduleData) DataManager.create(app, DataType.SYNC_SCHEDULE);
        SyncLessonData syncLessonData = (SyncLessonData) DataManager.create(app, DataType.SYNC_LESSON);

        if (dataList != null) {
            for (Schedule data : dataList) {

                if (CollectionUtils.isNullLong(data.getUpdatedAt()) || CollectionUtils.isNullLong(data.getServerId())) {

                    // not on the server yet: a delete just drops the pending sync records
                    if (tag == ActionTag.DELETE) {
                        List<SyncSchedule> syncSchedules = syncScheduleData.queryDataByWhere(SyncScheduleDao.Properties.ScheduleDBId.eq(data.getId()));
                        List<SyncLesson> syncLessons = syncLessonData.queryDataByWhere(SyncLessonDao.Properties.ScheduleDBId.eq(data.getId()));
                        if (syncSchedules != null) {
                            deleteList.addAll(syncSchedules);
                        }
                        if (syncLessons != null) {
                            deleteLessonList.addAll(syncLessons);
                        }
                    }

                } else {
                    // Queued records for the row are rewritten rather than added to. For example,
                    // deleting a schedule with updatedAt 5 and serverId 12 that has one queued ADD
                    // record turns that record into a DELETE with endTime 12 and updateTime 5.
                    List<SyncSchedule> queuedSchedules = syncScheduleData.queryDataByWhere(SyncScheduleDao.Properties.ScheduleDBId.eq(data.getId()));
                    if (queuedSchedules != null && queuedSchedules.size() > 0) {
                        for (SyncSchedule schedule : queuedSchedules) {
                            if (queuedSchedules != null) {
                                schedule.setStatus(tag.getValue());
                                schedule.setUpdateTime(data.getUpdatedAt());
                                schedule.setStartTime(data.getId());
                                schedule.setEndTime(data.getServerId());
                                schedule.setCreateTime(data.getCreatedAt());
                                syncUpdateList.add(schedule);
                            } else {
                                schedule = new SyncSchedule();
                                schedule.setStatus(tag.getValue());
                                schedule.setUpdateTime(data.getUpdatedAt());
                                schedule.setStartTime(data.getId());
                                schedule.setEndTime(data.getServerId());
                                schedule.setCreateTime(data.getCreatedAt());
                                syncScheduleList.add(schedule);
                            }
                        }
                    } else {
                        // With nothing queued for the row, a fresh record carrying the tag is
                        // created.
                        SyncSchedule schedule = new SyncSchedule();
                        schedule.setStatus(tag.getValue());
                        schedule.setUpdateTime(data.getUpdatedAt());
                        schedule.setStartTime(data.getId());
                        schedule.setEndTime(data.getServerId());
                        schedule.setCreateTime(data.getCreatedAt());
                        syncScheduleList.add(schedule);
                    }
                }
            }
        }
        // Each non-empty list is written in its own transactional batch, and empty lists are
        // skipped.
        if (syncScheduleList.size() > 0) {
            syncScheduleData.insertInTxData(syncScheduleList);
        }
        if (syncUpdateList.size() > 0) {
            syncScheduleData.updateDataInTx(syncUpdateList);
        }
        if (deleteList.size() > 0)
            syncScheduleData.deleteInTxData(deleteList);
        if (deleteLessonList.size() > 0)
            syncLessonData.deleteInTxData(deleteLessonList);
    }

}

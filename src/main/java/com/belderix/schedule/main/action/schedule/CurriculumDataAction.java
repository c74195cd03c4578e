/*
 * Applies add, delete and update requests for curricula sent as a ScheduleActionEvent, then
 * records each change in the sync tables. A start event is routed by its action to one of three
 * helpers, and each helper returns whether it had anything to act on. The handler answers with a
 * SUCCESS or FAIL event that echoes the request's schedule, list, ids and action. After a success
 * it may post a SyncEvent and always posts an EmptyScheduleEvent. The helpers take a single
 * curriculum first, then a non-empty list, and for delete a non-empty id list.
 */
package com.belderix.schedule.main.action.schedule;

import com.belderix.schedule.calendar.reminder.CalendarRefresher;
import com.belderix.schedule.calendar.reminder.CurriculumScheduleManager;
import com.belderix.schedule.iystools.CollectionUtils;
import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.iystools.sp.SPKey;
import com.belderix.schedule.iystools.sp.ScheduleSharedPrefs;
import com.belderix.schedule.main.action.BaseAction;
import com.belderix.schedule.model.dao.schedule.Curriculum;
import com.belderix.schedule.model.dao.schedule.CurriculumDao;
import com.belderix.schedule.model.dao.sync.SyncCurriculumDao;
import com.belderix.schedule.model.dao.sync.SyncCurriculumEntity;
import com.belderix.schedule.model.dao.sync.SyncLesson;
import com.belderix.schedule.model.dao.sync.SyncLessonDao;
import com.belderix.schedule.model.dao.sync.SyncSchedule;
import com.belderix.schedule.model.dao.sync.SyncScheduleDao;
import com.belderix.schedule.model.data.DataManager;
import com.belderix.schedule.model.data.DataType;
import com.belderix.schedule.model.data.schedule.CurriculumData;
import com.belderix.schedule.model.data.sync.SyncCurriculumData;
import com.belderix.schedule.model.data.sync.SyncLessonData;
import com.belderix.schedule.model.data.sync.SyncScheduleData;
import com.belderix.schedule.model.event.ActionTag;
import com.belderix.schedule.model.event.EventType;
import com.belderix.schedule.model.event.sync.SyncEvent;
import com.belderix.schedule.model.event.schedule.EmptyScheduleEvent;
import com.belderix.schedule.model.event.schedule.ScheduleActionEvent;

import java.util.ArrayList;
import java.util.List;

public class CurriculumDataAction extends BaseAction {

    public CurriculumDataAction(IysBaseApplication application) {
        super(application);
    }

    public void onEventBackgroundThread(ScheduleActionEvent event) {
        // Only events whose isStart is true are handled; anything else passes through untouched.
        if (event.isStart()) {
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
                // Any other action leaves isSuccess false, so a FAIL reply is posted.
                default:
                    break;
            }
            if (isSuccess) {
                // The reply copies the request's payload fields so that a listener can tell which
                // change it refers to.
                ScheduleActionEvent response = new ScheduleActionEvent(event.getCls(),
                        EventType.SUCCESS);
                response.schedule = event.schedule;
                response.scheduleList = event.scheduleList;
                response.ids = event.ids;
                response.action = event.action;
                mEventBus.post(response);

                // 修改数据后立即同步。
                if (app.getSecondaryNetClient().getCount() == 0) {
                    // A SyncEvent is posted only when the secondary net client's count is zero;
                    // otherwise no sync is started from here.
                    mEventBus.post(new SyncEvent());
                }

                // Posted after every successful change, whatever the action.
                mEventBus.post(new EmptyScheduleEvent());

            } else {
                // The FAIL reply carries the same echoed fields as the SUCCESS one.
                ScheduleActionEvent response = new ScheduleActionEvent(event.getCls(),
                        EventType.FAIL);
                response.schedule = event.schedule;
                response.scheduleList = event.scheduleList;
                response.ids = event.ids;
                response.action = event.action;
                mEventBus.post(response);
            }
        }
    }

    /**
     * Deletes the request's curriculum, list or id-resolved list and updates the sync tables.
     * Returns false only when all three inputs are null or empty.
     */
    private boolean deleteData(ScheduleActionEvent event) {
        boolean isSuccess = false;
        Curriculum curriculum = event.schedule;
        List<Curriculum> curriculumList = event.scheduleList;
        List<Long> curriculumIds = event.ids;

        CurriculumScheduleManager manager = new CurriculumScheduleManager(app);
        // Only the first non-empty input is used: a set schedule wins over the list, and the list
        // wins over the ids.
        if (curriculum != null) {
            manager.deleteCurriculumById(curriculum.getId());
            isSuccess = true;
            // 同步该数据
            syncCurriculumUpdateDelete(ActionTag.DELETE, curriculum);
        } else if (curriculumList != null && curriculumList.size() > 0) {
            manager.deleteCurriculums(curriculumList);
            isSuccess = true;
            // 同步该数据
            syncCurriculumUpdateDelete(ActionTag.DELETE, curriculumList);
        } else if (curriculumIds != null && curriculumIds.size() > 0) {
            // The ids are resolved to rows first, because both the sync step and deleteCurriculums
            // take Curriculum objects. Here the sync records are written before the rows are
            // deleted, unlike the branches above. isSuccess is set even when no row matches the
            // ids.
            List<Curriculum> curriculums = manager.getCurriculumsByIds(curriculumIds);
            isSuccess = true;
            // 同步该数据
            syncCurriculumUpdateDelete(ActionTag.DELETE, curriculums);
            manager.deleteCurriculums(curriculums);
        }
        if (isSuccess) {
            // After any delete, getOrCreateCurriculum is called with the stored calendar
            // curriculum id, or 0 if none is stored. Its result is not used here.
            CalendarRefresher.getOrCreateCurriculum(app, ScheduleSharedPrefs.getLong(SPKey.CALENDAR_CURRICULUM_ID, 0L));
        }
        return isSuccess;
    }

    /**
     * Updates one curriculum, or touches each curriculum in a non-empty list, then marks them
     * UPDATE in the sync tables. Returns false only when neither input is given.
     */
    private boolean updateAddData(ScheduleActionEvent event) {
        boolean isSuccess = true;
        CurriculumScheduleManager manager = new CurriculumScheduleManager(app);
        Curriculum curriculum = event.schedule;
        List<Curriculum> curriculumList = event.scheduleList;
        if (curriculum != null) {
            manager.updateCurriculum(curriculum);
            // 同步该数据
            syncCurriculumUpdateDelete(ActionTag.UPDATE, curriculum);
        } else if (curriculumList != null && curriculumList.size() > 0) {
            // The list path calls touchCurriculums rather than updateCurriculum, so single and
            // batch updates go through different manager methods.
            manager.touchCurriculums(curriculumList);
            // 同步该数据
            syncCurriculumUpdateDelete(ActionTag.UPDATE, curriculumList);
        } else {
            isSuccess = false;
        }
        return isSuccess;
    }

    /**
     * Inserts one curriculum or a list and adds ADD sync records. Returns false when nothing is
     * given or when the single insert returns -1.
     */
    private boolean addData(ScheduleActionEvent event) {
        CurriculumData curriculumData = (CurriculumData) DataManager.create(app, DataType.CURRICULUM);
        Curriculum curriculum = event.schedule;
        List<Curriculum> curriculumList = event.scheduleList;
        if (curriculum != null) {
            long id = curriculumData.insertData(curriculum);
            // An id of -1 from insertData marks a failed insert. No sync record is made and the
            // method falls through to return false.
            if (id != -1) {
                // A newly added single curriculum becomes the one GetCalendarDataAction loads,
                // since that action reads this key first.
                ScheduleSharedPrefs.putLong(SPKey.CALENDAR_CURRICULUM_ID, id);
                // 同步该数据
                syncCurriculumADD(curriculumData, curriculum);
                return true;
            }
        } else if (curriculumList != null && curriculumList.size() > 0) {
            // No return value of the batch insert is read, so the list path never updates
            // CALENDAR_CURRICULUM_ID and always returns true.
            curriculumData.insertInTxData(curriculumList);
            // 同步该数据
            syncCurriculumADD(curriculumData, curriculumList);
            return true;
        }
        return false;
    }

    /**
     * 同步数据
     */
    private void syncCurriculumUpdateDelete(ActionTag actionTag, Curriculum curriculum) {
        // Wraps the single curriculum in a one-element list so that both overloads share the list
        // logic.
        ArrayList<Curriculum> curriculumList = new ArrayList<Curriculum>();
        curriculumList.add(curriculum);
        syncCurriculumUpdateDelete(actionTag, curriculumList);
    }

    /**
     * Builds insert, update and delete batches for the sync tables from the changed curricula,
     * then applies each non-empty batch. A curriculum with a timetable id has its sync record
     * updated or created with the action's status, and the timetable id is stored as the update
     * time. A curriculum without a timetable id is handled only on DELETE, when its sync
     * curriculum, schedule and lesson records are all removed.
     */
    private void syncCurriculumUpdateDelete(ActionTag actionTag, List<Curriculum> curriculumList) {
        List<SyncCurriculumEntity> addSync = new ArrayList<SyncCurriculumEntity>();
        List<SyncCurriculumEntity> updateSync = new ArrayList<SyncCurriculumEntity>();
        List<SyncCurriculumEntity> deleteCurriculumSync = new ArrayList<SyncCurriculumEntity>();
        List<SyncSchedule> deleteSchedule = new ArrayList<SyncSchedule>();
        List<SyncLesson> deleteLesson = new ArrayList<SyncLesson>();
        SyncCurriculumData syncCurriculumData = (SyncCurriculumData) DataManager.create(app, DataType.SYNC_CURRICULUM);
        SyncScheduleData syncScheduleData = (SyncScheduleData) DataManager.create(app, DataType.SYNC_SCHEDULE);
        SyncLessonData syncLessonData = (SyncLessonData) DataManager.create(app, DataType.SYNC_LESSON);
        // A null list leaves every batch empty, so nothing is written.
        if (curriculumList != null) {
            for (Curriculum curriculum : curriculumList) {
                // A DELETE for a curriculum whose timetable id is set marks its sync record DELETE
                // rather than removing it. One without a timetable id has its local sync records
                // dropped instead.
                if (!CollectionUtils.isNullLong(curriculum.getTimeTableId())) {
                    // 已有同步记录则更新，否则新增同步记录
                    List<SyncCurriculumEntity> oldCurriculums = syncCurriculumData
                            .queryDataByWhere(SyncCurriculumDao.Properties.CurriculumDBId.eq(curriculum.getId()));
                    // Sync records are matched on CurriculumDBId equal to the curriculum's local
                    // id. Every match is changed, so duplicates all get the same status.
                    if (!CollectionUtils.isEmpty(oldCurriculums)) {
                        for (SyncCurriculumEntity syncCurriculumEntity : oldCurriculums) {
                            if (syncCurriculumEntity != null) {
                                syncCurriculumEntity.setStatus(actionTag.getValue());
                                syncCurriculumEntity.setUpdateTime(curriculum.getTimeTableId());
                                updateSync.add(syncCurriculumEntity);
                            } else {
                                // Reached only for a null element in the query result; a fresh
                                // record is queued in its place.
                                SyncCurriculumEntity curriculumEntity = new SyncCurriculumEntity();
                                curriculumEntity.setStatus(actionTag.getValue());
                                curriculumEntity.setCreateTime(curriculum.getId());
                                curriculumEntity.setUpdateTime(curriculum.getTimeTableId());
                                addSync.add(curriculumEntity);
                            }
                        }

                    } else {
                        // With no existing record, a new one is queued holding the curriculum id
                        // in createTime and the timetable id in updateTime.
                        SyncCurriculumEntity curriculumEntity = new SyncCurriculumEntity();
                        curriculumEntity.setStatus(actionTag.getValue());
                        curriculumEntity.setCreateTime(curriculum.getId());
                        curriculumEntity.setUpdateTime(curriculum.getTimeTableId());
                        addSync.add(curriculumEntity);
                    }
                } else {
                    // An UPDATE for a curriculum without a timetable id adds nothing to any batch.
                    if (actionTag == ActionTag.DELETE) {
                        // 删除curriculum的同时需要删除其关联的schedule和lesson
                        List<SyncCurriculumEntity> deleteCurriculums = syncCurriculumData.queryDataByWhere(SyncCurriculumDao.Properties.CurriculumDBId
                                .eq(curriculum.getId()));
                        List<SyncSchedule> deleteSchedules = syncScheduleData
                                .queryDataByWhere(SyncScheduleDao.Properties.CurriculumDBId.eq(curriculum.getId()));
                        List<SyncLesson> deleteLessons = syncLessonData.queryDataByWhere(SyncLessonDao.Properties.CurriculumDBId.eq(curriculum
                                .getId()));
                        // Null query results are skipped so that addAll is never handed null.
                        if (deleteCurriculums != null) {
                            deleteCurriculumSync.addAll(deleteCurriculums);
                        }
                        if (deleteSchedules != null) {
                            deleteSchedule.addAll(deleteSchedules);
                        }
                        if (deleteLessons != null) {
                            deleteLesson.addAll(deleteLessons);
                        }
                    }
                }
            }
        }

        // Batches run in a fixed order: inserts, then updates, then deletes of curriculum,
        // schedule and lesson sync records. Empty batches are skipped.
        if (addSync.size() > 0) {
            syncCurriculumData.insertInTxData(addSync);
        }

        if (updateSync.size() > 0) {
            syncCurriculumData.updateDataInTx(updateSync);
        }

        if (deleteCurriculumSync.size() > 0) {
            syncCurriculumData.deleteInTxData(deleteCurriculumSync);
        }
        
        if (deleteSchedule.size() > 0) {
            syncScheduleData.deleteInTxData(deleteSchedule);
        }

        if (deleteLesson.size() > 0) {
            syncLessonData.deleteInTxData(deleteLesson);
        }
    }

    /**
     * Wraps the single curriculum with CollectionUtils.singletonList so that both overloads share
     * the list logic.
     */
    private void syncCurriculumADD(CurriculumData curriculumData, Curriculum curriculum) {
        List<Curriculum> curriculumList = CollectionUtils.singletonList(curriculum);
        syncCurriculumADD(curriculumData, curriculumList);
    }

    /**
     * Finds each curriculum's stored row by name, start time and end time, and queues an ADD sync
     * record holding that row's id. A curriculum whose row is not found gets no record.
     */
    private void syncCurriculumADD(CurriculumData curriculumData, List<Curriculum> curriculumList) {
        List<SyncCurriculumEntity> addSync = new ArrayList<SyncCurriculumEntity>();
        SyncCurriculumData syncCurriculumData = (SyncCurriculumData) DataManager.create(app, DataType.SYNC_CURRICULUM);
        if (curriculumList != null) {
            for (Curriculum curriculum : curriculumList) {
                String title = curriculum.getName();
                Long startTime = curriculum.getStartTime();
                Long endTime = curriculum.getEndTime();
                // Null fields are replaced before the query: the name with an empty string, and a
                // missing start or end with the current time. With a null start, the query
                // compares against a fresh timestamp, so it matches only a row stored with exactly
                // that value.
                if (title == null) {
                    title = "";
                }

                if (startTime == null) {
                    startTime = System.currentTimeMillis();
                }

                if (endTime == null) {
                    endTime = System.currentTimeMillis();
                }
                // The row is found by value rather than by id, which lets the batch path, where no
                // ids are read back, get each stored id.
                Curriculum curriculumForDB = curriculumData.querySingleData(CurriculumDao.Properties.Name.eq(title),
                        CurriculumDao.Properties.StartTime.eq(startTime), CurriculumDao.Properties.EndTime.eq(endTime));
                if (curriculumForDB != null) {
                    SyncCurriculumEntity curriculumEntity = new SyncCurriculumEntity();
                    curriculumEntity.setStatus(ActionTag.ADD.getValue());
                    curriculumEntity.setCreateTime(curriculumForDB.getId());
                    addSync.add(curriculumEntity);
                }
            }
        }

        // All ADD records go in one transaction, which is skipped when no row was found.
        if (addSync.size() > 0) {
            syncCurriculumData.insertInTxData(addSync);
        }
    }
}

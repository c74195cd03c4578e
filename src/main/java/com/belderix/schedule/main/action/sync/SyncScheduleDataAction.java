/*
 * Replays queued local schedule changes to the server when a RestartEvent starts. Each stored
 * SyncSchedule holds an action status. Add entries post the whole schedule, delete entries send a
 * delete to a path built from two ids on the record, and update entries send the edited fields to
 * the same kind of path. Every record is handled in one loop with its own request and callback,
 * and those callbacks decide whether the record is removed. Records that cannot be sent at all are
 * removed here directly, except a missing schedule on add, which is left stored.
 */
package com.belderix.schedule.main.action.sync;

import com.belderix.schedule.iystools.ApiUrls;
import com.belderix.schedule.iystools.CollectionUtils;
import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.iystools.json.JsonUtil;
import com.belderix.schedule.main.action.BaseAction;
import com.belderix.schedule.model.dao.schedule.Schedule;
import com.belderix.schedule.model.dao.schedule.ScheduleDao;
import com.belderix.schedule.model.dao.sync.SyncSchedule;
import com.belderix.schedule.model.data.DataManager;
import com.belderix.schedule.model.data.DataType;
import com.belderix.schedule.model.data.schedule.ScheduleData;
import com.belderix.schedule.model.data.sync.SyncScheduleData;
import com.belderix.schedule.model.event.ActionTag;
import com.belderix.schedule.model.event.launch2.RestartEvent;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SyncScheduleDataAction extends BaseAction {

    public SyncScheduleDataAction(IysBaseApplication application) {
        super(application);
    }

    public void onEventBackgroundThread(RestartEvent event) {
        if (event.isStart()) {
            // Both data objects come from DataManager by type and are shared by every record in
            // this run.
            SyncScheduleData syncScheduleData = (SyncScheduleData) DataManager.create(app, DataType.SYNC_SCHEDULE);
            ScheduleData scheduleData = (ScheduleData) DataManager.create(app, DataType.SCHEDULE);

            List<SyncSchedule> list = syncScheduleData.queryData();

            if (!CollectionUtils.isEmpty(list)) {
                for (SyncSchedule syncSchedule : list) {
                    Long id = syncSchedule.getStartTime();// 这个地方用来装id
                    // A missing id becomes -1 so the query still gets a value. When no schedule
                    // matches, schedule is null: add then returns and leaves the record, while
                    // update deletes it.
                    if (id == null) {
                        id = -1L;
                    }
                    Schedule schedule = scheduleData.querySingleData(ScheduleDao.Properties.Id.eq(id));
                    // getStatus is unboxed to an int. Statuses other than ADD, DELETE and UPDATE
                    // match no branch, and those records are left as they are.
                    int status = syncSchedule.getStatus();
                    if (status == ActionTag.ADD.getValue()) {
                        syncAddAction(syncSchedule, syncScheduleData, schedule, scheduleData);
                    } else if (status == ActionTag.DELETE.getValue()) {
                        syncDeleteAction(syncSchedule, syncScheduleData);
                    } else if (status == ActionTag.UPDATE.getValue()) {
                        syncUpdateAction(syncSchedule, syncScheduleData, schedule, scheduleData);
                    }
                }
            }
        }
    }


    /**
     * Posts a locally created schedule. A null schedule returns without touching the sync record.
     * If the schedule already has a server id, the add is treated as done and only the record is
     * deleted.
     */
    private void syncAddAction(SyncSchedule syncSchedule, final SyncScheduleData syncScheduleData, final Schedule schedule, ScheduleData scheduleData) {
        if (CollectionUtils.isNull(schedule)) {
            return;
        }
        if (CollectionUtils.isNullLong(schedule.getServerId())) {
            // Dates are sent as yyyy-MM-dd HH:mm text in the device's default time zone. A new
            // formatter is built for each call.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Map<String, Object> params = new HashMap<>();
            // Several fields go out under other keys: remark as schoolName, startTime as
            // schedules, dayOfWeek as remark and endTime as courseTimes. saveUserData in
            // SyncUserDataAction reads them back in the same way.
            params.put("courseName", schedule.getName());
            // timeTableId is read from updatedAt, the field saveUserData fills with the timetable
            // id.
            params.put("timeTableId", schedule.getUpdatedAt() + "");
            params.put("source", schedule.getSource());
            params.put("schoolName", schedule.getRemark());
            params.put("teacherNames", JsonUtil.toJsonArrayString(schedule.getTeacher()));
            params.put("schedules", schedule.getStartTime());
            params.put("address", schedule.getAddress());
            params.put("subject", schedule.getSubject());
            params.put("courseStartTime", sdf.format(schedule.getStartDate()));
            params.put("courseEndTime", sdf.format(schedule.getEndDate()));
            params.put("remark", schedule.getDayOfWeek());
            params.put("courseTimes", schedule.getEndTime());
            params.put("localCourseId", schedule.getId() + "");
            // The tag is "syncAdd" plus the sync record id. The reply goes to SyncScheduleCallback
            // together with the record and the schedule.
            app.getSecondaryNetClient().send(ApiUrls.courseUrl, RestartEvent.class, "syncAdd" + syncSchedule.getId(), params, new SyncScheduleCallback(this, syncScheduleData, syncSchedule, schedule));
        } else {
            syncScheduleData.deleteDataByKey(syncSchedule.getId());
        }
    }

    private void syncDeleteAction(final SyncSchedule syncSchedule, final SyncScheduleData syncScheduleData) {
        // A delete needs both updateTime and endTime as the last two path segments. If either is
        // missing, the record is dropped without any request.
        if (CollectionUtils.isNullLong(syncSchedule.getUpdateTime()) || CollectionUtils.isNullLong(syncSchedule.getEndTime())) {
            syncScheduleData.deleteDataByKey(syncSchedule.getId());
        } else {
            Map<String, Object> params = new HashMap<>();
            // For example, updateTime 12 and endTime 34 give courseUrl followed by "12/34".
            String reqStr = ApiUrls.courseUrl + syncSchedule.getUpdateTime() + "/" + syncSchedule.getEndTime();
            // The params map is empty because everything the request needs is in the path.
            app.getSecondaryNetClient().sendDelete(reqStr, RestartEvent.class, "syncDel" + syncSchedule.getId(), params, new ScheduleDeleteCallback(this, syncScheduleData, syncSchedule));
        }
    }

    private void syncUpdateAction(SyncSchedule syncSchedule, final SyncScheduleData syncScheduleData, final Schedule schedule, ScheduleData scheduleData) {
        if (syncSchedule != null) {
            // The record is dropped without a request when the local schedule is gone or either
            // path id is missing.
            if (CollectionUtils.isNull(schedule) || CollectionUtils.isNullLong(syncSchedule.getUpdateTime()) || CollectionUtils.isNullLong(syncSchedule.getEndTime())) {
                syncScheduleData.deleteDataByKey(syncSchedule.getId());
            } else {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                Map<String, Object> params = new HashMap<>();
                params.put("courseName", schedule.getName());
                params.put("source", schedule.getSource());
                params.put("schoolName", schedule.getRemark());
                params.put("teacherNames", JsonUtil.toJsonArrayString(schedule.getTeacher()));
                params.put("address", schedule.getAddress());
                params.put("subject", schedule.getSubject());
                params.put("courseStartTime", sdf.format(schedule.getStartDate()));
                params.put("courseEndTime", sdf.format(schedule.getEndDate()));
                params.put("remark", schedule.getDayOfWeek());
                // Unlike the add request, this body sends neither timeTableId nor localCourseId.
                params.put("schedules", schedule.getStartTime());
                params.put("courseTimes", schedule.getEndTime());
                String reqStr = ApiUrls.courseUrl + syncSchedule.getUpdateTime() + "/" + syncSchedule.getEndTime();
                // The path is built as in syncDeleteAction but sent with sendUpdate. The reply
                // goes to ScheduleUpdateCallback.
                app.getSecondaryNetClient().sendUpdate(reqStr, RestartEvent.class, "syncUpdate" + syncSchedule.getId(), params, new ScheduleUpdateCallback(this, syncScheduleData, syncSchedule));
            }
        }
    }

}

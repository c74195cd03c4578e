/*
 * Handles the reply after one schedule is added during the SyncDataAction sequence, then moves
 * that sequence on to lesson syncing. When the code is "200", it deletes the pending SyncSchedule
 * record, stores the returned courseId as the schedule's server id and saves the schedule through
 * CurriculumScheduleManager. doSyncLessonData is called with the same index and list on every
 * path: 0 after any response, and -1 after a transport failure.
 */
package com.belderix.schedule.main.action.sync;

import android.text.TextUtils;

import com.belderix.schedule.calendar.reminder.CurriculumScheduleManager;
import com.belderix.schedule.http.callback.HttpCallback;
import com.belderix.schedule.iystools.Logger;
import com.belderix.schedule.model.dao.schedule.Schedule;
import com.belderix.schedule.model.dao.sync.SyncSchedule;
import com.belderix.schedule.model.data.sync.SyncScheduleData;

import okhttp3.Headers;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

class SyncScheduleAddCallback extends HttpCallback {

    final SyncDataAction syncDataAction;
    final int syncIndex;
    final List pendingList;
    final SyncScheduleData syncScheduleData;
    final SyncSchedule syncScheduleRecord;
    final Schedule scheduleRecord;

    SyncScheduleAddCallback(SyncDataAction syncDataAction, int syncIndex, List pendingList, SyncScheduleData syncScheduleData, SyncSchedule syncSchedule, Schedule schedule) {
        this.syncDataAction = syncDataAction;
        this.syncIndex = syncIndex;
        this.pendingList = pendingList;
        this.syncScheduleData = syncScheduleData;
        this.syncScheduleRecord = syncSchedule;
        this.scheduleRecord = schedule;
    }

    @Override
    public void onSuccess(int code, Headers response, String body) {
        Logger.info("GKF", "sync schedule success:" + body);
        // An empty body skips parsing but still continues the sequence below.
        if (!TextUtils.isEmpty(body)) {
            try {
                JSONObject jsonObject = new JSONObject(body);
                if ("200".equals(jsonObject.getString("code"))) {
                    // If courseId is missing, getLong throws before the record is deleted, so the
                    // pending add is kept.
                    Long serverId = jsonObject.getLong("courseId");
                    syncScheduleData.deleteDataByKey(syncScheduleRecord.getId());

                    // The server id matters because syncAddAction in SyncScheduleDataAction drops
                    // the record without sending once a schedule has one.
                    scheduleRecord.setServerId(serverId);
                    new CurriculumScheduleManager(syncDataAction.app).updateSchedule(scheduleRecord);

                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
        // This is reached for empty, unparsable and non-200 bodies as well, so lesson syncing
        // always follows.
        syncDataAction.doSyncLessonData(syncIndex, pendingList, 0);
    }

    @Override
    public void onFailure(int errorNo, String strMsg, Throwable error) {
        Logger.info("GKF", "sync schedule failure:" + strMsg);
        // -1 marks a transport failure. The SyncSchedule record is left untouched.
        syncDataAction.doSyncLessonData(syncIndex, pendingList, -1);
    }
}

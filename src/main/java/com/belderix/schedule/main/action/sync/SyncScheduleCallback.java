/*
 * Completes the upload of a new schedule. A successful reply supplies the server's id for the
 * schedule, which is written back to the local Schedule. The pending sync record is then dropped,
 * and the schedule is saved through CurriculumScheduleManager. A failure is only logged.
 */
package com.belderix.schedule.main.action.sync;

import android.text.TextUtils;

import com.belderix.schedule.calendar.reminder.CurriculumScheduleManager;
import com.belderix.schedule.iystools.Logger;
import com.belderix.schedule.model.dao.schedule.Schedule;
import com.belderix.schedule.model.dao.sync.SyncSchedule;
import com.belderix.schedule.model.data.sync.SyncScheduleData;

import okhttp3.Headers;

import org.json.JSONException;
import org.json.JSONObject;

import com.belderix.schedule.http.callback.HttpCallback;

class SyncScheduleCallback extends HttpCallback {
    final SyncScheduleDataAction scheduleAction;
    /**
     * Local schedule entity that receives the server-assigned id.
     */
    final Schedule scheduleDao;
    final SyncScheduleData scheduleData;
    final SyncSchedule syncScheduleDao;

    SyncScheduleCallback(SyncScheduleDataAction syncScheduleDataAction, SyncScheduleData syncScheduleData, SyncSchedule syncSchedule, Schedule schedule) {
        this.scheduleAction = syncScheduleDataAction;
        this.scheduleData = syncScheduleData;
        this.syncScheduleDao = syncSchedule;
        this.scheduleDao = schedule;
    }

    @Override
    public void onFailure(int statusCode, String message, Throwable error) {
        Logger.info("GKF", "sync schedule failure:" + message);
    }

    @Override
    public void onSuccess(int statusCode, Headers headers, String content) {
        Logger.info("GKF", "sync schedule success:" + content);
        if (!TextUtils.isEmpty(content)) {
            try {
                JSONObject jSONObject = new JSONObject(content);
                if ("200".equals(jSONObject.getString("code"))) {
                    // courseId is read before the sync record is deleted, so a reply with "code"
                    // 200 but no courseId throws here and keeps the pending record. Only
                    // JSONException is caught, so other runtime errors from the steps below
                    // propagate to the caller.
                    Long valueOf = Long.valueOf(jSONObject.getLong("courseId"));
                    this.scheduleData.deleteDataByKey(this.syncScheduleDao.getId());
                    this.scheduleDao.setServerId(valueOf);
                    // Saves the schedule again so the new serverId is stored; the manager is built
                    // from the app held by the owning SyncScheduleDataAction.
                    new CurriculumScheduleManager(this.scheduleAction.app).updateSchedule(this.scheduleDao);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}

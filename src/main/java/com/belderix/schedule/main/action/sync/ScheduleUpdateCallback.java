/*
 * Handles the server's reply to a schedule-update request. A reply whose JSON "code" is "200"
 * removes the pending record from the local schedule sync store, just as a confirmed delete does.
 * A failure is only logged, and the record stays.
 */
package com.belderix.schedule.main.action.sync;

import android.text.TextUtils;

import com.belderix.schedule.iystools.Logger;
import com.belderix.schedule.model.dao.sync.SyncSchedule;
import com.belderix.schedule.model.data.sync.SyncScheduleData;

import okhttp3.Headers;

import org.json.JSONObject;

import com.belderix.schedule.http.callback.HttpCallback;

class ScheduleUpdateCallback extends HttpCallback {

    final SyncScheduleData scheduleData;
    final SyncScheduleDataAction scheduleAction;
    /**
     * Pending sync record that is dropped from scheduleData after a confirmed update.
     */
    final SyncSchedule syncScheduleDao;

    ScheduleUpdateCallback(SyncScheduleDataAction syncScheduleDataAction, SyncScheduleData syncScheduleData, SyncSchedule syncSchedule) {
        this.scheduleAction = syncScheduleDataAction;
        this.scheduleData = syncScheduleData;
        this.syncScheduleDao = syncSchedule;
    }

    @Override
    public void onFailure(int statusCode, String message, Throwable error) {
        Logger.info("GKF", "syncupdate Failure:" + message);
    }

    @Override
    public void onSuccess(int statusCode, Headers headers, String content) {
        Logger.info("GKF", "syncupdate success:" + content);
        if (!TextUtils.isEmpty(content)) {
            try {
                // An empty body skips this block, and a malformed body or a missing "code" lands
                // in the catch; in both cases nothing is deleted.
                if ("200".equals(new JSONObject(content).getString("code"))) {
                    this.scheduleData.deleteDataByKey(this.syncScheduleDao.getId());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}

package com.belderix.schedule.main.action.sync;

import android.text.TextUtils;

import com.belderix.schedule.iystools.Logger;
import com.belderix.schedule.model.dao.sync.SyncSchedule;
import com.belderix.schedule.model.data.sync.SyncScheduleData;

import okhttp3.Headers;

import org.json.JSONObject;

import com.belderix.schedule.http.callback.HttpCallback;

/**
 * Handles the reply to a schedule update sync. The pending row keyed by the SyncSchedule's id is
 * removed only when "code" reads "200".
 */
class ScheduleUpdateCallback extends HttpCallback {

    final SyncScheduleData scheduleData;
    final SyncScheduleDataAction scheduleAction;
    final SyncSchedule syncScheduleDao;

    ScheduleUpdateCallback(SyncScheduleDataAction syncScheduleDataAction, SyncScheduleData syncScheduleData, SyncSchedule syncSchedule) {
        this.scheduleAction = syncScheduleDataAction;
        this.scheduleData = syncScheduleData;
        this.syncScheduleDao = syncSchedule;
    }

    @Override
    public void onFailure(int i, String str, Throwable th) {
        // Only logs, so the pending row stays in scheduleData.
        Logger.info("GKF", "syncupdate Failure:" + str);
    }

    @Override
    public void onSuccess(int i, Headers okHttpResponse, String str) {
        Logger.info("GKF", "syncupdate success:" + str);
        // An empty body, non-JSON text or a missing "code" keeps the row.
        if (!TextUtils.isEmpty(str)) {
            try {
                String string = new JSONObject(str).getString("code");
                if ("200".equals(string)) {
                    this.scheduleData.deleteDataByKey(this.syncScheduleDao.getId());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}

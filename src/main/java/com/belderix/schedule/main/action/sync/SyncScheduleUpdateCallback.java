package com.belderix.schedule.main.action.sync;

import android.text.TextUtils;

import com.belderix.schedule.http.callback.HttpCallback;
import com.belderix.schedule.iystools.Logger;
import com.belderix.schedule.model.dao.sync.SyncSchedule;
import com.belderix.schedule.model.data.sync.SyncScheduleData;

import okhttp3.aa;

import org.json.JSONObject;

/**
 * Removes the queued update only when the body is non-empty and its code is "200". Failures are
 * only logged, so the record stays queued.
 */
class SyncScheduleUpdateCallback extends HttpCallback {

    final SyncDataAction syncDataAction;
    final SyncScheduleData syncScheduleData;
    final SyncSchedule syncScheduleRecord;

    SyncScheduleUpdateCallback(SyncDataAction syncDataAction, SyncScheduleData syncScheduleData, SyncSchedule syncSchedule) {
        this.syncDataAction = syncDataAction;
        this.syncScheduleData = syncScheduleData;
        this.syncScheduleRecord = syncSchedule;
    }

    @Override
    public void onSuccess(int code, aa response, String body) {
        Logger.info("GKF", "syncupdate success:" + body);
        if (!TextUtils.isEmpty(body)) {
            try {
                JSONObject jsonObject = new JSONObject(body);
                if ("200".equals(jsonObject.getString("code"))) {
                    syncScheduleData.deleteDataByKey(syncScheduleRecord.getId());
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(int errorNo, String strMsg, Throwable error) {
        Logger.info("GKF", "syncupdate Failure:" + strMsg);
    }
}

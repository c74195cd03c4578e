/*
 * Handles the reply after one schedule is updated during the SyncDataAction sequence, then
 * continues to lesson syncing. A non-empty body whose code is "200" removes the pending
 * SyncSchedule record by its key. doSyncLessonData is called with the same index and list on every
 * path: 0 after any response, and -1 after a transport failure. Other codes and unparsable bodies
 * keep the record.
 */
package com.belderix.schedule.main.action.sync;

import android.text.TextUtils;

import com.belderix.schedule.http.callback.HttpCallback;
import com.belderix.schedule.iystools.Logger;
import com.belderix.schedule.model.dao.sync.SyncSchedule;
import com.belderix.schedule.model.data.sync.SyncScheduleData;

import okhttp3.Headers;

import org.json.JSONObject;

import java.util.List;

class SyncScheduleUpdateCallback extends HttpCallback {

    final SyncDataAction syncDataAction;
    final int syncIndex;
    final List pendingList;
    final SyncScheduleData syncScheduleData;
    final SyncSchedule syncScheduleRecord;

    SyncScheduleUpdateCallback(SyncDataAction syncDataAction, int syncIndex, List pendingList, SyncScheduleData syncScheduleData, SyncSchedule syncSchedule) {
        this.syncDataAction = syncDataAction;
        this.syncIndex = syncIndex;
        this.pendingList = pendingList;
        this.syncScheduleData = syncScheduleData;
        this.syncScheduleRecord = syncSchedule;
    }

    @Override
    public void onSuccess(int code, Headers response, String body) {
        Logger.info("GKF", "syncupdate success:" + body);
        // An empty body skips parsing, so the record is kept, but the sequence still continues.
        if (!TextUtils.isEmpty(body)) {
            try {
                JSONObject jsonObject = new JSONObject(body);
                // If the code key is missing, getString throws and the catch below keeps the
                // record.
                if ("200".equals(jsonObject.getString("code"))) {
                    syncScheduleData.deleteDataByKey(syncScheduleRecord.getId());
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // This is reached for empty, unparsable and non-200 bodies too, so lesson syncing always
        // follows.
        syncDataAction.doSyncLessonData(syncIndex, pendingList, 0);
    }

    @Override
    public void onFailure(int errorNo, String strMsg, Throwable error) {
        Logger.info("GKF", "syncupdate Failure:" + strMsg);
        // -1 marks a transport failure. The record is not touched.
        syncDataAction.doSyncLessonData(syncIndex, pendingList, -1);
    }
}

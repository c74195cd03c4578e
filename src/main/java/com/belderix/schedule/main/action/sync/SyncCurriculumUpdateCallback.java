/*
 * Handles one curriculum-update reply inside the SyncDataAction sequence. When the JSON body's
 * code is "200", the pending sync record is removed by its key. In every case control then returns
 * to doSyncScheduleData with the same index and list: 0 after a response of any kind, and -1 after
 * a transport failure.
 */
package com.belderix.schedule.main.action.sync;

import com.belderix.schedule.http.callback.HttpCallback;
import com.belderix.schedule.model.dao.sync.SyncCurriculumEntity;
import com.belderix.schedule.model.data.sync.SyncCurriculumData;

import java.util.List;

import okhttp3.Headers;

import org.json.JSONObject;

class SyncCurriculumUpdateCallback extends HttpCallback {
    final SyncDataAction syncDataAction;
    final int syncIndex;
    final List pendingList;
    final SyncCurriculumData curriculumData;
    final SyncCurriculumEntity syncRecord;

    SyncCurriculumUpdateCallback(SyncDataAction syncDataAction,
                                 int syncIndex, List pendingList, SyncCurriculumData syncData,
                                 SyncCurriculumEntity syncRecord) {
        this.syncDataAction = syncDataAction;
        this.syncIndex = syncIndex;
        this.pendingList = pendingList;
        this.curriculumData = syncData;
        this.syncRecord = syncRecord;
    }

    @Override
    public void onSuccess(int code, Headers response, String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            // If the code key is missing, a JSONException is caught below, so the record is kept.
            if ("200".equals(jsonObject.getString("code"))) {
                curriculumData.deleteDataByKey(syncRecord.getId());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // This is reached for non-200 and unparsable bodies too, so the sequence always moves on.
        syncDataAction.doSyncScheduleData(syncIndex, pendingList, 0);
    }

    @Override
    public void onFailure(int errorNo, String strMsg, Throwable error) {
        // The request failed before any body arrived, so the record stays and the sequence is told
        // so with -1.
        syncDataAction.doSyncScheduleData(syncIndex, pendingList, -1);
    }
}

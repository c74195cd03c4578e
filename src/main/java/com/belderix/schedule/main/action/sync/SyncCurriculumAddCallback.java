/*
 * Handles one curriculum-add reply inside the step-by-step sync driven by SyncDataAction. When the
 * code is "200", it clears the pending sync record, writes the server's tableId onto the local
 * curriculum and saves it. Whatever the outcome, it then hands control back to doSyncScheduleData
 * with the same index and list. It passes 0 after any response and -1 after a transport failure.
 */
package com.belderix.schedule.main.action.sync;

import com.belderix.schedule.calendar.reminder.CurriculumScheduleManager;
import com.belderix.schedule.http.callback.HttpCallback;
import com.belderix.schedule.model.dao.schedule.Curriculum;
import com.belderix.schedule.model.dao.sync.SyncCurriculumEntity;
import com.belderix.schedule.model.data.sync.SyncCurriculumData;

import java.util.List;

import okhttp3.Headers;

import org.json.JSONObject;

class SyncCurriculumAddCallback extends HttpCallback {
    final SyncDataAction syncDataAction;
    final int syncIndex;
    /**
     * This is a raw list passed through unchanged, so the next doSyncScheduleData call can carry
     * on with the same batch.
     */
    final List pendingList;
    final SyncCurriculumData curriculumData;
    final SyncCurriculumEntity syncRecord;
    final Curriculum curriculumRecord;

    SyncCurriculumAddCallback(SyncDataAction syncDataAction,
                              int syncIndex, List pendingList, SyncCurriculumData syncData,
                              SyncCurriculumEntity syncRecord, Curriculum curriculum) {
        this.syncDataAction = syncDataAction;
        this.syncIndex = syncIndex;
        this.pendingList = pendingList;
        this.curriculumData = syncData;
        this.syncRecord = syncRecord;
        this.curriculumRecord = curriculum;
    }

    @Override
    public void onSuccess(int code, Headers response, String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            if ("200".equals(jsonObject.getString("code"))) {
                // If tableId is missing, getLong throws before anything is deleted, so the pending
                // add is kept.
                long serverId = jsonObject.getLong("tableId");
                curriculumData.deleteDataByKey(syncRecord.getId());
                curriculumRecord.setTimeTableId(serverId);
                new CurriculumScheduleManager(syncDataAction.app).updateCurriculum(curriculumRecord);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // This runs even after a parse error or a code other than "200", so one bad reply cannot
        // stall the sequence. Here 0 only means a response arrived.
        syncDataAction.doSyncScheduleData(syncIndex, pendingList, 0);
    }

    @Override
    public void onFailure(int errorNo, String strMsg, Throwable error) {
        // -1 tells doSyncScheduleData that the request itself failed. The sync record is not
        // touched.
        syncDataAction.doSyncScheduleData(syncIndex, pendingList, -1);
    }
}

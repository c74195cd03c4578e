/*
 * Handles the reply to a curriculum delete request. The pending sync record is removed by its key
 * only when the JSON body's code is "200". Other codes, unparsable bodies and transport failures
 * all leave the record stored. Nothing is called afterwards.
 */
package com.belderix.schedule.main.action.sync;

import com.belderix.schedule.http.callback.HttpCallback;
import com.belderix.schedule.model.dao.sync.SyncCurriculumEntity;
import com.belderix.schedule.model.data.sync.SyncCurriculumData;

import okhttp3.Headers;

import org.json.JSONObject;

class CurriculumDeleteCallback extends HttpCallback {
    final SyncCurriculumDataAction curriculumAction;
    final SyncCurriculumData curriculumData;
    final SyncCurriculumEntity syncRecord;

    CurriculumDeleteCallback(SyncCurriculumDataAction curriculumAction, SyncCurriculumData syncData, SyncCurriculumEntity syncRecord) {
        this.curriculumAction = curriculumAction;
        this.curriculumData = syncData;
        this.syncRecord = syncRecord;
    }

    @Override
    public void onSuccess(int code, Headers response, String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            // If the code key is missing, a JSONException is caught below, and the record is kept.
            if ("200".equals(jsonObject.getString("code"))) {
                curriculumData.deleteDataByKey(syncRecord.getId());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * There is no logging and no retry here, so the sync record simply remains.
     */
    @Override
    public void onFailure(int errorNo, String strMsg, Throwable error) {
    }
}

/*
 * Handles the server's reply after a locally added curriculum is uploaded. When the JSON body's
 * code is "200", it removes the pending sync record, stores the returned tableId on the local
 * curriculum and saves the curriculum through CurriculumScheduleManager. Any other code, an
 * unparsable body or a transport failure leaves the sync record stored. Unlike
 * SyncCurriculumAddCallback, it never advances a sync sequence.
 */
package com.belderix.schedule.main.action.sync;

import com.belderix.schedule.calendar.reminder.CurriculumScheduleManager;
import com.belderix.schedule.http.callback.HttpCallback;
import com.belderix.schedule.model.dao.schedule.Curriculum;
import com.belderix.schedule.model.dao.sync.SyncCurriculumEntity;
import com.belderix.schedule.model.data.sync.SyncCurriculumData;

import okhttp3.Headers;

import org.json.JSONObject;

class CurriculumAddCallback extends HttpCallback {
    final SyncCurriculumDataAction curriculumAction;
    final SyncCurriculumData curriculumData;
    final SyncCurriculumEntity syncRecord;
    final Curriculum curriculumRecord;

    CurriculumAddCallback(SyncCurriculumDataAction curriculumAction, SyncCurriculumData syncData, SyncCurriculumEntity syncRecord, Curriculum curriculum) {
        this.curriculumAction = curriculumAction;
        this.curriculumData = syncData;
        this.syncRecord = syncRecord;
        this.curriculumRecord = curriculum;
    }

    @Override
    public void onSuccess(int code, Headers response, String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            // The body's own code must be the string "200". If the code key is missing, getString
            // throws, and the catch below keeps the record.
            if ("200".equals(jsonObject.getString("code"))) {
                long serverId = jsonObject.getLong("tableId");
                curriculumData.deleteDataByKey(syncRecord.getId());
                // saveUserData matches downloaded timetables by timeTableId, so storing the server
                // id here stops this curriculum from being inserted again on the next download.
                curriculumRecord.setTimeTableId(serverId);
                new CurriculumScheduleManager(curriculumAction.app).updateCurriculum(curriculumRecord);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Transport failures are ignored, and the pending sync record stays where it is.
     */
    @Override
    public void onFailure(int errorNo, String strMsg, Throwable error) {

    }
}

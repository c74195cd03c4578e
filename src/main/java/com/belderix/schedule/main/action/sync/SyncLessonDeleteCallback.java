/*
 * Handles the server's reply to a lesson-delete request. On a JSON reply whose "code" is "200", it
 * removes the pending lesson record, keyed by its id, from the local lesson sync store. A failure
 * only writes a log line and keeps the record.
 */
package com.belderix.schedule.main.action.sync;

import android.text.TextUtils;

import com.belderix.schedule.iystools.Logger;
import com.belderix.schedule.model.dao.sync.SyncLesson;
import com.belderix.schedule.model.data.sync.SyncLessonData;

import okhttp3.Headers;

import org.json.JSONObject;

import com.belderix.schedule.http.callback.HttpCallback;

class SyncLessonDeleteCallback extends HttpCallback {
    final SyncLessonData lessonData;
    final SyncLessonDataAction syncLessonAction;
    /**
     * Pending lesson sync record; only its id is read, as the key passed to
     * lessonData.deleteDataByKey.
     */
    final SyncLesson syncLessonDao;

    SyncLessonDeleteCallback(SyncLessonDataAction syncLessonDataAction, SyncLessonData syncLessonData, SyncLesson syncLesson) {
        this.syncLessonAction = syncLessonDataAction;
        this.lessonData = syncLessonData;
        this.syncLessonDao = syncLesson;
    }

    @Override
    public void onFailure(int statusCode, String message, Throwable error) {
        Logger.info("GKF", "syncDel lesson failure:" + message);
    }

    @Override
    public void onSuccess(int statusCode, Headers headers, String content) {
        Logger.info("GKF", "syncDel lesson success:" + content);
        if (!TextUtils.isEmpty(content)) {
            try {
                // Parse errors and a missing "code" are caught below, so a bad reply leaves the
                // pending lesson record in place.
                if ("200".equals(new JSONObject(content).getString("code"))) {
                    this.lessonData.deleteDataByKey(this.syncLessonDao.getId());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}

/*
 * Handles the server's reply to a lesson-update request. When the JSON reply carries "code" "200",
 * it deletes the pending lesson record from the local lesson sync store by its id. Otherwise it
 * logs the outcome and leaves the record as it is.
 */
package com.belderix.schedule.main.action.sync;

import android.text.TextUtils;

import com.belderix.schedule.iystools.Logger;
import com.belderix.schedule.model.dao.sync.SyncLesson;
import com.belderix.schedule.model.data.sync.SyncLessonData;

import okhttp3.Headers;

import org.json.JSONObject;

import com.belderix.schedule.http.callback.HttpCallback;

class SyncLessonUpdateCallback extends HttpCallback {
    final SyncLessonData lessonData;
    final SyncLessonDataAction syncLessonAction;
    /**
     * Pending lesson sync record whose id is deleted from lessonData after a confirmed update.
     */
    final SyncLesson syncLessonDao;

    SyncLessonUpdateCallback(SyncLessonDataAction syncLessonDataAction, SyncLessonData syncLessonData, SyncLesson syncLesson) {
        this.syncLessonAction = syncLessonDataAction;
        this.lessonData = syncLessonData;
        this.syncLessonDao = syncLesson;
    }

    @Override
    public void onFailure(int statusCode, String message, Throwable error) {
        Logger.info("GKF", "update lesson failure:" + message);
    }

    @Override
    public void onSuccess(int statusCode, Headers headers, String content) {
        Logger.info("GKF", "update lesson success:" + content);
        if (!TextUtils.isEmpty(content)) {
            try {
                // An empty body skips this block, and invalid JSON or a missing "code" falls into
                // the catch without deleting anything.
                if ("200".equals(new JSONObject(content).getString("code"))) {
                    this.lessonData.deleteDataByKey(this.syncLessonDao.getId());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

/*
 * Handles the reply after one lesson is uploaded. A non-empty body whose code is "200" removes the
 * pending SyncLesson record, copies the returned lessonId into the local lesson's curriculumId and
 * saves the lesson through LessonData. It calls no next step, so its outcome does not drive any
 * sync sequence.
 */
package com.belderix.schedule.main.action.sync;

import android.text.TextUtils;

import com.belderix.schedule.http.callback.HttpCallback;
import com.belderix.schedule.iystools.Logger;
import com.belderix.schedule.model.dao.schedule.Lesson;
import com.belderix.schedule.model.dao.sync.SyncLesson;
import com.belderix.schedule.model.data.schedule.LessonData;
import com.belderix.schedule.model.data.sync.SyncLessonData;

import okhttp3.Headers;

import org.json.JSONException;
import org.json.JSONObject;

class SyncLessonCallback extends HttpCallback {

    final SyncLessonDataAction syncLessonAction;
    final SyncLessonData syncLessonData;
    final SyncLesson syncLessonRecord;
    final Lesson lessonRecord;
    final LessonData lessonData;

    SyncLessonCallback(SyncLessonDataAction syncLessonAction, SyncLessonData syncScheduleData, SyncLesson syncLesson, Lesson lesson, LessonData lessonData) {
        this.syncLessonAction = syncLessonAction;
        this.syncLessonData = syncScheduleData;
        this.syncLessonRecord = syncLesson;
        this.lessonRecord = lesson;
        this.lessonData = lessonData;
    }

    @Override
    public void onSuccess(int code, Headers response, String body) {
        Logger.info("GKF", "sync lesson success:" + body);
        // An empty or null body is not parsed, and the sync record stays stored.
        if (!TextUtils.isEmpty(body)) {
            try {
                JSONObject jsonObject = new JSONObject(body);
                if ("200".equals(jsonObject.getString("code"))) {
                    // getLong returns a primitive and throws JSONException when lessonId is
                    // missing, so the record is never deleted without an id.
                    Long serverId = jsonObject.getLong("lessonId");
                    syncLessonData.deleteDataByKey(syncLessonRecord.getId());
                    // The server id is kept in the lesson's curriculumId field and written back
                    // with updateData.
                    lessonRecord.setCurriculumId(serverId);
                    lessonData.updateData(lessonRecord);
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(int errorNo, String strMsg, Throwable error) {
        Logger.info("GKF", "sync lesson failure:" + strMsg);
    }
}

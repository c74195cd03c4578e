/*
 * Fetches a user's timetable from the server and hands the "timeTable" array from a successful
 * JSON reply to SyncUserDataAction.saveUserData. The array is stored under the value returned by
 * the event's getCls(). Failures are ignored.
 */
package com.belderix.schedule.main.action.sync;

import android.text.TextUtils;

import com.belderix.schedule.model.event.schedule.ScheduleBareEvent;

import okhttp3.Headers;

import org.json.JSONArray;
import org.json.JSONObject;

import com.belderix.schedule.http.callback.HttpCallback;

class SyncUserDataCallback extends HttpCallback {
    /**
     * Event whose getCls() value is passed to saveUserData together with the downloaded timetable.
     */
    final ScheduleBareEvent userData;
    final SyncUserDataAction syncUserAction;

    SyncUserDataCallback(SyncUserDataAction syncUserDataAction, ScheduleBareEvent scheduleBareEvent) {
        this.syncUserAction = syncUserDataAction;
        this.userData = scheduleBareEvent;
    }

    @Override
    public void onFailure(int statusCode, String message, Throwable error) {
    }

    @Override
    public void onSuccess(int statusCode, Headers headers, String content) {
        if (!TextUtils.isEmpty(content)) {
            JSONArray jSONArray;
            try {
                JSONObject jSONObject = new JSONObject(content);
                if ("200".equals(jSONObject.getString("code"))) {
                    // A missing or non-array "timeTable" throws and is caught below, so
                    // saveUserData is not called and nothing is saved.
                    jSONArray = jSONObject.getJSONArray("timeTable");
                    this.syncUserAction.saveUserData(this.userData.getCls(), jSONArray);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

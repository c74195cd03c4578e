/*
 * Reads the server's push token reply. When "code" is "200", the token is saved under
 * XG_REGISTER_TOKEN and then passed to action.registerXG; a failure is only logged.
 */
package com.belderix.schedule.main.action.xinge;

import com.belderix.schedule.http.callback.HttpCallback;
import com.belderix.schedule.iystools.Logger;
import com.belderix.schedule.iystools.sp.SPKey;
import com.belderix.schedule.iystools.sp.ScheduleSharedPrefs;

import org.json.JSONObject;

import okhttp3.Headers;

/**
 * The server's push token: kept in prefs, then registered with XG.
 */
class XGTokenCallback extends HttpCallback {

    final XGRegisterAction action;

    XGTokenCallback(XGRegisterAction action) {
        this.action = action;
    }

    @Override
    public void onSuccess(int statusCode, Headers headers, String content) {
        try {
            // Null or non-JSON content, or a missing "code" or "token", throws JSONException here
            // and is only printed, so nothing is saved or registered.
            JSONObject jsonObject = new JSONObject(content);
            if ("200".equals(jsonObject.getString("code"))) {
                String token = jsonObject.getString("token");
                ScheduleSharedPrefs.putString(SPKey.XG_REGISTER_TOKEN, token);
                action.registerXG(token);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, String message, Throwable error) {
        Logger.info("XGTokenCallback", "get push token failure:" + message);
    }
}

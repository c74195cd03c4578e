/*
 * Turns the password-reset reply for LoginFindPasswordAction into a NameValueEvent addressed to
 * the requesting class. JSON code "200" posts SUCCESS, other codes are passed to LoginErrorHandler
 * without posting, and a transport failure posts FAIL.
 */
package com.belderix.schedule.main.action.login;

import com.belderix.schedule.http.callback.HttpCallback;
import com.belderix.schedule.login.util.LoginErrorHandler;
import com.belderix.schedule.model.event.EventType;
import com.belderix.schedule.model.event.launch.NameValueEvent;

import okhttp3.Headers;

import org.json.JSONObject;

class FindPasswordCallback extends HttpCallback {

    final LoginFindPasswordAction action;
    final NameValueEvent event;

    FindPasswordCallback(LoginFindPasswordAction action, NameValueEvent event) {
        this.action = action;
        this.event = event;
    }

    @Override
    public void onSuccess(int statusCode, Headers response, String responseString) {
        try {
            JSONObject jsonObject = new JSONObject(responseString);
            String code = jsonObject.getString("code");
            if ("200".equals(code)) {
                action.mEventBus.post(new NameValueEvent(event.getCls(), EventType.SUCCESS));
            } else {
                LoginErrorHandler.handle(action.app, code, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, String errorResponse, Throwable throwable) {
        action.mEventBus.post(new NameValueEvent(event.getCls(), EventType.FAIL));
    }
}

/*
 * Handles the server reply to a verification-code check started by LoginCheckVerificationAction
 * and turns it into a StartMessageEvent for the same target class. A reply whose JSON code is
 * "200" posts SUCCESS carrying the mobile number; any other code goes to LoginErrorHandler and
 * posts nothing; a transport failure posts FAIL.
 */
package com.belderix.schedule.main.action.login;

import com.belderix.schedule.http.callback.HttpCallback;
import com.belderix.schedule.login.util.LoginErrorHandler;
import com.belderix.schedule.model.event.EventType;
import com.belderix.schedule.model.event.launch.StartMessageEvent;

import okhttp3.Headers;

import org.json.JSONObject;

class CheckVerificationCallback extends HttpCallback {

    final LoginCheckVerificationAction action;
    final StartMessageEvent event;
    final String mobile;

    CheckVerificationCallback(LoginCheckVerificationAction action, StartMessageEvent event, String mobile) {
        this.action = action;
        this.event = event;
        this.mobile = mobile;
    }

    @Override
    public void onSuccess(int statusCode, Headers response, String responseString) {
        try {
            JSONObject jsonObject = new JSONObject(responseString);
            String code = jsonObject.getString("code");
            if ("200".equals(code)) {
                action.mEventBus.post(new StartMessageEvent(event.getCls(), EventType.SUCCESS, mobile));
            } else {
                LoginErrorHandler.handle(action.app, code, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, String errorResponse, Throwable throwable) {
        action.mEventBus.post(new StartMessageEvent(event.getCls(), EventType.FAIL, mobile));
    }
}

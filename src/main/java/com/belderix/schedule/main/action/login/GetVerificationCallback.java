/*
 * Reports the result of a verification-code request sent by LoginGetVerificationAction as a
 * KeyNoteEvent carrying the server code. Code "200" posts SUCCESS, two codes during registration
 * post FAIL with the server message, everything else goes to LoginErrorHandler, and a transport
 * failure posts FAIL with an empty code.
 */
package com.belderix.schedule.main.action.login;

import com.belderix.schedule.http.callback.HttpCallback;
import com.belderix.schedule.login.util.LoginErrorHandler;
import com.belderix.schedule.model.event.EventType;
import com.belderix.schedule.model.event.launch.KeyNoteEvent;

import okhttp3.Headers;

import org.json.JSONObject;

class GetVerificationCallback extends HttpCallback {

    final LoginGetVerificationAction action;
    final KeyNoteEvent event;
    final String type;

    GetVerificationCallback(LoginGetVerificationAction action, KeyNoteEvent event, String type) {
        this.action = action;
        this.event = event;
        this.type = type;
    }

    @Override
    public void onSuccess(int statusCode, Headers response, String responseString) {
        try {
            JSONObject jsonObject = new JSONObject(responseString);
            String code = jsonObject.getString("code");

            if ("200".equals(code)) {
                action.mEventBus.post(new KeyNoteEvent(event.getCls(), EventType.SUCCESS, code));
            } else if ((code.equals("20001")||code.equals("20030"))&&type.equals("register")) {
                String msg = jsonObject.optString("msg");
                KeyNoteEvent nextEvent = new KeyNoteEvent(event.getCls(), EventType.FAIL, code);
                nextEvent.setMessage(msg);
                action.mEventBus.post(nextEvent);
            } else {
                LoginErrorHandler.handle(action.app, code, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, String errorResponse, Throwable throwable) {
        action.mEventBus.post(new KeyNoteEvent(event.getCls(), EventType.FAIL, ""));
    }
}

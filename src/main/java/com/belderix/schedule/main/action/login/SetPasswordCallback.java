/*
 * Converts the set-password reply into a TextEvent for the class that made the request: code "200"
 * posts SUCCESS, any other code goes to LoginErrorHandler with no event, and a transport failure
 * posts FAIL.
 */
package com.belderix.schedule.main.action.login;

import com.belderix.schedule.http.callback.HttpCallback;
import com.belderix.schedule.login.util.LoginErrorHandler;
import com.belderix.schedule.model.event.EventType;
import com.belderix.schedule.model.event.launch.TextEvent;

import okhttp3.Headers;

import org.json.JSONObject;

class SetPasswordCallback extends HttpCallback {

    final LoginSetPasswordAction action;
    final TextEvent event;

    SetPasswordCallback(LoginSetPasswordAction action, TextEvent event) {
        this.action = action;
        this.event = event;
    }

    @Override
    public void onSuccess(int statusCode, Headers response, String responseString) {
        try {
            JSONObject jsonObject = new JSONObject(responseString);
            String code = jsonObject.getString("code");
            if ("200".equals(code)) {
                action.mEventBus.post(new TextEvent(event.getCls(), EventType.SUCCESS));
            } else {
                LoginErrorHandler.handle(action.app, code, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, String errorResponse, Throwable throwable) {
        action.mEventBus.post(new TextEvent(event.getCls(), EventType.FAIL));
    }
}

/*
 * Reports the result of a password change as FirstSecondEvent replies on the owning action's bus,
 * addressed to the requesting event's class. A network failure, or any exception while reading the
 * body, posts FAIL. A "code" of "200" posts SUCCESS. Any other code goes to LoginErrorHandler, and
 * then no FirstSecondEvent is posted at all.
 */
package com.belderix.schedule.main.action.setting;

import com.belderix.schedule.http.callback.HttpCallback;
import com.belderix.schedule.login.util.LoginErrorHandler;
import com.belderix.schedule.model.event.EventType;
import com.belderix.schedule.model.event.notice.FirstSecondEvent;

import okhttp3.Headers;

import org.json.JSONObject;

class ModifyPasswordCallback extends HttpCallback {

    final UserModifyPasswordAction passwordAction;
    final FirstSecondEvent event;

    ModifyPasswordCallback(UserModifyPasswordAction passwordAction, FirstSecondEvent event) {
        this.passwordAction = passwordAction;
        this.event = event;
    }

    @Override
    public void onFailure(int statusCode, String content, Throwable error) {
        passwordAction.mEventBus.post(new FirstSecondEvent(event.getCls(), EventType.FAIL));
    }

    @Override
    public void onSuccess(int statusCode, Headers headers, String content) {
        try {
            // Any exception here ends in the catch below, which posts FAIL. That covers a body
            // that is not JSON and a missing "code".
            String code = new JSONObject(content).getString("code");
            if (code.equals("200")) {
                passwordAction.mEventBus.post(new FirstSecondEvent(event.getCls(), EventType.SUCCESS));
            } else {
                // This branch posts no event, so a screen waiting on FirstSecondEvent gets no
                // reply for these codes.
                LoginErrorHandler.handle(passwordAction.app, code, true);
            }
        } catch (Exception e) {
            passwordAction.mEventBus.post(new FirstSecondEvent(event.getCls(), EventType.FAIL));
            e.printStackTrace();
        }
    }
}

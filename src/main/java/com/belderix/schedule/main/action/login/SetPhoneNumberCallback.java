/*
 * Turns the reply to a set-phone-number request into a CodeMessageEvent carrying the phone number.
 * A "200" code gives SUCCESS, a transport failure gives FAIL, and any other code is handed to
 * LoginErrorHandler.
 */
package com.belderix.schedule.main.action.login;

import com.belderix.schedule.http.callback.HttpCallback;
import com.belderix.schedule.login.util.LoginErrorHandler;
import com.belderix.schedule.model.event.EventType;
import com.belderix.schedule.model.event.launch.CodeMessageEvent;

import okhttp3.Headers;

import org.json.JSONObject;

class SetPhoneNumberCallback extends HttpCallback {

    final UserLoginSetPhoneNumberAction action;
    final CodeMessageEvent event;
    /**
     * Kept so that both outcomes can echo back the number the request was made for.
     */
    final String phoneNumber;

    SetPhoneNumberCallback(UserLoginSetPhoneNumberAction action, CodeMessageEvent event, String phoneNumber) {
        this.action = action;
        this.event = event;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onFailure(int errorNo, String strMsg, Throwable t) {
        // A transport failure always gets a FAIL reply, whatever the body holds.
        action.mEventBus.post(new CodeMessageEvent(
                event.getCls(),
                EventType.FAIL,
                phoneNumber));
    }

    @Override
    public void onSuccess(int statusCode, Headers response, String rawJsonResponse) {
        try {
            JSONObject jsonObject = new JSONObject(rawJsonResponse);
            String code = jsonObject.getString("code");

            if ("200".equals(code)) {
                action.mEventBus.post(new CodeMessageEvent(
                        event.getCls(),
                        EventType.SUCCESS,
                        phoneNumber));
            } else {
                // No event is posted on this path. A body that fails to parse is only logged in
                // the catch below, so the listener gets no reply in either case.
                LoginErrorHandler.handle(action.app, code, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Converts the response to an unbind request into NameExtraEvent replies on the owning action's
 * bus, addressed to the requesting event's class. A "code" of "200" posts SUCCESS. Any other code
 * posts FAIL carrying the server's "msg" text. A network failure or a parse exception posts FAIL
 * with no message set.
 */
package com.belderix.schedule.main.action.setting;

import com.belderix.schedule.http.callback.HttpCallback;
import com.belderix.schedule.model.event.EventType;
import com.belderix.schedule.model.event.notice.NameExtraEvent;

import okhttp3.Headers;

import org.json.JSONObject;

class ThirdUnboundCallback extends HttpCallback {

    final UserThirdUnboundAction thirdUnboundAction;

    final NameExtraEvent event;

    ThirdUnboundCallback(UserThirdUnboundAction thirdUnboundAction, NameExtraEvent event) {
        this.thirdUnboundAction = thirdUnboundAction;
        this.event = event;
    }

    @Override
    public void onFailure(int statusCode, String content, Throwable error) {
        thirdUnboundAction.mEventBus.post(new NameExtraEvent(event.getCls(), EventType.FAIL));
    }

    @Override
    public void onSuccess(int statusCode, Headers headers, String content) {
        try {
            JSONObject json = new JSONObject(content);
            String code = json.getString("code");
            if (code.equals("200")) {
                thirdUnboundAction.mEventBus.post(new NameExtraEvent(event.getCls(), EventType.SUCCESS));
            } else {
                // optString returns "" when "msg" is missing, so the FAIL event then carries an
                // empty message rather than null.
                String msg = json.optString("msg");
                NameExtraEvent newEvent = new NameExtraEvent(event.getCls(), EventType.FAIL);
                newEvent.setMessage(msg);
                thirdUnboundAction.mEventBus.post(newEvent);
            }
        } catch (Exception e) {
            // Parse errors, such as a non-JSON body or a missing "code", post FAIL without a
            // message, the same as onFailure.
            thirdUnboundAction.mEventBus.post(new NameExtraEvent(event.getCls(), EventType.FAIL));
            e.printStackTrace();
        }
    }
}

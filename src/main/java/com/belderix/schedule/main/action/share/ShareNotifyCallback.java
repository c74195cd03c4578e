/*
 * Turns the response to a share report into ShareDataEvent replies on the owning action's bus,
 * addressed to the requesting event's class. A "code" of "200" posts SUCCESS. Any other code posts
 * FAIL carrying the server's "msg". A network failure or a parse exception posts FAIL without a
 * message.
 */
package com.belderix.schedule.main.action.share;

import com.belderix.schedule.http.callback.HttpCallback;
import com.belderix.schedule.model.event.EventType;
import com.belderix.schedule.model.event.platform.ShareDataEvent;

import okhttp3.Headers;

import org.json.JSONObject;

class ShareNotifyCallback extends HttpCallback {

    /**
     * The action that sent the report; only its event bus is used.
     */
    final ShareNotifyAction notifyAction;

    final ShareDataEvent event;

    ShareNotifyCallback(ShareNotifyAction notifyAction, ShareDataEvent event) {
        this.notifyAction = notifyAction;
        this.event = event;
    }

    @Override
    public void onFailure(int statusCode, String content, Throwable error) {
        notifyAction.mEventBus.post(new ShareDataEvent(event.getCls(), EventType.FAIL));
    }

    @Override
    public void onSuccess(int statusCode, Headers headers, String content) {
        try {
            JSONObject json = new JSONObject(content);
            String code = json.getString("code");
            if ("200".equals(code)) {
                notifyAction.mEventBus.post(new ShareDataEvent(event.getCls(), EventType.SUCCESS));
            } else {
                // A missing "msg" yields an empty string, not null, so the FAIL event always
                // carries some message text.
                String msg = json.optString("msg");
                ShareDataEvent newEvent = new ShareDataEvent(event.getCls(), EventType.FAIL);
                newEvent.setMessage(msg);
                notifyAction.mEventBus.post(newEvent);
            }
        } catch (Exception e) {
            // A parse failure, including a null body, sends a FAIL event.
            e.printStackTrace();
            notifyAction.mEventBus.post(new ShareDataEvent(event.getCls(), EventType.FAIL));
        }
    }
}

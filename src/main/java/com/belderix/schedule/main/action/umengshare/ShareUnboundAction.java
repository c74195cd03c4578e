/*
 * Asks the server to unbind a user's account from a social media type when the event is marked as
 * a request; ShareUnboundCallback receives the action, the event and the media type to handle the
 * reply.
 */
package com.belderix.schedule.main.action.umengshare;

import com.belderix.schedule.iystools.ApiUrls;
import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.main.action.BaseAction;

import java.util.HashMap;
import java.util.Map;

public class ShareUnboundAction extends BaseAction {

    public ShareUnboundAction(IysBaseApplication app) {
        super(app);
    }

    public void onEventBackgroundThread(com.belderix.schedule.model.event.share.ShareUnboundEvent event) {
        if (event.isRequest()) {
            String userId = event.userId;
            String mediaName = event.mediaType;
            String api = ApiUrls.SHARE_UNBOUND_URL;
            Map<String, String> maps = new HashMap<>();
            maps.put("userId", userId);
            maps.put("type", mediaName);
            // The tag joins the media type with "Unbound", so "weixin" becomes "weixinUnbound";
            // the same media name is both sent as "type" and handed to the callback.
            app.getHttpClient().request(api, event.getRequestClass(), mediaName + "Unbound", maps, new ShareUnboundCallback(this, event, mediaName));
        }
    }
}

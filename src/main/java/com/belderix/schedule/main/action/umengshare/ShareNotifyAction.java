/*
 * Sends a share-result notice to the server for a share event that is marked as a request, posting
 * the resource id, type and share result as form fields, and leaves the response to
 * ShareNotifyCallback, which also receives this action and the event.
 */
package com.belderix.schedule.main.action.umengshare;

import com.belderix.schedule.iystools.ApiUrls;
import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.main.action.BaseAction;

import java.util.HashMap;
import java.util.Map;

public class ShareNotifyAction extends BaseAction {

    public ShareNotifyAction(IysBaseApplication app) {
        super(app);
    }

    public void onEventBackgroundThread(com.belderix.schedule.model.event.share.ShareNotifyEvent event) {
        if (event.isRequest()) {
            String resourcesId = event.resourceId;
            String type = event.type;
            String shareId = event.shareResult;
            Map<String, String> maps = new HashMap<>();
            maps.put("resourceId", resourcesId);
            maps.put("type", type);
            maps.put("shareResult", shareId);
            // The request tag is built from the type, so a type of "qq" gives the tag
            // "qqShareNotify"; the value named shareId is sent under the "shareResult" key.
            app.getHttpClient().request(ApiUrls.SHARE_NOTIFY_URL, event.getRequestClass(), type + "ShareNotify", maps, new ShareNotifyCallback(this, event));
        }
    }
}

/*
 * On a background thread, reports a finished share to the server. A ShareDataEvent in its start
 * state supplies the resource id, the share type and the result. These are sent as request
 * parameters through the application's net client, and ShareNotifyCallback turns the response into
 * the reply event.
 */
package com.belderix.schedule.main.action.share;

import com.belderix.schedule.iystools.ApiUrls;
import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.main.action.BaseAction;
import com.belderix.schedule.model.event.platform.ShareDataEvent;

import java.util.HashMap;
import java.util.Map;

public class ShareNotifyAction extends BaseAction {

    public ShareNotifyAction(IysBaseApplication app) {
        super(app);
    }

    public void onEventBackgroundThread(ShareDataEvent event) {
        if (event.isStart()) {
            // Despite its name, id holds the endpoint URL passed as the request's first argument.
            String id = ApiUrls.shareNotifyUrl;
            String resourceId = event.content;
            String type = event.type;
            String shareResult = event.extra;
            Map<String, String> params = new HashMap<>();
            params.put("resourceId", resourceId);
            params.put("type", type);
            params.put("shareResult", shareResult);

            Class cls = event.getCls();
            // The tag combines the type with a fixed suffix; for example, type "QQ" gives
            // "QQShareNotify".
            String tag = type + "ShareNotify";
            app.getNetClient().request(id, cls, tag, params, new ShareNotifyCallback(this, event));

        }
    }
}

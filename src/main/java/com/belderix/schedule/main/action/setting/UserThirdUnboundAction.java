/*
 * On a start NameExtraEvent, asks the unbind endpoint to detach a third-party account, taking the
 * user id from name and the account type from extra, and passes the reply to ThirdUnboundCallback.
 */
package com.belderix.schedule.main.action.setting;

import com.belderix.schedule.iystools.ApiUrls;
import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.main.action.BaseAction;
import com.belderix.schedule.model.event.notice.NameExtraEvent;

import java.util.HashMap;
import java.util.Map;

public class UserThirdUnboundAction extends BaseAction {

    public UserThirdUnboundAction(IysBaseApplication application) {
        super(application);
    }

    public void onEventBackgroundThread(NameExtraEvent event) {
        if(event.isStart()) {
            String userId = event.name;
            String type = event.extra;
            String url = ApiUrls.unbindThirdUrl;
            Map params = new HashMap();
            params.put("userId", userId);
            params.put("type", type);
            // The tag is built from the type, so a type of "abc" gives "abcUnbound" and each
            // account type gets its own tag.
            app.getNetClient().get(url, event.getCls(), type + "Unbound", params,
                    new ThirdUnboundCallback(this, event));
        }
    }
}

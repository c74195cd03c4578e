/*
 * On a start FirstSecondEvent, sends the old password from first and the new one from second as
 * form parameters in a POST to the password endpoint; ModifyPasswordCallback handles the reply.
 */
package com.belderix.schedule.main.action.setting;

import com.belderix.schedule.iystools.ApiUrls;
import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.main.action.BaseAction;
import com.belderix.schedule.model.event.notice.FirstSecondEvent;

import java.util.HashMap;
import java.util.Map;

public class UserModifyPasswordAction extends BaseAction {

    public UserModifyPasswordAction(IysBaseApplication application) {
        super(application);
    }

    public void onEventBackgroundThread(FirstSecondEvent event) {
        if(event.isStart()) {
            String oldPassword = event.first;
            String newPassword = event.second;
            String url = ApiUrls.updatePasswordUrl;
            Map<String, String> params = new HashMap<>();
            params.put("oldPassword", oldPassword);
            params.put("newPassword", newPassword);
            // The tag is fixed as ModifyPassword, and the event's class is passed along with the
            // request.
            app.getNetClient().post(url, event.getCls(), "ModifyPassword", params,
                    new ModifyPasswordCallback(this, event));
        }
    }
}

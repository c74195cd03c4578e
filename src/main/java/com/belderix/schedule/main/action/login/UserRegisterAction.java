/*
 * Registers a new account when a start-phase KeyValueEvent arrives, posting the event's key as the
 * mobile number and its second value as the password to the user endpoint. RegisterCallback
 * handles the reply, and the request is tagged with this class rather than the event's class.
 */
package com.belderix.schedule.main.action.login;

import com.belderix.schedule.iystools.ApiUrls;
import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.main.action.BaseAction;
import com.belderix.schedule.model.event.launch.KeyValueEvent;

import java.util.HashMap;
import java.util.Map;

public class UserRegisterAction extends BaseAction {

    public UserRegisterAction(IysBaseApplication application) {
        super(application);
    }

    public void onEventBackgroundThread(final KeyValueEvent event) {
        if (event.isStart()) {
            Map<String, String> params = new HashMap<>();
            params.put("mobile", event.key);
            params.put("password", event.second);
            app.getNetClient().post(ApiUrls.userUrl, UserRegisterAction.class, "UserRegister", params, new RegisterCallback(this,event));
        }
    }
}

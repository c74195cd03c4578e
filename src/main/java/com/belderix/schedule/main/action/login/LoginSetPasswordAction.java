/*
 * Sends the password taken from a start-phase TextEvent to the set-password endpoint, with no
 * mobile number or user id among the parameters. SetPasswordCallback answers with a SUCCESS or
 * FAIL TextEvent for the requesting class.
 */
package com.belderix.schedule.main.action.login;

import com.belderix.schedule.iystools.ApiUrls;
import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.main.action.BaseAction;
import com.belderix.schedule.model.event.launch.TextEvent;

import java.util.HashMap;
import java.util.Map;

public class LoginSetPasswordAction  extends BaseAction {

    public LoginSetPasswordAction(IysBaseApplication application) {
        super(application);
    }

    public void onEventBackgroundThread(final TextEvent event) {
        if (event.isStart()) {
            final String password = event.text;
            String url = ApiUrls.setPasswordUrl;

            Map<String, String> params = new HashMap<>();
            params.put("password", password);

            app.getNetClient().post(url, event.getCls(), "SetPassword", params, new SetPasswordCallback(this,event));
        }
    }
}

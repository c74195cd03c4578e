/*
 * Submits a new password for a mobile number when a start-phase NameValueEvent arrives, using the
 * event's name as the mobile and its value as the password. The reset endpoint's reply goes to
 * FindPasswordCallback, which posts SUCCESS or FAIL back to the event's class.
 */
package com.belderix.schedule.main.action.login;

import com.belderix.schedule.iystools.ApiUrls;
import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.main.action.BaseAction;
import com.belderix.schedule.model.event.launch.NameValueEvent;

import java.util.HashMap;
import java.util.Map;

public class LoginFindPasswordAction extends BaseAction {

    public LoginFindPasswordAction(IysBaseApplication application) {
        super(application);
    }

    public void onEventBackgroundThread(final NameValueEvent event) {
        if (event.isStart()) {
            String mobile = event.name;
            String password = event.value;
            String url = ApiUrls.resetPasswordUrl;

            Map<String, String> params = new HashMap<>();
            params.put("mobile", mobile);
            params.put("password", password);

            app.getNetClient().post(url, event.getCls(), "FindPassword", params, new FindPasswordCallback(this,event));
            }
        }
}

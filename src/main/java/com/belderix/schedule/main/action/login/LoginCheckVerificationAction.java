/*
 * Sends the mobile number and entered verification code to the server for checking when a
 * start-phase StartMessageEvent arrives, choosing the endpoint from the event's extra value. The
 * reply is handled by CheckVerificationCallback, which posts the outcome back for the same target
 * class.
 */
package com.belderix.schedule.main.action.login;

import com.belderix.schedule.iystools.ApiUrls;
import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.main.action.BaseAction;
import com.belderix.schedule.model.event.launch.StartMessageEvent;

import java.util.HashMap;
import java.util.Map;

public class LoginCheckVerificationAction extends BaseAction {

    public LoginCheckVerificationAction(IysBaseApplication application) {
        super(application);
    }

    public void onEventBackgroundThread(final StartMessageEvent event) {
        if (event.isStart()) {
            final String mobile = event.mobile;
            String code = event.code;
            String errorState = event.extra;
            String url = null;
            // The extra string selects the verification endpoint: "register" and "findPassword"
            // each map to their own URL.
            if ("register".equals(errorState)) {
                url = ApiUrls.captchaVerifyType1Url;
            } else if ("findPassword".equals(errorState)) {
                url = ApiUrls.captchaVerifyType3Url;
            }

            Map<String, String> params = new HashMap<>();
            params.put("mobile", mobile);
            params.put("code", code);

            app.getNetClient().post(url, event.getCls(), "CheckVerification", params, new CheckVerificationCallback(this,event,mobile));
        }
    }

}

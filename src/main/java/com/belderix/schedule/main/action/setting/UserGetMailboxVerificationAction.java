/*
 * On a start PathEvent, asks the captcha endpoint to send a verification code to the email carried
 * by the event, using a GET with type "4", and hands the reply to UserMailboxVerificationCallback.
 */
package com.belderix.schedule.main.action.setting;

import com.belderix.schedule.iystools.ApiUrls;
import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.main.action.BaseAction;
import com.belderix.schedule.model.event.launch.PathEvent;

import java.util.HashMap;
import java.util.Map;

public class UserGetMailboxVerificationAction extends BaseAction {

    public UserGetMailboxVerificationAction(IysBaseApplication application) {
        super(application);
    }

    public void onEventBackgroundThread(PathEvent event) {
        if(event.isStart()) {
            String email = event.path;
            String url = ApiUrls.emailCaptchaUrl;
            Map<String, String> params = new HashMap<>();
            params.put("email", email);
            params.put("type", "4");
            // The request tag is fixed, so every code request shares the tag
            // BindMailboxVerification whatever the address.
            app.getNetClient().get(url, event.getCls(), "BindMailboxVerification", params,
                    new UserMailboxVerificationCallback(this, event));
        }
    }
}

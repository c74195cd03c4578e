/*
 * On a start PathCodeEvent, posts the email address and verification code carried by the event to
 * the update-email endpoint, with type fixed to "4", and leaves the reply to
 * UserBindMailboxCallback.
 */
package com.belderix.schedule.main.action.setting;

import com.belderix.schedule.iystools.ApiUrls;
import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.main.action.BaseAction;
import com.belderix.schedule.model.event.launch.PathCodeEvent;

import java.util.HashMap;
import java.util.Map;

public class UserBindMailboxAction extends BaseAction {

    public UserBindMailboxAction(IysBaseApplication application) {
        super(application);
    }

    public void onEventBackgroundThread(PathCodeEvent event) {
        if(event.isStart()) {
            String email = event.path;
            String code = event.code;
            String url = ApiUrls.updateEmailUrl;
            Map<String, String> params = new HashMap<>();
            params.put("email", email);
            // The same type value is sent when requesting the code in
            // UserGetMailboxVerificationAction.
            params.put("type", "4");
            params.put("code", code);
            app.getNetClient().post(url, event.getCls(), "BindMailbox", params,
                    new UserBindMailboxCallback(this, event));
        }
    }
}

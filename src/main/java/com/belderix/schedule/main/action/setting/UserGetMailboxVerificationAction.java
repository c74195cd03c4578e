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

    public void onEventBackgroundThread(PathEvent p) {
        if(p.isStart()) {
            String email = p.path;
            String url = ApiUrls.emailCaptchaUrl;
            Map<String, String> params = new HashMap<>();
            params.put("email", email);
            params.put("type", "4");
            app.getNetClient().get(url, p.getCls(), "BindMailboxVerification", params,
                    new UserMailboxVerificationCallback(this, p));
        }
    }
}

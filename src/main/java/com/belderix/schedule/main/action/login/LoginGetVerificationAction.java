/*
 * Requests a verification code for a mobile number, picking the endpoint from the purpose named in
 * the event's extra value (register, mobileLogin, findPassword or updatePhoneNumber). Numbers
 * failing the format check never reach the network; the purpose string is also passed to
 * GetVerificationCallback and prefixed onto the request tag.
 */
package com.belderix.schedule.main.action.login;

import android.text.TextUtils;

import com.belderix.schedule.iystools.ApiUrls;
import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.login.util.LoginErrorHandler;
import com.belderix.schedule.main.action.BaseAction;
import com.belderix.schedule.model.event.launch.KeyNoteEvent;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class LoginGetVerificationAction extends BaseAction {

    public LoginGetVerificationAction(IysBaseApplication application) {
        super(application);
    }

    public void onEventBackgroundThread(final KeyNoteEvent event) {
        if (event.isStart()) {
            String phoneNo = event.key;
            String actionType = event.extra;//类型区分 type

            // Accepts exactly eleven digits starting with 1, for example "12345678901"; ten
            // digits, a leading "+", spaces or a first digit other than 1 all fail.
            Pattern pattern = Pattern.compile("^1\\d{10}$");
            if (!TextUtils.isEmpty(phoneNo) && pattern.matcher(phoneNo).matches()) {
                String url = null;
                if (actionType.equals("register")) {
                    url = ApiUrls.captchaGetType1Url;
                } else if (actionType.equals("mobileLogin")) {
                    url = ApiUrls.captchaGetType2Url;
                } else if (actionType.equals("findPassword")) {
                    url = ApiUrls.captchaGetType3Url;
                } else if (actionType.equals("updatePhoneNumber")) {
                    url = ApiUrls.captchaGetType5Url;
                }
                Map<String, String> params = new HashMap<>();
                params.put("mobile", phoneNo);

                app.getNetClient().post(url, event.getCls(), actionType + "GetVerification", params, new GetVerificationCallback(this,event,actionType));
            } else {
                // Invalid numbers are reported through LoginErrorHandler with code "20020", and no
                // KeyNoteEvent is posted.
                LoginErrorHandler.handle(app, "20020", true);
            }
        }
    }
}

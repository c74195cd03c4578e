/*
 * Changes the account's phone number when a start-phase CodeMessageEvent arrives, sending the new
 * number with its verification code. The number is checked locally first: a valid one goes to the
 * update-phone endpoint with SetPhoneNumberCallback handling the reply, and an invalid one gets an
 * immediate FAIL event.
 */
package com.belderix.schedule.main.action.login;

import android.text.TextUtils;

import com.belderix.schedule.iystools.ApiUrls;
import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.main.action.BaseAction;
import com.belderix.schedule.model.event.EventType;
import com.belderix.schedule.model.event.launch.CodeMessageEvent;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class UserLoginSetPhoneNumberAction  extends BaseAction {

    public UserLoginSetPhoneNumberAction(IysBaseApplication application) {
        super(application);
    }

    public void onEventBackgroundThread(final CodeMessageEvent event) {
        if(event.isStart()){
            String phoneNumber = event.phoneNumber;
            String code = event.code;

            // Same rule as the verification-code request: exactly eleven digits beginning with 1.
            Pattern pattern = Pattern.compile("^1\\d{10}$");
            if(!TextUtils.isEmpty(phoneNumber)&&pattern.matcher(phoneNumber).matches()){
                String url = ApiUrls.updatePhoneUrl;

                Map<String, String> params = new HashMap<>();
                params.put("mobile", phoneNumber);
                params.put("type", "5");
                params.put("code", code);

                app.getNetClient().post(url, event.getCls(), "UpdatePhoneNumber", params, new SetPhoneNumberCallback(this,event,phoneNumber));
            }else{
                // The FAIL event carries the rejected number back so the caller can see which
                // input failed.
                CodeMessageEvent nextEvent = new CodeMessageEvent(event.getCls(), EventType.FAIL, phoneNumber);
                mEventBus.post(nextEvent);
            }
        }
    }
}

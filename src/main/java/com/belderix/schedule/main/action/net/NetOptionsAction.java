/*
 * Reacts to a ResponseCode event on a background thread by posting an OpenActivityEvent for a
 * login screen. The detail value picks the set-phone-number or set-password screen. Failing those,
 * a code in the 401 range opens the main login screen, and any other response is ignored. Each
 * intent carries the server message under "msg".
 */
package com.belderix.schedule.main.action.net;

import android.content.Intent;
import android.os.Bundle;

import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.iystools.app.OpenActivityEvent;
import com.belderix.schedule.iystools.app.ResponseCode;
import com.belderix.schedule.login.ui.activity.LoginInMainActivity;
import com.belderix.schedule.login.ui.activity.LoginSetPasswordActivity;
import com.belderix.schedule.login.ui.activity.LoginSetPhoneNumberActivity;
import com.belderix.schedule.main.action.BaseAction;

public class NetOptionsAction extends BaseAction {

    public NetOptionsAction(IysBaseApplication application) {
        super(application);
    }

    public void onEventBackgroundThread(ResponseCode event) {
        final String code = event.code;
        final String message = event.message;
        final String detail = event.detail;
        // Detail is checked before code, so a response with detail "20032" opens the phone-number
        // screen even when its code also starts with "401".
        if (detail.equals("20032")) {
            final Intent mIntent = new Intent(app,
                    LoginSetPhoneNumberActivity.class);
            final Bundle bundle = new Bundle();
            bundle.putString("userStatus", detail);
            mIntent.putExtras(bundle);
            mIntent.putExtra("msg", message);
            mEventBus.post(new OpenActivityEvent(mIntent));
        } else if (detail.equals("20033")) {
            final Intent mIntent = new Intent(app,
                    LoginSetPasswordActivity.class);
            final Bundle bundle = new Bundle();
            bundle.putString("userStatus", detail);
            mIntent.putExtras(bundle);
            mIntent.putExtra("msg", message);
            mEventBus.post(new OpenActivityEvent(mIntent));
        } else if (code.equals("40101") || code.equals("40102")
                || code.equals("40103") || code.equals("40120")|| code.startsWith("401")) {
            // The startsWith test already covers the four listed codes, so any code beginning
            // "401", such as "40199", reaches this branch.
            final Intent intent = new Intent(app,
                    LoginInMainActivity.class);
            final Bundle bundle = new Bundle();
            // The code goes into the bundle under "code", whereas the two branches above pass the
            // detail as "userStatus".
            bundle.putString("code", code);
            intent.putExtras(bundle);
            intent.putExtra("msg", message);
            mEventBus.post(new OpenActivityEvent(intent));
        }
    }
}

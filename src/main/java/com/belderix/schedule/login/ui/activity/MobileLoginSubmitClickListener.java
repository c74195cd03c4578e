/*
 * Requests a verification code. When the device is online and the phone edit holds exactly 11
 * characters, it posts a KeyNoteEvent with the number and "mobileLogin", then starts the
 * activity's identifyCodeTimer.
 */
package com.belderix.schedule.login.ui.activity;

import android.view.View;

import com.belderix.schedule.iystools.NetworkUtil;
import com.belderix.schedule.iystools.ToastUtil;
import com.belderix.schedule.login.LoginResources;
import com.belderix.schedule.model.event.launch.KeyNoteEvent;

class MobileLoginSubmitClickListener implements View.OnClickListener {

    private final LoginInMainActivity loginActivity;

    MobileLoginSubmitClickListener(LoginInMainActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onClick(View v) {
        if (!NetworkUtil.isNetworkConnected(loginActivity.application)) {
            ToastUtil.showShort(loginActivity.application, loginActivity.getString(LoginResources.StringIds.str_login_net_error));
        } else {
            // A number of any other length is ignored, with no toast and no timer start.
            if (loginActivity.phoneNumberEdit.getText().length() == 11) {
                loginActivity.mEventBus.post(new KeyNoteEvent(LoginInMainActivity.class, loginActivity.phoneNumberEdit.getText().toString(), "mobileLogin"));
                // The timer starts right after the post, without waiting for any reply to the
                // event.
                loginActivity.identifyCodeTimer.start();
            }
        }
    }

}

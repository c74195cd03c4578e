/*
 * Send-code handler for the registration phone step. It checks the network, then posts a
 * KeyNoteEvent with the number and the "register" label and starts the countdown.
 */
package com.belderix.schedule.login.ui.activity;

import android.view.View;

import com.belderix.schedule.iystools.NetworkUtil;
import com.belderix.schedule.iystools.ToastUtil;
import com.belderix.schedule.login.LoginResources;
import com.belderix.schedule.model.event.launch.KeyNoteEvent;

class SendCodeClickListener implements View.OnClickListener {

    final LoginRegisterBindPhoneNumActivity registerActivity;

    SendCodeClickListener(LoginRegisterBindPhoneNumActivity activity) {
        registerActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!NetworkUtil.isNetworkConnected(registerActivity.application)) {
            ToastUtil.showShort(registerActivity.application, registerActivity.getString(LoginResources.StringIds.str_login_net_error));
            return;
        }

        // Only a length of 11 is tested, so an empty field (length 0) gets the phone toast. The
        // timer starts right after the post, without waiting for the reply.
        if (registerActivity.phoneNumberEdit.getText().length() == 11) {
            registerActivity.mEventBus.post(new KeyNoteEvent(LoginRegisterBindPhoneNumActivity.class,
                    registerActivity.phoneNumberEdit.getText().toString(),
                    "register"));
            registerActivity.identifyCodeTimer.start();
        } else {
            ToastUtil.showShort(registerActivity.application, "请输入正确的手机号");
        }
    }

}

/*
 * Submit handler for the registration phone step. After checking the network and the two fields,
 * it posts a StartMessageEvent tagged with LoginRegisterBindPhoneNumActivity and the "register"
 * label, and that activity handles the reply.
 */
package com.belderix.schedule.login.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.belderix.schedule.iystools.NetworkUtil;
import com.belderix.schedule.iystools.ToastUtil;
import com.belderix.schedule.login.LoginResources;
import com.belderix.schedule.model.event.launch.StartMessageEvent;

class NextStepClickListener implements View.OnClickListener {

    final LoginRegisterBindPhoneNumActivity registerActivity;

    NextStepClickListener(LoginRegisterBindPhoneNumActivity activity) {
        registerActivity = activity;
    }

    @Override
    public void onClick(View v) {
        // An offline tap stops here with a network-error toast, and no field checks run.
        if (!NetworkUtil.isNetworkConnected(registerActivity.application)) {
            ToastUtil.showShort(registerActivity.application, registerActivity.getString(LoginResources.StringIds.str_login_net_error));
            return;
        }

        // Only the length is checked, not the digits. For a 7-character number, the inner test
        // shows the phone toast and returns. For 11 characters with an empty code, only the code
        // toast shows. Each rejected tap shows exactly one toast.
        if (TextUtils.isEmpty(registerActivity.phoneNumberEdit.getText())
                || TextUtils.isEmpty(registerActivity.identifyCodeEdit.getText())
                || registerActivity.phoneNumberEdit.getText().length() != 11) {

            if (TextUtils.isEmpty(registerActivity.phoneNumberEdit.getText()) || registerActivity.phoneNumberEdit.getText().length() != 11) {
                ToastUtil.showShort(registerActivity.application, "请输入正确的手机号");
                return;
            }

            if (TextUtils.isEmpty(registerActivity.identifyCodeEdit.getText())) {
                ToastUtil.showShort(registerActivity.application, "请输入正确的验证码");
            }

            return;
        }

        registerActivity.mEventBus.post(new StartMessageEvent(LoginRegisterBindPhoneNumActivity.class,
                registerActivity.phoneNumberEdit.getText().toString(), registerActivity.identifyCodeEdit.getText().toString(), "register"));

    }

}

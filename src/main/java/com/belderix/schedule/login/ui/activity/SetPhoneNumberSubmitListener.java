/*
 * Click handler that, after the same network check as the other handlers, posts a CodeMessageEvent
 * with the phone number and the verification code once both are present and the number has 11
 * characters.
 */
package com.belderix.schedule.login.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.belderix.schedule.iystools.NetworkUtil;
import com.belderix.schedule.iystools.ToastUtil;
import com.belderix.schedule.model.event.launch.CodeMessageEvent;

/**
 * Submits the phone number together with the verification code.
 */
class SetPhoneNumberSubmitListener implements View.OnClickListener {

    final LoginSetPhoneNumberActivity activity;

    SetPhoneNumberSubmitListener(LoginSetPhoneNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!NetworkUtil.isNetworkConnected(activity.application)) {
            ToastUtil.showShort(activity.application, activity.getString(com.belderix.schedule.login.LoginResources.StringIds.str_login_net_error));
            return;
        }

        // The branches are tested in order, so a bad number wins over a missing code. For example,
        // with both fields empty only the phone toast shows, and with a valid number and an empty
        // code the code toast shows. Between them the three branches cover every case, so every
        // click either posts or shows a message.
        if (!TextUtils.isEmpty(activity.phoneNumberEdit.getText()) && !TextUtils.isEmpty(activity.identifyCodeEdit.getText()) && activity.phoneNumberEdit.getText().length() == 11) {
            activity.mEventBus.post(new CodeMessageEvent(activity.getActivityClass(), activity.phoneNumberEdit.getText().toString(), activity.identifyCodeEdit.getText().toString()));
        } else if (TextUtils.isEmpty(activity.phoneNumberEdit.getText()) || activity.phoneNumberEdit.getText().length() != 11) {
            ToastUtil.showShort(activity.application, "请输入正确的手机号");
        } else if (TextUtils.isEmpty(activity.identifyCodeEdit.getText())) {
            ToastUtil.showShort(activity.application, "请输入正确的验证码");
        }
    }
}

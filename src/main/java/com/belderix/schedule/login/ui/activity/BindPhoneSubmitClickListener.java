/*
 * Handles the submit button on the bind-phone screen. When the device is online and both the phone
 * and code edits pass, it posts a StartMessageEvent on the activity's event bus carrying the
 * phone, the code and the fixed tag "findPassword". When offline it shows the network error toast
 * and returns early. Invalid input shows a single toast about either the phone or the code.
 */
package com.belderix.schedule.login.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.belderix.schedule.iystools.NetworkUtil;
import com.belderix.schedule.iystools.ToastUtil;
import com.belderix.schedule.login.LoginResources;
import com.belderix.schedule.model.event.launch.StartMessageEvent;

class BindPhoneSubmitClickListener implements View.OnClickListener {

    private final LoginBindPhoneNumberActivity bindPhoneActivity;

    BindPhoneSubmitClickListener(LoginBindPhoneNumberActivity bindPhoneActivity) {
        this.bindPhoneActivity = bindPhoneActivity;
    }

    @Override
    public void onClick(View v) {
        if (!NetworkUtil.isNetworkConnected(bindPhoneActivity.application)) {
            ToastUtil.showShort(bindPhoneActivity.application, bindPhoneActivity.getString(LoginResources.StringIds.str_login_net_error));
            return;
        }
        // The phone must be exactly 11 characters and the code non-empty; the inner checks decide
        // which of the two messages to show.
        if (TextUtils.isEmpty(bindPhoneActivity.phoneNumberEdit.getText()) || TextUtils.isEmpty(bindPhoneActivity.identifyCodeEdit.getText()) || bindPhoneActivity.phoneNumberEdit.getText().length() != 11) {
            if (TextUtils.isEmpty(bindPhoneActivity.phoneNumberEdit.getText()) || bindPhoneActivity.phoneNumberEdit.getText().length() != 11) {
                ToastUtil.showShort(bindPhoneActivity.application, "请输入正确的手机号");
            } else {
                if (TextUtils.isEmpty(bindPhoneActivity.identifyCodeEdit.getText())) {
                    ToastUtil.showShort(bindPhoneActivity.application, "请输入正确的验证码");
                }
            }
        } else {
            // The tag here is always "findPassword", whereas the login listeners pass the current
            // loginType.
            bindPhoneActivity.mEventBus.post(new StartMessageEvent(LoginBindPhoneNumberActivity.class, bindPhoneActivity.phoneNumberEdit.getText().toString(), bindPhoneActivity.identifyCodeEdit.getText().toString(), "findPassword"));
        }
    }

}

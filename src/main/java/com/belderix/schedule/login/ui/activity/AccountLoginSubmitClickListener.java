/*
 * Validates the login form when the submit button is pressed. If the device is online and the
 * fields pass, it posts a TripleValueEvent on the activity's event bus carrying the two
 * credentials and the current loginType. Which fields are checked depends on loginType, which the
 * tab listeners set: "mobileLogin" checks the phone and code edits, and any other value checks the
 * account and password edits. A failed check only shows a short toast and posts nothing.
 */
package com.belderix.schedule.login.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.belderix.schedule.iystools.NetworkUtil;
import com.belderix.schedule.iystools.ToastUtil;
import com.belderix.schedule.login.LoginResources;
import com.belderix.schedule.model.event.launch.TripleValueEvent;

class AccountLoginSubmitClickListener implements View.OnClickListener {

    private final LoginInMainActivity loginActivity;

    AccountLoginSubmitClickListener(LoginInMainActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onClick(View v) {
        // The offline check comes first, so without a connection no field is validated and no
        // field toast appears.
        if (!NetworkUtil.isNetworkConnected(loginActivity.application)) {
            ToastUtil.showShort(loginActivity.application, loginActivity.getString(LoginResources.StringIds.str_login_net_error));
        } else {
            if ("mobileLogin".equals(loginActivity.loginType)) {
                // A phone number passes only at exactly 11 characters; for example, a 10-digit
                // number with a code filled in still fails here.
                if (TextUtils.isEmpty(loginActivity.phoneNumberEdit.getText()) || TextUtils.isEmpty(loginActivity.identifyCodeEdit.getText()) || loginActivity.phoneNumberEdit.getText().length() != 11) {
                    // Phone errors take priority over code errors, so at most one toast appears
                    // per click.
                    if (TextUtils.isEmpty(loginActivity.phoneNumberEdit.getText()) || loginActivity.phoneNumberEdit.getText().length() != 11) {
                        ToastUtil.showShort(loginActivity.application, "请输入正确的手机号");
                    } else {
                        if (TextUtils.isEmpty(loginActivity.identifyCodeEdit.getText())) {
                            ToastUtil.showShort(loginActivity.application, "请输入正确的验证码");
                        }
                    }
                } else {
                    loginActivity.mEventBus.post(new TripleValueEvent(LoginInMainActivity.class, loginActivity.phoneNumberEdit.getText().toString(), loginActivity.identifyCodeEdit.getText().toString(), loginActivity.loginType));
                }
            } else {
                // The account branch needs a non-empty account and a password of at least 6
                // characters; for example, a 5-character password shows the combined error toast.
                if (loginActivity.passwordEdit.getText().length() >= 6 && !TextUtils.isEmpty(loginActivity.accountEdit.getText())) {
                    loginActivity.mEventBus.post(new TripleValueEvent(LoginInMainActivity.class, loginActivity.accountEdit.getText().toString(), loginActivity.passwordEdit.getText().toString(), loginActivity.loginType));
                } else {
                    ToastUtil.showShort(loginActivity.application, "账号或密码错误，请重新输入");
                }
            }
        }
    }
}

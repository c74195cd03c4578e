/*
 * When run, shows a toast saying the code check succeeded and opens LoginResetPasswordActivity. It
 * passes the current phone edit text as "mobile" inside a Bundle stored under the extra key
 * "bundle".
 */
package com.belderix.schedule.login.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.belderix.schedule.iystools.ToastUtil;

class ResetPasswordNavigateRunnable implements Runnable {

    private final LoginBindPhoneNumberActivity bindPhoneActivity;

    ResetPasswordNavigateRunnable(LoginBindPhoneNumberActivity bindPhoneActivity) {
        this.bindPhoneActivity = bindPhoneActivity;
    }

    @Override
    public void run() {
        //验证成功就跳转到重设密码界面
        ToastUtil.showShort(bindPhoneActivity.application, "验证码校验成功");
        String mobile = bindPhoneActivity.phoneNumberEdit.getText().toString();
        Intent intent = new Intent(bindPhoneActivity, LoginResetPasswordActivity.class);
        // The receiving activity must read getBundleExtra("bundle") and then "mobile" from it, not
        // a top-level extra.
        Bundle bundle = new Bundle();
        bundle.putString("mobile", mobile);
        intent.putExtra("bundle", bundle);
        bindPhoneActivity.startActivity(intent);
    }

}

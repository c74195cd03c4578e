/*
 * Runs on the UI thread after a successful code check: it shows a toast, reads the phone field and
 * starts LoginRegisterSetPasswordFinishActivity with the number.
 */
package com.belderix.schedule.login.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.belderix.schedule.iystools.ToastUtil;

class VerifyCodeSuccessRunnable implements Runnable {

    final LoginRegisterBindPhoneNumActivity registerActivity;

    VerifyCodeSuccessRunnable(LoginRegisterBindPhoneNumActivity activity) {
        registerActivity = activity;
    }

    @Override
    public void run() {
        ToastUtil.showShort(registerActivity.application, "验证码校验成功");
        // The number is read when run executes, not when the check was submitted.
        String mobile = registerActivity.phoneNumberEdit.getText().toString();
        Intent mIntent = new Intent(registerActivity, LoginRegisterSetPasswordFinishActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("mobile", mobile);
        // The extra "bundle" with key "mobile" is the exact path the target screen reads in
        // onCreate.
        mIntent.putExtra("bundle", bundle);
        registerActivity.startActivity(mIntent);
    }

}

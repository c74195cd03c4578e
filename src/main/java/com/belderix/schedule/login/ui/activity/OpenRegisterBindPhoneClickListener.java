/*
 * Starts the registration bind-phone screen from the login screen when clicked. It uses an
 * explicit intent with no extras and does not finish the login activity.
 */
package com.belderix.schedule.login.ui.activity;

import android.content.Intent;
import android.view.View;

class OpenRegisterBindPhoneClickListener implements View.OnClickListener {

    private final LoginInMainActivity loginActivity;

    OpenRegisterBindPhoneClickListener(LoginInMainActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onClick(View v) {
        //跳转到注册绑定手机号界面LoginRegisterBindPhoneNumActivity
        loginActivity.startActivity(new Intent(loginActivity, LoginRegisterBindPhoneNumActivity.class));
    }

}

/*
 * Opens LoginBindPhoneNumberActivity from the login screen on click. It uses an explicit intent
 * that carries no extras and does not finish the login activity.
 */
package com.belderix.schedule.login.ui.activity;

import android.content.Intent;
import android.view.View;

class OpenBindPhoneClickListener implements View.OnClickListener {

    private final LoginInMainActivity loginActivity;

    OpenBindPhoneClickListener(LoginInMainActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onClick(View v) {
        //跳转到绑定手机号界面
        loginActivity.startActivity(new Intent(loginActivity, LoginBindPhoneNumberActivity.class));
    }

}

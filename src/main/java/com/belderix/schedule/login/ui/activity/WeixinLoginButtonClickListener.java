/*
 * Opens ThirdLoginActivity, building the intent from the application context and passing the login
 * type under "login_type". The extras are copied in with putExtras, so they are top-level and not
 * nested under a key as in ResetPasswordNavigateRunnable.
 */
package com.belderix.schedule.login.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.belderix.schedule.login.thirdlogin.ThirdLoginActivity;

/**
 * Starts the third-party login screen in QQLogin mode.
 */
class WeixinLoginButtonClickListener implements View.OnClickListener {

    private final LoginInMainActivity loginActivity;

    WeixinLoginButtonClickListener(LoginInMainActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onClick(View v) {
        //QQ登录
        Intent intent = new Intent(loginActivity.application, ThirdLoginActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("login_type", "QQLogin");
        intent.putExtras(bundle);
        loginActivity.startActivity(intent);
    }

}

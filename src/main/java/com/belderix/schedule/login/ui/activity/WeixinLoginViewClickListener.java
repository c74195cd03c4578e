/*
 * Opens the third-party login screen from the login activity on click. It uses the application
 * context for the intent and passes the provider string as a top-level extra through putExtras, in
 * the same form as the other ThirdLoginActivity listeners.
 */
package com.belderix.schedule.login.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.belderix.schedule.login.thirdlogin.ThirdLoginActivity;

/**
 * Starts ThirdLoginActivity with login_type set to "WeiBoLogin".
 */
class WeixinLoginViewClickListener implements View.OnClickListener {

    private final LoginInMainActivity loginActivity;

    WeixinLoginViewClickListener(LoginInMainActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onClick(View v) {
        //跳转到第三方登录页面,使用微博登录
        Intent intent = new Intent(loginActivity.application, ThirdLoginActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("login_type", "WeiBoLogin");
        intent.putExtras(bundle);
        loginActivity.startActivity(intent);
    }

}

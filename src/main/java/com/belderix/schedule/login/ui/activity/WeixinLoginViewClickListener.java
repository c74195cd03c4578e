package com.belderix.schedule.login.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.belderix.schedule.login.thirdlogin.ThirdLoginActivity;

/**
 * Starts ThirdLoginActivity with the same login_type extra as the other WeChat listeners.
 */
class WeixinLoginViewClickListener implements View.OnClickListener {

    private final LoginInMainActivity loginActivity;

    WeixinLoginViewClickListener(LoginInMainActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onClick(View v) {
        //跳转到第三方登录页面,使用微信登录
        Intent intent = new Intent(loginActivity.application, ThirdLoginActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("login_type", "WeiXinLogin");
        // The keys are merged into the extras, so login_type is not nested under a bundle name.
        intent.putExtras(bundle);
        loginActivity.startActivity(intent);
    }

}

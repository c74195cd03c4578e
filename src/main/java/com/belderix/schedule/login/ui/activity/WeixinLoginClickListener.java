/*
 * Starts ThirdLoginActivity with "login_type" set to "WeiXinLogin". It builds the intent from the
 * application context and adds the type as a top-level extra via putExtras.
 */
package com.belderix.schedule.login.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.belderix.schedule.login.thirdlogin.ThirdLoginActivity;

class WeixinLoginClickListener implements View.OnClickListener {

    private final LoginInMainActivity loginActivity;

    WeixinLoginClickListener(LoginInMainActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intentWx = new Intent(loginActivity.application, ThirdLoginActivity.class);
        Bundle bundleWx = new Bundle();
        bundleWx.putString("login_type", "WeiXinLogin");
        intentWx.putExtras(bundleWx);
        loginActivity.startActivity(intentWx);
    }

}

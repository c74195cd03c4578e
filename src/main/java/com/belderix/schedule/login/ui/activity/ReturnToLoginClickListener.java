/*
 * On click, starts LoginInMainActivity from the registration bind-phone screen and then posts a
 * LoginRefreshEvent on that screen's event bus. The current screen is not finished here.
 */
package com.belderix.schedule.login.ui.activity;

import android.content.Intent;
import android.view.View;

import com.belderix.schedule.model.event.account.LoginRefreshEvent;

class ReturnToLoginClickListener implements View.OnClickListener {

    private final LoginRegisterBindPhoneNumActivity registerActivity;

    ReturnToLoginClickListener(LoginRegisterBindPhoneNumActivity registerActivity) {
        this.registerActivity = registerActivity;
    }

    @Override
    public void onClick(View v) {
        registerActivity.startActivity(new Intent(registerActivity, LoginInMainActivity.class));
        registerActivity.mEventBus.post(new LoginRefreshEvent());
    }

}

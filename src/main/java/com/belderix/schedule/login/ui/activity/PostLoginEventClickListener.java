/*
 * Posts a new LoginRefreshEvent on the login activity's event bus each time the attached view is
 * clicked, and does nothing else itself.
 */
package com.belderix.schedule.login.ui.activity;

import android.view.View;

import com.belderix.schedule.model.event.account.LoginRefreshEvent;

class PostLoginEventClickListener implements View.OnClickListener {

    private final LoginInMainActivity loginActivity;

    PostLoginEventClickListener(LoginInMainActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onClick(View v) {
        loginActivity.mEventBus.post(new LoginRefreshEvent());
    }

}

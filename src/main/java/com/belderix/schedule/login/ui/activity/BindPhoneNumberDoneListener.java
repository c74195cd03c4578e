/*
 * Click handler that starts LoginInMainActivity and then posts a LoginRefreshEvent on the
 * activity's event bus; it does not finish the current activity.
 */
package com.belderix.schedule.login.ui.activity;

import android.content.Intent;
import android.view.View;

import com.belderix.schedule.model.event.account.LoginRefreshEvent;

/**
 * Opens the login screen and posts the refresh event.
 */
class BindPhoneNumberDoneListener implements View.OnClickListener {

    final LoginBindPhoneNumberActivity activity;

    BindPhoneNumberDoneListener(LoginBindPhoneNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, LoginInMainActivity.class));
        activity.mEventBus.post(new LoginRefreshEvent());
    }
}

/*
 * Click handler that posts a LoginRefreshEvent, then starts LoginInMainActivity and finishes
 * LoginRegisterSetPasswordFinishActivity. The event goes out before the new screen starts, the
 * same order ResetPasswordDoneListener uses.
 */
package com.belderix.schedule.login.ui.activity;

import android.content.Intent;
import android.view.View;

import com.belderix.schedule.model.event.account.LoginRefreshEvent;

/**
 * Posts the refresh event, opens the login screen and finishes the activity.
 */
class SetPasswordFinishDoneListener implements View.OnClickListener {

    final LoginRegisterSetPasswordFinishActivity activity;

    SetPasswordFinishDoneListener(LoginRegisterSetPasswordFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mEventBus.post(new LoginRefreshEvent());
        activity.startActivity(new Intent(activity, LoginInMainActivity.class));
        activity.finish();
    }
}

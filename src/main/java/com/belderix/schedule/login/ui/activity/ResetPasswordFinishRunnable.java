package com.belderix.schedule.login.ui.activity;

import android.content.Intent;

/**
 * Opens the login screen, then finishes the activity after a short delay.
 */
class ResetPasswordFinishRunnable implements Runnable {

    final LoginResetPasswordActivity activity;

    ResetPasswordFinishRunnable(LoginResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The login screen is started now. This activity finishes 200 ms later through
        // mainHandler, not in the same step.
        activity.startActivity(new Intent(activity, LoginInMainActivity.class));
        Runnable resetRunnable = new ResetPasswordDelayedFinishRunnable(this);
        activity.mainHandler.postDelayed(resetRunnable, 200L);
    }
}

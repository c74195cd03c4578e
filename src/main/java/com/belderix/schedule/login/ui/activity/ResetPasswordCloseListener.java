/*
 * Click handler that only finishes LoginResetPasswordActivity; unlike ResetPasswordDoneListener,
 * it posts no event and opens no screen.
 */
package com.belderix.schedule.login.ui.activity;

import android.view.View;

/**
 * Finishes the activity on click.
 */
class ResetPasswordCloseListener implements View.OnClickListener {

    final LoginResetPasswordActivity activity;

    ResetPasswordCloseListener(LoginResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

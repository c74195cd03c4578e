/*
 * Click handler that only finishes LoginRegisterSetPasswordFinishActivity; unlike
 * SetPasswordFinishDoneListener, it posts no event and opens no other screen.
 */
package com.belderix.schedule.login.ui.activity;

import android.view.View;

/**
 * Finishes the activity on click.
 */
class SetPasswordFinishCloseListener implements View.OnClickListener {

    final LoginRegisterSetPasswordFinishActivity activity;

    SetPasswordFinishCloseListener(LoginRegisterSetPasswordFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

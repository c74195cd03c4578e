/*
 * Left title-button handler for LoginBindPhoneNumberActivity that only calls finish() on the
 * activity it was built with.
 */
package com.belderix.schedule.login.ui.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final LoginBindPhoneNumberActivity activity;

    FinishClickListener(LoginBindPhoneNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}

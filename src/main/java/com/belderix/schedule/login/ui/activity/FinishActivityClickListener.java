/*
 * Closes the registration bind-phone screen by finishing its activity when the attached view is
 * clicked.
 */
package com.belderix.schedule.login.ui.activity;

import android.view.View;

class FinishActivityClickListener implements View.OnClickListener {

    private final LoginRegisterBindPhoneNumActivity registerActivity;

    FinishActivityClickListener(LoginRegisterBindPhoneNumActivity registerActivity) {
        this.registerActivity = registerActivity;
    }

    @Override
    public void onClick(View v) {
        registerActivity.finish();
    }

}

/*
 * Click listener whose onClick does nothing; it only holds the login activity reference it is
 * built with.
 */
package com.belderix.schedule.login.ui.activity;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {

    private final LoginInMainActivity loginActivity;

    NoOpClickListener(LoginInMainActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onClick(View v) {

    }

}

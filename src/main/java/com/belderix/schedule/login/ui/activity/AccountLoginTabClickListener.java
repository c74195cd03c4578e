/*
 * Switches the login screen to the account and password tab when tapped. It sets loginType to
 * "accountLogin", which AccountLoginSubmitClickListener reads to choose its checks, hides the
 * mobile layout and underline, shows the account ones and swaps the tab text colours. It also
 * restyles the shared login button from the mobileSelected and accountSelected flags kept by
 * AccountTextWatcher and PasswordLengthTextWatcher, so the button reflects the account fields
 * rather than the phone fields.
 */
package com.belderix.schedule.login.ui.activity;

import android.view.View;

import com.belderix.schedule.login.LoginResources;

class AccountLoginTabClickListener implements View.OnClickListener {

    private final LoginInMainActivity loginActivity;

    AccountLoginTabClickListener(LoginInMainActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onClick(View v) {
        loginActivity.loginType = "accountLogin";
        // Both flags must be true, meaning the account edit holds more than 10 characters and the
        // password edit at least 6.
        if (loginActivity.mobileSelected && loginActivity.accountSelected) {
            loginActivity.loginInButton.setClickable(true);
            loginActivity.loginInButton.setBackgroundDrawable(loginActivity.getResources().getDrawable(LoginResources.DrawableIds.theme_login_button_25_selector));
            loginActivity.loginInButton.setTextColor(loginActivity.getResources().getColorStateList(LoginResources.ColorIds.theme_login_text_color_selector));
        } else {
            loginActivity.loginInButton.setClickable(false);
            loginActivity.loginInButton.setBackgroundDrawable(loginActivity.getResources().getDrawable(LoginResources.DrawableIds.login_down));
            loginActivity.loginInButton.setTextColor(loginActivity.getResources().getColorStateList(LoginResources.ColorIds.color_B33EBA6C));
        }
        // The inactive mobile tab text gets the grey colour here, and the account tab text gets
        // the white one below.
        loginActivity.mobileText.setTextColor(loginActivity.getResources().getColor(LoginResources.ColorIds.color_888888));
        loginActivity.mobileLayout.setVisibility(View.GONE);
        loginActivity.mobileTextUnderline.setVisibility(View.GONE);
        loginActivity.accountTextUnderline.setVisibility(View.VISIBLE);

        loginActivity.accountLayout.setVisibility(View.VISIBLE);
        loginActivity.accountText.setTextColor(loginActivity.getResources().getColor(LoginResources.ColorIds.color_FFFFFF));
    }

}

/*
 * Watches the password edit and sets accountSelected when it holds at least 6 characters. It then
 * enables or disables the login button from that flag and from mobileSelected, which
 * AccountTextWatcher sets from the account edit. The 6-character minimum matches the check
 * AccountLoginSubmitClickListener makes before posting account credentials.
 */
package com.belderix.schedule.login.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.belderix.schedule.login.LoginResources;

class PasswordLengthTextWatcher implements TextWatcher {

    private final LoginInMainActivity loginActivity;

    PasswordLengthTextWatcher(LoginInMainActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The bound is inclusive, so "12345" keeps the flag false and "123456" sets it.
        if (s.length() >= 6) {
            loginActivity.accountSelected = true;
        } else {
            loginActivity.accountSelected = false;
        }
        if (loginActivity.mobileSelected && loginActivity.accountSelected) {
            loginActivity.loginInButton.setClickable(true);
            loginActivity.loginInButton.setBackgroundDrawable(loginActivity.getResources().getDrawable(LoginResources.DrawableIds.theme_login_button_25_selector));
            loginActivity.loginInButton.setTextColor(loginActivity.getResources().getColorStateList(LoginResources.ColorIds.theme_login_text_color_selector));
        } else {
            loginActivity.loginInButton.setClickable(false);
            loginActivity.loginInButton.setBackgroundDrawable(loginActivity.getResources().getDrawable(LoginResources.DrawableIds.login_down));
            loginActivity.loginInButton.setTextColor(loginActivity.getResources().getColorStateList(LoginResources.ColorIds.color_B33EBA6C));
        }
    }
}

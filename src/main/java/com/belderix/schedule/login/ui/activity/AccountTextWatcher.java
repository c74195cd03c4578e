/*
 * Watches the account edit and, after each change, records in mobileSelected whether it holds more
 * than 10 characters. It then enables or disables the login button from that flag together with
 * accountSelected, which PasswordLengthTextWatcher maintains. PasswordLengthTextWatcher restyles
 * the button in the same way, so the button reflects the latest edit to either field.
 */
package com.belderix.schedule.login.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.belderix.schedule.login.LoginResources;

class AccountTextWatcher implements TextWatcher {

    private final LoginInMainActivity loginActivity;

    AccountTextWatcher(LoginInMainActivity loginActivity) {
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
        // The bound is strictly more than 10, so a 10-character entry leaves the flag false and an
        // 11-character entry sets it.
        if (s.length() > 10) {
            loginActivity.mobileSelected = true;
        } else {
            loginActivity.mobileSelected = false;
        }
        // The disabled state turns off clickability as well as changing the look, so taps do
        // nothing until both fields qualify.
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

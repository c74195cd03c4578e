/*
 * Tracks whether the verification-code edit on the login screen is non-empty and stores the result
 * in codeValid. It then sets the login button's clickability and style from codeValid together
 * with phoneNumberValid, which PhoneNumberTextWatcher keeps. MobileLoginTabClickListener reads the
 * same two flags when the mobile tab is chosen.
 */
package com.belderix.schedule.login.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.belderix.schedule.login.LoginResources;

class CodeTextWatcher implements TextWatcher {

    /**
     * Holds the text captured in onTextChanged so afterTextChanged can read it; TextWatcher calls
     * onTextChanged before afterTextChanged within each edit.
     */
    private CharSequence lastText;
    private final LoginInMainActivity loginActivity;

    CodeTextWatcher(LoginInMainActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        lastText = s;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any single character counts as valid; for example, "1" enables the button once the phone
        // flag is set.
        if (lastText.length() > 0) {
            loginActivity.codeValid = true;
        } else {
            loginActivity.codeValid = false;
        }
        if (loginActivity.phoneNumberValid && loginActivity.codeValid) {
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

/*
 * Watches the phone edit on the login screen. At exactly 11 characters it enables the get-code
 * button, tints it and sets phoneNumberValid; at any other length it disables the button and
 * clears the flag. It then styles the login button from phoneNumberValid and from codeValid, which
 * CodeTextWatcher keeps, so both buttons follow the phone field's length.
 */
package com.belderix.schedule.login.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.belderix.schedule.login.LoginResources;

class PhoneNumberTextWatcher implements TextWatcher {

    private final LoginInMainActivity loginActivity;
    /**
     * Holds the text passed to onTextChanged, which afterTextChanged reads later in the same edit.
     */
    private CharSequence lastText;

    PhoneNumberTextWatcher(LoginInMainActivity loginActivity) {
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
        // The match is exact, so typing a 12th character disables the get-code button again, and
        // so does deleting one.
        if (lastText.length() == 11) {
            loginActivity.getIdentifyCodeButton.setClickable(true);
            loginActivity.getIdentifyCodeButton.setTextColor(loginActivity.getResources().getColor(LoginResources.ColorIds.color_3EBA6C));
            loginActivity.phoneNumberValid = true;
        } else {
            loginActivity.getIdentifyCodeButton.setClickable(false);
            loginActivity.getIdentifyCodeButton.setTextColor(loginActivity.getResources().getColor(LoginResources.ColorIds.color_B33EBA6C));
            loginActivity.phoneNumberValid = false;
        }
        // This is re-evaluated on every edit, so a code typed earlier becomes usable once the
        // phone reaches 11 characters.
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

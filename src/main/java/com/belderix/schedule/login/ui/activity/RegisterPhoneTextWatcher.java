/*
 * Watches the phone edit on the registration bind-phone screen. At exactly 11 characters it tints
 * and enables the get-code button and sets phoneNumberValid; otherwise it greys and disables the
 * button and clears the flag. It then sets the next-step button from phoneNumberValid and from
 * codeValid, which RegisterCodeTextWatcher keeps, so both buttons follow whichever field changed
 * last.
 */
package com.belderix.schedule.login.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.belderix.schedule.login.LoginResources;

class RegisterPhoneTextWatcher implements TextWatcher {

    private CharSequence lastText;
    private final LoginRegisterBindPhoneNumActivity registerActivity;

    RegisterPhoneTextWatcher(LoginRegisterBindPhoneNumActivity registerActivity) {
        this.registerActivity = registerActivity;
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
        // Only 11 passes; for example, both 10 and 12 characters clear the flag and disable the
        // next-step button.
        if (lastText.length() == 11) {
            registerActivity.getIdentifyCodeButton.setTextColor(registerActivity.getResources().getColor(LoginResources.ColorIds.color_3EBA6C));
            registerActivity.getIdentifyCodeButton.setClickable(true);
            registerActivity.phoneNumberValid = true;
        } else {
            registerActivity.getIdentifyCodeButton.setTextColor(registerActivity.getResources().getColor(LoginResources.ColorIds.color_B33EBA6C));
            registerActivity.getIdentifyCodeButton.setClickable(false);
            registerActivity.phoneNumberValid = false;
        }
        // This check runs after the flag update, so the next-step button reflects the new phone
        // state.
        if (registerActivity.phoneNumberValid && registerActivity.codeValid) {
            registerActivity.nextStepButton.setClickable(true);
            registerActivity.nextStepButton.setBackgroundDrawable(registerActivity.getResources().getDrawable(LoginResources.DrawableIds.theme_comm_button_40_selector));
        } else {
            registerActivity.nextStepButton.setClickable(false);
            registerActivity.nextStepButton.setBackgroundDrawable(registerActivity.getResources().getDrawable(LoginResources.DrawableIds.theme_comm_button_grey_40_shape));
        }
    }

}

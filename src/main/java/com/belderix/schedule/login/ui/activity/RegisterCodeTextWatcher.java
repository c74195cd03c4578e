/*
 * Does for the registration bind-phone screen what CodeTextWatcher does for login: it sets that
 * activity's codeValid when the code edit is non-empty. It then enables the next-step button with
 * its normal background only while phoneNumberValid, kept by RegisterPhoneTextWatcher, is also
 * true. Otherwise the button gets the grey background and stops taking clicks.
 */
package com.belderix.schedule.login.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.belderix.schedule.login.LoginResources;

class RegisterCodeTextWatcher implements TextWatcher {

    private CharSequence lastText;
    private final LoginRegisterBindPhoneNumActivity registerActivity;

    RegisterCodeTextWatcher(LoginRegisterBindPhoneNumActivity registerActivity) {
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
        // One character is enough to set the flag, and clearing the field turns it off again.
        if (lastText.length() > 0) {
            registerActivity.codeValid = true;
        } else registerActivity.codeValid = false;
        if (registerActivity.phoneNumberValid && registerActivity.codeValid) {
            registerActivity.nextStepButton.setClickable(true);
            registerActivity.nextStepButton.setBackgroundDrawable(registerActivity.getResources().getDrawable(LoginResources.DrawableIds.theme_comm_button_40_selector));
        } else {
            registerActivity.nextStepButton.setClickable(false);
            registerActivity.nextStepButton.setBackgroundDrawable(registerActivity.getResources().getDrawable(LoginResources.DrawableIds.theme_comm_button_grey_40_shape));
        }
    }

}

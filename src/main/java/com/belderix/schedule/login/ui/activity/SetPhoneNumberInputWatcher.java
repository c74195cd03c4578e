/*
 * Watches the phone-number field of LoginSetPhoneNumberActivity. A length of exactly 11 characters
 * recolours the get-code button, makes it clickable and sets the phone flag, and any other length
 * reverses all three. That flag is then combined with the code flag from SetPhoneNumberCodeWatcher
 * to switch loginSubmitButton between its active and grey backgrounds.
 */
package com.belderix.schedule.login.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Tracks whether the phone number has 11 digits and updates the code and submit buttons.
 */
class SetPhoneNumberInputWatcher implements TextWatcher {

    final LoginSetPhoneNumberActivity activity;
    /**
     * Set by onTextChanged, which runs before afterTextChanged for the same edit.
     */
    private CharSequence currentText;

    SetPhoneNumberInputWatcher(LoginSetPhoneNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        currentText = s;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only the length is checked, so 10 or 12 characters both fail while any 11 characters
        // pass.
        if (currentText.length() == 11) {
            activity.getIdentifyCodeButton.setTextColor(activity.getResources().getColor(com.belderix.schedule.login.LoginResources.ColorIds.color_3EBA6C));
            activity.getIdentifyCodeButton.setClickable(true);
            activity.phoneNumberValid = true;
        } else {
            activity.getIdentifyCodeButton.setTextColor(activity.getResources().getColor(com.belderix.schedule.login.LoginResources.ColorIds.color_B33EBA6C));
            activity.getIdentifyCodeButton.setClickable(false);
            activity.phoneNumberValid = false;
        }

        // This also runs on phone edits, so removing one digit from a valid number disables submit
        // even when a code is already entered.
        if (activity.phoneNumberValid && activity.codeValid) {
            activity.loginSubmitButton.setClickable(true);
            activity.loginSubmitButton.setBackgroundDrawable(activity.getResources().getDrawable(com.belderix.schedule.login.LoginResources.DrawableIds.theme_comm_button_40_selector));
        } else {
            activity.loginSubmitButton.setClickable(false);
            activity.loginSubmitButton.setBackgroundDrawable(activity.getResources().getDrawable(com.belderix.schedule.login.LoginResources.DrawableIds.theme_comm_button_grey_40_shape));
        }
    }
}

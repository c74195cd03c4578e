/*
 * Watches the phone-number field of LoginBindPhoneNumberActivity. A length of exactly 11
 * characters recolours the get-code button, makes it clickable and sets the activity's phone flag,
 * and any other length reverses all three. That flag is then combined with the code flag set by
 * BindPhoneNumberCodeWatcher to switch the next-step button between its active and grey
 * backgrounds.
 */
package com.belderix.schedule.login.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Tracks whether the phone number has 11 digits and updates the code and next step buttons.
 */
class BindPhoneNumberInputWatcher implements TextWatcher {

    final LoginBindPhoneNumberActivity activity;
    /**
     * Set by onTextChanged, which runs before afterTextChanged for the same edit.
     */
    private CharSequence currentText;

    BindPhoneNumberInputWatcher(LoginBindPhoneNumberActivity activity) {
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
        // Only the length is tested, so 10 or 12 characters both fail while any 11 characters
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

        // This is recomputed on phone edits as well, so deleting one digit from a valid number
        // greys out the next-step button even when a code is present.
        if (activity.phoneNumberValid && activity.codeValid) {
            activity.nextStepButton.setClickable(true);
            activity.nextStepButton.setBackgroundDrawable(activity.getResources().getDrawable(com.belderix.schedule.login.LoginResources.DrawableIds.theme_comm_button_40_selector));
        } else {
            activity.nextStepButton.setClickable(false);
            activity.nextStepButton.setBackgroundDrawable(activity.getResources().getDrawable(com.belderix.schedule.login.LoginResources.DrawableIds.theme_comm_button_grey_40_shape));
        }
    }
}

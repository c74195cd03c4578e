/*
 * Watches the verification-code field of LoginSetPhoneNumberActivity and recomputes whether
 * loginSubmitButton is enabled. For each edit the framework calls onTextChanged before
 * afterTextChanged, so the text saved there is the text measured here. The code flag combines with
 * the phone flag from SetPhoneNumberInputWatcher, so the field edited last decides the button
 * state.
 */
package com.belderix.schedule.login.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Tracks whether a verification code has been entered and updates the submit button.
 */
class SetPhoneNumberCodeWatcher implements TextWatcher {

    final LoginSetPhoneNumberActivity activity;
    /**
     * Holds the text captured in onTextChanged, which afterTextChanged reads.
     */
    private CharSequence currentText;

    SetPhoneNumberCodeWatcher(LoginSetPhoneNumberActivity activity) {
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
        // Any non-empty code counts as valid, since no length or digit check is made.
        if (currentText.length() > 0) {
            activity.codeValid = true;
        } else {
            activity.codeValid = false;
        }

        // Both flags are required. For example, an 11-character number with an empty code leaves
        // the submit button grey and unclickable.
        if (activity.phoneNumberValid && activity.codeValid) {
            activity.loginSubmitButton.setClickable(true);
            activity.loginSubmitButton.setBackgroundDrawable(activity.getResources().getDrawable(com.belderix.schedule.login.LoginResources.DrawableIds.theme_comm_button_40_selector));
        } else {
            activity.loginSubmitButton.setClickable(false);
            activity.loginSubmitButton.setBackgroundDrawable(activity.getResources().getDrawable(com.belderix.schedule.login.LoginResources.DrawableIds.theme_comm_button_grey_40_shape));
        }
    }
}

/*
 * Watches the verification-code field of LoginBindPhoneNumberActivity and recomputes whether its
 * next-step button is enabled. For each edit the framework calls onTextChanged before
 * afterTextChanged, so the text saved in the first is the text judged in the second. The code flag
 * written here is read together with the phone flag that BindPhoneNumberInputWatcher writes, so
 * whichever field was edited last decides the button state.
 */
package com.belderix.schedule.login.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Tracks whether a verification code has been entered and updates the next step button.
 */
class BindPhoneNumberCodeWatcher implements TextWatcher {

    final LoginBindPhoneNumberActivity activity;
    /**
     * Holds the text captured in onTextChanged, which afterTextChanged then measures.
     */
    private CharSequence currentText;

    BindPhoneNumberCodeWatcher(LoginBindPhoneNumberActivity activity) {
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
        // Any non-empty code counts as valid, since no length or digit check is made here.
        if (currentText.length() > 0) {
            activity.codeValid = true;
        } else {
            activity.codeValid = false;
        }

        // Both flags must be true. For example, a full 11-character number with an empty code
        // leaves the button grey and unclickable.
        if (activity.phoneNumberValid && activity.codeValid) {
            activity.nextStepButton.setClickable(true);
            activity.nextStepButton.setBackgroundDrawable(activity.getResources().getDrawable(com.belderix.schedule.login.LoginResources.DrawableIds.theme_comm_button_40_selector));
        } else {
            activity.nextStepButton.setClickable(false);
            activity.nextStepButton.setBackgroundDrawable(activity.getResources().getDrawable(com.belderix.schedule.login.LoginResources.DrawableIds.theme_comm_button_grey_40_shape));
        }
    }
}

/*
 * Watches the new-password field of LoginResetPasswordActivity and switches
 * resetPasswordFinishButton between clickable with the active background and unclickable with the
 * grey shape.
 */
package com.belderix.schedule.login.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the finish button once more than five characters are entered.
 */
class ResetPasswordTextWatcher implements TextWatcher {

    final LoginResetPasswordActivity activity;

    ResetPasswordTextWatcher(LoginResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // More than five means at least six. For example, five characters leave the button grey
        // and typing a sixth enables it, which is the same threshold the submit listener enforces.
        // The length comes from the Editable passed in, and the other two callbacks do nothing.
        if (s.length() > 5) {
            activity.resetPasswordFinishButton.setClickable(true);
            activity.resetPasswordFinishButton.setBackgroundDrawable(activity.getResources().getDrawable(com.belderix.schedule.login.LoginResources.DrawableIds.theme_comm_button_40_selector));
        } else {
            activity.resetPasswordFinishButton.setClickable(false);
            activity.resetPasswordFinishButton.setBackgroundDrawable(activity.getResources().getDrawable(com.belderix.schedule.login.LoginResources.DrawableIds.theme_comm_button_grey_40_shape));
        }
    }
}

/*
 * Watches the password field of LoginSetPasswordActivity and switches setPasswordFinishButton
 * between clickable with the active background and unclickable with the grey shape.
 */
package com.belderix.schedule.login.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the finish button once more than five characters are entered.
 */
class SetPasswordTextWatcher implements TextWatcher {

    final LoginSetPasswordActivity activity;

    SetPasswordTextWatcher(LoginSetPasswordActivity activity) {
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
        // A length above five means six or more characters. For example, a five-character entry
        // keeps the button grey, and a sixth character enables it. The length comes from the
        // Editable passed in, and the other two callbacks do nothing.
        if (s.length() > 5) {
            activity.setPasswordFinishButton.setClickable(true);
            activity.setPasswordFinishButton.setBackgroundDrawable(activity.getResources().getDrawable(com.belderix.schedule.login.LoginResources.DrawableIds.theme_comm_button_40_selector));
        } else {
            activity.setPasswordFinishButton.setClickable(false);
            activity.setPasswordFinishButton.setBackgroundDrawable(activity.getResources().getDrawable(com.belderix.schedule.login.LoginResources.DrawableIds.theme_comm_button_grey_40_shape));
        }
    }
}

/*
 * Watches the password field of LoginRegisterSetPasswordFinishActivity and switches
 * finishRegisterButton between clickable with the active background and unclickable with the grey
 * shape.
 */
package com.belderix.schedule.login.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the finish button once more than five characters are entered.
 */
class SetPasswordFinishTextWatcher implements TextWatcher {

    final LoginRegisterSetPasswordFinishActivity activity;

    SetPasswordFinishTextWatcher(LoginRegisterSetPasswordFinishActivity activity) {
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
        // A length above five means at least six characters. For example, deleting back to five
        // characters greys the button again, which is the same threshold the submit listener
        // checks. The length comes from the Editable passed in, not from saved text.
        if (s.length() > 5) {
            activity.finishRegisterButton.setClickable(true);
            activity.finishRegisterButton.setBackgroundDrawable(activity.getResources().getDrawable(com.belderix.schedule.login.LoginResources.DrawableIds.theme_comm_button_40_selector));
        } else {
            activity.finishRegisterButton.setClickable(false);
            activity.finishRegisterButton.setBackgroundDrawable(activity.getResources().getDrawable(com.belderix.schedule.login.LoginResources.DrawableIds.theme_comm_button_grey_40_shape));
        }
    }
}

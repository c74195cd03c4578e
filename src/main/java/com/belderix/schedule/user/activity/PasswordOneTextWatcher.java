/*
 * Watches one password field and keeps the confirm button of UserModifyPasswordActivity in step.
 * It records in newPasswordShown whether this field holds at least six characters. It makes the
 * button clickable only when newPasswordHidden, which PasswordTwoTextWatcher sets for the other
 * field, is also true.
 */
package com.belderix.schedule.user.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.belderix.schedule.user.R;

class PasswordOneTextWatcher implements TextWatcher {
    final UserModifyPasswordActivity modifyPasswordActivity;

    PasswordOneTextWatcher(UserModifyPasswordActivity activity) {
        this.modifyPasswordActivity = activity;
    }

    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    public void afterTextChanged(Editable editable) {
        // length > 5 means six or more characters, so 'abcdef' sets this flag and 'abcde' clears
        // it.
        if (editable.length() > 5) {
            this.modifyPasswordActivity.newPasswordShown = true;
        } else {
            this.modifyPasswordActivity.newPasswordShown = false;
        }
        // Both flags live on the activity, so each edit checks this field's fresh flag against the
        // stored flag of the other field.
        if (this.modifyPasswordActivity.newPasswordShown && this.modifyPasswordActivity.newPasswordHidden) {
            this.modifyPasswordActivity.confirmButton.setClickable(true);
            this.modifyPasswordActivity.confirmButton.setBackgroundDrawable(this.modifyPasswordActivity.getResources().getDrawable(R.drawable.theme_comm_button_40_selector));
            return;
        }
        this.modifyPasswordActivity.confirmButton.setClickable(false);
        this.modifyPasswordActivity.confirmButton.setBackgroundDrawable(this.modifyPasswordActivity.getResources().getDrawable(R.drawable.theme_comm_button_grey_40_shape));
    }
}

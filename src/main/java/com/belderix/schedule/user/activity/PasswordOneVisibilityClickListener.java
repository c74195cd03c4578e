/*
 * Toggles whether the original password field shows its text. Each click swaps between plain and
 * masked display and switches the eye icon to match. It then flips oldPasswordShown and moves the
 * cursor to the end.
 */
package com.belderix.schedule.user.activity;

import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.belderix.schedule.user.R;

class PasswordOneVisibilityClickListener implements View.OnClickListener {
    final UserModifyPasswordActivity modifyPasswordActivity;

    PasswordOneVisibilityClickListener(UserModifyPasswordActivity activity) {
        this.modifyPasswordActivity = activity;
    }

    public void onClick(View v) {
        // oldPasswordShown holds the state to apply on this click, not the current one: true
        // reveals the text, and the flip below prepares the next click.
        if (this.modifyPasswordActivity.oldPasswordShown) {
            this.modifyPasswordActivity.originalPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            this.modifyPasswordActivity.toggleOldPasswordBtn.setBackgroundResource(R.drawable.set_pwd_on);
        } else {
            this.modifyPasswordActivity.originalPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            this.modifyPasswordActivity.toggleOldPasswordBtn.setBackgroundResource(R.drawable.set_pwd_off);
        }
        this.modifyPasswordActivity.oldPasswordShown = !this.modifyPasswordActivity.oldPasswordShown;
        this.modifyPasswordActivity.originalPasswordEdit.postInvalidate();
        // Puts the cursor after the last character, so typing continues at the end after the
        // display switch.
        CharSequence charSequence = this.modifyPasswordActivity.originalPasswordEdit.getText();
        if (charSequence instanceof Spannable) {
            Selection.setSelection((Spannable) charSequence, charSequence.length());
        }
    }
}

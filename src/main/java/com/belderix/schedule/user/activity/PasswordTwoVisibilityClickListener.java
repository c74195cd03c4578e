/*
 * Toggles whether the new password field shows its text. Each click swaps between plain and masked
 * display and switches the toggleNewPasswordBtn icon to match. It then flips oldPasswordHidden and
 * moves the cursor to the end.
 */
package com.belderix.schedule.user.activity;

import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.belderix.schedule.user.R;

class PasswordTwoVisibilityClickListener implements View.OnClickListener {
    final UserModifyPasswordActivity modifyPasswordActivity;

    PasswordTwoVisibilityClickListener(UserModifyPasswordActivity activity) {
        this.modifyPasswordActivity = activity;
    }

    public void onClick(View v) {
        // oldPasswordHidden controls this new-password field, not the original one. It holds the
        // state to apply on this click, so true reveals the text, and the flip below prepares the
        // next click.
        if (this.modifyPasswordActivity.oldPasswordHidden) {
            this.modifyPasswordActivity.newPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            this.modifyPasswordActivity.toggleNewPasswordBtn.setBackgroundResource(R.drawable.set_pwd_on);
        } else {
            this.modifyPasswordActivity.newPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            this.modifyPasswordActivity.toggleNewPasswordBtn.setBackgroundResource(R.drawable.set_pwd_off);
        }
        this.modifyPasswordActivity.oldPasswordHidden = !this.modifyPasswordActivity.oldPasswordHidden;
        // postInvalidate schedules a redraw so the switched display appears; the cursor is then
        // placed after the last character.
        this.modifyPasswordActivity.newPasswordEdit.postInvalidate();
        CharSequence charSequence = this.modifyPasswordActivity.newPasswordEdit.getText();
        if (charSequence instanceof Spannable) {
            Selection.setSelection((Spannable) charSequence, charSequence.length());
        }
    }
}

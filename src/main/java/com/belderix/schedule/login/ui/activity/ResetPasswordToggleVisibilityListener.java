/*
 * Click handler that flips the reset-password field between shown and masked text, swaps the eye
 * icon to match and inverts the activity's passwordHidden flag.
 */
package com.belderix.schedule.login.ui.activity;

import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

/**
 * Toggles password visibility and keeps the cursor at the end of the text.
 */
class ResetPasswordToggleVisibilityListener implements View.OnClickListener {

    final LoginResetPasswordActivity activity;

    ResetPasswordToggleVisibilityListener(LoginResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The flag gives the state before this click: if it is hidden, the text is revealed with
        // the on icon, otherwise it is masked with the off icon.
        if (activity.passwordHidden) {
            activity.setPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            activity.displayPasswordButton.setBackgroundResource(com.belderix.schedule.login.LoginResources.DrawableIds.set_pwd_on);
        } else {
            activity.setPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            activity.displayPasswordButton.setBackgroundResource(com.belderix.schedule.login.LoginResources.DrawableIds.set_pwd_off);
        }

        // The flag is flipped after the branch, so the next click takes the opposite path.
        activity.passwordHidden = !activity.passwordHidden;
        activity.setPasswordEdit.postInvalidate();
        // Places the cursor after the last character, e.g. at position 8 for an 8-character
        // password; the Spannable check guards the cast.
        final CharSequence charSequence = activity.setPasswordEdit.getText();
        if (charSequence instanceof Spannable) {
            final Spannable spanText = (Spannable) charSequence;
            Selection.setSelection(spanText, charSequence.length());
        }
    }
}

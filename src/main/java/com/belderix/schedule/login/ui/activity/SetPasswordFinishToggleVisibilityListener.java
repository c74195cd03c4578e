/*
 * Click handler that flips the register password field between shown and masked text, swaps the
 * eye icon to match and inverts the activity's passwordHidden flag.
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
class SetPasswordFinishToggleVisibilityListener implements View.OnClickListener {

    final LoginRegisterSetPasswordFinishActivity activity;

    SetPasswordFinishToggleVisibilityListener(LoginRegisterSetPasswordFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The flag gives the state before the click: if it is hidden, the text is revealed with
        // the on icon, otherwise it is masked with the off icon.
        if (activity.passwordHidden) {
            activity.setPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            activity.displayPasswordButton.setBackgroundResource(com.belderix.schedule.login.LoginResources.DrawableIds.set_pwd_on);
        } else {
            activity.setPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            activity.displayPasswordButton.setBackgroundResource(com.belderix.schedule.login.LoginResources.DrawableIds.set_pwd_off);
        }
        // The flag is inverted only after the branch, so the branch and the flag stay in step, and
        // the next click takes the other path.
        activity.passwordHidden = !activity.passwordHidden;
        activity.setPasswordEdit.postInvalidate();
        // Puts the cursor after the last character, e.g. at 6 for a 6-character password; the
        // Spannable check guards the cast.
        CharSequence charSequence = activity.setPasswordEdit.getText();
        if (charSequence instanceof Spannable) {
            Spannable spanText = (Spannable) charSequence;
            Selection.setSelection(spanText, charSequence.length());
        }
    }
}

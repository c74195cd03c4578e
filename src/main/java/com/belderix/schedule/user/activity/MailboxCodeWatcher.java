/*
 * Watches the code field of the mailbox-binding activity. After each edit it records in
 * isSubmitting whether the field holds text, then enables the submit button only when both this
 * flag and isCodeSent are set.
 */
package com.belderix.schedule.user.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.belderix.schedule.user.R;

class MailboxCodeWatcher implements TextWatcher{
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Kept so afterTextChanged can test the new length; TextWatcher calls onTextChanged before
        // afterTextChanged for each edit.
        lastText = s;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if(lastText.length() > 0){
            activity.isSubmitting = true;
        }else{
            activity.isSubmitting = false;
        }
        // Emptying the code field greys out and disables submit even when the email is filled.
        if(activity.isCodeSent && activity.isSubmitting){
            activity.submitButton.setClickable(true);
            activity.submitButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.theme_comm_button_40_selector));
        }else{
            activity.submitButton.setClickable(false);
            activity.submitButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.theme_comm_button_grey_40_shape));
        }
    }

    MailboxCodeWatcher(UserBindMailboxActivity activity){
        this.activity = activity;
    }

    private CharSequence lastText;
    final UserBindMailboxActivity activity;
}

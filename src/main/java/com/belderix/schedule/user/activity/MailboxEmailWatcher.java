/*
 * Watches the email field of the mailbox-binding activity. After each edit it enables the
 * send-code button and sets the activity's isCodeSent flag when the field has text, and clears
 * both when the field is empty. It then applies the same submit-button rule as the code watcher,
 * so an edit in either field refreshes the button.
 */
package com.belderix.schedule.user.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.belderix.schedule.user.R;

class MailboxEmailWatcher implements TextWatcher{
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Stored for afterTextChanged, which TextWatcher calls after onTextChanged for the same
        // edit.
        lastText = s;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if(lastText.length() > 0){
            // A non-empty field alone enables sending; the address format is checked only when the
            // button is clicked.
            activity.sendCodeButton.setTextColor(activity.getResources().getColor(R.color.color_3EBA6C));
            activity.sendCodeButton.setClickable(true);
            activity.isCodeSent = true;
        }else{
            activity.sendCodeButton.setTextColor(activity.getResources().getColor(R.color.color_B33EBA6C));
            activity.sendCodeButton.setClickable(false);
            activity.isCodeSent = false;
        }
        // The submit button is enabled only when both inputs are filled
        if(activity.isCodeSent && activity.isSubmitting){
            activity.submitButton.setClickable(true);
            activity.submitButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.theme_comm_button_40_selector));
        }else{
            activity.submitButton.setClickable(false);
            activity.submitButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.theme_comm_button_grey_40_shape));
        }
    }

    MailboxEmailWatcher(UserBindMailboxActivity activity){
        this.activity = activity;
    }

    private CharSequence lastText;
    final UserBindMailboxActivity activity;
}

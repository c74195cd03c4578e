/*
 * Watches the verification code field of UserReplacePhoneNumberActivity. Any non-empty text sets
 * identifyCodeValid and empty text clears it. The submit button is enabled only when
 * phoneNumberValid, set by PhoneNumberTextWatcher, is also true.
 */
package com.belderix.schedule.user.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.belderix.schedule.user.R;

class VerifyCodeTextWatcher implements TextWatcher {
    /**
     * Latest text from onTextChanged; its length decides the flag in afterTextChanged.
     */
    private CharSequence lastText;
    final UserReplacePhoneNumberActivity replacePhoneActivity;

    VerifyCodeTextWatcher(UserReplacePhoneNumberActivity activity) {
        this.replacePhoneActivity = activity;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.lastText = s;
    }

    public void afterTextChanged(Editable s) {
        // A single character is enough; the code's length is not checked here.
        if (this.lastText.length() > 0) {
            this.replacePhoneActivity.identifyCodeValid = true;
        } else {
            this.replacePhoneActivity.identifyCodeValid = false;
        }
        // When enabled, the submit button gets the selector background; when disabled, it gets the
        // grey shape, and its clickability follows.
        if (this.replacePhoneActivity.phoneNumberValid && this.replacePhoneActivity.identifyCodeValid) {
            this.replacePhoneActivity.submitButton.setClickable(true);
            this.replacePhoneActivity.submitButton.setBackgroundDrawable(this.replacePhoneActivity.getResources().getDrawable(R.drawable.theme_comm_button_40_selector));
            return;
        }
        this.replacePhoneActivity.submitButton.setClickable(false);
        this.replacePhoneActivity.submitButton.setBackgroundDrawable(this.replacePhoneActivity.getResources().getDrawable(R.drawable.theme_comm_button_grey_40_shape));
    }
}

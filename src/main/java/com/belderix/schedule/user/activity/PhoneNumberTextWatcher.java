/*
 * Watches the phone number field of UserReplacePhoneNumberActivity. An entry of exactly 11
 * characters turns the verification-code button green, makes it clickable and sets
 * phoneNumberValid; any other length dims the button and disables it. It then enables the submit
 * button only when identifyCodeValid, maintained by VerifyCodeTextWatcher, is also true.
 */
package com.belderix.schedule.user.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.belderix.schedule.user.R;

class PhoneNumberTextWatcher implements TextWatcher {
    /**
     * Text seen in the latest onTextChanged call; afterTextChanged checks its length rather than
     * the Editable it receives.
     */
    private CharSequence lastText;
    final UserReplacePhoneNumberActivity replacePhoneActivity;

    PhoneNumberTextWatcher(UserReplacePhoneNumberActivity activity) {
        this.replacePhoneActivity = activity;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.lastText = s;
    }

    public void afterTextChanged(Editable s) {
        // The length must be exactly 11: a 10-character or a 12-character entry both fail and
        // disable the code button.
        if (this.lastText.length() == 11) {
            this.replacePhoneActivity.identifyCodeButton.setTextColor(this.replacePhoneActivity.getResources().getColor(R.color.color_3EBA6C));
            this.replacePhoneActivity.identifyCodeButton.setClickable(true);
            this.replacePhoneActivity.phoneNumberValid = true;
        } else {
            this.replacePhoneActivity.identifyCodeButton.setTextColor(this.replacePhoneActivity.getResources().getColor(R.color.color_B33EBA6C));
            this.replacePhoneActivity.identifyCodeButton.setClickable(false);
            this.replacePhoneActivity.phoneNumberValid = false;
        }
        // Submit readiness is worked out both here and in VerifyCodeTextWatcher, so editing either
        // field updates the submit button.
        if (this.replacePhoneActivity.phoneNumberValid && this.replacePhoneActivity.identifyCodeValid) {
            this.replacePhoneActivity.submitButton.setClickable(true);
            this.replacePhoneActivity.submitButton.setBackgroundDrawable(this.replacePhoneActivity.getResources().getDrawable(R.drawable.theme_comm_button_40_selector));
            return;
        }
        this.replacePhoneActivity.submitButton.setClickable(false);
        this.replacePhoneActivity.submitButton.setBackgroundDrawable(this.replacePhoneActivity.getResources().getDrawable(R.drawable.theme_comm_button_grey_40_shape));
    }
}

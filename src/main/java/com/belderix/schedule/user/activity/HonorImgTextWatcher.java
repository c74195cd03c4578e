/*
 * Shows the edit box's length out of 140 in the activity's fontSizeText after each change; longer
 * text is shown, not trimmed.
 */
package com.belderix.schedule.user.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the honor text counter ("n/140") current while the user types.
 */
class HonorImgTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // For example, 12 characters show as 12/140.
        activity.fontSizeText.setText(s.length() + "/140");
    }

    HonorImgTextWatcher(UserAddHonorImgActivity activity) {
        this.activity = activity;
    }

    final UserAddHonorImgActivity activity;
}

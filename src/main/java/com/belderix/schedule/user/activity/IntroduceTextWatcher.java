/*
 * Shows the text's length out of 140 in the TextView passed to the constructor after each change;
 * the stored activity is not read here, and text past 140 is not trimmed.
 */
package com.belderix.schedule.user.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * Keeps the introduction counter ("n/140") current while the user types.
 */
class IntroduceTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Clearing the box shows 0/140.
        textSize.setText(s.length() + "/140");
    }

    IntroduceTextWatcher(UserEditActivity activity, TextView textSize) {
        this.activity = activity;
        this.textSize = textSize;
    }

    final UserEditActivity activity;
    final TextView textSize;
}

/*
 * Cuts the real-name box back to 16 characters whenever a change leaves it longer, and sets the
 * cursor at position 16, right after the kept text.
 */
package com.belderix.schedule.user.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Caps the text of the edit box at MAX_LENGTH characters; extra input is cut off.
 */
class RealNameTextWatcher implements TextWatcher {
    private static final int MAX_LENGTH = 16;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > MAX_LENGTH) {
            // The delete re-enters afterTextChanged, which then finds exactly 16 characters and
            // skips the cut.
            s.delete(MAX_LENGTH, s.length());
            editText.setSelection(MAX_LENGTH);
        }
    }

    RealNameTextWatcher(UserEditActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    final UserEditActivity activity;
    final EditText editText;
}

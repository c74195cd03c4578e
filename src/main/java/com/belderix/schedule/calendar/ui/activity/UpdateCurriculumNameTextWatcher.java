/*
 * Watches the name field of CalendarUpdateCurriculumActivity and switches that activity's
 * rightTextView on or off after every edit.
 */
package com.belderix.schedule.calendar.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the complete button only while the trimmed curriculum name is not empty.
 */
class UpdateCurriculumNameTextWatcher implements TextWatcher {

    private final CalendarUpdateCurriculumActivity activity;

    UpdateCurriculumNameTextWatcher(CalendarUpdateCurriculumActivity activity) {
        this.activity = activity;
    }

    /**
     * Only afterTextChanged does anything; TextWatcher requires these two callbacks, so they are
     * left empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimming means a name like "  " counts as empty, while " Math " enables the button; the
        // check repeats on every change, deletions included.
        activity.rightTextView.setEnabled(s.toString().trim().length() > 0);
    }
}

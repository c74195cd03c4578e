/*
 * Click handler that closes the add-curriculum screen it was built with by calling finish on it,
 * without reading or saving any input.
 */
package com.belderix.schedule.calendar.ui.activity;

import android.view.View;

class AddCurriculumFinishClickListener implements View.OnClickListener {

    final CalendarAddCurriculumActivity addCurriculumActivity;

    AddCurriculumFinishClickListener(CalendarAddCurriculumActivity addCurriculumActivity) {
        this.addCurriculumActivity = addCurriculumActivity;
    }

    @Override
    public void onClick(View v) {
        addCurriculumActivity.finish();
    }
}

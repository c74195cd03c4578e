package com.belderix.schedule.calendar.ui.activity;

import android.view.View;

/**
 * Click handler for the update-curriculum screen whose onClick does nothing; it only keeps the
 * activity it was built with.
 */
class CurriculumThemeTextNoOpClickListener implements View.OnClickListener {

    final CalendarUpdateCurriculumActivity curriculumActivity;

    CurriculumThemeTextNoOpClickListener(CalendarUpdateCurriculumActivity curriculumActivity) {
        this.curriculumActivity = curriculumActivity;
    }

    @Override
    public void onClick(View v) {

    }
}

package com.belderix.schedule.calendar.ui.activity;

import android.view.View;

/**
 * The click handler body is empty, so the click has no effect.
 */
class CurriculumNoOpClickListener2 implements View.OnClickListener {

    final CalendarUpdateCurriculumActivity curriculumActivity;

    CurriculumNoOpClickListener2(CalendarUpdateCurriculumActivity curriculumActivity) {
        this.curriculumActivity = curriculumActivity;
    }

    @Override
    public void onClick(View v) {

    }
}

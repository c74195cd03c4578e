/*
 * Click handler that closes the update-curriculum screen it holds by calling finish, without
 * saving any changes.
 */
package com.belderix.schedule.calendar.ui.activity;

import android.view.View;

class CurriculumFinishClickListener implements View.OnClickListener {

    final CalendarUpdateCurriculumActivity curriculumActivity;

    CurriculumFinishClickListener(CalendarUpdateCurriculumActivity curriculumActivity) {
        this.curriculumActivity = curriculumActivity;
    }

    @Override
    public void onClick(View v) {
        curriculumActivity.finish();
    }
}

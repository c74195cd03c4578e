/*
 * Keeps a reference to the update-curriculum activity and receives a view click, but onClick
 * performs no action.
 */
package com.belderix.schedule.calendar.ui.activity;

import android.view.View;

class UpdateCurriculumIgnoreClickListener implements View.OnClickListener {

    final CalendarUpdateCurriculumActivity activity;

    UpdateCurriculumIgnoreClickListener(CalendarUpdateCurriculumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    }
}

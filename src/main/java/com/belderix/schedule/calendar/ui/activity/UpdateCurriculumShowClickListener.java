/*
 * Shows the delete dialog held by the update-curriculum activity whenever the bound view is
 * clicked; nothing else changes here.
 */
package com.belderix.schedule.calendar.ui.activity;

import android.view.View;

class UpdateCurriculumShowClickListener implements View.OnClickListener {

    final CalendarUpdateCurriculumActivity activity;

    UpdateCurriculumShowClickListener(CalendarUpdateCurriculumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.deleteDialog.show();
    }
}

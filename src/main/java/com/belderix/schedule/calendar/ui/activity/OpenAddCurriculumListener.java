/*
 * Opens the add-curriculum screen with an explicit intent from the main calendar activity, then
 * dismisses that activity's curriculumPop, so the popup is closed once the click is handled.
 */
package com.belderix.schedule.calendar.ui.activity;

import android.content.Intent;
import android.view.View;

class OpenAddCurriculumListener implements View.OnClickListener {

    final CalendarMainActivity activity;

    OpenAddCurriculumListener(CalendarMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, CalendarAddCurriculumActivity.class));
        activity.curriculumPop.dismiss();
    }
}

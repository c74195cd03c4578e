/*
 * Click listener that closes the curriculum popup it was built with; the popup attaches it to its
 * outer view.
 */
package com.belderix.schedule.calendar.ui.pop;

import android.view.View;

class CurriculumPopDismissListener implements View.OnClickListener {

    final CalendarCurriculumPop popWindow;

    CurriculumPopDismissListener(CalendarCurriculumPop popWindow) {
        this.popWindow = popWindow;
    }

    @Override
    public void onClick(View v) {
        popWindow.dismiss();
    }
}

/*
 * Returns both views to today: the month pager jumps without animation to centre page 120, offset
 * 0, and the week view goes to the manager's today.
 */
package com.belderix.schedule.calendar.ui.manager;

import android.view.View;

class TodayClickListener implements View.OnClickListener {

    final CalendarMainUIManager manager;

    TodayClickListener(CalendarMainUIManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View v) {
        //回到今天所在的页
        manager.monthViewPager.setCurrentItem(120, false);
        manager.weekView.goToDate(manager.today);
    }
}

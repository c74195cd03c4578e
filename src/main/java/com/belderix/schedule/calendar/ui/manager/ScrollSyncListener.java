/*
 * Moves the month pager vertically as the scrollable layout scrolls, scaling the scroll by the
 * manager's selectedPosition ratio; e.g. currentY 100 with ratio 0.6 shifts it by 60.
 */
package com.belderix.schedule.calendar.ui.manager;

import com.nineoldandroids.view.ViewHelper;
import com.belderix.schedule.calendar.view.calendarview.ScrollableLayout;

class ScrollSyncListener implements ScrollableLayout.ScrollListener {

    final CalendarMainUIManager manager;

    ScrollSyncListener(CalendarMainUIManager manager) {
        this.manager = manager;
    }

    @Override
    public void onScroll(int currentY, int maxY) {
        //按滚动距离和今天所在行的比例移动月视图
        ViewHelper.setTranslationY(manager.monthViewPager, currentY * manager.selectedPosition);
    }
}

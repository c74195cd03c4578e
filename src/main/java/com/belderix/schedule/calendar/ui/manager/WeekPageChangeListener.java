/*
 * Works like the month listener for the week pager, but reads the page offset as weeks: the header
 * shows the year and month of today plus that many weeks, with no event collection or grid
 * refresh.
 */
package com.belderix.schedule.calendar.ui.manager;

import android.support.v4.view.ViewPager;

import org.joda.time.DateTime;

class WeekPageChangeListener implements ViewPager.OnPageChangeListener {

    final CalendarMainUIManager manager;

    WeekPageChangeListener(CalendarMainUIManager manager) {
        this.manager = manager;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        //设置当前页的日期格式化显示
        int currentMonthOffset = PagePositions.toMonthOffset(position);
        DateTime setDateTime = new DateTime(manager.today);
        if (currentMonthOffset != 0) {
            // Position 118 gives offset -2, so the header shows the month containing the date two
            // weeks before today.
            setDateTime = setDateTime.plusWeeks(currentMonthOffset);
        }
        manager.activity.setDate(setDateTime.getYear(), setDateTime.getMonthOfYear());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

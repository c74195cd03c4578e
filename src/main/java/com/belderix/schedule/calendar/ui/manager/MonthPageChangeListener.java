/*
 * When the month pager settles on a page, converts its position to a month offset from the
 * manager's today, shows that year and month on the activity, has the manager collect the month's
 * event days, then rebinds the page's cached grid.
 */
package com.belderix.schedule.calendar.ui.manager;

import android.support.v4.view.ViewPager;

import com.belderix.schedule.calendar.view.calendarview.CalendarMonthGridView;

import org.joda.time.DateTime;

class MonthPageChangeListener implements ViewPager.OnPageChangeListener {

    final CalendarMainUIManager manager;

    MonthPageChangeListener(CalendarMainUIManager manager) {
        this.manager = manager;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        //设置当前页的日期格式化显示
        int currentMonthOffset = PagePositions.toMonthOffset(position);
        // Position 121 gives offset 1, i.e. one month after today.
        DateTime setDateTime = new DateTime(manager.today);
        if (currentMonthOffset != 0) {
            setDateTime = setDateTime.plusMonths(currentMonthOffset);
        }
        manager.activity.setDate(setDateTime.getYear(), setDateTime.getMonthOfYear());

        //收集当前页的事件数据
        manager.collectEventDays(setDateTime.toGregorianCalendar());

        // The grid is null when this position was never instantiated, since only
        // MonthPagerAdapter.instantiateItem fills the cache.
        CalendarMonthGridView monthView = manager.monthGridCache.get(position);
        //重新绑定UI
        if (monthView != null) {
            monthView.getCalendarMonthAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

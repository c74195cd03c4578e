/*
 * Supplies 240 week pages centred on page 120, the week of the manager's today, so 120 weeks
 * either way are reachable. Each page builds a fresh week grid for today shifted by the page
 * offset in weeks; unlike the month adapter it keeps no cache of its views.
 */
package com.belderix.schedule.calendar.ui.manager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.belderix.schedule.calendar.view.calendarview.CalendarWeekGridView;

import org.joda.time.DateTime;

class WeekPagerAdapter extends PagerAdapter {

    final CalendarMainUIManager manager;

    WeekPagerAdapter(CalendarMainUIManager manager) {
        this.manager = manager;
    }

    @Override
    public int getCount() {
        return 240;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int currentMonth = PagePositions.toMonthOffset(position);
        CalendarWeekGridView weekView = new CalendarWeekGridView(manager.activity);

        DateTime setDateTime = new DateTime(manager.today);
        if (currentMonth != 0) {
            setDateTime = setDateTime.plusWeeks(currentMonth);
        }

        // 周视图按 Calendar 的月份（从0开始）计算
        weekView.setUp(manager.calendarState
                , setDateTime.getYear()
                , setDateTime.getMonthOfYear() - 1
                , setDateTime.getDayOfMonth());
        container.addView(weekView);
        return weekView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * instantiateItem returns the view itself as the page key, so identity comparison is enough.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}

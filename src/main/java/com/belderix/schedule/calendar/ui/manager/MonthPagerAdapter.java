/*
 * Supplies 240 month pages centred on page 120, the month of the manager's today, so about ten
 * years either way are reachable. Each page is a new month grid for today's year with the month
 * shifted by the page offset. It is stored in the manager's grid cache, and the first time the
 * current month is built, today's row ratio goes into selectedPosition.
 */
package com.belderix.schedule.calendar.ui.manager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.belderix.schedule.calendar.view.calendarview.CalendarMonthGridView;

import java.util.Calendar;

class MonthPagerAdapter extends PagerAdapter {

    final CalendarMainUIManager manager;
    final AdapterView.OnItemClickListener itemClickListener;

    MonthPagerAdapter(CalendarMainUIManager manager, AdapterView.OnItemClickListener itemClickListener) {
        this.manager = manager;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getCount() {
        return 240;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        CalendarMonthGridView monthView = new CalendarMonthGridView(manager.activity);
        int currentMonth = PagePositions.toMonthOffset(position);
        // The month passed here may leave 0–11, e.g. offset -3 from month 0 gives -3, which the
        // grid's lenient Calendar normalizes.
        monthView.setUp(manager.calendarState
                , manager.today.get(Calendar.YEAR)
                , manager.today.get(Calendar.MONTH) + currentMonth
                , manager.today.get(Calendar.DAY_OF_MONTH));
        monthView.setOnItemClickListener(itemClickListener);
        container.addView(monthView);
        manager.monthGridCache.put(position, monthView);
        if (currentMonth == 0 && manager.selectedPosition == -1) {
            manager.selectedPosition = monthView.getCalendarMonthAdapter().getTodayPositionRatio();
        }
        return monthView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}

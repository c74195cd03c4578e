/*
 * Handles taps on a month grid cell, using the cell type to tell apart days of the shown month
 * from spill-over days of the neighbouring months. A current-month tap selects that day and
 * redraws the grid. A neighbouring-month tap selects the day in that month, prepares the cached
 * grid for it if present, and swipes the pager one page. Every branch records selectedPosition
 * from the adapter when it can, and refills the lesson list for the new selection. Types other
 * than 0, -1 and 1 are ignored.
 */
package com.belderix.schedule.calendar.ui.manager;

import android.view.View;
import android.widget.AdapterView;

import com.belderix.schedule.calendar.view.calendarview.CalendarDay;
import com.belderix.schedule.calendar.view.calendarview.CalendarMonthGridView;

import java.util.Calendar;

class MonthGridItemClickListener implements AdapterView.OnItemClickListener {
    final CalendarMainUIManager manager;

    MonthGridItemClickListener(CalendarMainUIManager manager) {
        this.manager = manager;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //处理跨月点击
        CalendarMonthGridView gridView = (CalendarMonthGridView) parent;
        CalendarMonthGridView.MonthDayAdapter adapter = gridView.getCalendarMonthAdapter();
        CalendarDay am = adapter.getItem(position);
        Calendar month = adapter.getCalendar();

        // The selection is set before notifyDataSetChanged, so the redraw shows the new day.
        if (am.getType() == 0) {//当前月
            month.set(Calendar.DAY_OF_MONTH, am.getDay());
            manager.calendarState.setSelectedDate(month);
            adapter.notifyDataSetChanged();
            manager.selectedPosition = gridView.getCalendarMonthAdapter().getTodayPositionRatio();
            manager.fillEventList(manager.getSelectedCalendar());
            return;
        }
        if (am.getType() == -1) {//前一个月
            // Cloned so the adapter's month calendar is left unchanged. A lenient Calendar rolls
            // month -1 back a year, so January with day 30 becomes December 30 of the previous
            // year.
            Calendar lastMonth = (Calendar) month.clone();
            lastMonth.set(month.get(Calendar.YEAR), month.get(Calendar.MONTH) - 1, am.getDay());
            manager.calendarState.setSelectedDate(lastMonth);
            int currentItem = manager.monthViewPager.getCurrentItem() - 1;
            // The target page's grid may not be cached. In that case its day and selectedPosition
            // are not set, but the date is still selected and the page still changes.
            CalendarMonthGridView nextMonthView = manager.monthGridCache.get(currentItem);
            if (nextMonthView != null) {
                nextMonthView.getCalendarMonthAdapter().setDay(am.getDay());
                manager.selectedPosition = nextMonthView.getCalendarMonthAdapter().getTodayPositionRatio();
            }
            manager.monthViewPager.setCurrentItem(currentItem, true);
            manager.fillEventList(manager.getSelectedCalendar());
            return;
        }
        if (am.getType() == 1) {//后一个月
            Calendar nextMonth = (Calendar) month.clone();
            // Month +1 rolls December into January of the following year in the same way.
            nextMonth.set(month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1, am.getDay());
            manager.calendarState.setSelectedDate(nextMonth);
            int currentItem = manager.monthViewPager.getCurrentItem() + 1;
            CalendarMonthGridView nextMonthView = manager.monthGridCache.get(currentItem);
            if (nextMonthView != null) {
                nextMonthView.getCalendarMonthAdapter().setDay(am.getDay());
                manager.selectedPosition = nextMonthView.getCalendarMonthAdapter().getTodayPositionRatio();
            }
            manager.monthViewPager.setCurrentItem(currentItem, true);
            manager.fillEventList(manager.getSelectedCalendar());
            return;
        }
    }
}

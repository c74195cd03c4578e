/*
 * Tapping the week row sets a first-week, first-day default for the month-by-weekday rule and
 * redraws.
 */
package com.belderix.schedule.calendar.ui.fragment;

import android.view.View;

import com.belderix.schedule.model.dao.frequency.Frequency;

class WeeklyDefaultListener implements View.OnClickListener {

  final CalendarScheduleTimeCycleFragment fragment;

  WeeklyDefaultListener(CalendarScheduleTimeCycleFragment calendarScheduleTimeCycleFragment) {
    this.fragment = calendarScheduleTimeCycleFragment;
  }

  @Override public void onClick(View v) {
    // THE_WEEK 1 maps to "第一个". THE_DAY 1 maps to "星期日", the first dayPicker entry, because days
    // are stored as picker index + 1.
    this.fragment.frequency.frequencies.put(Frequency.THE_WEEK.getValue(), new int[] {
        1
    });
    this.fragment.frequency.frequencies.put(Frequency.THE_DAY.getValue(), new int[] {
        1,
    });
    // The other keys are left as they are, so the branch refreshView picks depends on the whole
    // map, not only these two keys.
    this.fragment.refreshView(this.fragment.frequency);
  }
}

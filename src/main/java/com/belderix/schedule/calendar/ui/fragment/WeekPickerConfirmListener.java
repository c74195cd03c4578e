/*
 * Stores the week-of-month chosen in weekPicker for the month-by-weekday rule and redraws the
 * page.
 */
package com.belderix.schedule.calendar.ui.fragment;

import android.view.View;

import com.belderix.schedule.model.dao.frequency.Frequency;

class WeekPickerConfirmListener implements View.OnClickListener {

  final CalendarScheduleTimeCycleFragment fragment;

  WeekPickerConfirmListener(
      CalendarScheduleTimeCycleFragment calendarScheduleTimeCycleFragment) {
    this.fragment = calendarScheduleTimeCycleFragment;
  }

  @Override public void onClick(View v) {
    int index = this.fragment.weekPicker.getValue();
    String str = this.fragment.weekPicker.getDisplayedValues()[index];
    // Stored 1-based: "第三个" (index 2) becomes THE_WEEK = [3]. refreshView undoes the shift with
    // week - 1 when it picks the label.
    this.fragment.frequency.frequencies.put(Frequency.THE_WEEK.getValue(), new int[] {
        index + 1
    });
    this.fragment.monthWeekText.setText(str);
    this.fragment.weekPicker.dismiss();
    this.fragment.refreshView(this.fragment.frequency);
  }
}

/*
 * Stores the weekday chosen in dayPicker as the month-by-weekday rule's day and redraws the page.
 */
package com.belderix.schedule.calendar.ui.fragment;

import android.view.View;

import com.belderix.schedule.model.dao.frequency.Frequency;

class DayPickerConfirmListener implements View.OnClickListener {

  final CalendarScheduleTimeCycleFragment fragment;

  DayPickerConfirmListener(
      CalendarScheduleTimeCycleFragment calendarScheduleTimeCycleFragment) {
    this.fragment = calendarScheduleTimeCycleFragment;
  }

  @Override public void onClick(View v) {
    int index = this.fragment.dayPicker.getValue();
    String str = this.fragment.dayPicker.getDisplayedValues()[index];
    // Picker indexes are 0-based and stored days are 1-based. Choosing "星期一" (index 1) stores
    // THE_DAY = [2]. Any earlier THE_DAY values are replaced.
    this.fragment.frequency.frequencies.put(Frequency.THE_DAY.getValue(), new int[] {
        index + 1
    });
    this.fragment.monthWeekDayText.setText(str);
    this.fragment.dayPicker.dismiss();
    // refreshView rewrites monthWeekDayText from the stored day when the rule is month-by-weekday.
    this.fragment.refreshView(this.fragment.frequency);
  }
}

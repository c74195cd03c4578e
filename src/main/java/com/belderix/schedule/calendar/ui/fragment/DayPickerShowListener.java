/*
 * Opens the weekday picker when the month-by-weekday day label is tapped; DayPickerConfirmListener
 * handles the choice.
 */
package com.belderix.schedule.calendar.ui.fragment;

import android.view.View;

class DayPickerShowListener implements View.OnClickListener {

  final CalendarScheduleTimeCycleFragment fragment;

  DayPickerShowListener(CalendarScheduleTimeCycleFragment calendarScheduleTimeCycleFragment) {
    this.fragment = calendarScheduleTimeCycleFragment;
  }

  @Override public void onClick(View v) {
    this.fragment.dayPicker.show();
  }
}

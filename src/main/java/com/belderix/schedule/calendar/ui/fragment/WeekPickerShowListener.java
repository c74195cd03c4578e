/*
 * Opens the week-of-month picker when its label is tapped; WeekPickerConfirmListener handles the
 * choice.
 */
package com.belderix.schedule.calendar.ui.fragment;

import android.view.View;

class WeekPickerShowListener implements View.OnClickListener {

  final CalendarScheduleTimeCycleFragment fragment;

  WeekPickerShowListener(CalendarScheduleTimeCycleFragment calendarScheduleTimeCycleFragment) {
    this.fragment = calendarScheduleTimeCycleFragment;
  }

  @Override public void onClick(View v) {
    this.fragment.weekPicker.show();
  }
}

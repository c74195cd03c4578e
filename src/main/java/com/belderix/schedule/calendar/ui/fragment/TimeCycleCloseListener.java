/*
 * Cancel button of the repeat page: closes it without calling the save callback.
 */
package com.belderix.schedule.calendar.ui.fragment;

import android.view.View;

class TimeCycleCloseListener implements View.OnClickListener {

  final CalendarScheduleTimeCycleFragment fragment;

  TimeCycleCloseListener(
      CalendarScheduleTimeCycleFragment calendarScheduleTimeCycleFragment
  ) {
    this.fragment = calendarScheduleTimeCycleFragment;
  }

  @Override public void onClick(View v) {
    this.fragment.popBackStackSafely();
  }
}

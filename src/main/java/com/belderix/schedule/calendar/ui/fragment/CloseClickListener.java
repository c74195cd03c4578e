/*
 * Cancel button of the colour page: closes it without reporting a colour to the listener.
 */
package com.belderix.schedule.calendar.ui.fragment;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

  final CalendarScheduleColorFragment fragment;

  CloseClickListener(
      CalendarScheduleColorFragment calendarScheduleColorFragment
  ) {
    this.fragment = calendarScheduleColorFragment;
  }

  @Override public void onClick(View v) {
    this.fragment.popBackStackSafely();
  }
}

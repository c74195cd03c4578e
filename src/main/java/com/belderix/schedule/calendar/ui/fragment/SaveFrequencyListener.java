/*
 * Save button: hands the edited rule back to the host and closes the page.
 */
package com.belderix.schedule.calendar.ui.fragment;

import android.view.View;

import com.belderix.schedule.calendar.reminder.CalendarFrequencyUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

class SaveFrequencyListener implements View.OnClickListener {

  final CalendarScheduleTimeCycleFragment fragment;

  SaveFrequencyListener(
      CalendarScheduleTimeCycleFragment calendarScheduleTimeCycleFragment) {
    this.fragment = calendarScheduleTimeCycleFragment;
  }

  @Override public void onClick(View v) {
    // Only a never-repeating rule gets a time window stamped here. It starts now, to the minute,
    // and ends one hour later.
    if (CalendarFrequencyUtil.isNever(this.fragment.frequency)) {
      SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
      Date d = new Date(System.currentTimeMillis());
      String startTime = dataFormat.format(d);
      this.fragment.frequency.startTime = startTime;
      // Date normalises hour overflow, so a start of 23:30 gives an end of 00:30 on the next day.
      d.setHours(d.getHours() + 1);
      String endTime = dataFormat.format(d);
      this.fragment.frequency.endTime = endTime;
    }
    // Sends the fragment's own frequency object, with the position it was loaded from.
    this.fragment.callback.save(this.fragment.position, this.fragment.frequency);
    this.fragment.popBackStackSafely();
  }
}

/*
 * Stores the repeat count chosen in timesPicker under the key for the current type, then redraws.
 */
package com.belderix.schedule.calendar.ui.fragment;

import android.view.View;

import com.belderix.schedule.model.dao.frequency.Frequency;

import java.util.HashMap;

class TimesPickerConfirmListener implements View.OnClickListener {

  final CalendarScheduleTimeCycleFragment fragment;

  TimesPickerConfirmListener(CalendarScheduleTimeCycleFragment calendarScheduleTimeCycleFragment) {
    this.fragment = calendarScheduleTimeCycleFragment;
  }

  @Override public void onClick(View v) {
    int index = this.fragment.timesPicker.getValue();
    // The map is created on first use, so a rule loaded without one can still take a count.
    if (this.fragment.frequency.frequencies == null) {
      this.fragment.frequency.frequencies = new HashMap<>();
    }
    String value = this.fragment.timesPicker.getDisplayedValues()[index];
    String[] type_array = this.fragment.typePicker.getDisplayedValues();
    int typeValue = 0;
    for (; typeValue < type_array.length; typeValue++) {
      // The current type is found by matching the shown type text against the type picker's
      // labels, not from the map.
      if (type_array[typeValue].equals(this.fragment.frequencyClassText.getText().toString())) {
        break;
      }
    }
    // an unknown type falls back to the first one
    if (typeValue >= type_array.length) {
      typeValue = 0;
    }
    // Positions follow TypePickerConfirmListener: 0 is weekly, 1 is monthly, and 2 is daily. With
    // the daily type and "3" chosen, DAILY becomes [3] and the summary reads "每3天".
    switch (typeValue) {
      case 0:
        this.fragment.frequency.frequencies.put(Frequency.WEEKLY.getValue(), new int[] {
            Integer.valueOf(value)
        });
        break;
      case 1:
        this.fragment.frequency.frequencies.put(Frequency.MONTHLY.getValue(), new int[] {
            Integer.valueOf(value)
        });
        break;
      case 2:
        this.fragment.frequency.frequencies.put(Frequency.DAILY.getValue(), new int[] {
            Integer.valueOf(value)
        });
        break;
    }
    this.fragment.frequencyDateText.setText(value);
    this.fragment.timesPicker.dismiss();
    // Other keys are left as they are, so THE_DAY and THE_WEEK keep their values across a count
    // change.
    this.fragment.refreshView(this.fragment.frequency);
  }
}

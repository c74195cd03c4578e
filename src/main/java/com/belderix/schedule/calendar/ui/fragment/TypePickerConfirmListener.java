/*
 * Switches the rule's repeat type, resetting it to every 1 period with today as the default day.
 * Only the keys of the new type are kept, so refreshView then matches the intended branch.
 */
package com.belderix.schedule.calendar.ui.fragment;

import android.view.View;

import com.belderix.schedule.model.dao.frequency.Frequency;

import java.util.Calendar;
import java.util.HashMap;

class TypePickerConfirmListener implements View.OnClickListener {

  final CalendarScheduleTimeCycleFragment fragment;

  TypePickerConfirmListener(
      CalendarScheduleTimeCycleFragment calendarScheduleTimeCycleFragment) {
    this.fragment = calendarScheduleTimeCycleFragment;
  }

  @Override public void onClick(View v) {
    // The map is created on first use, so a never-repeating rule without one can be given a type.
    if (this.fragment.frequency.frequencies == null) {
      this.fragment.frequency.frequencies = new HashMap<>();
    }
    int index = this.fragment.typePicker.getValue();
    int count = 1;
    int weekday = 1;
    switch (index) {
      case 0:
        // Calendar.DAY_OF_WEEK counts Sunday as 1 through Saturday as 7. This matches the 1-based
        // THE_DAY values DayPickerConfirmListener stores for "星期日" to "星期六".
        weekday = this.fragment.calendar.get(Calendar.DAY_OF_WEEK);
        this.fragment.frequency.frequencies.put(Frequency.WEEKLY.getValue(), new int[] {
            count,
        });
        this.fragment.frequency.frequencies.put(Frequency.THE_DAY.getValue(), new int[] {
            weekday
        });
        this.fragment.frequency.frequencies.remove(Frequency.MONTHLY.getValue());
        this.fragment.frequency.frequencies.remove(Frequency.DAILY.getValue());
        // The count choices are reset to match the type, and the selection starts at the first
        // item, which is "1" like count.
        this.fragment.timesPicker.setItems(new String[] {
            "1", "2", "3",
        }, 0);
        break;
      case 1:
        // For monthly, THE_DAY holds today's day of the month, for example 15, instead of a
        // weekday.
        weekday = this.fragment.calendar.get(Calendar.DATE);
        this.fragment.frequency.frequencies.put(Frequency.MONTHLY.getValue(), new int[] {
            count,
        });
        this.fragment.frequency.frequencies.put(Frequency.THE_DAY.getValue(), new int[] {
            weekday,
        });
        this.fragment.frequency.frequencies.remove(Frequency.WEEKLY.getValue());
        this.fragment.frequency.frequencies.remove(Frequency.DAILY.getValue());
        // Removing THE_WEEK turns the rule into monthly by day rather than monthly by weekday.
        this.fragment.frequency.frequencies.remove(Frequency.THE_WEEK.getValue());
        this.fragment.timesPicker.setItems(new String[] {
            "1",
        }, 0);
        break;
      case 2:
        this.fragment.frequency.frequencies.put(Frequency.DAILY.getValue(), new int[] {
            count,
        });
        this.fragment.frequency.frequencies.remove(Frequency.MONTHLY.getValue());
        this.fragment.frequency.frequencies.remove(Frequency.WEEKLY.getValue());
        // Daily keeps only the DAILY count; both day keys are cleared.
        this.fragment.frequency.frequencies.remove(Frequency.THE_DAY.getValue());
        this.fragment.frequency.frequencies.remove(Frequency.THE_WEEK.getValue());
        this.fragment.timesPicker.setItems(new String[] {
            "1", "2", "3", "4",
        }, 0);
        break;
    }
    // The type text is what TimesPickerConfirmListener later matches to decide which key gets the
    // count.
    this.fragment.frequencyClassText.setText(this.fragment.typePicker.getDisplayedValues()[index]);
    // Shows the count of 1 that was just stored.
    this.fragment.frequencyDateText.setText("1");
    this.fragment.typePicker.dismiss();
    this.fragment.refreshView(this.fragment.frequency);
  }
}

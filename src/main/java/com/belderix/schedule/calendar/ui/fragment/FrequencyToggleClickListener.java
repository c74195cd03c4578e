/*
 * Turns the fragment's repeat rule on or off, deciding by whether cycleLayout is currently
 * visible. If it is visible, the map is reset to NEVER with value 1; if it is hidden, the map is
 * reset to WEEKLY with value 1 plus THE_DAY set to fragment.calendar's weekday. Both branches
 * clear the map first, so no earlier keys remain, and then call refreshView with the updated
 * frequency.
 */
package com.belderix.schedule.calendar.ui.fragment;

import android.view.View;

import com.belderix.schedule.model.dao.frequency.Frequency;

import java.util.Calendar;
import java.util.HashMap;

class FrequencyToggleClickListener implements View.OnClickListener {
    final CalendarScheduleTimeCycleFragment fragment;

    FrequencyToggleClickListener ( CalendarScheduleTimeCycleFragment fragment ) {
        this.fragment = fragment;
    }

    @Override
    public void onClick ( View v ) {
        // frequencies is created on first use so the clear and put below never run on null.
        if ( fragment.frequency.frequencies == null ) {
            fragment.frequency.frequencies = new HashMap();
        }
        if ( fragment.cycleLayout.getVisibility() == View.VISIBLE ) {
            fragment.frequency.frequencies.clear();
            fragment.frequency.frequencies.put(Frequency.NEVER  .getValue(), new int[]{1});
            fragment.refreshView( fragment.frequency );
        } else {
            fragment.frequency.frequencies.clear();
            fragment.frequency.frequencies.put(Frequency.WEEKLY  .getValue(), new int[]{1});
            // as TypePickerConfirmListener: a weekly rule starts on today's weekday
            fragment.frequency.frequencies.put(Frequency.THE_DAY  .getValue(), new int[]{fragment.calendar.get(Calendar.DAY_OF_WEEK)});
            fragment.refreshView( fragment.frequency );
        }
    }
}

/*
 * Dispatches clicks from a row of the add-schedule frequency list by view id. The row position
 * comes from the clicked view's tag and selects a FrequencySchedule from the activity's adapter.
 * The start and end fields open a date picker or a time picker, depending on
 * CalendarFrequencyUtil.isNever; the edit field opens the time-cycle fragment; the delete field
 * removes the row. The position is stored as the picker's tag so the picker's confirm handler can
 * find the row again.
 */
package com.belderix.schedule.calendar.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.belderix.schedule.calendar.R;
import com.belderix.schedule.calendar.reminder.CalendarFrequencyUtil;
import com.belderix.schedule.calendar.ui.fragment.CalendarScheduleTimeCycleFragment;
import com.belderix.schedule.model.dao.frequency.FrequencySchedule;

class AddScheduleItemClickListener implements View.OnClickListener {

    final CalendarAddScheduleActivity activity;

    AddScheduleItemClickListener(CalendarAddScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A view without an Integer tag falls back to position 0, so the click acts on the first
        // row.
        int positionId = 0;
        Object tag = v.getTag();
        if (tag instanceof Integer) {
            positionId = (int) tag;
        }
        FrequencySchedule frequencySchedule = activity.adapter.getItem(positionId);
        if (v.getId() == R.id.calendar_schedule_start_time) {
            if (CalendarFrequencyUtil.isNever(frequencySchedule)) {
                // Date-time rows get the full date picker with time fields shown, keyed by the row
                // position.
                activity.startDatePicker.setTag(positionId);
                activity.startDatePicker.setHideTime(false);
                activity.startDatePicker.show();
            } else {
                // The first two parsed parts of the stored start text preset the time picker
                // before it opens.
                int[] ts = CalendarFrequencyUtil.parseTimeParts(frequencySchedule.startTime);
                activity.startTimePicker.setTime(ts[0], ts[1]);
                activity.startTimePicker.setTag(positionId);
                activity.startTimePicker.show();
            }
        } else if (v.getId() == R.id.calendar_schedule_end_time) {
            if (CalendarFrequencyUtil.isNever(frequencySchedule)) {
                activity.endDatePicker.setTag(positionId);
                activity.endDatePicker.setHideTime(false);
                activity.endDatePicker.show();
            } else {
                int[] ts = CalendarFrequencyUtil.parseTimeParts(frequencySchedule.endTime);
                activity.endTimePicker.setTime(ts[0], ts[1]);
                activity.endTimePicker.setTag(positionId);
                activity.endTimePicker.show();
            }
        } else if (v.getId() == R.id.calendar_schedule_edit_layout) {
            Bundle bundle = new Bundle();
            // The fragment receives the row position under the key "positionId" so it edits the
            // same row.
            bundle.putInt("positionId", positionId);
            activity.showFragment(CalendarScheduleTimeCycleFragment.class, CalendarScheduleTimeCycleFragment.class.getSimpleName(), bundle);
        } else if (v.getId() == R.id.calendar_schedule_del_layout) {
            activity.adapter.removeFrequencyAt(positionId);
        }

    }
}

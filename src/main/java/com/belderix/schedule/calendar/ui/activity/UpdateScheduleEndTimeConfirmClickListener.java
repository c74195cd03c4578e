/*
 * Confirms the end time picker for a frequency row on the update-schedule screen. The row position
 * comes from the picker tag. The chosen hour and minute must come after the row's start time;
 * otherwise a toast shows the start and the picker stays open.
 */
package com.belderix.schedule.calendar.ui.activity;

import android.view.View;

import com.belderix.schedule.calendar.reminder.CalendarFrequencyUtil;
import com.belderix.schedule.iystools.ToastUtil;
import com.belderix.schedule.model.dao.frequency.FrequencySchedule;

import java.util.Calendar;

class UpdateScheduleEndTimeConfirmClickListener implements View.OnClickListener {

    final CalendarUpdateScheduleActivity activity;

    UpdateScheduleEndTimeConfirmClickListener(CalendarUpdateScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int positionId = activity.endTimePicker.getTag();
        int h = activity.endTimePicker.getHourTime();
        int m = activity.endTimePicker.getMinuteTime();
        Calendar calendar = Calendar.getInstance();
        FrequencySchedule frequencySchedule = activity.frequencyAdapter.getData().get(positionId);
        int[] ts = CalendarFrequencyUtil.parseTimeParts(frequencySchedule.startTime);
        if (CalendarFrequencyUtil.isTimeAfterOrEquals(ts[0], ts[1], h, m)) {
            ToastUtil.showShort(activity.application, "结束时间需要大于开始时间：" + CalendarFrequencyUtil.formatTime(frequencySchedule.startTime));
        } else {
            // The end is stored as unpadded hour:minute:second text, with the seconds taken from
            // the current clock; for example, 09:05 picked at second 42 becomes 9:5:42.
            frequencySchedule.endTime = h + ":" + m + ":" + calendar.get(Calendar.SECOND);
            activity.endTimePicker.dismiss();
            activity.frequencyAdapter.notifyDataSetChanged();
        }
    }
}

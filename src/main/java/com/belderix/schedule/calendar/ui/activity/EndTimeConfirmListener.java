/*
 * Checks the end-time picker's hour and minute against the start time of the slot whose index is
 * the picker's tag, and stores the new end time only when it is strictly later.
 */
package com.belderix.schedule.calendar.ui.activity;

import android.view.View;

import com.belderix.schedule.calendar.reminder.CalendarFrequencyUtil;
import com.belderix.schedule.iystools.ToastUtil;
import com.belderix.schedule.model.dao.frequency.FrequencySchedule;

import java.util.Calendar;

class EndTimeConfirmListener implements View.OnClickListener {

    final CalendarAddScheduleActivity activity;

    EndTimeConfirmListener(CalendarAddScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int finalTag = activity.endTimePicker.getTag();
        int hour = activity.endTimePicker.getHourTime();
        int minute = activity.endTimePicker.getMinuteTime();
        Calendar calendar = Calendar.getInstance();
        FrequencySchedule frequencySchedule = activity.adapter.getData().get
                (finalTag);

        int[] ints = CalendarFrequencyUtil.parseTimeParts(frequencySchedule.startTime);
        // Equal times are rejected: with a start of 9:30, picking 9:30 shows the toast, while 9:31
        // is accepted.
        if (CalendarFrequencyUtil.isTimeAfterOrEquals(ints[0], ints[1], hour, minute)) {
            ToastUtil.showShort(activity.application,
                    "结束时间需要大于开始时间：" + CalendarFrequencyUtil.formatTime
                            (frequencySchedule.startTime));
        } else {
            // Numbers are not zero-padded and the seconds come from the current clock, so 9 and 5
            // give a string like 9:5:42.
            frequencySchedule.endTime = hour + ":" + minute + ":" + calendar.get(Calendar.SECOND);
            activity.endTimePicker.dismiss();
            activity.adapter.notifyDataSetChanged();
        }
    }
}

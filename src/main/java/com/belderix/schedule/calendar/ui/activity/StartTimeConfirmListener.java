/*
 * Checks the start-time picker's hour and minute against the end time of the slot whose index is
 * the picker's tag, and stores the new start time only when it is strictly earlier.
 */
package com.belderix.schedule.calendar.ui.activity;

import android.view.View;

import com.belderix.schedule.calendar.reminder.CalendarFrequencyUtil;
import com.belderix.schedule.iystools.ToastUtil;
import com.belderix.schedule.model.dao.frequency.FrequencySchedule;

import java.util.Calendar;

class StartTimeConfirmListener implements View.OnClickListener {

    final CalendarAddScheduleActivity activity;

    StartTimeConfirmListener(CalendarAddScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int finalTag = activity.startTimePicker.getTag();
        int hour = activity.startTimePicker.getHourTime();
        int minute = activity.startTimePicker.getMinuteTime();
        Calendar calendar = Calendar.getInstance();
        FrequencySchedule frequencySchedule = activity.adapter.getData().get
                (finalTag);

        int[] ints = CalendarFrequencyUtil.parseTimeParts(frequencySchedule.endTime);
        // The arguments are in the reverse order of EndTimeConfirmListener's: with an end of
        // 10:00, picking 10:00 is rejected, while 9:59 is accepted.
        if (CalendarFrequencyUtil.isTimeAfterOrEquals(hour, minute, ints[0], ints[1])) {
            ToastUtil.showShort(activity.application,
                    "开始时间不能晚于结束时间：" + CalendarFrequencyUtil.formatTime
                            (frequencySchedule.endTime));
        } else {
            // Stored without zero-padding and with the current clock's seconds, so 8 and 0 give a
            // string like 8:0:17.
            frequencySchedule.startTime = hour + ":" + minute + ":" + calendar.get(Calendar.SECOND);
            activity.startTimePicker.dismiss();
            activity.adapter.notifyDataSetChanged();
        }
    }
}

/*
 * Confirms the start time picker for a frequency row on the update-schedule screen. The row comes
 * from the picker tag. The picked hour and minute are rejected with a toast showing the end, and
 * the picker stays open, when isTimeAfterOrEquals(h, m, endHour, endMinute) is true.
 */
package com.belderix.schedule.calendar.ui.activity;

import android.view.View;

import com.belderix.schedule.calendar.reminder.CalendarFrequencyUtil;
import com.belderix.schedule.iystools.ToastUtil;
import com.belderix.schedule.model.dao.frequency.FrequencySchedule;

import java.util.Calendar;

class UpdateScheduleStartTimeConfirmClickListener implements View.OnClickListener {

    final CalendarUpdateScheduleActivity activity;

    UpdateScheduleStartTimeConfirmClickListener(CalendarUpdateScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int positionId = activity.startTimePicker.getTag();
        int h = activity.startTimePicker.getHourTime();
        int m = activity.startTimePicker.getMinuteTime();
        Calendar calendar = Calendar.getInstance();
        FrequencySchedule frequencySchedule = activity.frequencyAdapter.getData().get(positionId);
        int[] ts = CalendarFrequencyUtil.parseTimeParts(frequencySchedule.endTime);
        if (CalendarFrequencyUtil.isTimeAfterOrEquals(h, m, ts[0], ts[1])) {
            ToastUtil.showShort(activity.application, "开始时间不能晚于结束时间：" + CalendarFrequencyUtil.formatTime(frequencySchedule.endTime));
        } else {
            // The start is stored as unpadded text with the current clock's seconds appended; for
            // example, 14:30 picked at second 7 becomes 14:30:7.
            frequencySchedule.startTime = h + ":" + m + ":" + calendar.get(Calendar.SECOND);
            activity.startTimePicker.dismiss();
            activity.frequencyAdapter.notifyDataSetChanged();
        }
    }
}

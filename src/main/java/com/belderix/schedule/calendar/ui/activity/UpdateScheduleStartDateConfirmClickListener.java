/*
 * Confirms the start date picker on the update-schedule screen, with the picker's tag choosing the
 * target. A tag of -1 updates the schedule's own startCalendar and its label. Any other value is a
 * frequency row, whose startTime text is rewritten. Each path refuses a start that is not earlier
 * than the matching end with a toast and keeps the picker open; otherwise it stores the value and
 * dismisses the picker.
 */
package com.belderix.schedule.calendar.ui.activity;

import android.view.View;

import com.belderix.schedule.iystools.DateUtil;
import com.belderix.schedule.iystools.ToastUtil;
import com.belderix.schedule.model.dao.frequency.FrequencySchedule;

import java.text.ParseException;
import java.util.Calendar;

class UpdateScheduleStartDateConfirmClickListener implements View.OnClickListener {

    final CalendarUpdateScheduleActivity activity;

    UpdateScheduleStartDateConfirmClickListener(CalendarUpdateScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Calendar calendar = activity.startDatePicker.getSelectedCalendar();
        int positionId = activity.startDatePicker.getTag();
        // -1 means the schedule's own start date, otherwise a frequency item position
        if (positionId == -1) {
            // The check uses the picked time before it is moved to midnight; equal times are
            // rejected too.
            if (calendar.getTimeInMillis() >= activity.endCalendar.getTimeInMillis()) {
                ToastUtil.showShort(activity.application, "开始日期不能晚于结束日期：" + activity.dateFormat.format(activity.endCalendar.getTime()));
                return;
            }
            // The clone is detached from the picker's calendar and then set to 00:00 of the chosen
            // day, so the schedule starts at the beginning of that day.
            activity.startCalendar = (Calendar) calendar.clone();
            DateUtil.setTimeOfDay(activity.startCalendar, 0, 0);
            activity.firstTimeText.setText("开始日期：" + activity.dateFormat.format(activity.startCalendar.getTime()));
        } else {
            FrequencySchedule frequencySchedule = activity.frequencyAdapter.getData().get(positionId);
            try {
                long endMills = activity.dateTimeFormat.parse(frequencySchedule.endTime).getTime();
                if (endMills <= calendar.getTimeInMillis()) {
                    ToastUtil.showShort(activity.application, "开始时间不能晚于结束时间：" + frequencySchedule.endTime);
                    return;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            frequencySchedule.startTime = activity.dateTimeFormat.format(calendar.getTime());
            activity.frequencyAdapter.notifyDataSetChanged();
        }
        activity.startDatePicker.dismiss();
    }
}

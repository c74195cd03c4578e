/*
 * Applies the start-date picker's choice either to the schedule's overall start date or to one
 * frequency slot's start time, chosen by the picker's tag. Each branch rejects a value that is not
 * before its matching end, shows a toast and keeps the picker open; only an accepted value
 * dismisses it.
 */
package com.belderix.schedule.calendar.ui.activity;

import android.view.View;

import com.belderix.schedule.iystools.DateUtil;
import com.belderix.schedule.iystools.ToastUtil;
import com.belderix.schedule.model.dao.frequency.FrequencySchedule;

import java.text.ParseException;
import java.util.Calendar;

class StartDateConfirmListener implements View.OnClickListener {

    final CalendarAddScheduleActivity activity;

    StartDateConfirmListener(CalendarAddScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Calendar calendar = activity.startDatePicker.getSelectedCalendar();
        int finalTag = activity.startDatePicker.getTag();
        // Tag -1 means the overall start date, otherwise the index of a time slot
        if (finalTag == -1) {
            if (calendar.getTimeInMillis() >= activity.endCalendar.getTimeInMillis()) {
                ToastUtil.showShort(activity.application,
                        "开始日期不能晚于结束日期：" + activity.dateFormat.format(activity.endCalendar
                                .getTime()));
                return;
            }
            // Cloned so the picker's calendar is not shared, and pinned to 00:00 so the range
            // begins at the start of the chosen day.
            activity.startCalendar = (Calendar) calendar.clone();
            DateUtil.setTimeOfDay(activity.startCalendar, 0, 0);
            activity.firstTimeText.setText("开始日期：" + activity.dateFormat.format(activity
                    .startCalendar.getTime()));
        } else {
            FrequencySchedule frequencySchedule = activity.adapter.getData().get(finalTag);
            // If the slot's end time fails to parse, the check is skipped and the new start time
            // is stored anyway.
            try {
                long time = activity.dateTimeFormat.parse(frequencySchedule.endTime).getTime();
                // Equal instants are rejected as well, so a slot's start stays strictly before its
                // end.
                if (time <= calendar.getTimeInMillis()) {
                    ToastUtil.showShort(activity.application,
                            "开始时间不能晚于结束时间：" + frequencySchedule.endTime);
                    return;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            frequencySchedule.startTime = activity.dateTimeFormat.format(calendar.getTime());
            activity.adapter.notifyDataSetChanged();
        }
        activity.startDatePicker.dismiss();
    }
}

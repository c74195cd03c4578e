/*
 * Applies the end-date picker's choice either to the whole schedule's end date or to one frequency
 * slot's end time, chosen by the picker's tag. Each branch rejects a value that is not after its
 * matching start, shows a toast and leaves the picker open; only an accepted value dismisses it.
 */
package com.belderix.schedule.calendar.ui.activity;

import android.view.View;

import com.belderix.schedule.iystools.DateUtil;
import com.belderix.schedule.iystools.ToastUtil;
import com.belderix.schedule.model.dao.frequency.FrequencySchedule;

import java.text.ParseException;
import java.util.Calendar;

class EndDateConfirmListener implements View.OnClickListener {

    final CalendarAddScheduleActivity activity;

    EndDateConfirmListener(CalendarAddScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Calendar calendar = activity.endDatePicker.getSelectedCalendar();
        int finalTag = activity.endDatePicker.getTag();
        // Tag -1 means the overall end date, otherwise the index of a time slot
        if (finalTag == -1) {
            if (calendar.getTimeInMillis() <= activity.startCalendar.getTimeInMillis()) {
                ToastUtil.showShort(activity.application,
                        "结束日期需要大于开始日期：" + activity.dateFormat.format(activity
                                .startCalendar.getTime()));
                return;
            }
            // Cloned so that later picker changes do not move endCalendar, and pinned to 23:59 so
            // the end date covers the whole day.
            activity.endCalendar = (Calendar) calendar.clone();
            DateUtil.setTimeOfDay(activity.endCalendar, 23, 59);
            activity.finalTimeText.setText("结束日期：" + activity.dateFormat.format(activity
                    .endCalendar.getTime()));
        } else {
            FrequencySchedule frequencySchedule = activity.adapter.getData().get(finalTag);
            // If the slot's start time fails to parse, the check is skipped and the new end time
            // is stored anyway.
            try {
                long time = activity.dateTimeFormat.parse(frequencySchedule
                        .startTime).getTime();
                if (calendar.getTimeInMillis() <= time) {
                    ToastUtil.showShort(activity.application,
                            "结束时间需要大于开始时间：" + frequencySchedule.startTime);
                    return;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            frequencySchedule.endTime = activity.dateTimeFormat.format(calendar.getTime());
            // Redraws the slot list so the new end time shows.
            activity.adapter.notifyDataSetChanged();
        }
        activity.endDatePicker.dismiss();
    }
}

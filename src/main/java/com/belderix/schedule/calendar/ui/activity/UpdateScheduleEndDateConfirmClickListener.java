/*
 * Confirms the end date picker on the update-schedule screen, with the picker's tag deciding the
 * target. A tag of -1 updates the schedule's own endCalendar and its label. Any other value is a
 * frequency row, whose endTime text is replaced. Each path rejects an end that is not later than
 * the matching start with a toast and leaves the picker open; otherwise it stores the value and
 * dismisses the picker.
 */
package com.belderix.schedule.calendar.ui.activity;

import android.view.View;

import com.belderix.schedule.iystools.DateUtil;
import com.belderix.schedule.iystools.ToastUtil;
import com.belderix.schedule.model.dao.frequency.FrequencySchedule;

import java.text.ParseException;
import java.util.Calendar;

class UpdateScheduleEndDateConfirmClickListener implements View.OnClickListener {

    final CalendarUpdateScheduleActivity activity;

    UpdateScheduleEndDateConfirmClickListener(CalendarUpdateScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Calendar calendar = activity.endDatePicker.getSelectedCalendar();
        int positionId = activity.endDatePicker.getTag();
        // -1 means the schedule's own end date, otherwise a frequency item position
        if (positionId == -1) {
            // The comparison uses the raw picked time; the 23:59 adjustment happens only after the
            // check passes.
            if (calendar.getTimeInMillis() <= activity.startCalendar.getTimeInMillis()) {
                ToastUtil.showShort(activity.application, "结束日期需要大于开始日期：" + activity.dateFormat.format(activity.startCalendar.getTime()));
                return;
            }
            // Cloning keeps endCalendar a separate object from the picker's calendar. It is then
            // set to 23:59 of the chosen day.
            activity.endCalendar = (Calendar) calendar.clone();
            DateUtil.setTimeOfDay(activity.endCalendar, 23, 59);
            activity.finalTimeText.setText("结束日期：" + activity.dateFormat.format(activity.endCalendar.getTime()));
        } else {
            FrequencySchedule frequencySchedule = activity.frequencyAdapter.getData().get(positionId);
            try {
                long startMills = activity.dateTimeFormat.parse(frequencySchedule.startTime).getTime();

                if (calendar.getTimeInMillis() <= startMills) {
                    ToastUtil.showShort(activity.application, "结束时间需要大于开始时间：" + frequencySchedule.startTime);
                    return;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            frequencySchedule.endTime = activity.dateTimeFormat.format(calendar.getTime());
            activity.frequencyAdapter.notifyDataSetChanged();
        }
        activity.endDatePicker.dismiss();
    }
}

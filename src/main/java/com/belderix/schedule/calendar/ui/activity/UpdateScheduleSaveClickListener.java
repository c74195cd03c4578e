package com.belderix.schedule.calendar.ui.activity;

import android.view.View;

import com.belderix.schedule.calendar.CalendarResources;
import com.belderix.schedule.calendar.reminder.CalendarFrequencyUtil;
import com.belderix.schedule.iystools.ToastUtil;
import com.belderix.schedule.model.dao.frequency.FrequencySchedule;
import com.belderix.schedule.model.dao.frequency.FrequencyScheduleJson;
import com.belderix.schedule.model.dao.schedule.Lesson;
import com.belderix.schedule.model.event.ActionTag;
import com.belderix.schedule.model.event.refresh.CalendarRefreshEvent;
import com.belderix.schedule.model.event.calendar.CalendarRemindEvent;
import com.belderix.schedule.model.event.calendar.CalendarReminds;
import com.belderix.schedule.model.event.schedule.GroupActionEvent;
import com.belderix.schedule.model.event.schedule.GroupTaskEvent;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes the edited fields back to the schedule, posts the save events and closes the editor.
 */
class UpdateScheduleSaveClickListener implements View.OnClickListener {

    final CalendarUpdateScheduleActivity activity;

    UpdateScheduleSaveClickListener(CalendarUpdateScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Everything below runs only when validateInput() returns false.
        if (!activity.validateInput()) {
            // The reminder for the current scheduleName is deleted before any field is
            // overwritten. getReminder() must be non-null, because intValue() is called on it.
            CalendarReminds calendarReminds = new CalendarReminds(activity.scheduleName, activity.schedule.getReminder().intValue());
            CalendarRemindEvent remindEvent = new CalendarRemindEvent(activity.getActivityClass(), ActionTag.DELETE, calendarReminds);
            activity.mEventBus.at(remindEvent);
            activity.schedule.setTitle(activity.nameEdit.getText().toString());
            activity.schedule.setAddress(activity.addressEdit.getText().toString());
            activity.schedule.setTeacherName(activity.teacherEdit.getText().toString());
            activity.schedule.setInstituteName(activity.orgEdit.getText().toString());
            activity.schedule.setRemark(activity.remarkEdit.getText().toString());
            activity.schedule.setStartTime(activity.startCalendar.getTimeInMillis());
            activity.schedule.setEndTime(activity.endCalendar.getTimeInMillis());
            activity.schedule.setColor(activity.color);
            // The full frequency list is stored on the schedule as JSON, including the date-time
            // items that also become lessons below.
            String freJson = FrequencyScheduleJson.toJson(activity.frequencyAdapter.getItems());
            activity.schedule.setFrequency(freJson);

            // This runs after every schedule field is set, so it sees the new title, times and
            // color.
            CalendarFrequencyUtil.updateFrequencies(activity.application, activity.getActivityClass(), activity.schedule, activity.frequencyAdapter.getItems());

            // Date-time frequency items become separate lessons
            List<Lesson> lessons = new ArrayList<>();
            List<FrequencySchedule> schedules = activity.frequencyAdapter.getItems();
            for (FrequencySchedule schedule : schedules) {
                if (CalendarFrequencyUtil.isDateTime(schedule)) {
                    Lesson lesson = new Lesson();
                    try {
                        // Lesson start and end are epoch millis parsed with dateTimeFormat. An
                        // item whose start or end fails to parse is skipped and gets no lesson.
                        lesson.setStartWeek(activity.dateTimeFormat.parse(schedule.startTime).getTime());
                        lesson.setEndWeek(activity.dateTimeFormat.parse(schedule.endTime).getTime());
                    } catch (ParseException e) {
                        e.printStackTrace();
                        continue;
                    }
                    lesson.setTitle(activity.schedule.getTitle());
                    lesson.setDescription(activity.schedule.getAddress());
                    lesson.setTeacherName(activity.schedule.getTeacherName());
                    lesson.setInstituteName(activity.schedule.getInstituteName());
                    lesson.setCurriculumDBId(activity.schedule.getCurriculumDBId());
                    lesson.setColor(activity.color);
                    lessons.add(lesson);
                }
            }
            // With no date-time items a plain UPDATE is posted. Otherwise one task event carries
            // the schedule and all of its lessons together.
            if (lessons.size() == 0) {
                GroupActionEvent actionEvent = new GroupActionEvent(activity.getActivityClass(), ActionTag.UPDATE, activity.schedule);
                activity.mEventBus.at(actionEvent);
            } else {
                GroupTaskEvent taskEvent = new GroupTaskEvent(activity.getActivityClass(), activity.schedule, lessons);
                activity.mEventBus.at(taskEvent);
            }
            // When joinServerSchedule is set, the add-success text is shown and a refresh is
            // posted. Otherwise only the update-success text is shown.
            if (activity.joinServerSchedule) {
                ToastUtil.showShort(activity.application, activity.getResources().getString(CalendarResources.StringRes.str_calendar_add_success));
                activity.mEventBus.at(new CalendarRefreshEvent());
            } else {
                ToastUtil.showShort(activity.application, activity.getResources().getString(CalendarResources.StringRes.str_calendar_update_success));
            }
            // joinedServerSchedule is cleared on every successful save, whichever branch ran.
            activity.joinedServerSchedule = false;
            activity.finish();
        }
    }
}

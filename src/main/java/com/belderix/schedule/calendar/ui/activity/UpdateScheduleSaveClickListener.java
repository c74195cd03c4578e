/*
 * Saves the edited schedule on the update-schedule screen, and runs only when
 * activity.validateInput() returns false. It posts a DELETE reminder event for the old name,
 * copies the form fields, dates, colour and frequency list into the schedule, and re-adds
 * reminders. Rows that are date-time entries become Lesson objects: with none, an UPDATE
 * GroupActionEvent is posted; otherwise a GroupTaskEvent carries the lessons. A toast, and a
 * refresh event when joinServerSchedule is set, come before the screen closes.
 */
package com.belderix.schedule.calendar.ui.activity;

import android.view.View;

import com.belderix.schedule.calendar.R;
import com.belderix.schedule.calendar.reminder.CalendarFrequencyUtil;
import com.belderix.schedule.iystools.ToastUtil;
import com.belderix.schedule.model.dao.frequency.FrequencySchedule;
import com.belderix.schedule.model.dao.frequency.FrequencyScheduleJson;
import com.belderix.schedule.model.dao.schedule.Lesson;
import com.belderix.schedule.model.event.ActionTag;
import com.belderix.schedule.model.event.calendar.CalendarRefreshEvent;
import com.belderix.schedule.model.event.calendar.CalendarRemindEvent;
import com.belderix.schedule.model.event.calendar.CalendarReminds;
import com.belderix.schedule.model.event.schedule.GroupActionEvent;
import com.belderix.schedule.model.event.schedule.GroupTaskEvent;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

class UpdateScheduleSaveClickListener implements View.OnClickListener {

    final CalendarUpdateScheduleActivity activity;

    UpdateScheduleSaveClickListener(CalendarUpdateScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!activity.validateInput()) {
            // The reminder for the current scheduleName is deleted before any field is
            // overwritten. getSectionIndex() must be non-null, because intValue() is called on it.
            CalendarReminds calendarReminds = new CalendarReminds(activity.scheduleName, activity.schedule.getSectionIndex().intValue());
            CalendarRemindEvent remindEvent = new CalendarRemindEvent(activity.getActivityClass(), ActionTag.DELETE, calendarReminds);
            activity.mEventBus.post(remindEvent);
            // Fields are copied in this pairing: orgEdit goes to remark, remarkEdit to dayOfWeek
            // and the colour to week. The Lesson fields below read them back through the matching
            // getters.
            activity.schedule.setName(activity.nameEdit.getText().toString());
            activity.schedule.setAddress(activity.addressEdit.getText().toString());
            activity.schedule.setTeacher(activity.teacherEdit.getText().toString());
            activity.schedule.setRemark(activity.orgEdit.getText().toString());
            activity.schedule.setDayOfWeek(activity.remarkEdit.getText().toString());
            activity.schedule.setStartDate(activity.startCalendar.getTimeInMillis());
            activity.schedule.setEndDate(activity.endCalendar.getTimeInMillis());
            activity.schedule.setWeek(activity.color);
            // The whole frequency list is serialized to JSON and kept in the schedule's startTime
            // field.
            String freJson = FrequencyScheduleJson.toJson(activity.frequencyAdapter.getData());
            activity.schedule.setStartTime(freJson);

            // This runs after every field is set, so it receives the schedule already holding the
            // edited values together with the current rows.
            CalendarFrequencyUtil.addReminders(activity.application, activity.getActivityClass(), activity.schedule, activity.frequencyAdapter.getData());

            // Date-time frequency items become separate lessons
            List<Lesson> lessons = new ArrayList<>();
            List<FrequencySchedule> schedules = activity.frequencyAdapter.getData();
            for (FrequencySchedule schedule : schedules) {
                // Only rows for which isNever is true become lessons; the other rows live on only
                // in the JSON.
                if (CalendarFrequencyUtil.isNever(schedule)) {
                    Lesson lesson = new Lesson();
                    try {
                        // Both times are parsed with dateTimeFormat. If either parse fails, the
                        // row is skipped, so a list whose rows all fail still ends in the UPDATE
                        // branch.
                        lesson.setStartWeek(activity.dateTimeFormat.parse(schedule.startTime).getTime());
                        lesson.setEndWeek(activity.dateTimeFormat.parse(schedule.endTime).getTime());
                    } catch (ParseException e) {
                        e.printStackTrace();
                        continue;
                    }
                    lesson.setTitle(activity.schedule.getName());
                    lesson.setDescription(activity.schedule.getAddress());
                    lesson.setTeacherName(activity.schedule.getDayOfWeek());
                    lesson.setPeriods(activity.schedule.getTeacher());
                    lesson.setInstituteName(activity.schedule.getRemark());
                    // The schedule's createdAt value is stored as the lesson's curriculum id.
                    lesson.setCurriculumDBId(activity.schedule.getCreatedAt());
                    lesson.setColor(activity.color);
                    lessons.add(lesson);
                }
            }
            // For example, two isNever rows that both parse give a GroupTaskEvent with two
            // lessons, while zero usable rows give a plain UPDATE event.
            if (lessons.size() == 0) {
                GroupActionEvent actionEvent = new GroupActionEvent(activity.getActivityClass(), ActionTag.UPDATE, activity.schedule);
                activity.mEventBus.post(actionEvent);
            } else {
                GroupTaskEvent taskEvent = new GroupTaskEvent(activity.getActivityClass(), activity.schedule, lessons);
                activity.mEventBus.post(taskEvent);
            }
            // joinServerSchedule selects the add-success toast and also posts a
            // CalendarRefreshEvent; otherwise only the update-success toast is shown.
            if (activity.joinServerSchedule) {
                ToastUtil.showShort(activity.application, activity.getResources().getString(R.string.str_calendar_add_success));
                activity.mEventBus.post(new CalendarRefreshEvent());
            } else {
                ToastUtil.showShort(activity.application, activity.getResources().getString(R.string.str_calendar_update_success));
            }
            // joinedServerSchedule is cleared in both branches before the activity finishes.
            activity.joinedServerSchedule = false;
            activity.finish();
        }
    }
}

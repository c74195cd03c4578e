/*
 * Turns the add-schedule form into a saved schedule when the save button is tapped. It reads the
 * activity's text fields, date range, colour and the adapter's list of frequency slots, registers
 * reminders for those slots, then builds one lesson per usable slot. The result is posted on the
 * activity's event bus, either as a plain add action or as a task carrying the lessons. A refresh
 * event follows, and then the activity finishes. All state lives in the activity; this listener
 * only reads it.
 */
package com.belderix.schedule.calendar.ui.activity;

import android.view.View;

import com.belderix.schedule.calendar.R;
import com.belderix.schedule.calendar.reminder.CalendarFrequencyUtil;
import com.belderix.schedule.iystools.ToastUtil;
import com.belderix.schedule.model.dao.frequency.FrequencySchedule;
import com.belderix.schedule.model.dao.frequency.FrequencyScheduleJson;
import com.belderix.schedule.model.dao.schedule.Lesson;
import com.belderix.schedule.model.dao.schedule.Schedule;
import com.belderix.schedule.model.event.ActionTag;
import com.belderix.schedule.model.event.calendar.CalendarRefreshEvent;
import com.belderix.schedule.model.event.schedule.GroupActionEvent;
import com.belderix.schedule.model.event.schedule.GroupTaskEvent;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

class AddScheduleSaveListener implements View.OnClickListener {

    final CalendarAddScheduleActivity activity;

    AddScheduleSaveListener(CalendarAddScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The save goes ahead only when checkInput returns false; a true result builds and posts
        // nothing and leaves the screen open.
        if (!activity.checkInput()) {
            Schedule schedule = new Schedule();
            schedule.setName(activity.nameEdit.getText().toString());
            schedule.setAddress(activity.addressEdit.getText().toString());
            schedule.setTeacher(activity.teacherEdit.getText().toString());
            schedule.setRemark(activity.orgEdit.getText().toString());
            // The curriculum id is stored through setCreatedAt and the remark field's text through
            // setDayOfWeek; the lesson loop below reads them back through the matching getters, so
            // both sides must change together.
            schedule.setCreatedAt(activity.curriculumId);
            schedule.setDayOfWeek(activity.remarkEdit.getText().toString());
            schedule.setStartDate(activity.startCalendar.getTimeInMillis());
            schedule.setEndDate(activity.endCalendar.getTimeInMillis());
            schedule.setWeek(activity.color);
            // The whole frequency list, including slots isNever would reject, is stored as JSON.
            schedule.setStartTime(FrequencyScheduleJson.toJson(activity.adapter.getData()));
            // A random int taken from the hash of a fresh UUID string.
            schedule.setSectionIndex(UUID.randomUUID().toString().hashCode());
            // Reminders receive the full slot list before any lessons are filtered out.
            CalendarFrequencyUtil.addReminders(activity.application, activity
                    .getActivityClass(), schedule, activity.adapter.getData());
            List<Lesson> list = new ArrayList<Lesson>();
            for (FrequencySchedule f : activity.adapter.getData()) {
                // Only slots passing isNever become lessons.
                if (CalendarFrequencyUtil.isNever(f)) {
                    Lesson lesson = new Lesson();
                    try {
                        lesson.setStartWeek(activity.dateTimeFormat.parse(f.startTime)
                                .getTime());
                        lesson.setEndWeek(activity.dateTimeFormat.parse(f.endTime).getTime());
                    } catch (ParseException e) {
                        e.printStackTrace();
                        continue;
                    }
                    lesson.setTitle(schedule.getName());
                    lesson.setDescription(schedule.getAddress());
                    lesson.setTeacherName(schedule.getDayOfWeek());
                    lesson.setPeriods(schedule.getTeacher());
                    lesson.setInstituteName(schedule.getRemark());
                    lesson.setCurriculumDBId(schedule.getCreatedAt());
                    lesson.setColor(activity.color);
                    list.add(lesson);
                }
            }
            // Without lessons only the schedule itself is posted
            if (list.size() == 0)
                activity.mEventBus.post(new GroupActionEvent(activity.getActivityClass(),
                        ActionTag.ADD,
                        schedule));
            else
                activity.mEventBus.post(new GroupTaskEvent(activity.getActivityClass(),
                        schedule,
                        list));
            // The toast, the refresh event and finish run after either posting path.
            ToastUtil.showShort(activity.application, activity.getResources().getString(R.string
                    .str_calendar_add_success));
            activity.mEventBus.post(new CalendarRefreshEvent());
            // Finishing comes last, so the refresh event is posted while this screen is still
            // open.
            activity.finish();
        }
    }
}

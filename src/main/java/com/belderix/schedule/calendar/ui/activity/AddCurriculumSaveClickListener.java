/*
 * Saves a new curriculum from the add-curriculum screen. It reads and trims the name field and
 * rejects an empty name with a toast. Otherwise it builds a Curriculum, posts it on the activity's
 * event bus as an ADD action, shows a success toast and closes the screen.
 */
package com.belderix.schedule.calendar.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.belderix.schedule.calendar.R;
import com.belderix.schedule.iystools.ToastUtil;
import com.belderix.schedule.model.dao.schedule.Curriculum;
import com.belderix.schedule.model.event.ActionTag;
import com.belderix.schedule.model.event.schedule.ScheduleActionEvent;

class AddCurriculumSaveClickListener implements View.OnClickListener {

    final CalendarAddCurriculumActivity activity;

    AddCurriculumSaveClickListener(CalendarAddCurriculumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String name = activity.nameEdit.getText().toString().trim();
        // trim() runs first, so a name made only of spaces counts as empty and the screen stays
        // open for correction.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showShort(activity.application, "请输入课程名称");
        } else {
            Curriculum curriculum = new Curriculum();
            curriculum.setColor(1);
            curriculum.setName(name);
            // The clock is read once, so the start and end time of the new curriculum are the same
            // value.
            long currentTime = System.currentTimeMillis();
            curriculum.setEndTime(currentTime);
            curriculum.setStartTime(currentTime);
            ScheduleActionEvent actionEvent = new ScheduleActionEvent(activity.getActivityClass(), ActionTag.ADD, curriculum);
            activity.mEventBus.post(actionEvent);
            ToastUtil.showShort(activity.application, activity.getResources().getString(R.string.str_calendar_add_success));
            activity.finish();
        }
    }
}

/*
 * Saves a renamed curriculum from the update screen. A name that is empty after trimming shows a
 * toast and keeps the screen open; otherwise it stamps endTime with the current time, sets the
 * name, posts an UPDATE ScheduleActionEvent, finishes and toasts success.
 */
package com.belderix.schedule.calendar.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.belderix.schedule.calendar.R;
import com.belderix.schedule.iystools.ToastUtil;
import com.belderix.schedule.model.event.ActionTag;
import com.belderix.schedule.model.event.schedule.ScheduleActionEvent;

class CurriculumSaveClickListener implements View.OnClickListener {

    final CalendarUpdateCurriculumActivity curriculumActivity;

    CurriculumSaveClickListener(CalendarUpdateCurriculumActivity curriculumActivity) {
        this.curriculumActivity = curriculumActivity;
    }

    @Override
    public void onClick(View v) {
        String name = curriculumActivity.nameEdit.getText().toString().trim();
        // Trimming first means a name made only of spaces is rejected too.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showShort(curriculumActivity.application, "请输入课程名称");
        } else {
            // endTime is overwritten with the current millisecond time on every successful save.
            curriculumActivity.curriculum.setEndTime(System.currentTimeMillis());
            curriculumActivity.curriculum.setName(name);
            curriculumActivity.mEventBus.post(new ScheduleActionEvent(curriculumActivity.getActivityClass(), ActionTag.UPDATE, curriculumActivity.curriculum));
            curriculumActivity.finish();
            ToastUtil.showShort(curriculumActivity.application, curriculumActivity.getResources().getString(R.string.str_calendar_update_success));
        }
    }
}

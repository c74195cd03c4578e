/*
 * Confirms deleting a curriculum: it posts a DELETE ScheduleActionEvent with the update screen's
 * curriculum, closes the delete dialog, shows a success toast and finishes the screen. The toast
 * is shown right after posting, without waiting for any result.
 */
package com.belderix.schedule.calendar.ui.activity;

import android.view.View;

import com.belderix.schedule.calendar.R;
import com.belderix.schedule.iystools.ToastUtil;
import com.belderix.schedule.model.event.ActionTag;
import com.belderix.schedule.model.event.schedule.ScheduleActionEvent;

class CurriculumDeleteClickListener implements View.OnClickListener {

    final CalendarUpdateCurriculumActivity curriculumActivity;

    CurriculumDeleteClickListener(CalendarUpdateCurriculumActivity curriculumActivity) {
        this.curriculumActivity = curriculumActivity;
    }

    @Override
    public void onClick(View v) {
        // The event is posted before finish, so it still carries the activity's class and current
        // curriculum.
        curriculumActivity.mEventBus.post(new ScheduleActionEvent(curriculumActivity.getActivityClass(), ActionTag.DELETE, curriculumActivity.curriculum));
        curriculumActivity.deleteDialog.dismiss();
        ToastUtil.showShort(curriculumActivity.application, curriculumActivity.getResources().getString(R.string.str_calendar_del_success));
        curriculumActivity.finish();
    }
}

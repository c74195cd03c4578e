/*
 * Confirm action of the newer info screen's delete dialog. It closes the dialog first, then posts
 * a GroupActionEvent with a one-element list holding the schedule id, toasts success and finishes
 * the screen.
 */
package com.belderix.schedule.calendar.ui.activity;

import android.view.View;

import com.belderix.schedule.iystools.ToastUtil;
import com.belderix.schedule.model.event.schedule.GroupActionEvent;

import java.util.ArrayList;
import java.util.List;

class InfoNewDeleteClickListener implements View.OnClickListener {

    final CalendarScheduleInfoNewActivity infoNewActivity;

    InfoNewDeleteClickListener(CalendarScheduleInfoNewActivity infoNewActivity) {
        this.infoNewActivity = infoNewActivity;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before finish so it is not left attached to a closing activity.
        infoNewActivity.deleteDialog.dismiss();
        List<Long> ids = new ArrayList<Long>();
        ids.add(infoNewActivity.scheduleId);
        infoNewActivity.mEventBus.post(new GroupActionEvent(infoNewActivity.getActivityClass(), ids));
        ToastUtil.showShort(infoNewActivity.application, "删除成功");
        infoNewActivity.finish();
    }
}

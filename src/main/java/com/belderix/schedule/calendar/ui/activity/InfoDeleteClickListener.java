/*
 * Deletes the schedule shown on the info screen as soon as it is clicked, with no confirmation
 * dialog. It posts a GroupActionEvent carrying a one-element id list, toasts success and finishes.
 */
package com.belderix.schedule.calendar.ui.activity;

import android.view.View;

import com.belderix.schedule.iystools.ToastUtil;
import com.belderix.schedule.model.event.schedule.GroupActionEvent;

import java.util.ArrayList;
import java.util.List;

class InfoDeleteClickListener implements View.OnClickListener {

    final CalendarScheduleInfoActivity infoActivity;

    InfoDeleteClickListener(CalendarScheduleInfoActivity infoActivity) {
        this.infoActivity = infoActivity;
    }

    @Override
    public void onClick(View v) {
        // The event takes a list of ids, so the single id is wrapped in one.
        List<Long> ids = new ArrayList<Long>();
        ids.add(infoActivity.scheduleId);
        infoActivity.mEventBus.post(new GroupActionEvent(infoActivity.getActivityClass(), ids));
        ToastUtil.showShort(infoActivity.application, "删除成功");
        infoActivity.finish();
    }
}

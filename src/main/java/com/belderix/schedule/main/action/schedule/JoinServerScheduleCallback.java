/*
 * HTTP callback for a join-schedule request: the response body goes to
 * JoinServerScheduleDataAction.joinServerSchedule, and a returned id other than -1 is posted in a
 * ScheduleJoinedEvent with the requesting event's activity class. A -1 result shows a short
 * failure toast instead, and request failures take no action.
 */
package com.belderix.schedule.main.action.schedule;

import com.belderix.schedule.http.callback.HttpCallback;
import com.belderix.schedule.iystools.ToastUtil;
import com.belderix.schedule.model.event.activity.ScheduleJoinedEvent;
import com.belderix.schedule.model.event.schedule.ActivityTextEvent;

import okhttp3.Headers;

class JoinServerScheduleCallback extends HttpCallback {

    final JoinServerScheduleDataAction action;
    final ActivityTextEvent event;

    JoinServerScheduleCallback(JoinServerScheduleDataAction action, ActivityTextEvent event) {
        this.action = action;
        this.event = event;
    }

    @Override
    public void onFailure(int errorCode, String errorMsg, Throwable throwable) {

    }

    @Override
    public void onSuccess(int code, Headers response, String result) {
        // joinServerSchedule signals failure with -1, and any other value is treated as the joined
        // schedule's id.
        long id = action.joinServerSchedule(result);
        if (id != -1)
            action.mEventBus.post(new ScheduleJoinedEvent(event.activityClass, id));
        else
            ToastUtil.showShort(action.app, "失败");
    }
}

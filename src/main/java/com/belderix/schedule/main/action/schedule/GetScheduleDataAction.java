/*
 * Answers a GroupIdEvent by loading the schedule whose id equals the event's id and posting it
 * back with the same class tag. SUCCESS is posted even when no schedule matches; the event then
 * carries whatever querySingleData returns for no match.
 */
package com.belderix.schedule.main.action.schedule;

import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.main.action.BaseAction;
import com.belderix.schedule.model.dao.schedule.Schedule;
import com.belderix.schedule.model.dao.schedule.ScheduleDao;
import com.belderix.schedule.model.data.DataManager;
import com.belderix.schedule.model.data.DataType;
import com.belderix.schedule.model.data.schedule.ScheduleData;
import com.belderix.schedule.model.event.EventType;
import com.belderix.schedule.model.event.schedule.GroupIdEvent;

public class GetScheduleDataAction extends BaseAction {

    public GetScheduleDataAction(IysBaseApplication application) {
        super(application);
    }

    public void onEventBackgroundThread(GroupIdEvent event) {
        if (event.isStart()) {
            ScheduleData scheduleData = (ScheduleData) DataManager.create(app, DataType.SCHEDULE);
            Schedule schedule = scheduleData.querySingleData(ScheduleDao.Properties.Id.eq(event.id));
            mEventBus.post(new GroupIdEvent(event.getCls(), EventType.SUCCESS, schedule));
        }
    }
}

/*
 * Answers a start GroupTaskIdEvent on the background thread by loading the schedule whose row id
 * is event.id and every lesson whose scheduleId equals it. Both are posted back in a SUCCESS
 * GroupTaskIdEvent addressed to the requester's class.
 */
package com.belderix.schedule.main.action.schedule;

import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.main.action.BaseAction;
import com.belderix.schedule.model.dao.schedule.Lesson;
import com.belderix.schedule.model.dao.schedule.LessonDao;
import com.belderix.schedule.model.dao.schedule.Schedule;
import com.belderix.schedule.model.dao.schedule.ScheduleDao;
import com.belderix.schedule.model.data.DataManager;
import com.belderix.schedule.model.data.DataType;
import com.belderix.schedule.model.data.schedule.LessonData;
import com.belderix.schedule.model.data.schedule.ScheduleData;
import com.belderix.schedule.model.event.EventType;
import com.belderix.schedule.model.event.schedule.GroupTaskIdEvent;

import java.util.List;

public class SelectScheduleInfoAction extends BaseAction {


    public SelectScheduleInfoAction(IysBaseApplication application) {
        super(application);
    }

    public void onEventBackgroundThread(GroupTaskIdEvent event) {
        if (event.isStart()) {
            ScheduleData scheduleData = (ScheduleData) DataManager.create(app, DataType.SCHEDULE);
            LessonData lessonData = (LessonData) DataManager.create(app, DataType.LESSON);

            // SUCCESS is posted even when no schedule has this id, so receivers must handle
            // whatever these two queries return for a missing row.
            Schedule schedule = scheduleData.querySingleData(ScheduleDao.Properties.Id.eq(event.id));
            List<Lesson> lessonList = lessonData.queryDataByWhere(LessonDao.Properties.ScheduleId.eq(event.id));

            mEventBus.post(new GroupTaskIdEvent(event.getCls(), EventType.SUCCESS, schedule, lessonList));
        }
    }



}

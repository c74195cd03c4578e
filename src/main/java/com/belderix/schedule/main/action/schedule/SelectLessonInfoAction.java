/*
 * Answers a lesson-info request on a background thread. It loads the schedule whose Id matches the
 * event's scheduleId, the lesson whose Id matches lessonId, and every lesson sharing that
 * scheduleId. It then posts all three together in a success LessonInfoEvent addressed to the
 * requesting class.
 */
package com.belderix.schedule.main.action.schedule;

import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.main.action.BaseAction;
import com.belderix.schedule.model.dao.schedule.LessonDao;
import com.belderix.schedule.model.dao.schedule.Lesson;
import com.belderix.schedule.model.dao.schedule.ScheduleDao;
import com.belderix.schedule.model.dao.schedule.Schedule;
import com.belderix.schedule.model.data.DataManager;
import com.belderix.schedule.model.data.DataType;
import com.belderix.schedule.model.data.schedule.LessonData;
import com.belderix.schedule.model.data.schedule.ScheduleData;
import com.belderix.schedule.model.event.EventType;
import com.belderix.schedule.model.event.schedule.LessonInfoEvent;

import java.util.List;

public class SelectLessonInfoAction extends BaseAction {

    public SelectLessonInfoAction(IysBaseApplication application) {
        super(application);
    }

    /**
     * The three queries are independent of one another. A missing schedule or lesson is passed on
     * as whatever querySingleData returns, with no check here.
     */
    public void onEventBackgroundThread(LessonInfoEvent event) {
        if (event.isStart()) {
            Schedule scheduleRecord = ((ScheduleData) DataManager.create(app,
                    DataType.SCHEDULE)).querySingleData(
                    ScheduleDao.Properties.Id.eq(event.scheduleId));
            // One LessonData instance serves both lesson queries: the single lesson by Id and the
            // list by ScheduleId.
            LessonData lessonData = (LessonData) DataManager.create(app, DataType.LESSON);
            Lesson lessonRecord = lessonData.querySingleData(LessonDao.Properties.Id
                    .eq(event.lessonId));
            List<Lesson> list = lessonData.queryDataByWhere(LessonDao.Properties.ScheduleId
                    .eq(event.scheduleId));
            // The reply is the same event type, so this handler also receives it; only events
            // passing isStart run the queries.
            mEventBus.post(new LessonInfoEvent(event.getCls(), EventType.SUCCESS,
                    scheduleRecord, lessonRecord, list));
        }
    }
}

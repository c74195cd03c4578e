/*
 * Rewrites the system calendar entries for one schedule on a background thread. For a
 * CalendarSyncEvent that carries both a schedule and its frequencies, it first builds a DELETE
 * CalendarEvent keyed by the schedule's remind key and type and hands it to mEventBus.av. It then
 * loads the schedule's lessons and passes the schedule, lessons and frequencies to
 * CalendarSync.insertEvents.
 */
package com.belderix.schedule.main.action.calendar;

import com.belderix.schedule.calendar.util.CalendarSync;
import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.main.action.BaseAction;
import com.belderix.schedule.model.dao.frequency.Frequency;
import com.belderix.schedule.model.dao.schedule.LessonDao;
import com.belderix.schedule.model.dao.schedule.LessonRecord;
import com.belderix.schedule.model.dao.schedule.ScheduleRecord;
import com.belderix.schedule.model.data.DataType;
import com.belderix.schedule.model.data.DataFactory;
import com.belderix.schedule.model.data.schedule.LessonData;
import com.belderix.schedule.model.event.ActionTag;
import com.belderix.schedule.model.event.calendar.CalendarEvent;
import com.belderix.schedule.model.event.calendar.CalendarReminds;
import com.belderix.schedule.model.event.calendar.CalendarSyncEvent;

import java.util.List;

public class PostSystemCalendarAction extends BaseAction {

    public PostSystemCalendarAction(IysBaseApplication app) {
        super(app);
    }

    public void onEventBackgroundThread(CalendarSyncEvent event) {
        if (event.shouldHandle()) {
            ScheduleRecord item = event.schedule;
            List<Frequency> frequencyList = event.frequencies;
            // If either the schedule or the frequency list is missing, the event is dropped and
            // nothing is deleted or inserted.
            if (item != null && frequencyList != null) {
                CalendarReminds reminds = new CalendarReminds(item.getRemindKey(), item.getRemindType());
                // The remind key and type identify the existing entries to delete; the DELETE
                // event is handed over before the insert runs.
                CalendarEvent calendarEvent = new CalendarEvent(event.getTargetClass(), ActionTag.DELETE, reminds);
                mEventBus.av(calendarEvent);

                LessonData lessonData = (LessonData) DataFactory.getData(app, DataType.LESSON);
                // Only lessons whose ScheduleId equals this schedule's id are passed to the
                // insert.
                List<LessonRecord> lessonList = lessonData.queryDataByWhere(LessonDao.Properties.ScheduleId.eq(item.getScheduleId()));

                CalendarSync.insertEvents(app, event.getTargetClass(), item, lessonList, frequencyList);
            }
        }
    }
}

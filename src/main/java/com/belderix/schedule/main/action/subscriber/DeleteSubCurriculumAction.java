/*
 * Removes the calendar tied to a subscribed curriculum, which is found by its row id or else by
 * its tableId. When JsonArrayUtil reports the subscription deleted, it stores 0L as the subscribed
 * curriculum id and posts a DeleteCurriculumEvent.
 */
package com.belderix.schedule.main.action.subscriber;

import com.belderix.schedule.calendar.util.CalendarHelper;
import com.belderix.schedule.calendar.util.CalendarSettings;
import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.iystools.util.JsonArrayUtil;
import com.belderix.schedule.main.action.BaseAction;
import com.belderix.schedule.model.dao.schedule.Curriculum;
import com.belderix.schedule.model.dao.schedule.CurriculumDao;
import com.belderix.schedule.model.data.DataFactory;
import com.belderix.schedule.model.data.DataType;
import com.belderix.schedule.model.data.schedule.CurriculumData;
import com.belderix.schedule.model.event.subscriber.DeleteSubCurriculumEvent;
import com.belderix.schedule.model.event.schedule.DeleteCurriculumEvent;

/**
 * 删除订阅课表，并删除对应的课表日历
 */

public class DeleteSubCurriculumAction extends BaseAction {

    public DeleteSubCurriculumAction(IysBaseApplication application) {
        super(application);
    }

    public void onEventBackgroundThread(DeleteSubCurriculumEvent event) {
        Long tableId = event.tableId;
        Long curriculumId = event.curriculumId;
        // At least one of the two ids is needed. When both are given, curriculumId wins and
        // tableId is ignored.
        if (!event.isValid() || (tableId == null && curriculumId == null))
            return;

        CalendarHelper calendarHelper = new CalendarHelper(app);
        CurriculumData curriculumData = (CurriculumData) DataFactory.get(app, DataType.CURRICULUM);

        Curriculum curriculum = null;

        // In either branch, the calendar is deleted only if a local curriculum row exists for the
        // given id.
        if (curriculumId != null) {
            curriculum = curriculumData.querySingleData(CurriculumDao.Properties.Id.eq(curriculumId));
            if (curriculum != null) {
                calendarHelper.deleteCalendar(curriculumId);
            }
        } else if (tableId != null) {
            curriculum = curriculumData.querySingleData(CurriculumDao.Properties.TableId.eq(tableId));
            if (curriculum != null) {
                calendarHelper.deleteCalendar(curriculum.getCurriculumId());
            }
        }

        // This runs for whichever branch found a curriculum. The check uses the curriculum's own
        // tableId and curriculumId, not the event's.
        if (curriculum != null && JsonArrayUtil.isSubscriptionDeleted(curriculum.getTableId(), curriculum.getCurriculumId())) {
            CalendarSettings.setSubscribedCurriculumId(app, 0L);
            //通知课表已经改变
            mEventBus.post(new DeleteCurriculumEvent());
        }

    }
}

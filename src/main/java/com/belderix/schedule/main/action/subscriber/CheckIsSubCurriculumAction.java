/*
 * Decides whether a timetable is a subscribed one rather than the user's own. It loads the local
 * Curriculum whose timeTableId matches the event's tableId and compares the stored user id with
 * the event's ownerId. It then posts a success event carrying the flag, the tableId and that
 * curriculum.
 */
package com.belderix.schedule.main.action.subscriber;

import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.iystools.sp.UserSharedPrefs;
import com.belderix.schedule.iystools.sp.UserSPKey;
import com.belderix.schedule.main.action.BaseAction;
import com.belderix.schedule.model.dao.schedule.Curriculum;
import com.belderix.schedule.model.dao.schedule.CurriculumDao;
import com.belderix.schedule.model.data.DataManager;
import com.belderix.schedule.model.data.DataType;
import com.belderix.schedule.model.data.schedule.CurriculumData;
import com.belderix.schedule.model.event.EventType;
import com.belderix.schedule.model.event.subscriber.CheckSubCurriculumEvent;

/**
 * 检测是否为订阅课表
 */

public class CheckIsSubCurriculumAction extends BaseAction {

    public CheckIsSubCurriculumAction(IysBaseApplication application) {
        super(application);
    }

    public void onEventBackgroundThread(CheckSubCurriculumEvent event) {
        if (!event.isStart())
            return;

        // The curriculum may be null when no local row matches; it is passed on unchecked.
        Curriculum curriculum = ((CurriculumData) DataManager.create(app, DataType.CURRICULUM)).querySingleData(CurriculumDao.Properties.timeTableId.eq(event.tableId));

        String userId = UserSharedPrefs.getString(UserSPKey.USER_ID, "");
        // The flag is false when the current user is the owner and true otherwise. With no stored
        // user id, the empty default matches only an empty ownerId, so a null ownerId counts as
        // subscribed.
        if (userId.equals(event.ownerId)) {
            mEventBus.post(new CheckSubCurriculumEvent(event.getCls(), EventType.SUCCESS, false, event.tableId, curriculum));
        } else {
            mEventBus.post(new CheckSubCurriculumEvent(event.getCls(), EventType.SUCCESS, true, event.tableId, curriculum));
        }
    }

}

package com.belderix.schedule.main.action.app;

import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.main.action.BaseAction;
import com.belderix.schedule.model.data.DataManager;
import com.belderix.schedule.model.data.DataType;
import com.belderix.schedule.model.event.notice.MarkerEvent;
import com.belderix.schedule.model.event.schedule.EmptyScheduleEvent;
import com.belderix.schedule.model.event.xinge.XGRegisterEvent;

/**
 * Logout (MarkerEvent from the settings screen, after the user prefs are cleared): the user's
 * curricula, courses, lessons and their sync queues leave the device, the calendar reloads, and
 * push registers anew for the visitor.
 */
public class UserExitLoginAction extends BaseAction {

    public UserExitLoginAction(IysBaseApplication application) {
        super(application);
    }

    public void onEventBackgroundThread(MarkerEvent event) {
        if (!event.isStart()) {
            return;
        }
        DataManager.create(app, DataType.LESSON).deleteAllData();
        DataManager.create(app, DataType.SCHEDULE).deleteAllData();
        DataManager.create(app, DataType.CURRICULUM).deleteAllData();
        DataManager.create(app, DataType.SYNC_LESSON).deleteAllData();
        DataManager.create(app, DataType.SYNC_SCHEDULE).deleteAllData();
        DataManager.create(app, DataType.SYNC_CURRICULUM).deleteAllData();
        mEventBus.post(new EmptyScheduleEvent());
        mEventBus.post(new XGRegisterEvent(true));
    }
}

package com.belderix.schedule.main.action.calendar;

import android.provider.CalendarContract;

import com.belderix.schedule.iystools.Logger;
import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.main.action.BaseAction;
import com.belderix.schedule.model.event.notice.MarkerEvent;

/**
 * At logout (MarkerEvent from the settings screen) the events the app wrote into the Android
 * calendar are removed with the user's schedules (UserExitLoginAction).
 */
public class ClearCalendarEventsAction extends BaseAction {

    public ClearCalendarEventsAction(IysBaseApplication app) {
        super(app);
    }

    public void onEventBackgroundThread(MarkerEvent event) {
        if (event.isStart()) {
            try {
                app.getContentResolver().delete(CalendarContract.Events.CONTENT_URI,
                        CalendarContract.Events.CUSTOM_APP_PACKAGE + "=?", new String[]{app.getPackageName()});
            } catch (Exception e) {
                Logger.info("ClearCalendarEventsAction", "calendar failed:" + e);
            }
        }
    }
}

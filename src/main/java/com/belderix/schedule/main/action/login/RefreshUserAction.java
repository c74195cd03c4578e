package com.belderix.schedule.main.action.login;

import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.main.action.BaseAction;
import com.belderix.schedule.model.event.calendar.UserRefreshEvent;
import com.belderix.schedule.model.event.schedule.ScheduleBareEvent;

public class RefreshUserAction extends BaseAction {
    public RefreshUserAction(IysBaseApplication application) {
        super(application);
    }

    /**
     * Runs for every UserRefreshEvent whatever its type, since there is no isStart check.
     */
    public void onEventBackgroundThread(UserRefreshEvent event) {
        mEventBus.post(new ScheduleBareEvent(RefreshUserAction.class));
    }
}

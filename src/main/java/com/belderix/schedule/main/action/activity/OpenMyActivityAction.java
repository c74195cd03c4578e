/*
 * When a MainRefreshEvent arrives, this action asks for UserMyActivity to be opened. It posts an
 * OpenActivityEvent holding the event's caller and an intent built from the application context.
 */
package com.belderix.schedule.main.action.activity;

import android.content.Intent;

import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.iystools.app.OpenActivityEvent;
import com.belderix.schedule.main.action.BaseAction;
import com.belderix.schedule.model.event.activity.MainRefreshEvent;
import com.belderix.schedule.user.activity.UserMyActivity;

public class OpenMyActivityAction extends BaseAction {

    public OpenMyActivityAction(IysBaseApplication app) {
        super(app);
    }

    /**
     * Every MainRefreshEvent on the bus reaches this handler, and each one produces an
     * OpenActivityEvent.
     */
    public void onEventMainThread(MainRefreshEvent event) {
        Intent intent = new Intent(app, UserMyActivity.class);
        mEventBus.post(new OpenActivityEvent(event.caller, intent));
    }

}

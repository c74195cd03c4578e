/*
 * Turns an OpenSetPasswordActivityEvent into a request to open LoginSetPasswordActivity. The
 * handler builds an explicit intent from the application context and posts it, with the event's
 * caller, back on the bus as an OpenActivityEvent.
 */
package com.belderix.schedule.main.action.activity;

import android.content.Intent;

import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.iystools.app.OpenActivityEvent;
import com.belderix.schedule.login.ui.activity.LoginSetPasswordActivity;
import com.belderix.schedule.main.action.BaseAction;
import com.belderix.schedule.model.event.activity.OpenSetPasswordActivityEvent;

public class OpenSetPasswordActivityAction extends BaseAction {

    public OpenSetPasswordActivityAction(IysBaseApplication app) {
        super(app);
    }

    /**
     * Runs on the main thread because of its name, and puts no extras on the intent.
     */
    public void onEventMainThread(OpenSetPasswordActivityEvent event) {
        Intent intent = new Intent(app, LoginSetPasswordActivity.class);
        mEventBus.post(new OpenActivityEvent(event.caller, intent));
    }

}

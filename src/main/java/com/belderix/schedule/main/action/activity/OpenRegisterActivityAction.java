/*
 * Turns an OpenRegisterActivityEvent into a request to open LoginRegisterBindPhoneNumActivity. The
 * handler builds an explicit intent from the application context and posts it, with the event's
 * caller, back on the bus as an OpenActivityEvent.
 */
package com.belderix.schedule.main.action.activity;

import android.content.Intent;

import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.iystools.app.OpenActivityEvent;
import com.belderix.schedule.login.ui.activity.LoginRegisterBindPhoneNumActivity;
import com.belderix.schedule.main.action.BaseAction;
import com.belderix.schedule.model.event.activity.OpenRegisterActivityEvent;

public class OpenRegisterActivityAction extends BaseAction {

    public OpenRegisterActivityAction(IysBaseApplication app) {
        super(app);
    }

    /**
     * Runs on the main thread because of its name, and puts no extras on the intent.
     */
    public void onEventMainThread(OpenRegisterActivityEvent event) {
        Intent intent = new Intent(app, LoginRegisterBindPhoneNumActivity.class);
        mEventBus.post(new OpenActivityEvent(event.caller, intent));
    }

}

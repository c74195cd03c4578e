/*
 * When a RequestMyInfoEvent arrives, this action asks for LoginInMainActivity to be opened. It
 * builds an intent from the application context and posts it, with the event's caller, as an
 * OpenActivityEvent on the same bus.
 */
package com.belderix.schedule.main.action.activity;

import android.content.Intent;

import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.iystools.app.OpenActivityEvent;
import com.belderix.schedule.login.ui.activity.LoginInMainActivity;
import com.belderix.schedule.main.action.BaseAction;
import com.belderix.schedule.model.event.account.RequestMyInfoEvent;

public class OpenLoginActivityAction extends BaseAction {

    public OpenLoginActivityAction(IysBaseApplication app) {
        super(app);
    }

    /**
     * Runs on the main thread because of its name, and adds no extras to the intent.
     */
    public void onEventMainThread(RequestMyInfoEvent event) {
        Intent intent = new Intent(app, LoginInMainActivity.class);
        mEventBus.post(new OpenActivityEvent(event.caller, intent));
    }

}

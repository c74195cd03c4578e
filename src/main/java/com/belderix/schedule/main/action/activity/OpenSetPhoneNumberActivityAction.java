package com.belderix.schedule.main.action.activity;

import android.content.Intent;

import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.iystools.app.OpenActivityEvent;
import com.belderix.schedule.login.ui.activity.LoginSetPhoneNumberActivity;
import com.belderix.schedule.main.action.BaseAction;
import com.belderix.schedule.model.event.activity.OpenSetPhoneNumberActivityEvent;

public class OpenSetPhoneNumberActivityAction extends BaseAction {

    public OpenSetPhoneNumberActivityAction(IysBaseApplication app) {
        super(app);
    }

    /**
     * Every OpenSetPhoneNumberActivityEvent posted on the bus reaches this handler and opens
     * LoginSetPhoneNumberActivity. This OpenActivityEvent is built from the intent alone.
     */
    public void onEventMainThread(OpenSetPhoneNumberActivityEvent event) {
        Intent intent = new Intent(app, LoginSetPhoneNumberActivity.class);
        mEventBus.post(new OpenActivityEvent(intent));
    }

}

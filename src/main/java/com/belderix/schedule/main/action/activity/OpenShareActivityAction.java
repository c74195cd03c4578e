/*
 * Turns an OpenShareActivityEvent into a request to open NewShareActivity. It builds an explicit
 * intent from the application context and posts it, with the event's caller, as an
 * OpenActivityEvent on the same bus.
 */
package com.belderix.schedule.main.action.activity;

import android.content.Intent;

import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.iystools.app.OpenActivityEvent;
import com.belderix.schedule.main.action.BaseAction;
import com.belderix.schedule.model.event.activity.OpenShareActivityEvent;
import com.belderix.schedule.share.activity.NewShareActivity;

public class OpenShareActivityAction extends BaseAction {

    public OpenShareActivityAction(IysBaseApplication app) {
        super(app);
    }

    /**
     * Runs on the main thread because of its name, and puts no extras on the intent.
     */
    public void onEventMainThread(OpenShareActivityEvent event) {
        Intent intent = new Intent(app, NewShareActivity.class);
        mEventBus.post(new OpenActivityEvent(event.caller, intent));
    }

}

/*
 * Turns a SelectCityEvent into a request to open the city selection screen. It builds an intent
 * for UserSelectCityActivity and posts an OpenActivityEvent carrying that intent and the event's
 * activity.
 */
package com.belderix.schedule.main.action.activity;

import android.content.Intent;

import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.iystools.app.OpenActivityEvent;
import com.belderix.schedule.main.action.BaseAction;
import com.belderix.schedule.model.event.activity.SelectCityEvent;
import com.belderix.schedule.user.activity.UserSelectCityActivity;

public class OpenSelectCityActivityAction extends BaseAction {

    public OpenSelectCityActivityAction(IysBaseApplication app) {
        super(app);
    }

    /**
     * The onEventMainThread name follows the greenrobot EventBus convention, so this runs on the
     * main thread.
     */
    public void onEventMainThread(SelectCityEvent event) {
        Intent intent = new Intent(app, UserSelectCityActivity.class);
        mEventBus.post(new OpenActivityEvent(event.activity, intent));
    }

}

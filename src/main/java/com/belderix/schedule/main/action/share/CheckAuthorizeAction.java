/*
 * On the main thread, turns a CheckAuthorizeEvent in its start state into a request to open
 * ShareBlankActivity with the action name "CheckAuthorizeAction". Unlike the bind actions, it
 * applies no type filter: every type is forwarded, and a null type or null transfer data is passed
 * along unchanged.
 */
package com.belderix.schedule.main.action.share;

import android.content.Intent;

import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.iystools.app.OpenActivityEvent;
import com.belderix.schedule.main.action.BaseAction;
import com.belderix.schedule.model.event.platform.CheckAuthorizeEvent;
import com.belderix.schedule.share.activity.ShareBlankActivity;

public class CheckAuthorizeAction extends BaseAction {

    public CheckAuthorizeAction(IysBaseApplication app) {
        super(app);
    }

    public void onEventMainThread(CheckAuthorizeEvent event) {
        if (event.isStart()) {
            String type = event.getType();
            String transferData = event.getTransferData();
            Intent intent = new Intent();
            intent.putExtra("type", type);
            intent.putExtra("transferData", transferData);
            intent.putExtra("action", "CheckAuthorizeAction");
            intent.setClass(app, ShareBlankActivity.class);
            // The intent is handed off as an OpenActivityEvent for the event's class rather than
            // started from the application context here.
            mEventBus.post(new OpenActivityEvent(event.cls, intent));
        }
    }
}

/*
 * On the main thread, turns a BindPlatformEvent that is in its start state into a request to open
 * ShareBlankActivity. Only the "TYPE_SINA" type is handled, and other types are ignored. The
 * intent is posted as an OpenActivityEvent for the event's class rather than started here.
 */
package com.belderix.schedule.main.action.share;

import android.content.Intent;

import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.iystools.app.OpenActivityEvent;
import com.belderix.schedule.main.action.BaseAction;
import com.belderix.schedule.model.event.platform.BindPlatformEvent;
import com.belderix.schedule.share.activity.ShareBlankActivity;

public class BindPlatformAction extends BaseAction {
    public BindPlatformAction(IysBaseApplication app) {
        super(app);
    }

    public void onEventMainThread(BindPlatformEvent event) {
        // Only start-state events trigger a launch; other states of the same event type pass
        // through untouched.
        if (event.isStart()) {
            String type = event.getType();
            if ("TYPE_SINA".equals(type)) {
                String transferData = event.getTransferData();
                Intent intent = new Intent();
                intent.putExtra("type", type);
                intent.putExtra("transferData", transferData);
                // This action name is the only extra that differs from the intent built by
                // CancelBindPlatformAction.
                intent.putExtra("action", "BindPlatformAction");
                intent.setClass(app, ShareBlankActivity.class);
                mEventBus.post(new OpenActivityEvent(event.cls, intent));
            }
        }
    }
}

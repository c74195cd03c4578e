/*
 * On the main thread, turns a CancelBindPlatformEvent in its start state into a request to open
 * ShareBlankActivity. Only the "TYPE_SINA" type is handled. The intent carries the type, the
 * transfer data and the name "CancelBindPlatformAction", and it is posted as an OpenActivityEvent
 * for the event's class.
 */
package com.belderix.schedule.main.action.share;

import android.content.Intent;

import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.iystools.app.OpenActivityEvent;
import com.belderix.schedule.main.action.BaseAction;
import com.belderix.schedule.model.event.platform.CancelBindPlatformEvent;
import com.belderix.schedule.share.activity.ShareBlankActivity;

public class CancelBindPlatformAction extends BaseAction {
    public CancelBindPlatformAction(IysBaseApplication app) {
        super(app);
    }

    public void onEventMainThread(CancelBindPlatformEvent event) {
        // Events in any state other than start are ignored, so reply events of this type do not
        // trigger another launch.
        if (event.isStart()) {
            String type = event.getType();
            // Any other type is dropped without a reply, so the sender receives nothing back.
            if ("TYPE_SINA".equals(type)) {
                String transferData = event.getTransferData();
                Intent intent = new Intent();
                intent.putExtra("type", type);
                intent.putExtra("transferData", transferData);
                intent.putExtra("action", "CancelBindPlatformAction");
                intent.setClass(app, ShareBlankActivity.class);
                mEventBus.post(new OpenActivityEvent(event.cls, intent));
            }
        }
    }
}

/*
 * Runs the Runnable carried by a NetTaskEvent on the event bus's background thread, and skips an
 * event whose task is null.
 */
package com.belderix.schedule.main.action.net;

import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.iystools.app.NetTaskEvent;
import com.belderix.schedule.main.action.BaseAction;

public class NetTaskAction extends BaseAction {

    public NetTaskAction(IysBaseApplication application) {
        super(application);
    }

    public void onEventBackgroundThread(NetTaskEvent event) {
        if (event.task != null) {
            event.task.run();
        }

    }
}

/*
 * On a start event, deletes the workspace cache directory and everything under it, then posts a
 * SUCCESS event for the requesting class.
 */
package com.belderix.schedule.main.action.setting;

import com.belderix.schedule.iystools.WorkspacePaths;
import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.iystools.io.FileUtil;
import com.belderix.schedule.main.action.BaseAction;
import com.belderix.schedule.model.event.EventType;
import com.belderix.schedule.model.event.notice.BareEvent;

import java.io.File;
import java.io.IOException;

public class ClearCacheAction extends BaseAction {

    public ClearCacheAction(IysBaseApplication application) {
        super(application);
    }

    public void onEventBackgroundThread(BareEvent event) {
        if(event.isStart()) {
            try {
                FileUtil.deleteRecursive(new File(WorkspacePaths.getCacheDir()));
                mEventBus.post(new BareEvent(event.getCls(), EventType.SUCCESS));
            } catch (IOException e) {
                // A failed delete only logs the stack trace and posts no event, so the requester
                // hears nothing back.
                e.printStackTrace();
            }
        }
    }
}

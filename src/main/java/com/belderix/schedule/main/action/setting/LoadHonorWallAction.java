/*
 * Answers a start NameListEvent at once with a SUCCESS event carrying an empty list; nothing is
 * loaded.
 */
package com.belderix.schedule.main.action.setting;

import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.main.action.BaseAction;
import com.belderix.schedule.model.event.EventType;
import com.belderix.schedule.model.event.notice.NameListEvent;

import java.util.ArrayList;

public class LoadHonorWallAction extends BaseAction {

    public LoadHonorWallAction(IysBaseApplication application) {
        super(application);
    }

    public void onEventBackgroundThread(NameListEvent event) {
        if(event.isStart()) {
            ArrayList<String> list = new ArrayList<>();
            // The reply is addressed with this action's own class, not the class carried by the
            // incoming event.
            mEventBus.post(new NameListEvent(getClass(), EventType.SUCCESS, list));
        }
    }
}

/*
 * Base for an action with a single onEventMainThread handler, which the bus calls on the Android
 * main thread for each E.
 */
package com.belderix.schedule.main.action;

import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.model.event.BaseEvent;

@Deprecated
public abstract class BaseMainAction<E extends BaseEvent> extends BaseAction {

    public BaseMainAction(IysBaseApplication app) {
        super(app);
    }

    public abstract void onEventMainThread(E event);

}

/*
 * Base for an action with a single onEventBackgroundThread handler, which the bus calls for each
 * event of type E.
 */
package com.belderix.schedule.main.action;

import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.model.event.BaseEvent;

@Deprecated
public abstract class BaseBackgroundAction<E extends BaseEvent> extends BaseAction {

    public BaseBackgroundAction(IysBaseApplication app) {
        super(app);
    }

    public abstract void onEventBackgroundThread(E event);

}

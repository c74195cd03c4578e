/*
 * Gives each action the application and its event bus. The constructor registers the action on
 * that bus once, so the bus starts calling its onEvent methods as soon as the action is built.
 */
package com.belderix.schedule.main.action;

import com.belderix.schedule.iystools.app.IysBaseApplication;

import de.greenrobot.event.EventBus;

public abstract class BaseAction {

    public EventBus mEventBus;

    public IysBaseApplication app;

    public BaseAction(IysBaseApplication app) {
        this.app = app;
        mEventBus = app.getEventBus();
        // Subscribe this action only once
        if (!mEventBus.isRegistered(this))
            mEventBus.register(this);
    }

}

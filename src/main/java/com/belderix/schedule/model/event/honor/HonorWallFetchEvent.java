package com.belderix.schedule.model.event.honor;

import com.belderix.schedule.model.event.BaseEvent;

/**
 * Asks for the honor wall stored on the server.
 */
public class HonorWallFetchEvent extends BaseEvent {

    public HonorWallFetchEvent(Class<?> cls) {
        super(cls);
    }
}

package com.belderix.schedule.model.event.honor;

import com.belderix.schedule.model.dao.honor.HonorWall;
import com.belderix.schedule.model.event.ActionTag;
import com.belderix.schedule.model.event.BaseEvent;
import com.belderix.schedule.model.event.EventType;
import java.util.List;

/**
 * Asks (START) to add, delete or update honors, or to read them (SELECT); the SUCCESS reply holds
 * every stored honor.
 */
public class HonorAddEvent extends BaseEvent {
    public ActionTag actionTag;
    public List<HonorWall> honors;

    public HonorAddEvent(Class<?> cls, ActionTag actionTag, List<HonorWall> honors) {
        super(cls);
        this.actionTag = actionTag;
        this.honors = honors;
    }

    public HonorAddEvent(Class<?> cls, EventType eventType, ActionTag actionTag, List<HonorWall> honors) {
        super(cls, eventType);
        this.actionTag = actionTag;
        this.honors = honors;
    }
}

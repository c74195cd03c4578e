package com.belderix.schedule.model.event.picture;

import com.belderix.schedule.model.event.BaseEvent;
import com.belderix.schedule.model.event.EventType;
import java.util.List;

/**
 * The pictures picked in the gallery, as urls; clearBeforeAppend replaces the ones shown.
 */
public class PicturePickedEvent extends BaseEvent {
    public List<String> imageUrls;
    public boolean clearBeforeAppend;

    public PicturePickedEvent(Class<?> cls, EventType eventType, List<String> imageUrls, boolean clearBeforeAppend) {
        super(cls, eventType);
        this.imageUrls = imageUrls;
        this.clearBeforeAppend = clearBeforeAppend;
    }
}

/*
 * Holds either key plus extra for a START event, or a note under a caller-chosen type. Each
 * constructor fills only its own fields, so key and extra stay null on the note path and note
 * stays null on the START path.
 */
package com.belderix.schedule.model.event.launch;

import com.belderix.schedule.model.event.EventType;
import com.belderix.schedule.model.event.BaseEvent;

public class KeyNoteEvent extends BaseEvent {
    public String key;

    public String note;

    public String extra;

    public KeyNoteEvent(Class<?> className, String key, String extra) {
        super(className);
        this.key = key;
        this.extra = extra;
        eventType = EventType.START;
    }

    public KeyNoteEvent(Class<?> className, EventType eventType, String note) {
        super(className, eventType);
        this.note = note;
    }
}

/*
 * Event carrying shared content, a type string and extra text, tied to a class handed to
 * BaseEvent.
 */
package com.belderix.schedule.model.event.platform;

import com.belderix.schedule.model.event.EventType;
import com.belderix.schedule.model.event.BaseEvent;

public class ShareDataEvent extends BaseEvent {
	public String content;
	public String type;
	public String extra;

	public ShareDataEvent(Class<?> cls, String content, String type, String extra) {
		super(cls);
		this.content = content;
		this.type = type;
		this.extra = extra;
		// Assigned after super(cls), so this constructor yields START whatever type the base
		// constructor set.
		eventType = EventType.START;
	}
	
	/**
	 * Leaves content, type and extra null; only the class and given event type reach BaseEvent.
	 */
	public ShareDataEvent(Class<?> cls, EventType eventType) {
		super(cls, eventType);
	}

}

/*
 * Event subclass with no members of its own; all its state comes from BaseEvent.
 */
package com.belderix.schedule.model.event.launch2;

import com.belderix.schedule.model.event.BaseEvent;

public class MarkerEvent extends BaseEvent {
}

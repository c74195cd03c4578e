/*
 * Declares nothing beyond BaseEvent, so instances come only from the implicit no-argument
 * constructor.
 */
package com.belderix.schedule.model.event.launch;

import com.belderix.schedule.model.event.BaseEvent;

public class EmptyLaunchEvent extends BaseEvent {
}

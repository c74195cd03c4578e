package com.belderix.schedule.model.event.schedule;

import com.belderix.schedule.model.event.BaseEvent;

/**
 * A subscribed curriculum was deleted.
 */
public class DeleteCurriculumEvent extends BaseEvent {
}

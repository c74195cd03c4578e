/*
 * Lists the stages an event can report; BaseEvent's helpers test START, SUCCESS and FAIL.
 */
package com.belderix.schedule.model.event;

/**
 * 事件类型
  */
public enum EventType {
    START,
    PROGRESS,
    STOP,
    SUCCESS,
    FAIL
}

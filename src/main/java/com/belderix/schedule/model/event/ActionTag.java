/*
 * Names four data actions, each with a fixed integer code from 1 to 4 that getValue returns.
 */
package com.belderix.schedule.model.event;

public enum ActionTag {
    ADD(1),
    DELETE(2),
    UPDATE(3),
    SELECT(4);

    private int action;

    private ActionTag(int action) {
        this.action = action;
    }

    public int getValue() {
        return action;
    }
}

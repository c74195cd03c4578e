/*
 * Event that carries a Runnable over the bus for a subscriber to run.
 */
package com.belderix.schedule.iystools.app;

public class NetTaskEvent {

    public Runnable task;

    public NetTaskEvent(Runnable task) {
        this.task = task;
    }
}

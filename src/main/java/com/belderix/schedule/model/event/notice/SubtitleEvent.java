/*
 * Holds a subtitle and a title; the type is whatever the base one-argument constructor set.
 */
package com.belderix.schedule.model.event.notice;

import com.belderix.schedule.model.event.BaseEvent;

public class SubtitleEvent extends BaseEvent {

    public String subtitle;

    public String title;

    public SubtitleEvent(Class<?> className, String subtitle, String title) {
        super(className);
        this.subtitle = subtitle;
        this.title = title;
    }

}

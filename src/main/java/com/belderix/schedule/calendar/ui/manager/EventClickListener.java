package com.belderix.schedule.calendar.ui.manager;

import android.content.Intent;
import android.graphics.RectF;

import com.belderix.schedule.calendar.ui.activity.CalendarScheduleInfoNewActivity;
import com.alamkanak.weekview.WeekView;
import com.belderix.schedule.calendar.view.weekview.WeekViewEvent;

class EventClickListener implements WeekView.EventClickListener {
    final CalendarMainUIManager manager;
    EventClickListener(CalendarMainUIManager manager) {
        this.manager = manager;
    }
    @Override
    public void onEventClick(com.alamkanak.weekview.WeekViewEvent event, RectF eventRect) {
        // The cast expects every event to be a WeekViewEvent. For a lesson, "scheduleId" is the
        // lesson's getScheduleId(), the same value createItem stores as startMillis. For a
        // schedule, it is the id. If neither is set, the screen opens without the extra.
        Intent intent = new Intent(manager.activity, CalendarScheduleInfoNewActivity.class);
        WeekViewEvent weekViewEvent = (WeekViewEvent) event;
        if (weekViewEvent.getLesson() != null) {
            intent.putExtra("scheduleId", weekViewEvent.getLesson().getScheduleId());
        } else if (weekViewEvent.getSchedule() != null) {
            intent.putExtra("scheduleId", weekViewEvent.getSchedule().getId());
        }
        manager.activity.startActivity(intent);
    }
}

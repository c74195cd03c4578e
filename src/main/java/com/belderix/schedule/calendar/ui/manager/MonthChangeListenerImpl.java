/*
 * Supplies WeekView with one month of events. For each schedule it builds the month's generated
 * events, then adds every lesson whose start or end falls in that month. A lesson removes the
 * generated event under its start-end key, so the lesson takes that slot's place. The remaining
 * generated events are added after the lessons. newMonth is treated as 1-based, since isInMonth
 * subtracts 1 from it.
 */
package com.belderix.schedule.calendar.ui.manager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.belderix.schedule.calendar.reminder.CalendarFrequencyUtil;
import com.alamkanak.weekview.MonthLoader;
import com.belderix.schedule.calendar.view.weekview.WeekViewEvent;
import com.belderix.schedule.model.dao.schedule.Lesson;
import com.belderix.schedule.model.dao.schedule.Schedule;

class MonthChangeListenerImpl implements MonthLoader.MonthChangeListener {
    final CalendarMainUIManager manager;

    MonthChangeListenerImpl(CalendarMainUIManager manager) {
        this.manager = manager;
    }

    @Override
    public List<? extends com.alamkanak.weekview.WeekViewEvent> onMonthChange(int newYear, int newMonth) {
        List<WeekViewEvent> list = new ArrayList<WeekViewEvent>();
        list.clear();
        if (manager.scheduleMaps != null) {
            for (Map<Schedule, List<Lesson>> map : manager.scheduleMaps) {
                for (Map.Entry<Schedule, List<Lesson>> entry : map.entrySet()) {
                    Schedule scheduleKey = entry.getKey();
                    List<Lesson> lessons = entry.getValue();
                    // Used without a null check, unlike the other callers, so here the call must
                    // return a map.
                    Map<String, WeekViewEvent> events = CalendarFrequencyUtil.buildWeekViewEvents(scheduleKey, newYear, newMonth);
                    for (Lesson lesson : lessons) {
                        WeekViewEvent weekViewEvent = new WeekViewEvent(lesson);
                        if (manager.isInMonth(weekViewEvent, newYear, newMonth)) {
                            // The key is the lesson's start and end millis joined by "-": a lesson
                            // from 1000 to 2000 removes "1000-2000". A null bound becomes the text
                            // "null".
                            String key = lesson.getStartWeek() + "-" + lesson.getEndWeek();
                            events.remove(key);
                            list.add(weekViewEvent);
                        }
                    }
                    list.addAll(events.values());
                }
            }
        }
        return list;
    }
}

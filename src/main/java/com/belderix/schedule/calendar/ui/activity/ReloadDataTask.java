/*
 * A Runnable that reloads the application's schedule store and then its lesson store, in that
 * order, on whatever thread runs it.
 */
package com.belderix.schedule.calendar.ui.activity;

class ReloadDataTask implements Runnable {

    final CalendarMainActivity activity;

    ReloadDataTask(CalendarMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.application.getScheduleStore().reload();
        activity.application.getLessonStore().reload();
    }
}

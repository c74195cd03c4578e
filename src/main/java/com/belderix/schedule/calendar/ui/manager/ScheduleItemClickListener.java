/*
 * Opens the schedule detail screen for a tapped lesson row: the clicked position indexes the
 * manager's event adapter data, and that item's startMillis travels as the "scheduleId" extra.
 */
package com.belderix.schedule.calendar.ui.manager;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belderix.schedule.calendar.ui.activity.CalendarScheduleInfoNewActivity;
import com.belderix.schedule.calendar.ui.adapter.LessonItemAdapter;

class ScheduleItemClickListener implements AdapterView.OnItemClickListener {

    final CalendarMainUIManager manager;

    ScheduleItemClickListener(CalendarMainUIManager manager) {
        this.manager = manager;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Relies on the list view's positions lining up one-to-one with eventAdapter's data.
        LessonItemAdapter.LessonItem resp = manager.eventAdapter.getData().get(position);
        Intent intent = new Intent(manager.activity, CalendarScheduleInfoNewActivity.class);
        intent.putExtra("scheduleId", resp.startMillis);
        manager.activity.startActivity(intent);
    }
}

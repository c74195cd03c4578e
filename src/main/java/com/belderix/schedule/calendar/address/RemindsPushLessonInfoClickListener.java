package com.belderix.schedule.calendar.address;

import android.content.Intent;
import android.view.View;

import com.belderix.schedule.calendar.ui.activity.CalendarMainActivity;

/**
 * Opens the calendar, where the day's lessons are listed.
 */
class RemindsPushLessonInfoClickListener implements View.OnClickListener {

    final RemindsPushActivity activity;

    RemindsPushLessonInfoClickListener(RemindsPushActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CalendarMainActivity.class);
        // Brings back the calendar already open instead of stacking a second one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}

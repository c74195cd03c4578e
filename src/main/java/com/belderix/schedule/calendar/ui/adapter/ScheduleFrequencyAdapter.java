/*
 * Fills the frequency list from a stored Schedule, replacing any rows already shown.
 */
package com.belderix.schedule.calendar.ui.adapter;

import com.belderix.schedule.iystools.app.IysBaseActivity;
import com.belderix.schedule.model.dao.frequency.FrequencyScheduleJson;
import com.belderix.schedule.model.dao.schedule.Schedule;

public class ScheduleFrequencyAdapter extends BaseFrequencyAdapter {

    Schedule scheduleItem;

    public ScheduleFrequencyAdapter(IysBaseActivity act) {
        super(act);
    }

    public void setSchedule(Schedule item) {
        scheduleItem = item;
        // Parses the schedule's getStartTime() string as FrequencyScheduleJson. The schedule
        // passed in must not be null.
        setData(FrequencyScheduleJson.fromJson(scheduleItem.getStartTime()));
    }

}

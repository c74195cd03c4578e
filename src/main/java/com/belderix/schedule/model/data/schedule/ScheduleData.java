/*
 * Ties the generic IysBaseData store to the Schedule table of Schedule.db.
 */
package com.belderix.schedule.model.data.schedule;

import android.app.Application;

import com.belderix.schedule.model.dao.schedule.Schedule;
import com.belderix.schedule.model.data.IysBaseData;

import de.greenrobot.dao.AbstractDao;

/**
 * 课表
 */
public class ScheduleData extends IysBaseData<Schedule> {

    public ScheduleData(Application context) {
        super(context);
    }

    @Override
    protected AbstractDao<Schedule, Long> init(Application context) {
        // Uses the inherited mContext to fetch the ScheduleDao from the shared schedule session.
        return ScheduleDaoProvider.getScheduleDao(mContext);
    }
}

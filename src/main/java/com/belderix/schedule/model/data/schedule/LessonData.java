/*
 * Ties the generic IysBaseData store to the Lesson table of Schedule.db.
 */
package com.belderix.schedule.model.data.schedule;

import android.app.Application;

import com.belderix.schedule.model.dao.schedule.Lesson;
import com.belderix.schedule.model.data.IysBaseData;

import de.greenrobot.dao.AbstractDao;

public class LessonData extends IysBaseData<Lesson>{

    public LessonData(Application context) {
        super(context);
    }

    @Override
    protected AbstractDao<Lesson, Long> init(Application context) {
        // Uses the inherited mContext to fetch the LessonDao from the shared schedule session.
        return ScheduleDaoProvider.getLessonDao(mContext);
    }
}

/*
 * Ties the generic IysBaseData store to the Curriculum table of Schedule.db.
 */
package com.belderix.schedule.model.data.schedule;

import android.app.Application;

import com.belderix.schedule.model.dao.schedule.Curriculum;
import com.belderix.schedule.model.data.IysBaseData;

import de.greenrobot.dao.AbstractDao;

/**
 * 课程表数据接口类
 */
public class CurriculumData extends IysBaseData<Curriculum> {

    public CurriculumData(Application context) {
        super(context);
    }

    @Override
    protected AbstractDao<Curriculum, Long> init(Application context) {
        // Looks the DAO up with the inherited mContext field and returns it from
        // ScheduleDaoProvider's shared session.
        return ScheduleDaoProvider.getCurriculumDao(mContext);
    }
}

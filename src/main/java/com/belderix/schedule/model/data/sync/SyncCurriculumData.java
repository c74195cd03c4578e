/*
 * Ties the generic IysBaseData store to the curriculum table of syncSchedule.db.
 */
package com.belderix.schedule.model.data.sync;

import android.app.Application;

import com.belderix.schedule.model.dao.sync.SyncCurriculumEntity;
import com.belderix.schedule.model.data.IysBaseData;

import de.greenrobot.dao.AbstractDao;

public class SyncCurriculumData extends IysBaseData<SyncCurriculumEntity> {

    public SyncCurriculumData(Application context) {
        super(context);
    }

    @Override
    protected AbstractDao<SyncCurriculumEntity, Long> init(Application context) {
        // Uses the inherited mContext to fetch the SyncCurriculumDao from SyncDaoProvider's shared
        // session.
        return SyncDaoProvider.getCurriculumDao(mContext);
    }
}

/*
 * Ties the generic IysBaseData store to the SyncSchedule table of syncSchedule.db.
 */
package com.belderix.schedule.model.data.sync;

import android.app.Application;

import com.belderix.schedule.model.dao.sync.SyncSchedule;
import com.belderix.schedule.model.data.IysBaseData;

import de.greenrobot.dao.AbstractDao;

public class SyncScheduleData extends IysBaseData<SyncSchedule>{

    public SyncScheduleData(Application context){
        super(context);
    }

    @Override
    protected AbstractDao<SyncSchedule, Long> init(Application context) {
        // Uses the inherited mContext to fetch the SyncScheduleDao from the shared sync session.
        return SyncDaoProvider.getScheduleDao(mContext);
    }
}

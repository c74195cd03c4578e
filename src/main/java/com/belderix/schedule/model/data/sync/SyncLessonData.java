/*
 * Ties the generic IysBaseData store to the SyncLesson table of syncSchedule.db.
 */
package com.belderix.schedule.model.data.sync;

import android.app.Application;

import com.belderix.schedule.model.dao.sync.SyncLesson;
import com.belderix.schedule.model.data.IysBaseData;

import de.greenrobot.dao.AbstractDao;

public class SyncLessonData extends IysBaseData<SyncLesson>{

    public SyncLessonData(Application context){
        super(context);
    }

    @Override
    protected AbstractDao<SyncLesson, Long> init(Application context) {
        // Uses the inherited mContext to fetch the SyncLessonDao from the shared sync session.
        return SyncDaoProvider.getLessonDao(mContext);
    }
}

/*
 * Ties the generic IysBaseData store to the SyncHonorWall table of Honor.db.
 */
package com.belderix.schedule.model.data.honor;

import android.app.Application;

import com.belderix.schedule.model.dao.honor.SyncHonorWall;
import com.belderix.schedule.model.data.IysBaseData;

import de.greenrobot.dao.AbstractDao;

/**
 * 同步荣誉信息表
 */
public class SyncHonorData extends IysBaseData<SyncHonorWall> {

    public SyncHonorData(Application context) {
        super(context);
    }

    @Override
    protected AbstractDao<SyncHonorWall, Long> init(Application context) {
        // Returns the DAO from HonorDaoProvider's single shared session, which is the same one
        // HonorData uses.
        return HonorDaoProvider.getSyncHonorWallDao(context);
    }
}

/*
 * Ties the generic IysBaseData store to the HonorWall table of Honor.db.
 */
package com.belderix.schedule.model.data.honor;

import android.app.Application;

import com.belderix.schedule.model.dao.honor.HonorWall;
import com.belderix.schedule.model.data.IysBaseData;

import de.greenrobot.dao.AbstractDao;

/**
 * 荣誉信息表
 */
public class HonorData extends IysBaseData<HonorWall> {

    public HonorData(Application context) {
        super(context);
    }

    @Override
    protected AbstractDao<HonorWall, Long> init(Application context) {
        // Returns the DAO from HonorDaoProvider's single shared session, so every HonorData
        // instance works against the same database.
        return HonorDaoProvider.getHonorWallDao(context);
    }
}

/*
 * Lazily opens the Honor.db SQLite database once and gives every caller the same greenDAO session,
 * plus the two table DAOs taken from it. HonorData and SyncHonorData reach the database only
 * through these static getters, so both tables share one open database.
 */
package com.belderix.schedule.model.data.honor;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.belderix.schedule.model.dao.honor.HonorDaoMaster;
import com.belderix.schedule.model.dao.honor.HonorDaoSession;
import com.belderix.schedule.model.dao.honor.HonorWallDao;
import com.belderix.schedule.model.dao.honor.SyncHonorWallDao;

public class HonorDaoProvider {

    /**
     * volatile so that a thread skipping the lock still sees a session that another thread has
     * fully built.
     */
    private static volatile HonorDaoSession daoSession;

    public HonorDaoProvider() {
    }

    /**
     * Only the first successful call uses its context; later calls return the cached session
     * whatever context they pass.
     */
    public static HonorDaoSession getDaoSession(final Application context) {
        if (daoSession == null) {
            synchronized (HonorDaoProvider.class) {
                if (daoSession == null) {
                    HonorDaoMaster.DevOpenHelper helper = new HonorDaoMaster.DevOpenHelper(context, "Honor.db", null);
                    // If opening the database throws, daoSession stays null and the next call
                    // tries again.
                    SQLiteDatabase db = helper.getWritableDatabase();
                    HonorDaoMaster daoMaster = new HonorDaoMaster(db);
                    daoSession = daoMaster.newSession();
                }
            }
        }
        return daoSession;
    }

    public static HonorWallDao getHonorWallDao(final Application context) {
        return getDaoSession(context).getHonorWallDao();
    }

    public static SyncHonorWallDao getSyncHonorWallDao(final Application context) {
        return getDaoSession(context).getSyncHonorWallDao();
    }

}

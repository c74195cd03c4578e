/*
 * Builds one session over the master's database. It clones each registered DaoConfig, gives the
 * clone its own identity scope of the requested type, and constructs the two DAOs on it. As a
 * result, entity caches belong to one session and are not shared with other sessions from the same
 * HonorDaoMaster.
 */
package com.belderix.schedule.model.dao.honor;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Session holding the DAOs of the honor wall schema.
 * 
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class HonorDaoSession extends AbstractDaoSession {

    private final DaoConfig honorWallConfig;
    private final DaoConfig syncHonorWallConfig;

    private final HonorWallDao honorWallDao;
    private final SyncHonorWallDao syncHonorWallDao;

    public HonorDaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning matters: calling initIdentityScope on the shared config from daoConfigMap would
        // give every session one cache; if HonorWallDao was never registered, get returns null and
        // clone throws NullPointerException.
        honorWallConfig = daoConfigMap.get(HonorWallDao.class).clone();
        honorWallConfig.initIdentityScope(type);

        syncHonorWallConfig = daoConfigMap.get(SyncHonorWallDao.class).clone();
        syncHonorWallConfig.initIdentityScope(type);

        honorWallDao = new HonorWallDao(honorWallConfig, this);
        syncHonorWallDao = new SyncHonorWallDao(syncHonorWallConfig, this);

        // Registering by entity class lets the session's generic insert, load and delete calls
        // find the matching DAO.
        registerDao(HonorWall.class, honorWallDao);
        registerDao(SyncHonorWall.class, syncHonorWallDao);
    }

    public HonorWallDao getHonorWallDao() {
        return honorWallDao;
    }

    public SyncHonorWallDao getSyncHonorWallDao() {
        return syncHonorWallDao;
    }

}

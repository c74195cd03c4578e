/*
 * Lazily opens syncSchedule.db once through SyncDaoMaster's DevOpenHelper and shares one session
 * for the sync curriculum, schedule and lesson tables. That file is separate from Schedule.db, so
 * the sync tables and the ScheduleDaoProvider tables never share a connection.
 */
package com.belderix.schedule.model.data.sync;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.belderix.schedule.model.dao.sync.SyncCurriculumDao;
import com.belderix.schedule.model.dao.sync.SyncDaoMaster;
import com.belderix.schedule.model.dao.sync.SyncDaoSession;
import com.belderix.schedule.model.dao.sync.SyncLessonDao;
import com.belderix.schedule.model.dao.sync.SyncScheduleDao;

public class SyncDaoProvider {

    /**
     * volatile so that readers outside the lock never see a partly built session.
     */
    private static volatile SyncDaoSession daoSession;

    public SyncDaoProvider(){}

    /**
     * Only the first successful call uses its context; later calls return the cached session.
     */
    public static SyncDaoSession getDaoSession(Application context) {
        if (daoSession == null) {
            synchronized (SyncDaoProvider.class) {
                if (daoSession == null) {
                    SyncDaoMaster.DevOpenHelper helper = new SyncDaoMaster.DevOpenHelper(context, "syncSchedule.db", null);
                    // If opening throws, daoSession stays null and the next call retries.
                    SQLiteDatabase db = helper.getWritableDatabase();
                    SyncDaoMaster daoMaster = new SyncDaoMaster(db);
                    daoSession = daoMaster.newSession();
                }
            }
        }
        return daoSession;
    }

    public static SyncCurriculumDao getCurriculumDao(Application context) {
        return getDaoSession(context).getCurriculumDao();
    }

    public static SyncScheduleDao getScheduleDao(Application context){
        return getDaoSession(context).getScheduleDao();
    }

    public static SyncLessonDao getLessonDao(Application context){
        return getDaoSession(context).getLessonDao();
    }
}

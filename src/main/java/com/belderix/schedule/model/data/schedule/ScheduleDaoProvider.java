/*
 * Lazily opens Schedule.db once through ScheduleDaoMaster's UpgradingOpenHelper and shares the
 * resulting session. CurriculumData, ScheduleData and LessonData all fetch their DAOs from it, so
 * the three tables use one database handle.
 */
package com.belderix.schedule.model.data.schedule;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.belderix.schedule.model.dao.schedule.CurriculumDao;
import com.belderix.schedule.model.dao.schedule.LessonDao;
import com.belderix.schedule.model.dao.schedule.ScheduleDao;
import com.belderix.schedule.model.dao.schedule.ScheduleDaoMaster;
import com.belderix.schedule.model.dao.schedule.ScheduleSession;

public class ScheduleDaoProvider {
    /**
     * volatile so that a thread reading outside the lock sees only a fully built session.
     */
    private static volatile ScheduleSession daoSession;

    public ScheduleDaoProvider() {
    }

    /**
     * The context matters only on the first successful call; after that, the cached session comes
     * back for any argument.
     */
    public static ScheduleSession getDaoSession(final Application context) {
        if (daoSession == null) {
            synchronized (ScheduleDaoProvider.class) {
                if (daoSession == null) {
                    ScheduleDaoMaster.UpgradingOpenHelper helper = new ScheduleDaoMaster.UpgradingOpenHelper(context, "Schedule.db", null);
                    // If opening throws, daoSession is left null and the next call retries the
                    // whole setup.
                    SQLiteDatabase db = helper.getWritableDatabase();
                    ScheduleDaoMaster daoMaster = new ScheduleDaoMaster(db);
                    daoSession = daoMaster.newSession();
                }
            }
        }
        return daoSession;
    }

    public static CurriculumDao getCurriculumDao(Application context) {
        return getDaoSession(context).getCurriculumDao();
    }

    public static ScheduleDao getScheduleDao(Application context) {
        return getDaoSession(context).getScheduleDao();
    }

    public static LessonDao getLessonDao(Application context) {
        return getDaoSession(context).getLessonDao();
    }
}

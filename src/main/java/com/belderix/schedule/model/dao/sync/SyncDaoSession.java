/*
 * Builds one database session holding three DAOs, for the sync curriculum, schedule and lesson
 * entities. The constructor copies each DAO's config from the shared map, gives each copy an
 * identity scope of the requested type, creates the DAO on that copy and registers it under its
 * entity class. After that, the getters hand out the same three instances.
 */
package com.belderix.schedule.model.dao.sync;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class SyncDaoSession extends AbstractDaoSession
{

    private final DaoConfig curriculumConfig;
    private final DaoConfig scheduleConfig;
    private final DaoConfig lessonConfig;

    private final SyncCurriculumDao curriculumDao;
    private final SyncScheduleDao scheduleDao;
    private final SyncLessonDao lessonDao;

    public SyncDaoSession(SQLiteDatabase db,
                          IdentityScopeType type,
                          Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> configMap)
    {
        super(db);
        // The map entry is cloned so the identity scope set up next belongs to this session only;
        // if the map lacks this DAO class, get returns null and the clone call throws.
        curriculumConfig = configMap.get(SyncCurriculumDao.class).clone();
        curriculumConfig.initIdentityScope(type);

        scheduleConfig = configMap.get(SyncScheduleDao.class).clone();
        scheduleConfig.initIdentityScope(type);

        lessonConfig = configMap.get(SyncLessonDao.class).clone();
        lessonConfig.initIdentityScope(type);

        curriculumDao = new SyncCurriculumDao(curriculumConfig, this);
        scheduleDao = new SyncScheduleDao(scheduleConfig, this);
        lessonDao = new SyncLessonDao(lessonConfig, this);

        registerDao(SyncCurriculumEntity.class, curriculumDao);
        registerDao(SyncSchedule.class, scheduleDao);
        registerDao(SyncLesson.class, lessonDao);
    }

    public SyncCurriculumDao getCurriculumDao()
    {
        return curriculumDao;
    }

    public SyncScheduleDao getScheduleDao()
    {
        return scheduleDao;
    }

    public SyncLessonDao getLessonDao()
    {
        return lessonDao;
    }
}

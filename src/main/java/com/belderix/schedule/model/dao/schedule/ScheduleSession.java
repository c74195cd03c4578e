/*
 * Builds one session over a SQLite database that holds a DAO for each of Curriculum, Schedule and
 * Lesson. The constructor copies each DAO's config from the shared map, gives the copy an identity
 * scope of the requested type, builds the DAO on it and registers it by entity class. The getters
 * then return those same three instances.
 */
package com.belderix.schedule.model.dao.schedule;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Session holding the DAOs of the schedule schema: curricula, schedules and lessons.
 * 
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class ScheduleSession extends AbstractDaoSession {

    /**
     * These are per-session copies of the shared configs, so each session's identity scope stays
     * apart from the scopes of other sessions.
     */
    private final DaoConfig curriculumConfig;
    private final DaoConfig scheduleConfig;
    private final DaoConfig lessonConfig;

    private final CurriculumDao curriculumDao;
    private final ScheduleDao scheduleDao;
    private final LessonDao lessonDao;

    /**
     * daoConfigMap must hold an entry for each of the three DAO classes; a missing entry makes get
     * return null and the clone call throw.
     */
    public ScheduleSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning before initIdentityScope puts the scope on this session's copy rather than on
        // the config shared through the map.
        curriculumConfig = daoConfigMap.get(CurriculumDao.class).clone();
        curriculumConfig.initIdentityScope(type);

        scheduleConfig = daoConfigMap.get(ScheduleDao.class).clone();
        scheduleConfig.initIdentityScope(type);

        lessonConfig = daoConfigMap.get(LessonDao.class).clone();
        lessonConfig.initIdentityScope(type);

        curriculumDao = new CurriculumDao(curriculumConfig, this);
        scheduleDao = new ScheduleDao(scheduleConfig, this);
        lessonDao = new LessonDao(lessonConfig, this);

        // Registering by entity class lets the base session send entity-level calls to the
        // matching DAO.
        registerDao(Curriculum.class, curriculumDao);
        registerDao(Schedule.class, scheduleDao);
        registerDao(Lesson.class, lessonDao);
    }

    public CurriculumDao getCurriculumDao() {
        return curriculumDao;
    }

    public ScheduleDao getScheduleDao() {
        return scheduleDao;
    }

    public LessonDao getLessonDao() {
        return lessonDao;
    }

}

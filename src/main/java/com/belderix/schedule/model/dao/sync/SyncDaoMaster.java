/*
 * Ties the three sync DAOs to one SQLite database at schema version 1. The static helpers create
 * or drop all three tables, OpenHelper creates them when the database is first made, and
 * DevOpenHelper drops and recreates them on a version change, so their rows are lost. The
 * constructor registers each DAO class so that its config lands in daoConfigMap, and each
 * newSession call builds a fresh SyncDaoSession from that shared map.
 */
package com.belderix.schedule.model.dao.sync;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.belderix.schedule.iystools.Logger;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1) for the sync queues: knows all DAOs.
*/
public class SyncDaoMaster extends AbstractDaoMaster {
    /**
     * This value is passed to SQLiteOpenHelper; raising it makes existing databases run onUpgrade.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        SyncCurriculumDao.createTable(db, ifNotExists);
        SyncScheduleDao.createTable(db, ifNotExists);
        SyncLessonDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        SyncCurriculumDao.dropTable(db, ifExists);
        SyncScheduleDao.dropTable(db, ifExists);
        SyncLessonDao.dropTable(db, ifExists);
    }
    
    /**
     * Abstract because it leaves onUpgrade to subclasses.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Logger.info("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // ifNotExists is true, so tables that already exist are left as they are.
            createAllTables(db, true);
        }
    }
    
    /** Drops all tables on upgrade and creates them again. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Logger.info("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // All rows in the sync tables are dropped here, and onCreate then rebuilds the tables
            // empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public SyncDaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // Each registered class gets a config in daoConfigMap, which every session later clones.
        registerDaoClass(SyncCurriculumDao.class);
        registerDaoClass(SyncScheduleDao.class);
        registerDaoClass(SyncLessonDao.class);
    }
    
    public SyncDaoSession newSession() {
        // Uses a session-wide identity scope, so within one session the same key gives back the
        // same object.
        return new SyncDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public SyncDaoSession newSession(IdentityScopeType type) {
        return new SyncDaoSession(db, type, daoConfigMap);
    }
    
}

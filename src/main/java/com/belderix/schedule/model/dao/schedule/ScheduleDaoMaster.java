/*
 * Groups the three table DAOs for greenDAO. The static helpers create or drop all of their tables
 * in one call. OpenHelper creates the tables when Android first opens a database file, and
 * UpgradingOpenHelper keeps stored rows on a version change by adding only the tables and columns
 * that are missing. The constructor registers one DaoConfig per DAO on an open database, and each
 * session it creates shares that config map.
 */
package com.belderix.schedule.model.dao.schedule;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.belderix.schedule.iystools.Logger;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.HashSet;
import java.util.Set;

/**
 * Master of DAO (schema version 1): knows all DAOs.
*/
public class ScheduleDaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // Every DAO gets the same ifNotExists flag, so with true the call can run again on a
        // database that already has some of the tables.
        CurriculumDao.createTable(db, ifNotExists);
        ScheduleDao.createTable(db, ifNotExists);
        LessonDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        CurriculumDao.dropTable(db, ifExists);
        ScheduleDao.dropTable(db, ifExists);
        LessonDao.dropTable(db, ifExists);
    }
    
    /**
     * Abstract because SQLiteOpenHelper leaves onUpgrade abstract; UpgradingOpenHelper is the
     * subclass here that supplies it.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Logger.info("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Creating with IF NOT EXISTS avoids an error if a table is already in the file.
            createAllTables(db, true);
        }
    }
    
    /** Keeps the stored rows on upgrade: creates missing tables and adds missing columns. */
    public static class UpgradingOpenHelper extends OpenHelper {
        public UpgradingOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Logger.info("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by adding missing tables and columns");
            // Creating the tables first means addMissingColumns only ever inspects tables that
            // exist.
            createAllTables(db, true);
            addMissingColumns(db, CurriculumDao.class);
            addMissingColumns(db, ScheduleDao.class);
            addMissingColumns(db, LessonDao.class);
        }

        private void addMissingColumns(SQLiteDatabase db, Class<? extends AbstractDao<?, ?>> daoClass) {
            // DaoConfig reads TABLENAME and the Properties class of the DAO, giving the table name
            // and the list of expected columns.
            DaoConfig config = new DaoConfig(db, daoClass);
            Set<String> columns = new HashSet<String>();
            Cursor cursor = db.rawQuery("PRAGMA table_info('" + config.tablename + "')", null);
            try {
                while (cursor.moveToNext()) {
                    columns.add(cursor.getString(cursor.getColumnIndex("name")));
                }
            } finally {
                cursor.close();
            }
            for (Property property : config.properties) {
                if (!columns.contains(property.columnName)) {
                    // Only String properties become TEXT; Long and Integer become INTEGER.
                    // Existing columns are never altered or dropped.
                    String type = property.type == String.class ? "TEXT" : "INTEGER";
                    db.execSQL("ALTER TABLE '" + config.tablename + "' ADD COLUMN '" + property.columnName + "' " + type);
                }
            }
        }
    }

    public ScheduleDaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // Each registration builds that DAO's DaoConfig; newSession passes the whole map on to the
        // session.
        registerDaoClass(CurriculumDao.class);
        registerDaoClass(ScheduleDao.class);
        registerDaoClass(LessonDao.class);
    }
    
    public ScheduleSession newSession() {
        // IdentityScopeType.Session makes the session cache loaded entities, so loading the same
        // row twice returns the same object.
        return new ScheduleSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public ScheduleSession newSession(IdentityScopeType type) {
        return new ScheduleSession(db, type, daoConfigMap);
    }
    
}

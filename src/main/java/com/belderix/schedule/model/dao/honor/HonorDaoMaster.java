/*
 * Sets up the honor wall database at schema version 1. The static helpers create or drop both
 * tables through HonorWallDao and SyncHonorWallDao. The OpenHelper subclasses run those helpers
 * when Android's SQLiteOpenHelper opens a new or older database file. The HonorDaoMaster
 * constructor registers both DAO classes, so newSession can hand their configs to a
 * HonorDaoSession. A caller opens a database through DevOpenHelper or its own OpenHelper subclass,
 * wraps it in HonorDaoMaster, and then draws sessions from it.
 */
package com.belderix.schedule.model.dao.honor;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.belderix.schedule.iystools.Logger;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
*/
public class HonorDaoMaster extends AbstractDaoMaster {
    /**
     * SQLiteOpenHelper compares this value with the version stored in the file, so raising it
     * makes onUpgrade run on the next open.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        HonorWallDao.createTable(db, ifNotExists);
        SyncHonorWallDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        HonorWallDao.dropTable(db, ifExists);
        SyncHonorWallDao.dropTable(db, ifExists);
    }
    
    /**
     * Left abstract because it gives no onUpgrade, so each subclass must decide how an older file
     * is migrated.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Logger.info("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passes true so that a table that already exists is left alone rather than raising an
            // SQL error.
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
            // Every row in both tables is lost here; passing true keeps the drop from failing when
            // a table is absent.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public HonorDaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(HonorWallDao.class);
        registerDaoClass(SyncHonorWallDao.class);
    }
    
    public HonorDaoSession newSession() {
        return new HonorDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public HonorDaoSession newSession(IdentityScopeType type) {
        return new HonorDaoSession(db, type, daoConfigMap);
    }
    
}

/*
 * Maps SyncHonorWall entities to the SQLite table SyncHonorWall through greenDAO's AbstractDao,
 * keyed by a Long id. Four places must agree on one column order: the Property ordinals, the
 * CREATE TABLE column list, the 1-based bindValues positions and the offset-based readEntity
 * reads. AbstractDao calls bindValues to write an entity and readKey or readEntity to rebuild one
 * from a cursor row. updateKeyAfterInsert and getKey tie the generated row id to the entity.
 */
package com.belderix.schedule.model.dao.honor;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "SyncHonorWall".
*/
public class SyncHonorWallDao extends AbstractDao<SyncHonorWall, Long> {

    public static final String TABLENAME = "SyncHonorWall";

    /**
     * Properties of entity SyncHonorWall.
    */
    public static class Properties {
        /**
         * Ordinal 0 and the primary key; its column is "_id", not "ID", matching the CREATE TABLE
         * statement.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property honorWallId = new Property(1, Long.class, "honorWallId", false, "HONOR_WALL_ID");
        public final static Property honorWallServerId = new Property(2, String.class, "honorWallServerId", false, "HONOR_WALL_SERVER_ID");
        public final static Property syncStatus = new Property(3, Integer.class, "syncStatus", false, "SYNC_STATUS");
        /**
         * The ext columns EXT_STR_A to EXT_LONG_B are stored and read like the others; nothing in
         * this DAO gives them a meaning.
         */
        public final static Property extStrA = new Property(4, String.class, "extStrA", false, "EXT_STR_A");
        public final static Property extStrB = new Property(5, String.class, "extStrB", false, "EXT_STR_B");
        public final static Property extStrC = new Property(6, String.class, "extStrC", false, "EXT_STR_C");
        public final static Property extStrD = new Property(7, String.class, "extStrD", false, "EXT_STR_D");
        public final static Property extStrE = new Property(8, String.class, "extStrE", false, "EXT_STR_E");
        public final static Property extLongA = new Property(9, Long.class, "extLongA", false, "EXT_LONG_A");
        public final static Property extLongB = new Property(10, Long.class, "extLongB", false, "EXT_LONG_B");
    };


    /**
     * DaoConfig supplies the table metadata AbstractDao needs; the session is the HonorDaoSession
     * this DAO belongs to.
     */
    public SyncHonorWallDao(DaoConfig config, HonorDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS 'SyncHonorWall'
        // (...), so calling it on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY AUTOINCREMENT makes SQLite give each inserted row a new id that is
        // never reused, even after deletes.
        db.execSQL("CREATE TABLE " + constraint + "'SyncHonorWall' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'HONOR_WALL_ID' INTEGER," + // 1: honorWallId
                "'HONOR_WALL_SERVER_ID' TEXT," + // 2: honorWallServerId
                "'SYNC_STATUS' INTEGER," + // 3: syncStatus
                "'EXT_STR_A' TEXT," + // 4: extStrA
                "'EXT_STR_B' TEXT," + // 5: extStrB
                "'EXT_STR_C' TEXT," + // 6: extStrC
                "'EXT_STR_D' TEXT," + // 7: extStrD
                "'EXT_STR_E' TEXT," + // 8: extStrE
                "'EXT_LONG_A' INTEGER," + // 9: extLongA
                "'EXT_LONG_B' INTEGER);"); // 10: extLongB
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists, dropping a table that does not exist makes execSQL throw SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SyncHonorWall'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SyncHonorWall entity) {
        // A compiled statement keeps its bindings between executions, and a null field below
        // leaves its parameter unbound. Without this clear, that parameter would keep the previous
        // entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Bind positions are ordinal + 1, so id at ordinal 0 binds at 1. A null id stays NULL, and
        // SQLite then assigns the row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long honorWallId = entity.getHonorWallId();
        if (honorWallId != null) {
            stmt.bindLong(2, honorWallId);
        }
 
        String honorWallServerId = entity.getHonorWallServerId();
        if (honorWallServerId != null) {
            stmt.bindString(3, honorWallServerId);
        }
 
        Integer syncStatus = entity.getSyncStatus();
        if (syncStatus != null) {
            // The Integer status widens to long for bindLong, and SQLite stores it as INTEGER.
            stmt.bindLong(4, syncStatus);
        }
 
        String extStrA = entity.getExtStrA();
        if (extStrA != null) {
            stmt.bindString(5, extStrA);
        }
 
        String extStrB = entity.getExtStrB();
        if (extStrB != null) {
            stmt.bindString(6, extStrB);
        }
 
        String extStrC = entity.getExtStrC();
        if (extStrC != null) {
            stmt.bindString(7, extStrC);
        }
 
        String extStrD = entity.getExtStrD();
        if (extStrD != null) {
            stmt.bindString(8, extStrD);
        }
 
        String extStrE = entity.getExtStrE();
        if (extStrE != null) {
            stmt.bindString(9, extStrE);
        }
 
        Long extLongA = entity.getExtLongA();
        if (extLongA != null) {
            stmt.bindLong(10, extLongA);
        }
 
        Long extLongB = entity.getExtLongB();
        if (extLongB != null) {
            stmt.bindLong(11, extLongB);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, so the key is read from
        // offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SyncHonorWall readEntity(Cursor cursor, int offset) {
        // The isNull checks keep NULL columns as null; getLong or getInt on a NULL column would
        // not give null.
        SyncHonorWall entity = new SyncHonorWall( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // honorWallId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // honorWallServerId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // syncStatus
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // extStrA
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // extStrB
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // extStrC
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // extStrD
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // extStrE
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // extLongA
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10) // extLongB
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SyncHonorWall entity, int offset) {
        // Fills an existing instance instead of creating one, using the same offsets as the
        // constructor path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHonorWallId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setHonorWallServerId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSyncStatus(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setExtStrA(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setExtStrB(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setExtStrC(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setExtStrD(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setExtStrE(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setExtLongA(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setExtLongB(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(SyncHonorWall entity, long rowId) {
        // Writes the new row id back so the entity carries its key after insert; an insert that
        // gets rowId 7 leaves getId() at 7.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SyncHonorWall entity) {
        // A null entity has no key, so null is returned instead of throwing a
        // NullPointerException.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // True lets AbstractDao run update statements for this entity.
        return true;
    }
    
}

/*
 * Maps HonorWall objects to the HonorWall SQLite table for greenDAO. Properties lists the 18
 * columns with their indexes, createTable and dropTable manage the schema, bindValues turns an
 * entity into statement parameters, and readKey and the readEntity methods turn a cursor row back
 * into an entity. One column order, index 0 for _id through 17 for EXT_LONG_B, ties all of these
 * together. A column that is added or moved must therefore change Properties, the CREATE
 * statement, bindValues and both readEntity methods in step.
 */
package com.belderix.schedule.model.dao.honor;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "HonorWall".
*/
public class HonorWallDao extends AbstractDao<HonorWall, Long> {

    /**
     * greenDAO's DaoConfig reads this constant to build its statements, so it must match the name
     * quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "HonorWall";

    /**
     * Properties of entity HonorWall.
    */
    public static class Properties {
        /**
         * The first argument is the column index that bindValues (index plus one) and readEntity
         * (offset plus index) rely on. The boolean marks id as the primary key, and the last
         * argument is the SQL column name used in queries built from these properties.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property honorWallServerId = new Property(1, String.class, "honorWallServerId", false, "HONOR_WALL_SERVER_ID");
        public final static Property honorWallName = new Property(2, String.class, "honorWallName", false, "HONOR_WALL_NAME");
        public final static Property honorWallHttpUrl = new Property(3, String.class, "honorWallHttpUrl", false, "HONOR_WALL_HTTP_URL");
        public final static Property honorWallLocalUrl = new Property(4, String.class, "honorWallLocalUrl", false, "HONOR_WALL_LOCAL_URL");
        public final static Property honorWallGroupId = new Property(5, String.class, "honorWallGroupId", false, "HONOR_WALL_GROUP_ID");
        public final static Property honorWallGroupServerId = new Property(6, String.class, "honorWallGroupServerId", false, "HONOR_WALL_GROUP_SERVER_ID");
        public final static Property honorWallText = new Property(7, String.class, "honorWallText", false, "HONOR_WALL_TEXT");
        /**
         * Date columns are Long here and INTEGER in SQL; honorDate at index 8 binds at parameter 9
         * and is read from offset + 8.
         */
        public final static Property honorDate = new Property(8, Long.class, "honorDate", false, "HONOR_DATE");
        public final static Property createDate = new Property(9, Long.class, "createDate", false, "CREATE_DATE");
        public final static Property updateDate = new Property(10, Long.class, "updateDate", false, "UPDATE_DATE");
        public final static Property extStrA = new Property(11, String.class, "extStrA", false, "EXT_STR_A");
        public final static Property extStrB = new Property(12, String.class, "extStrB", false, "EXT_STR_B");
        public final static Property extStrC = new Property(13, String.class, "extStrC", false, "EXT_STR_C");
        public final static Property extStrD = new Property(14, String.class, "extStrD", false, "EXT_STR_D");
        public final static Property extStrE = new Property(15, String.class, "extStrE", false, "EXT_STR_E");
        public final static Property extLongA = new Property(16, Long.class, "extLongA", false, "EXT_LONG_A");
        public final static Property extLongB = new Property(17, Long.class, "extLongB", false, "EXT_LONG_B");
    };


    public HonorWallDao(DaoConfig config, HonorDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // ifNotExists true yields CREATE TABLE IF NOT EXISTS, so a second call on an existing
        // table does nothing instead of throwing an SQLException.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite hand out ids that are never reused, even after the highest
        // row is deleted; no column carries NOT NULL, so any field may be stored as NULL.
        db.execSQL("CREATE TABLE " + constraint + "'HonorWall' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'HONOR_WALL_SERVER_ID' TEXT," + // 1: honorWallServerId
                "'HONOR_WALL_NAME' TEXT," + // 2: honorWallName
                "'HONOR_WALL_HTTP_URL' TEXT," + // 3: honorWallHttpUrl
                "'HONOR_WALL_LOCAL_URL' TEXT," + // 4: honorWallLocalUrl
                "'HONOR_WALL_GROUP_ID' TEXT," + // 5: honorWallGroupId
                "'HONOR_WALL_GROUP_SERVER_ID' TEXT," + // 6: honorWallGroupServerId
                "'HONOR_WALL_TEXT' TEXT," + // 7: honorWallText
                "'HONOR_DATE' INTEGER," + // 8: honorDate
                "'CREATE_DATE' INTEGER," + // 9: createDate
                "'UPDATE_DATE' INTEGER," + // 10: updateDate
                "'EXT_STR_A' TEXT," + // 11: extStrA
                "'EXT_STR_B' TEXT," + // 12: extStrB
                "'EXT_STR_C' TEXT," + // 13: extStrC
                "'EXT_STR_D' TEXT," + // 14: extStrD
                "'EXT_STR_E' TEXT," + // 15: extStrE
                "'EXT_LONG_A' INTEGER," + // 16: extLongA
                "'EXT_LONG_B' INTEGER);"); // 17: extLongB
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, the statement fails when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'HonorWall'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, HonorWall entity) {
        // The statement is reused across entities, so old bindings must be cleared. Any field
        // skipped below because it is null is then bound as SQL NULL instead of keeping the
        // previous entity's value.
        stmt.clearBindings();
 
        // Parameters are 1-based, one above the Properties index: id at 1 through extLongB at 18.
        // A null id leaves _id NULL on insert, and SQLite replaces that with a new rowid.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String honorWallServerId = entity.getHonorWallServerId();
        if (honorWallServerId != null) {
            stmt.bindString(2, honorWallServerId);
        }
 
        String honorWallName = entity.getHonorWallName();
        if (honorWallName != null) {
            stmt.bindString(3, honorWallName);
        }
 
        String honorWallHttpUrl = entity.getHonorWallHttpUrl();
        if (honorWallHttpUrl != null) {
            stmt.bindString(4, honorWallHttpUrl);
        }
 
        String honorWallLocalUrl = entity.getHonorWallLocalUrl();
        if (honorWallLocalUrl != null) {
            stmt.bindString(5, honorWallLocalUrl);
        }
 
        String honorWallGroupId = entity.getHonorWallGroupId();
        if (honorWallGroupId != null) {
            stmt.bindString(6, honorWallGroupId);
        }
 
        String honorWallGroupServerId = entity.getHonorWallGroupServerId();
        if (honorWallGroupServerId != null) {
            stmt.bindString(7, honorWallGroupServerId);
        }
 
        String honorWallText = entity.getHonorWallText();
        if (honorWallText != null) {
            stmt.bindString(8, honorWallText);
        }
 
        Long honorDate = entity.getHonorDate();
        if (honorDate != null) {
            stmt.bindLong(9, honorDate);
        }
 
        Long createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindLong(10, createDate);
        }
 
        Long updateDate = entity.getUpdateDate();
        if (updateDate != null) {
            stmt.bindLong(11, updateDate);
        }
 
        String extStrA = entity.getExtStrA();
        if (extStrA != null) {
            stmt.bindString(12, extStrA);
        }
 
        String extStrB = entity.getExtStrB();
        if (extStrB != null) {
            stmt.bindString(13, extStrB);
        }
 
        String extStrC = entity.getExtStrC();
        if (extStrC != null) {
            stmt.bindString(14, extStrC);
        }
 
        String extStrD = entity.getExtStrD();
        if (extStrD != null) {
            stmt.bindString(15, extStrD);
        }
 
        String extStrE = entity.getExtStrE();
        if (extStrE != null) {
            stmt.bindString(16, extStrE);
        }
 
        Long extLongA = entity.getExtLongA();
        if (extLongA != null) {
            stmt.bindLong(17, extLongA);
        }
 
        Long extLongB = entity.getExtLongB();
        if (extLongB != null) {
            stmt.bindLong(18, extLongB);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, so greenDAO can check its identity-scope cache
        // before building a whole entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public HonorWall readEntity(Cursor cursor, int offset) {
        // offset is where this table's columns start in the cursor row: 0 for a plain query, or
        // larger when they follow another table's columns. isNull is checked first because getLong
        // on a NULL column would give 0, losing the difference between zero and absent.
        HonorWall entity = new HonorWall( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // honorWallServerId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // honorWallName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // honorWallHttpUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // honorWallLocalUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // honorWallGroupId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // honorWallGroupServerId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // honorWallText
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // honorDate
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // createDate
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // updateDate
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // extStrA
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // extStrB
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // extStrC
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // extStrD
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // extStrE
            cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16), // extLongA
            cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17) // extLongB
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HonorWall entity, int offset) {
        // Overwrites every field of an existing object, nulls included, so a reload clears values
        // the row no longer holds; greenDAO uses this form to refresh an entity in place.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHonorWallServerId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setHonorWallName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setHonorWallHttpUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHonorWallLocalUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHonorWallGroupId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setHonorWallGroupServerId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHonorWallText(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setHonorDate(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setCreateDate(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setUpdateDate(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setExtStrA(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setExtStrB(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setExtStrC(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setExtStrD(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setExtStrE(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setExtLongA(cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16));
        entity.setExtLongB(cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(HonorWall entity, long rowId) {
        // rowId is the value SQLite returned for the insert; storing it back lets the same object
        // be updated or deleted afterwards without reloading.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(HonorWall entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true allows update calls on HonorWall entities, which find their row by the
        // key that getKey returns.
        return true;
    }
    
}

/*
 * Maps SyncCurriculumEntity objects to rows of the SyncCurriculum table for greenDAO. The static
 * methods create and drop the table, bindValues writes an entity's fields into an insert or update
 * statement, and readKey and the two readEntity methods turn cursor columns back into keys and
 * entities. The column order in createTable, the Property ordinals, the bind indices (ordinal plus
 * one) and the cursor offsets all follow one sequence of eleven columns, so a column that is added
 * or moved has to change in all four places together. After an insert, updateKeyAfterInsert writes
 * the new row id back into the entity.
 */
package com.belderix.schedule.model.dao.sync;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "SyncCurriculum".
*/
public class SyncCurriculumDao extends AbstractDao<SyncCurriculumEntity, Long> {

    /**
     * The same name is also written by hand inside the SQL strings of createTable and dropTable,
     * so a rename has to change those strings as well.
     */
    public static final String TABLENAME = "SyncCurriculum";

    /**
     * Properties of entity SyncCurriculumEntity.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, tied to the _id column and to readKey's offset + 0.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        /**
         * CurriculumDBId describes ordinal 1, the CREATE_TIME column that holds createTime, so a
         * query built with it filters on creation time.
         */
        public final static Property CurriculumDBId = new Property(1, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property updateTime = new Property(2, Long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property status = new Property(3, Integer.class, "status", false, "STATUS");
        public final static Property title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property description = new Property(5, String.class, "description", false, "DESCRIPTION");
        public final static Property remark = new Property(6, String.class, "remark", false, "REMARK");
        public final static Property color = new Property(7, String.class, "color", false, "COLOR");
        public final static Property extra = new Property(8, String.class, "extra", false, "EXTRA");
        public final static Property sortKey = new Property(9, Long.class, "sortKey", false, "SORT_KEY");
        public final static Property version = new Property(10, Long.class, "version", false, "VERSION");
    };


    public SyncCurriculumDao(DaoConfig config, SyncDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists, so
        // running it on an existing database does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Property ordinals, the bind indices and the readEntity
        // offsets below.
        db.execSQL("CREATE TABLE " + constraint + "'SyncCurriculum' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'CREATE_TIME' INTEGER," + // 1: createTime
                "'UPDATE_TIME' INTEGER," + // 2: updateTime
                "'STATUS' INTEGER," + // 3: status
                "'TITLE' TEXT," + // 4: title
                "'DESCRIPTION' TEXT," + // 5: description
                "'REMARK' TEXT," + // 6: remark
                "'COLOR' TEXT," + // 7: color
                "'EXTRA' TEXT," + // 8: extra
                "'SORT_KEY' INTEGER," + // 9: sortKey
                "'VERSION' INTEGER);"); // 10: version
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SyncCurriculum'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SyncCurriculumEntity entity) {
        // The statement is reused, and a null field below is simply left unbound; clearing first
        // makes it NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indices are 1-based, one more than the Property ordinal. A null id stays
            // unbound, so SQLite picks the row id on insert.
            stmt.bindLong(1, id);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(2, createTime);
        }
 
        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(3, updateTime);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            // The Integer status is widened to long, since SQLite binds every integer as 64-bit.
            stmt.bindLong(4, status);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(6, description);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(7, remark);
        }
 
        String color = entity.getColor();
        if (color != null) {
            stmt.bindString(8, color);
        }
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(9, extra);
        }
 
        Long sortKey = entity.getSortKey();
        if (sortKey != null) {
            stmt.bindLong(10, sortKey);
        }
 
        Long version = entity.getVersion();
        if (version != null) {
            stmt.bindLong(11, version);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the column where this entity starts in the cursor row; with offset 0 the key
        // is column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SyncCurriculumEntity readEntity(Cursor cursor, int offset) {
        // Columns are read in Property order from offset on, and a NULL column becomes a null
        // field instead of whatever the cursor getter returns for NULL. For example, with offset
        // 4, title comes from column 8 and version from column 14.
        SyncCurriculumEntity entity = new SyncCurriculumEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // createTime
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // updateTime
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // status
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // title
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // description
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // remark
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // color
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // extra
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // sortKey
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10) // version
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SyncCurriculumEntity entity, int offset) {
        // Fills an existing entity in place with the same column mapping as the constructor form
        // above, so the two must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCreateTime(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUpdateTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setStatus(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDescription(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRemark(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setColor(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setExtra(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSortKey(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setVersion(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(SyncCurriculumEntity entity, long rowId) {
        // Stores the row id from the insert as the entity's id, so the caller's object carries its
        // new key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SyncCurriculumEntity entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base DAO update and refresh existing entities of this type.
        return true;
    }
    
}

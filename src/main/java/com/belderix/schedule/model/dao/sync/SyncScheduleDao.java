/*
 * Maps SyncSchedule objects to rows of the SyncSchedule table for greenDAO. The static methods
 * create and drop the table, bindValues writes an entity's fields into an insert or update
 * statement, and readKey and the two readEntity methods turn cursor columns back into keys and
 * entities. The column order in createTable, the Property ordinals, the bind indices (ordinal plus
 * one) and the cursor offsets all follow one sequence of thirteen columns, so a column that is
 * added or moved has to change in all four places together. After an insert, updateKeyAfterInsert
 * writes the new row id back into the entity.
 */
package com.belderix.schedule.model.dao.sync;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "SyncSchedule".
*/
public class SyncScheduleDao extends AbstractDao<SyncSchedule, Long> {

    /**
     * The same name is also written by hand inside the SQL strings of createTable and dropTable,
     * so a rename has to change those strings as well.
     */
    public static final String TABLENAME = "SyncSchedule";

    /**
     * Properties of entity SyncSchedule.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, tied to the _id column and to readKey's offset + 0.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        /**
         * ScheduleDBId describes ordinal 1, the START_TIME column that holds startTime, so a query
         * built with it filters on start time.
         */
        public final static Property ScheduleDBId = new Property(1, Long.class, "startTime", false, "START_TIME");
        public final static Property endTime = new Property(2, Long.class, "endTime", false, "END_TIME");
        /**
         * CurriculumDBId describes ordinal 3, the CREATE_TIME column that holds createTime.
         */
        public final static Property CurriculumDBId = new Property(3, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property updateTime = new Property(4, Long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property status = new Property(5, Integer.class, "status", false, "STATUS");
        public final static Property title = new Property(6, String.class, "title", false, "TITLE");
        public final static Property description = new Property(7, String.class, "description", false, "DESCRIPTION");
        public final static Property remark = new Property(8, String.class, "remark", false, "REMARK");
        public final static Property color = new Property(9, String.class, "color", false, "COLOR");
        public final static Property extra = new Property(10, String.class, "extra", false, "EXTRA");
        public final static Property sortKey = new Property(11, Long.class, "sortKey", false, "SORT_KEY");
        public final static Property version = new Property(12, Long.class, "version", false, "VERSION");
    };


    public SyncScheduleDao(DaoConfig config, SyncDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists, so
        // running it on an existing database does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'SyncSchedule' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'START_TIME' INTEGER," + // 1: startTime
                "'END_TIME' INTEGER," + // 2: endTime
                "'CREATE_TIME' INTEGER," + // 3: createTime
                "'UPDATE_TIME' INTEGER," + // 4: updateTime
                "'STATUS' INTEGER," + // 5: status
                "'TITLE' TEXT," + // 6: title
                "'DESCRIPTION' TEXT," + // 7: description
                "'REMARK' TEXT," + // 8: remark
                "'COLOR' TEXT," + // 9: color
                "'EXTRA' TEXT," + // 10: extra
                "'SORT_KEY' INTEGER," + // 11: sortKey
                "'VERSION' INTEGER);"); // 12: version
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SyncSchedule'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SyncSchedule entity) {
        // The statement is reused, and a null field below is simply left unbound; clearing first
        // makes it NULL instead of keeping the previous schedule's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indices are 1-based, one more than the Property ordinal. A null id stays
            // unbound, so SQLite picks the row id on insert.
            stmt.bindLong(1, id);
        }
 
        Long startTime = entity.getStartTime();
        if (startTime != null) {
            // startTime is ordinal 1 and therefore binds at index 2.
            stmt.bindLong(2, startTime);
        }
 
        Long endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(3, endTime);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(4, createTime);
        }
 
        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(5, updateTime);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            // The Integer status is widened to long, since SQLite binds every integer as 64-bit.
            stmt.bindLong(6, status);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            // title is ordinal 6 and therefore binds at index 7; the remaining text fields follow
            // at 8 to 11.
            stmt.bindString(7, title);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(8, description);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(9, remark);
        }
 
        String color = entity.getColor();
        if (color != null) {
            stmt.bindString(10, color);
        }
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(11, extra);
        }
 
        Long sortKey = entity.getSortKey();
        if (sortKey != null) {
            stmt.bindLong(12, sortKey);
        }
 
        Long version = entity.getVersion();
        if (version != null) {
            stmt.bindLong(13, version);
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
    public SyncSchedule readEntity(Cursor cursor, int offset) {
        // Columns are read in Property order from offset on, and a NULL column becomes a null
        // field instead of whatever the cursor getter returns for NULL. For example, with offset
        // 3, startTime comes from column 4 and version from column 15.
        SyncSchedule entity = new SyncSchedule( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // startTime
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // endTime
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // createTime
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // updateTime
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // status
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // title
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // description
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // remark
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // color
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // extra
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // sortKey
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12) // version
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SyncSchedule entity, int offset) {
        // Fills an existing schedule in place with the same column mapping as the constructor form
        // above, so the two must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStartTime(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setEndTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setCreateTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setUpdateTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setStatus(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setTitle(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDescription(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRemark(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setColor(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setExtra(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSortKey(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setVersion(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(SyncSchedule entity, long rowId) {
        // Stores the row id from the insert as the schedule's id, so the caller's object carries
        // its new key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SyncSchedule entity) {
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
        // Returning true lets the base DAO update and refresh existing schedules.
        return true;
    }
    
}

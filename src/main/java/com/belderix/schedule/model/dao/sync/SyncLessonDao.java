/*
 * Maps SyncLesson objects to rows of the SyncLesson table for greenDAO. The static methods create
 * and drop the table, bindValues writes an entity's fields into an insert or update statement, and
 * readKey and the two readEntity methods turn cursor columns back into keys and entities. Each row
 * carries scheduleId and curriculumId as plain INTEGER columns with no foreign-key constraint, so
 * nothing in the table checks that they point at real rows. The column order in createTable, the
 * Property ordinals, the bind indices (ordinal plus one) and the cursor offsets all follow one
 * sequence of fifteen columns, so a column that is added or moved has to change in all four places
 * together.
 */
package com.belderix.schedule.model.dao.sync;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "SyncLesson".
*/
public class SyncLessonDao extends AbstractDao<SyncLesson, Long> {

    /**
     * The same name is also written by hand inside the SQL strings of createTable and dropTable,
     * so a rename has to change those strings as well.
     */
    public static final String TABLENAME = "SyncLesson";

    /**
     * Properties of entity SyncLesson.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, tied to the _id column and to readKey's offset + 0.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        /**
         * LessonId describes ordinal 1, the SCHEDULE_ID column that holds scheduleId, so a query
         * built with it filters on the schedule id.
         */
        public final static Property LessonId = new Property(1, Long.class, "scheduleId", false, "SCHEDULE_ID");
        public final static Property curriculumId = new Property(2, Long.class, "curriculumId", false, "CURRICULUM_ID");
        /**
         * ScheduleDBId describes ordinal 3, the START_TIME column that holds startTime.
         */
        public final static Property ScheduleDBId = new Property(3, Long.class, "startTime", false, "START_TIME");
        public final static Property endTime = new Property(4, Long.class, "endTime", false, "END_TIME");
        /**
         * CurriculumDBId describes ordinal 5, the CREATE_TIME column that holds createTime.
         */
        public final static Property CurriculumDBId = new Property(5, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property updateTime = new Property(6, Long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property status = new Property(7, Integer.class, "status", false, "STATUS");
        public final static Property title = new Property(8, String.class, "title", false, "TITLE");
        public final static Property description = new Property(9, String.class, "description", false, "DESCRIPTION");
        public final static Property remark = new Property(10, String.class, "remark", false, "REMARK");
        public final static Property color = new Property(11, String.class, "color", false, "COLOR");
        public final static Property extra = new Property(12, String.class, "extra", false, "EXTRA");
        public final static Property sortKey = new Property(13, Long.class, "sortKey", false, "SORT_KEY");
        public final static Property version = new Property(14, Long.class, "version", false, "VERSION");
    };


    public SyncLessonDao(DaoConfig config, SyncDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists, so
        // running it on an existing database does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'SyncLesson' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'SCHEDULE_ID' INTEGER," + // 1: scheduleId
                "'CURRICULUM_ID' INTEGER," + // 2: curriculumId
                "'START_TIME' INTEGER," + // 3: startTime
                "'END_TIME' INTEGER," + // 4: endTime
                "'CREATE_TIME' INTEGER," + // 5: createTime
                "'UPDATE_TIME' INTEGER," + // 6: updateTime
                "'STATUS' INTEGER," + // 7: status
                "'TITLE' TEXT," + // 8: title
                "'DESCRIPTION' TEXT," + // 9: description
                "'REMARK' TEXT," + // 10: remark
                "'COLOR' TEXT," + // 11: color
                "'EXTRA' TEXT," + // 12: extra
                "'SORT_KEY' INTEGER," + // 13: sortKey
                "'VERSION' INTEGER);"); // 14: version
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SyncLesson'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SyncLesson entity) {
        // The statement is reused, and a null field below is simply left unbound; clearing first
        // makes it NULL instead of keeping the previous lesson's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indices are 1-based, one more than the Property ordinal. A null id stays
            // unbound, so SQLite picks the row id on insert.
            stmt.bindLong(1, id);
        }
 
        Long scheduleId = entity.getScheduleId();
        if (scheduleId != null) {
            // A lesson with no scheduleId leaves index 2 unbound, so SCHEDULE_ID is stored as
            // NULL.
            stmt.bindLong(2, scheduleId);
        }
 
        Long curriculumId = entity.getCurriculumId();
        if (curriculumId != null) {
            stmt.bindLong(3, curriculumId);
        }
 
        Long startTime = entity.getStartTime();
        if (startTime != null) {
            // startTime is ordinal 3 and therefore binds at index 4; endTime follows at index 5.
            stmt.bindLong(4, startTime);
        }
 
        Long endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(5, endTime);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(6, createTime);
        }
 
        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(7, updateTime);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            // The Integer status is widened to long, since SQLite binds every integer as 64-bit.
            stmt.bindLong(8, status);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            // title is ordinal 8 and therefore binds at index 9; the remaining text fields follow
            // at 10 to 13.
            stmt.bindString(9, title);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(10, description);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(11, remark);
        }
 
        String color = entity.getColor();
        if (color != null) {
            stmt.bindString(12, color);
        }
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(13, extra);
        }
 
        Long sortKey = entity.getSortKey();
        if (sortKey != null) {
            stmt.bindLong(14, sortKey);
        }
 
        Long version = entity.getVersion();
        if (version != null) {
            stmt.bindLong(15, version);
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
    public SyncLesson readEntity(Cursor cursor, int offset) {
        // Columns are read in Property order from offset on, and a NULL column becomes a null
        // field instead of whatever the cursor getter returns for NULL. For example, with offset
        // 2, scheduleId comes from column 3, title from column 10 and version from column 16.
        SyncLesson entity = new SyncLesson( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // scheduleId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // curriculumId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // startTime
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // endTime
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // createTime
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // updateTime
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // status
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // title
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // description
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // remark
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // color
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // extra
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // sortKey
            cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14) // version
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SyncLesson entity, int offset) {
        // Fills an existing lesson in place with the same column mapping as the constructor form
        // above, so the two must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setScheduleId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setCurriculumId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setStartTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setEndTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setCreateTime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setUpdateTime(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setStatus(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setTitle(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDescription(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setRemark(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setColor(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setExtra(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSortKey(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setVersion(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(SyncLesson entity, long rowId) {
        // Stores the row id from the insert as the lesson's id, so the caller's object carries its
        // new key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SyncLesson entity) {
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
        // Returning true lets the base DAO update and refresh existing lessons.
        return true;
    }
    
}

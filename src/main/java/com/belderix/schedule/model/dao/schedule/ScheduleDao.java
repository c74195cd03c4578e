/*
 * Maps Schedule objects to rows of the SQLite table Schedule through greenDAO's AbstractDao, which
 * calls these overrides on every insert, update, load and refresh. One order of nineteen columns
 * runs through every method: the Properties ordinal n is column n in createTable, parameter n+1 in
 * bindValues and cursor position offset+n in both readEntity methods. Three Properties constants
 * carry names that differ from the fields they describe, and queries must use the constant names.
 * The id is null on a new Schedule, and updateKeyAfterInsert fills it from the row id after the
 * insert.
 */
package com.belderix.schedule.model.dao.schedule;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "Schedule".
*/
public class ScheduleDao extends AbstractDao<Schedule, Long> {

    /**
     * DaoConfig reads this constant to learn the table name; createTable and dropTable use the
     * literal 'Schedule' instead, so all of them have to change together.
     */
    public static final String TABLENAME = "Schedule";

    /**
     * Properties of entity Schedule.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the only primary key (fourth argument true) and uses the _id column name.
         * The ordinals 0 to 18 must keep matching the column list in createTable.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property name = new Property(1, String.class, "name", false, "NAME");
        public final static Property address = new Property(2, String.class, "address", false, "ADDRESS");
        public final static Property teacher = new Property(3, String.class, "teacher", false, "TEACHER");
        public final static Property remark = new Property(4, String.class, "remark", false, "REMARK");
        public final static Property dayOfWeek = new Property(5, String.class, "dayOfWeek", false, "DAY_OF_WEEK");
        public final static Property startDate = new Property(6, Long.class, "startDate", false, "START_DATE");
        public final static Property endDate = new Property(7, Long.class, "endDate", false, "END_DATE");
        /**
         * week is an Integer field, so it is bound through bindLong and read back with getInt.
         */
        public final static Property week = new Property(8, Integer.class, "week", false, "WEEK");
        public final static Property startTime = new Property(9, String.class, "startTime", false, "START_TIME");
        public final static Property endTime = new Property(10, String.class, "endTime", false, "END_TIME");
        /**
         * This constant describes the field sectionIndex and column SECTION_INDEX; the constant
         * name is not the field name.
         */
        public final static Property scheduleUUID = new Property(11, Integer.class, "sectionIndex", false, "SECTION_INDEX");
        /**
         * This constant describes the field serverId and column SERVER_ID.
         */
        public final static Property courseId = new Property(12, Long.class, "serverId", false, "SERVER_ID");
        /**
         * This constant describes the field createdAt and column CREATED_AT.
         */
        public final static Property CurriculumId = new Property(13, Long.class, "createdAt", false, "CREATED_AT");
        public final static Property updatedAt = new Property(14, Long.class, "updatedAt", false, "UPDATED_AT");
        public final static Property source = new Property(15, String.class, "source", false, "SOURCE");
        public final static Property subject = new Property(16, String.class, "subject", false, "SUBJECT");
        public final static Property createTime = new Property(17, String.class, "createTime", false, "CREATE_TIME");
        public final static Property updateTime = new Property(18, String.class, "updateTime", false, "UPDATE_TIME");
    };


    /**
     * config carries the database, table name and properties for this DAO; both arguments go
     * straight to AbstractDao.
     */
    public ScheduleDao(DaoConfig config, ScheduleSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Passing true makes the call do nothing on a database that already has the table;
        // ScheduleDaoMaster passes true both on creation and on upgrade.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id has a constraint: AUTOINCREMENT, so ids of deleted rows are never reused. Every
        // other column accepts NULL, which matches bindValues leaving null fields unbound.
        db.execSQL("CREATE TABLE " + constraint + "'Schedule' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'NAME' TEXT," + // 1: name
                "'ADDRESS' TEXT," + // 2: address
                "'TEACHER' TEXT," + // 3: teacher
                "'REMARK' TEXT," + // 4: remark
                "'DAY_OF_WEEK' TEXT," + // 5: dayOfWeek
                "'START_DATE' INTEGER," + // 6: startDate
                "'END_DATE' INTEGER," + // 7: endDate
                "'WEEK' INTEGER," + // 8: week
                "'START_TIME' TEXT," + // 9: startTime
                "'END_TIME' TEXT," + // 10: endTime
                "'SECTION_INDEX' INTEGER," + // 11: sectionIndex
                "'SERVER_ID' INTEGER," + // 12: serverId
                "'CREATED_AT' INTEGER," + // 13: createdAt
                "'UPDATED_AT' INTEGER," + // 14: updatedAt
                "'SOURCE' TEXT," + // 15: source
                "'SUBJECT' TEXT," + // 16: subject
                "'CREATE_TIME' TEXT," + // 17: createTime
                "'UPDATE_TIME' TEXT);"); // 18: updateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'Schedule'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Schedule entity) {
        // Resets all nineteen parameters to NULL before binding. A reused statement would
        // otherwise carry a previous entity's value into any field that is null now: a Schedule
        // with a null remark, bound after one whose remark was "x", would be stored with "x".
        stmt.clearBindings();
 
        // A null id leaves parameter 1 as NULL, so an insert gets a new id from SQLite.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(3, address);
        }
 
        String teacher = entity.getTeacher();
        if (teacher != null) {
            stmt.bindString(4, teacher);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(5, remark);
        }
 
        String dayOfWeek = entity.getDayOfWeek();
        if (dayOfWeek != null) {
            stmt.bindString(6, dayOfWeek);
        }
 
        Long startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindLong(7, startDate);
        }
 
        Long endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindLong(8, endDate);
        }
 
        Integer week = entity.getWeek();
        if (week != null) {
            // Integer fields such as week and sectionIndex are widened to long, because
            // SQLiteStatement binds integers only through bindLong.
            stmt.bindLong(9, week);
        }
 
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(10, startTime);
        }
 
        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(11, endTime);
        }
 
        Integer sectionIndex = entity.getSectionIndex();
        if (sectionIndex != null) {
            stmt.bindLong(12, sectionIndex);
        }
 
        Long serverId = entity.getServerId();
        if (serverId != null) {
            stmt.bindLong(13, serverId);
        }
 
        Long createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindLong(14, createdAt);
        }
 
        Long updatedAt = entity.getUpdatedAt();
        if (updatedAt != null) {
            stmt.bindLong(15, updatedAt);
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(16, source);
        }
 
        String subject = entity.getSubject();
        if (subject != null) {
            stmt.bindString(17, subject);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(18, createTime);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            // Parameter 19 belongs to ordinal 18, the last property; a new column needs a bind
            // here, an ordinal in Properties and a position in both readEntity methods.
            stmt.bindString(19, updateTime);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets the base class read cursors where this entity's columns do not start at
        // position 0. A NULL _id becomes null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Schedule readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, because Cursor getters on a NULL value behave
        // as the implementation defines. A NULL column therefore always becomes null and never 0.
        // The arguments must follow the constructor's parameter order.
        Schedule entity = new Schedule( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // address
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // teacher
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // remark
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // dayOfWeek
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // startDate
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // endDate
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // week
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // startTime
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // endTime
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // sectionIndex
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // serverId
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // createdAt
            cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14), // updatedAt
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // source
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // subject
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // createTime
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18) // updateTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Schedule entity, int offset) {
        // Overwrites every field of an existing Schedule, including its id, so the base class can
        // refresh an object it already holds with the current row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAddress(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTeacher(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRemark(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDayOfWeek(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStartDate(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setEndDate(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setWeek(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setStartTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setEndTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSectionIndex(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setServerId(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setCreatedAt(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setUpdatedAt(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
        entity.setSource(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setSubject(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCreateTime(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setUpdateTime(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Schedule entity, long rowId) {
        // An INTEGER PRIMARY KEY column holds the SQLite row id, so the rowId returned by the
        // insert is the new _id. For example, the first insert into an empty table sets the id to
        // 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Schedule entity) {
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
        // Returning true lets the base class change existing objects in place, through the
        // in-place readEntity above.
        return true;
    }
    
}

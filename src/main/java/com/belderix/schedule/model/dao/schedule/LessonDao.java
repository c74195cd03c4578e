/*
 * Maps Lesson objects to rows of the SQLite table Lesson through greenDAO's AbstractDao, which
 * calls the overrides here. createTable and dropTable manage the schema, and bindValues copies an
 * entity into a prepared insert or update statement. readKey and the two readEntity methods turn a
 * cursor row back into a key or an object. All of them share one column order, fixed by the
 * Properties ordinals: the property with ordinal n is bound at parameter n+1 and read at cursor
 * offset+n. A new Lesson has a null id until updateKeyAfterInsert copies in the row id after the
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
 * DAO for table "Lesson".
*/
public class LessonDao extends AbstractDao<Lesson, Long> {

    /**
     * greenDAO's DaoConfig reads this constant to learn the table name. createTable and dropTable
     * spell 'Lesson' literally instead of using it, so a rename has to change all three places.
     */
    public static final String TABLENAME = "Lesson";

    /**
     * Properties of entity Lesson.
    */
    public static class Properties {
        /**
         * The first argument is the ordinal: the cursor offset in readEntity and one less than the
         * bind index in bindValues. The fourth argument, true only here, marks the primary key,
         * stored in the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ScheduleId = new Property(1, Long.class, "scheduleId", false, "SCHEDULE_ID");
        /**
         * From here on the constant names start in lowercase, unlike Id and ScheduleId, so query
         * code must spell them exactly as declared, for example Properties.startWeek.
         */
        public final static Property startWeek = new Property(2, Long.class, "startWeek", false, "START_WEEK");
        public final static Property endWeek = new Property(3, Long.class, "endWeek", false, "END_WEEK");
        public final static Property title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property description = new Property(5, String.class, "description", false, "DESCRIPTION");
        public final static Property room = new Property(6, String.class, "room", false, "ROOM");
        public final static Property periods = new Property(7, String.class, "periods", false, "PERIODS");
        public final static Property teacherName = new Property(8, String.class, "teacherName", false, "TEACHER_NAME");
        public final static Property instituteName = new Property(9, String.class, "instituteName", false, "INSTITUTE_NAME");
        /**
         * The only Integer property of Lesson: bindValues widens it with bindLong, and readEntity
         * reads it back with getInt.
         */
        public final static Property color = new Property(10, Integer.class, "color", false, "COLOR");
        public final static Property curriculumDBId = new Property(11, Long.class, "curriculumDBId", false, "CURRICULUM_DBID");
        public final static Property courseId = new Property(12, Long.class, "courseId", false, "COURSE_ID");
        public final static Property timeTableId = new Property(13, Long.class, "timeTableId", false, "TIME_TABLE_ID");
        public final static Property curriculumId = new Property(14, Long.class, "curriculumId", false, "CURRICULUM_ID");
        public final static Property action = new Property(15, String.class, "action", false, "ACTION");
    };


    /**
     * config carries the database, table name and properties for this DAO; both arguments go
     * straight to AbstractDao.
     */
    public LessonDao(DaoConfig config, ScheduleSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With true, the statement does nothing if the table already exists; ScheduleDaoMaster
        // passes true both when creating and when upgrading.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows. The other columns have
        // no NOT NULL constraints, which matches bindValues leaving null fields unbound. The
        // column order must stay in step with the Properties ordinals.
        db.execSQL("CREATE TABLE " + constraint + "'Lesson' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'SCHEDULE_ID' INTEGER," + // 1: scheduleId
                "'START_WEEK' INTEGER," + // 2: startWeek
                "'END_WEEK' INTEGER," + // 3: endWeek
                "'TITLE' TEXT," + // 4: title
                "'DESCRIPTION' TEXT," + // 5: description
                "'ROOM' TEXT," + // 6: room
                "'PERIODS' TEXT," + // 7: periods
                "'TEACHER_NAME' TEXT," + // 8: teacherName
                "'INSTITUTE_NAME' TEXT," + // 9: instituteName
                "'COLOR' INTEGER," + // 10: color
                "'CURRICULUM_DBID' INTEGER," + // 11: curriculumDBId
                "'COURSE_ID' INTEGER," + // 12: courseId
                "'TIME_TABLE_ID' INTEGER," + // 13: timeTableId
                "'CURRICULUM_ID' INTEGER," + // 14: curriculumId
                "'ACTION' TEXT);"); // 15: action
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'Lesson'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Lesson entity) {
        // clearBindings resets every parameter to NULL. Without it, a reused statement would keep
        // the previous entity's value for any field that is null now: after binding a Lesson
        // titled "Math", a Lesson with a null title would also be stored as "Math".
        stmt.clearBindings();
 
        // A null id leaves parameter 1 as NULL, so on insert SQLite assigns the next row id
        // itself.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long scheduleId = entity.getScheduleId();
        if (scheduleId != null) {
            stmt.bindLong(2, scheduleId);
        }
 
        Long startWeek = entity.getStartWeek();
        if (startWeek != null) {
            stmt.bindLong(3, startWeek);
        }
 
        Long endWeek = entity.getEndWeek();
        if (endWeek != null) {
            stmt.bindLong(4, endWeek);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(6, description);
        }
 
        String room = entity.getRoom();
        if (room != null) {
            stmt.bindString(7, room);
        }
 
        String periods = entity.getPeriods();
        if (periods != null) {
            stmt.bindString(8, periods);
        }
 
        String teacherName = entity.getTeacherName();
        if (teacherName != null) {
            stmt.bindString(9, teacherName);
        }
 
        String instituteName = entity.getInstituteName();
        if (instituteName != null) {
            stmt.bindString(10, instituteName);
        }
 
        Integer color = entity.getColor();
        if (color != null) {
            stmt.bindLong(11, color);
        }
 
        Long curriculumDBId = entity.getCurriculumDBId();
        if (curriculumDBId != null) {
            stmt.bindLong(12, curriculumDBId);
        }
 
        Long courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindLong(13, courseId);
        }
 
        Long timeTableId = entity.getTimeTableId();
        if (timeTableId != null) {
            stmt.bindLong(14, timeTableId);
        }
 
        Long curriculumId = entity.getCurriculumId();
        if (curriculumId != null) {
            stmt.bindLong(15, curriculumId);
        }
 
        String action = entity.getAction();
        if (action != null) {
            // Parameter 16 belongs to ordinal 15, the last of the sixteen properties; adding a
            // column means adding a matching bind here.
            stmt.bindString(16, action);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets the base class read cursors where this entity's columns do not start at 0. A
        // NULL _id gives null rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Lesson readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow the column order. isNull is checked before every read
        // because Cursor getters on a NULL value have results that depend on the implementation;
        // this way a NULL column always becomes null.
        Lesson entity = new Lesson( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // scheduleId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // startWeek
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // endWeek
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // title
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // description
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // room
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // periods
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // teacherName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // instituteName
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // color
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // curriculumDBId
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // courseId
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // timeTableId
            cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14), // curriculumId
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // action
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Lesson entity, int offset) {
        // This variant overwrites every field of an existing object, including its id, with the
        // row at offset, so a held object can be refreshed without allocating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setScheduleId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setStartWeek(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setEndWeek(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDescription(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRoom(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPeriods(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTeacherName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setInstituteName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setColor(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setCurriculumDBId(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setCourseId(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setTimeTableId(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setCurriculumId(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
        entity.setAction(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Lesson entity, long rowId) {
        // The row id returned by the insert is the new _id, because an INTEGER PRIMARY KEY column
        // holds the row id. For example, the first insert into an empty table gives 1, and getId
        // then returns 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Lesson entity) {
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
        // Returning true tells the base class that entities may be changed in place; the in-place
        // readEntity above can do that because it writes every column back through a setter.
        return true;
    }
    
}

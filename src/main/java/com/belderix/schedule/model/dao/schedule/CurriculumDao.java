/*
 * Maps Curriculum entities to the SQLite table Curriculum with greenDAO's AbstractDao, keyed by a
 * Long id. The eight Property ordinals, the CREATE TABLE column list, the bindValues positions
 * (ordinal + 1) and the readEntity offsets all follow one column order. Adding or moving a column
 * therefore means changing all four together. Writes go through bindValues; reads go through
 * readKey and the two readEntity forms.
 */
package com.belderix.schedule.model.dao.schedule;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "Curriculum".
*/
public class CurriculumDao extends AbstractDao<Curriculum, Long> {

    public static final String TABLENAME = "Curriculum";

    /**
     * Properties of entity Curriculum.
    */
    public static class Properties {
        /**
         * The constants are named as written: some are capitalized (Id, Name, StartTime, EndTime)
         * and some are not (color, timeTableId, teacher, subject). Query code must use those exact
         * names.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property color = new Property(2, Integer.class, "color", false, "COLOR");
        public final static Property StartTime = new Property(3, Long.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(4, Long.class, "endTime", false, "END_TIME");
        public final static Property timeTableId = new Property(5, Long.class, "timeTableId", false, "TIME_TABLE_ID");
        public final static Property teacher = new Property(6, String.class, "teacher", false, "TEACHER");
        public final static Property subject = new Property(7, String.class, "subject", false, "SUBJECT");
    };


    /**
     * Takes its table metadata from config and belongs to the given ScheduleSession.
     */
    public CurriculumDao(DaoConfig config, ScheduleSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, the plain CREATE TABLE fails if Curriculum already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column list must stay in Property ordinal order; for example, COLOR is the third
        // column because color has ordinal 2.
        db.execSQL("CREATE TABLE " + constraint + "'Curriculum' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'NAME' TEXT," + // 1: name
                "'COLOR' INTEGER," + // 2: color
                "'START_TIME' INTEGER," + // 3: startTime
                "'END_TIME' INTEGER," + // 4: endTime
                "'TIME_TABLE_ID' INTEGER," + // 5: timeTableId
                "'TEACHER' TEXT," + // 6: teacher
                "'SUBJECT' TEXT);"); // 7: subject
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'Curriculum'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Curriculum entity) {
        // A field whose value is null skips its bind, so clearing first is what turns it into NULL
        // rather than the previous row's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound, letting SQLite assign the AUTOINCREMENT key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        Integer color = entity.getColor();
        if (color != null) {
            // color is an Integer but is written with bindLong, which widens it to long.
            stmt.bindLong(3, color);
        }
 
        Long startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindLong(4, startTime);
        }
 
        Long endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(5, endTime);
        }
 
        Long timeTableId = entity.getTimeTableId();
        if (timeTableId != null) {
            stmt.bindLong(6, timeTableId);
        }
 
        String teacher = entity.getTeacher();
        if (teacher != null) {
            stmt.bindString(7, teacher);
        }
 
        String subject = entity.getSubject();
        if (subject != null) {
            stmt.bindString(8, subject);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first of this entity's columns, at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Curriculum readEntity(Cursor cursor, int offset) {
        // Arguments follow the Curriculum constructor order. Reading a column at the wrong offset
        // would put, say, startTime into endTime without any error, as both are Long.
        Curriculum entity = new Curriculum( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // color
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // startTime
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // endTime
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // timeTableId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // teacher
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // subject
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Curriculum entity, int offset) {
        // Overwrites every field of the given instance, setting a field to null where its column
        // is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setColor(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setStartTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setEndTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setTimeTableId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setTeacher(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSubject(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Curriculum entity, long rowId) {
        // The rowId SQLite returns becomes the entity's id, so a later update or delete finds the
        // same row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Curriculum entity) {
        // A null entity returns a null key rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true allows updates of existing Curriculum rows.
        return true;
    }
    
}

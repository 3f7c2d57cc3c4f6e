/*
 * Maps County objects to rows of the COUNTY table for greenDAO. The static Properties describe the
 * columns, createTable and dropTable manage the schema, the two bindValues overloads write an
 * entity into a statement, and readKey and readEntity rebuild values from a cursor. Ordinals,
 * CREATE TABLE column order, bind positions minus one and cursor offsets must agree. Any column
 * change must therefore touch all of these places at once. DaoSession creates the instance used at
 * runtime.
 */
package com.belmevex.weita.module.address.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.belmevex.weita.model.bean.address.County;

/**
 * DAO for table "COUNTY"，按 greenDAO 3.2.2 生成器的写法手写。
 */
public class CountyDao extends AbstractDao<County, Long> {

    /**
     * Must match the quoted name in the CREATE and DROP statements below.
     */
    public static final String TABLENAME = "COUNTY";

    /**
     * Properties of entity County.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id is a primary key, mapping to _id. CityId is a plain TEXT column with no
         * foreign-key constraint declared.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CountyId = new Property(1, String.class, "countyId", false, "COUNTY_ID");
        public final static Property CountyName = new Property(2, String.class, "countyName", false, "COUNTY_NAME");
        public final static Property CityId = new Property(3, String.class, "cityId", false, "CITY_ID");
    }


    public CountyDao(DaoConfig config) {
        super(config);
    }

    public CountyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With false, creating the table when it already exists makes SQLite raise an error; true
        // turns that case into a no-op.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The AUTOINCREMENT _id gives each row inserted without an id a new rowid larger than any
        // used before.
        db.execSQL("CREATE TABLE " + constraint + "\"COUNTY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"COUNTY_ID\" TEXT," + // 1: countyId
                "\"COUNTY_NAME\" TEXT," + // 2: countyName
                "\"CITY_ID\" TEXT);"); // 3: cityId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COUNTY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, County entity) {
        // Bindings are cleared first because the statement may be reused. A null field then binds
        // as NULL instead of keeping the last entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves position 1 unbound, so the database picks the rowid and
        // updateKeyAfterInsert stores it back.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String countyId = entity.getCountyId();
        if (countyId != null) {
            // Positions are ordinal plus one: countyId (ordinal 1) binds at 2 and cityId (ordinal
            // 3) at 4.
            stmt.bindString(2, countyId);
        }

        String countyName = entity.getCountyName();
        if (countyName != null) {
            stmt.bindString(3, countyName);
        }

        String cityId = entity.getCityId();
        if (cityId != null) {
            stmt.bindString(4, cityId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, County entity) {
        // Mirrors the DatabaseStatement overload for Android's SQLiteStatement; any change must be
        // made in both.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String countyId = entity.getCountyId();
        if (countyId != null) {
            stmt.bindString(2, countyId);
        }

        String countyName = entity.getCountyName();
        if (countyName != null) {
            stmt.bindString(3, countyName);
        }

        String cityId = entity.getCityId();
        if (cityId != null) {
            stmt.bindString(4, cityId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of this entity's block in the cursor, returning null
        // for SQL NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public County readEntity(Cursor cursor, int offset) {
        // Each value sits at offset plus ordinal; with offset 2, countyName is read from column 4
        // and cityId from column 5.
        County entity = new County( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // countyId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // countyName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // cityId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, County entity, int offset) {
        // Overwrites every field of the given instance in place, including setting a field to null
        // when its column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCountyId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCountyName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCityId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }

    @Override
    protected final Long updateKeyAfterInsert(County entity, long rowId) {
        // Stores the new rowid on the entity so that identity-scope caching and later updates use
        // the real key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(County entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(County entity) {
        // Expects a non-null entity; it reports false until the entity has an id from an insert or
        // from a read.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the inherited update calls run for County entities.
        return true;
    }

}

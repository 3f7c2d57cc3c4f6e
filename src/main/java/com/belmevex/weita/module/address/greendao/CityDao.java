/*
 * Maps City objects to rows of the CITY table for greenDAO. Properties gives each field's ordinal
 * and column name, createTable and dropTable build and remove the schema, bindValues writes an
 * entity into an insert or update statement, and readEntity and readKey rebuild values from a
 * cursor. A column's ordinal, its place in the CREATE TABLE list, its bind index minus one and its
 * cursor offset must all match. Changing a column therefore means editing every one of these
 * places together.
 */
package com.belmevex.weita.module.address.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.belmevex.weita.model.bean.address.City;

/**
 * DAO for table "CITY"，按 greenDAO 3.2.2 生成器的写法手写。
 */
public class CityDao extends AbstractDao<City, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "CITY";

    /**
     * Properties of entity City.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only primary-key property and maps to the _id column; the other three map to
         * TEXT columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CityId = new Property(1, String.class, "cityId", false, "CITY_ID");
        public final static Property CityName = new Property(2, String.class, "cityName", false, "CITY_NAME");
        public final static Property ProviceId = new Property(3, String.class, "proviceId", false, "PROVICE_ID");
    }


    public CityDao(DaoConfig config) {
        super(config);
    }

    public CityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, a second create on an existing table does nothing;
        // DaoMaster.OpenHelper.onCreate passes false.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in ordinal order. AUTOINCREMENT on _id means a row inserted without
        // an id gets a new, higher rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"CITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CITY_ID\" TEXT," + // 1: cityId
                "\"CITY_NAME\" TEXT," + // 2: cityName
                "\"PROVICE_ID\" TEXT);"); // 3: proviceId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, City entity) {
        // The statement can be reused, so bindings are cleared first. Otherwise a null field would
        // keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // When id is null nothing is bound at position 1, so SQLite assigns the rowid on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String cityId = entity.getCityId();
        if (cityId != null) {
            // Bind positions are 1-based, ordinal plus one: cityId (ordinal 1) binds at 2 and
            // cityName (ordinal 2) at 3.
            stmt.bindString(2, cityId);
        }

        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(3, cityName);
        }

        String proviceId = entity.getProviceId();
        if (proviceId != null) {
            stmt.bindString(4, proviceId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, City entity) {
        // Does the same work for Android's SQLiteStatement; both overloads must stay identical or
        // the two paths would write different rows.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String cityId = entity.getCityId();
        if (cityId != null) {
            stmt.bindString(2, cityId);
        }

        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(3, cityName);
        }

        String proviceId = entity.getProviceId();
        if (proviceId != null) {
            stmt.bindString(4, proviceId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, so with offset 0 the
        // key comes from column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public City readEntity(Cursor cursor, int offset) {
        // Each field is read at offset plus ordinal; with offset 4, cityName comes from column 6.
        // SQL NULL becomes Java null.
        City entity = new City( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cityId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cityName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // proviceId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, City entity, int offset) {
        // Fills an existing instance in place using the same column order as the constructor form
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCityId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCityName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setProviceId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }

    @Override
    protected final Long updateKeyAfterInsert(City entity, long rowId) {
        // Copies the rowid produced by the insert back into the entity, so later updates and
        // deletes can find its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(City entity) {
        // Accepts a null entity and returns null for it.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(City entity) {
        // Expects a non-null entity; a null id means the entity has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows the update calls inherited from AbstractDao to apply to this
        // entity.
        return true;
    }

}

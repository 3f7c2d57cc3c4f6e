/*
 * Maps Province objects to the three-column PROVINCE table for greenDAO. Properties lists the
 * columns, createTable and dropTable manage the schema, bindValues fills a statement from an
 * entity, and readKey and readEntity turn cursor columns back into values. A field's ordinal, its
 * CREATE TABLE position, its bind index minus one and its cursor offset must match. A column
 * change therefore has to be applied in each of these places together. DaoSession creates the
 * instance used at runtime.
 */
package com.belmevex.weita.module.address.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.belmevex.weita.model.bean.address.Province;

/**
 * DAO for table "PROVINCE"，按 greenDAO 3.2.2 生成器的写法手写。
 */
public class ProvinceDao extends AbstractDao<Province, Long> {

    /**
     * Must stay equal to the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "PROVINCE";

    /**
     * Properties of entity Province.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only primary key, mapped to _id; ProviceId and ProviceName are TEXT columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ProviceId = new Property(1, String.class, "proviceId", false, "PROVICE_ID");
        public final static Property ProviceName = new Property(2, String.class, "proviceName", false, "PROVICE_NAME");
    }


    public ProvinceDao(DaoConfig config) {
        super(config);
    }

    public ProvinceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true, an existing table is left as is; with false, SQLite raises an error if the
        // table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id gives each row inserted without an id a new rowid above any used
        // earlier.
        db.execSQL("CREATE TABLE " + constraint + "\"PROVINCE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PROVICE_ID\" TEXT," + // 1: proviceId
                "\"PROVICE_NAME\" TEXT);"); // 2: proviceName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROVINCE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Province entity) {
        // Clearing is needed because the statement may be reused. A null field then becomes NULL
        // rather than the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id binds nothing at position 1, so the insert gets a database-assigned rowid.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String proviceId = entity.getProviceId();
        if (proviceId != null) {
            // Positions are ordinal plus one: proviceId (ordinal 1) binds at 2 and proviceName
            // (ordinal 2) at 3.
            stmt.bindString(2, proviceId);
        }

        String proviceName = entity.getProviceName();
        if (proviceName != null) {
            stmt.bindString(3, proviceName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Province entity) {
        // Same steps for Android's SQLiteStatement; keep this in step with the overload above.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String proviceId = entity.getProviceId();
        if (proviceId != null) {
            stmt.bindString(2, proviceId);
        }

        String proviceName = entity.getProviceName();
        if (proviceName != null) {
            stmt.bindString(3, proviceName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks where this entity's columns start in the cursor; the key is the first of
        // them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Province readEntity(Cursor cursor, int offset) {
        // Reads offset plus ordinal for each field; with offset 3, proviceName comes from column
        // 5. SQL NULL maps to null.
        Province entity = new Province( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // proviceId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // proviceName
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Province entity, int offset) {
        // Refreshes an existing instance in place, with the same column order as the constructor
        // form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProviceId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setProviceName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }

    @Override
    protected final Long updateKeyAfterInsert(Province entity, long rowId) {
        // Writes the rowid from the insert into the entity so later updates and deletes target its
        // row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Province entity) {
        // Tolerates a null entity by returning null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Province entity) {
        // Needs a non-null entity; a null id marks a Province not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true enables the inherited update operations for Province.
        return true;
    }

}

/*
 * Maps SearchHistory objects to the SEARCH_HISTORY table, which has three columns: _id,
 * PHONE_NUMBER and SEARCH_KEY. Column position is kept the same in four places: the Properties
 * ordinals, the CREATE TABLE order, the 1-based statement bind indices and the 0-based cursor
 * offsets. On insert, greenDAO calls bindValues to fill the statement, then passes the new row id
 * to updateKeyAfterInsert, which writes it back into the entity. Reads go through readEntity or
 * readKey with a cursor offset.
 */
package com.belmevex.weita.module.address.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.belmevex.weita.model.bean.search.SearchHistory;

/**
 * DAO for table "SEARCH_HISTORY"，按 greenDAO 3.2.2 生成器的写法手写。
 */
public class SearchHistoryDao extends AbstractDao<SearchHistory, Long> {

    public static final String TABLENAME = "SEARCH_HISTORY";

    /**
     * Properties of entity SearchHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 2 are column positions; they must match createTable, the bind indices
         * (ordinal + 1) and the cursor offsets.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property PhoneNUmber = new Property(1, String.class, "phoneNUmber", false, "PHONE_NUMBER");
        public final static Property SearchKey = new Property(2, String.class, "searchKey", false, "SEARCH_KEY");
    }


    public SearchHistoryDao(DaoConfig config) {
        super(config);
    }

    public SearchHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true makes the CREATE a no-op when the table already exists, instead of an SQL
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_HISTORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"PHONE_NUMBER\" TEXT," + // 1: phoneNUmber
                "\"SEARCH_KEY\" TEXT);"); // 2: searchKey
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchHistory entity) {
        // Bindings are cleared first so that a null field stays SQL NULL instead of keeping the
        // previous entity's value on a reused statement.
        stmt.clearBindings();

        Long _id = entity.get_id();
        // A null id is left unbound, so the INTEGER PRIMARY KEY AUTOINCREMENT column gets a new
        // row id from SQLite.
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        String phoneNUmber = entity.getPhoneNUmber();
        if (phoneNUmber != null) {
            stmt.bindString(2, phoneNUmber);
        }

        String searchKey = entity.getSearchKey();
        if (searchKey != null) {
            stmt.bindString(3, searchKey);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchHistory entity) {
        // Same binding as the DatabaseStatement variant, for the plain Android statement type; the
        // two must stay identical.
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        String phoneNUmber = entity.getPhoneNUmber();
        if (phoneNUmber != null) {
            stmt.bindString(2, phoneNUmber);
        }

        String searchKey = entity.getSearchKey();
        if (searchKey != null) {
            stmt.bindString(3, searchKey);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, so it is read at offset + 0; a NULL id
        // gives null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SearchHistory readEntity(Cursor cursor, int offset) {
        // The offset lets the same reader work when this entity's columns do not start at cursor
        // column 0, for example in a joined query. Every column is null-checked, so SQL NULL
        // becomes a Java null.
        SearchHistory entity = new SearchHistory( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // phoneNUmber
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // searchKey
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SearchHistory entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPhoneNUmber(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSearchKey(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }

    @Override
    protected final Long updateKeyAfterInsert(SearchHistory entity, long rowId) {
        // The row id SQLite assigned is stored on the entity, so the caller's object now holds its
        // key and later update or delete calls can find the row.
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SearchHistory entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SearchHistory entity) {
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run UPDATE statements on existing rows of this table.
        return true;
    }

}

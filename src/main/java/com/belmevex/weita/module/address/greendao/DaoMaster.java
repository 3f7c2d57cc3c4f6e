/*
 * Defines schema version 4 and creates or drops the CITY, COUNTY, PROVINCE and search-history
 * tables through each DAO's static methods. The constructor registers the four DAO classes, which
 * fills the config map that newSession passes to a new DaoSession. OpenHelper ties Android's open
 * helper to the same version and creates every table on first open, while DevOpenHelper handles
 * upgrades. Adding an entity needs matching edits in createAllTables, dropAllTables, this
 * constructor and DaoSession.
 */
package com.belmevex.weita.module.address.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 4): knows all DAOs，按 greenDAO 3.2.2 生成器的写法手写。
 * 版本 4：MyDbHelper 处理 1、2、3 版的升级。
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this number makes the open helper call onUpgrade on databases created with a lower
     * version.
     */
    public static final int SCHEMA_VERSION = 4;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        CityDao.createTable(db, ifNotExists);
        CountyDao.createTable(db, ifNotExists);
        ProvinceDao.createTable(db, ifNotExists);
        SearchHistoryDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        CityDao.dropTable(db, ifExists);
        CountyDao.dropTable(db, ifExists);
        ProvinceDao.dropTable(db, ifExists);
        SearchHistoryDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the Android database in greenDAO's StandardDatabase so both constructors share one
        // setup path.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Every DAO that DaoSession looks up must be registered here. Otherwise its constructor
        // gets null from the config map.
        registerDaoClass(CityDao.class);
        registerDaoClass(CountyDao.class);
        registerDaoClass(ProvinceDao.class);
        registerDaoClass(SearchHistoryDao.class);
    }

    public DaoSession newSession() {
        // With Session scope, loading the same key twice within one session returns the same
        // cached object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} -
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passes false because on first creation none of the tables should exist yet.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists true lets the drops succeed even if a table is absent from the old schema.
            // onCreate then rebuilds every table empty, so stored rows do not survive an upgrade.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}

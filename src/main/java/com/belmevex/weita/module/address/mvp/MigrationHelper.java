package com.belmevex.weita.module.address.mvp;

import android.database.Cursor;
import android.text.TextUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库升级时保留表数据：旧表改名为临时表，按新结构建表，再把新旧都有的列拷回
 */
public class MigrationHelper {

    private static MigrationHelper instance;

    public static MigrationHelper getInstance() {
        if (instance == null) {
            instance = new MigrationHelper();
        }
        return instance;
    }

    @SafeVarargs
    public final void migrate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            DaoConfig daoConfig = new DaoConfig(db, daoClass);
            String table = "\"" + daoConfig.tablename + "\"";
            String tempTable = "\"" + daoConfig.tablename + "_TEMP\"";
            List<String> oldColumns = getColumns(db, daoConfig.tablename);
            // Removes any leftover temp table so the rename below cannot collide with it.
            db.execSQL("DROP TABLE IF EXISTS " + tempTable);
            if (!oldColumns.isEmpty()) {
                db.execSQL("ALTER TABLE " + table + " RENAME TO " + tempTable);
            }
            try {
                // Calls each DAO's static createTable reflectively; a missing or failing method
                // surfaces as a RuntimeException naming the DAO.
                daoClass.getMethod("createTable", Database.class, boolean.class).invoke(null, db, false);
            } catch (Exception e) {
                throw new RuntimeException("createTable of " + daoClass.getSimpleName(), e);
            }
            if (!oldColumns.isEmpty()) {
                List<String> columns = new ArrayList<>();
                for (String column : daoConfig.allColumns) {
                    // Only columns in both schemas are copied: with old (_id, NAME) and new (_id,
                    // NAME, CODE), _id and NAME are copied and CODE gets its default.
                    if (oldColumns.contains(column)) {
                        columns.add("\"" + column + "\"");
                    }
                }
                if (!columns.isEmpty()) {
                    String columnList = TextUtils.join(",", columns);
                    db.execSQL("INSERT INTO " + table + " (" + columnList + ") SELECT " + columnList + " FROM " + tempTable);
                }
                db.execSQL("DROP TABLE " + tempTable);
            }
        }
    }

    private List<String> getColumns(Database db, String tableName) {
        List<String> columns = new ArrayList<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + tableName + "\")", null);
        try {
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(cursor.getColumnIndex("name")));
            }
        } finally {
            cursor.close();
        }
        return columns;
    }
}

/*
 * Upgrade hook for the greenDAO address database: it rebuilds the Province, City and County tables
 * from scratch and treats the SearchHistory table according to the old schema version. Only old
 * versions 1, 2 and 3 are handled, and any other oldVersion leaves every table as it is.
 */
package com.belmevex.weita.module.address.mvp;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.belmevex.weita.module.address.greendao.CityDao;
import com.belmevex.weita.module.address.greendao.CountyDao;
import com.belmevex.weita.module.address.greendao.DaoMaster;
import com.belmevex.weita.module.address.greendao.ProvinceDao;
import com.belmevex.weita.module.address.greendao.SearchHistoryDao;

import org.greenrobot.greendao.database.Database;

public class MyDbHelper extends DaoMaster.OpenHelper {

    public MyDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);

    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {

        Log.e("Tag", "数据库升级");
        //老版本是1
        if (oldVersion == 1) {
            Log.e("Tag", "数据库1升级");

            // dropTable with true adds IF EXISTS, so a missing table is not an error. createTable
            // with false then issues a plain CREATE, which relies on the drop just before it.
            ProvinceDao.dropTable(db, true);
            CityDao.dropTable(db, true);
            CountyDao.dropTable(db, true);
            SearchHistoryDao.dropTable(db, true);

            ProvinceDao.createTable(db, false);
            CityDao.createTable(db, false);
            CountyDao.createTable(db, false);
            SearchHistoryDao.createTable(db, false);
        }
        //老版本是2
        if (oldVersion == 2) {
            Log.e("Tag", "数据库2升级");

            // Unlike version 1, search history is not dropped here but handed to MigrationHelper
            // before the region tables are rebuilt.
            MigrationHelper.getInstance().migrate(db, SearchHistoryDao.class);

            ProvinceDao.dropTable(db, true);
            CityDao.dropTable(db, true);
            CountyDao.dropTable(db, true);

            ProvinceDao.createTable(db, false);
            CityDao.createTable(db, false);
            CountyDao.createTable(db, false);
        }
        //老版本是3
        if (oldVersion == 3) {
            Log.e("Tag", "数据库3升级");

            // Same steps as the version 2 branch. Only one branch ever runs, since oldVersion is a
            // single fixed value.
            MigrationHelper.getInstance().migrate(db,SearchHistoryDao.class);

            ProvinceDao.dropTable(db, true);
            CityDao.dropTable(db, true);
            CountyDao.dropTable(db, true);

            ProvinceDao.createTable(db, false);
            CityDao.createTable(db, false);
            CountyDao.createTable(db, false);

        }
    }

}

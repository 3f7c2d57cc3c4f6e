/*
 * Hands out one greenDAO DaoSession for weita.db, opened through MyDbHelper on the first call and
 * kept in static fields for later calls.
 */
package com.belmevex.weita.module.address.mvp;

import android.content.Context;

import com.belmevex.weita.module.address.greendao.DaoMaster;
import com.belmevex.weita.module.address.greendao.DaoSession;

/**
 * greenDAO 数据库管理：省市区和搜索记录共用一个库，第一次使用时打开
 */
public class DbManager {

    private static final String DB_NAME = "weita.db";

    private static Context mContext;
    private static DaoSession mDaoSession;

    /**
     * 取得 DaoSession；每个应用（Context）只打开一次数据库
     */
    public static synchronized DaoSession getDaoSession(Context context) {
        Context appContext = context.getApplicationContext();
        // Keyed on the application context, so activities of one app share the session; only a
        // different context opens a fresh writable database.
        if (mDaoSession == null || mContext != appContext) {
            MyDbHelper helper = new MyDbHelper(appContext, DB_NAME, null);
            mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
            mContext = appContext;
        }
        return mDaoSession;
    }
}

/*
 * Thin wrapper over greenDAO's CountyDao from the shared DaoSession, for reading a city's counties
 * and bulk-inserting them.
 */
package com.belmevex.weita.module.address.mvp;

import com.belmevex.weita.model.bean.address.County;
import com.belmevex.weita.module.address.greendao.CountyDao;
import com.belmevex.weita.utils.Utils;

import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

/**
 * 区
 */

public class SuperCountyDao {


    private CountyDao countyDao;

    public SuperCountyDao() {
        countyDao = DbManager.getDaoSession(Utils.getApp()).getCountyDao();
    }

    public List<County> queryCountyByCityId(String cityId) {
        WhereCondition whereCondition = CountyDao.Properties.CityId.eq(cityId);
        return countyDao.queryBuilder().where(whereCondition).build().list();
    }

    public void inserCountyLists(List<County> countyList) {
        // Null or empty lists are skipped; other lists are inserted in a single transaction.
        if (countyList != null && !countyList.isEmpty()) {
            countyDao.insertInTx(countyList);
        }
    }
}

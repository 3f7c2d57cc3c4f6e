/*
 * Thin wrapper over greenDAO's CityDao, taken from the shared DaoSession on the application
 * context, to read a province's cities and bulk-insert them.
 */
package com.belmevex.weita.module.address.mvp;

import com.belmevex.weita.model.bean.address.City;
import com.belmevex.weita.module.address.greendao.CityDao;
import com.belmevex.weita.utils.Utils;

import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

public class SuperCityDao {

    private CityDao cityDao;

    public SuperCityDao() {

        cityDao = DbManager.getDaoSession(Utils.getApp()).getCityDao();
    }

    public List<City> queryCityByProvinceId(String province) {
        // Matches the ProviceId column exactly; if no rows match, an empty list comes back.
        WhereCondition whereCondition = CityDao.Properties.ProviceId.eq(province);
        return cityDao.queryBuilder().where(whereCondition).build().list();
    }


    public void insertCityLists(List<City> cityList) {
        // Null or empty input is skipped; otherwise all rows go in inside one transaction.
        if (cityList != null && !cityList.isEmpty()) {
            cityDao.insertInTx(cityList);
        }
    }
}

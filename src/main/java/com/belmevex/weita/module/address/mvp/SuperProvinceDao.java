/*
 * Wraps greenDAO's ProvinceDao from the shared DaoSession to list every province and bulk-insert
 * new ones.
 */
package com.belmevex.weita.module.address.mvp;

import com.belmevex.weita.model.bean.address.Province;
import com.belmevex.weita.module.address.greendao.ProvinceDao;
import com.belmevex.weita.utils.Utils;

import java.util.List;

/**
 *使用DbManager里的DaoSession 增删改查
 *
 */

public class SuperProvinceDao {

    private ProvinceDao provinceDao;

    public SuperProvinceDao() {

        provinceDao = DbManager.getDaoSession(Utils.getApp()).getProvinceDao();
    }

    //查询所有省
    public List<Province> queryAllProvince() {
        // There is no where or order clause, so every stored row comes back, in whatever order the
        // database gives.
        return provinceDao.queryBuilder().build().list();
    }

    public void insertProvinceLists(List<Province> provinceList) {
        // Null or empty lists are ignored; others go in inside one transaction.
        if (provinceList != null && !provinceList.isEmpty()) {
            provinceDao.insertInTx(provinceList);
        }
    }

}

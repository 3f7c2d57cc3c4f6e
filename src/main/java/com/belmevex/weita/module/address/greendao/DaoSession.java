/*
 * Creates one City, County, Province and SearchHistory DAO for each session, each with its own
 * cloned config and identity scope. It registers them by entity class so the session's generic
 * methods reach the right DAO. clear() empties those per-session caches without touching the
 * database.
 */
package com.belmevex.weita.module.address.greendao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.belmevex.weita.model.bean.address.City;
import com.belmevex.weita.model.bean.address.County;
import com.belmevex.weita.model.bean.address.Province;
import com.belmevex.weita.model.bean.search.SearchHistory;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig cityDaoConfig;
    private final DaoConfig countyDaoConfig;
    private final DaoConfig provinceDaoConfig;
    private final DaoConfig searchHistoryDaoConfig;

    private final CityDao cityDao;
    private final CountyDao countyDao;
    private final ProvinceDao provinceDao;
    private final SearchHistoryDao searchHistoryDao;

    /**
     * daoConfigMap must contain all four DAO classes, which DaoMaster's constructor registers. A
     * missing entry makes get return null and the clone call throw.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives this session its own identity cache, separate from other sessions built
        // from the same master map.
        cityDaoConfig = daoConfigMap.get(CityDao.class).clone();
        cityDaoConfig.initIdentityScope(type);

        countyDaoConfig = daoConfigMap.get(CountyDao.class).clone();
        countyDaoConfig.initIdentityScope(type);

        provinceDaoConfig = daoConfigMap.get(ProvinceDao.class).clone();
        provinceDaoConfig.initIdentityScope(type);

        searchHistoryDaoConfig = daoConfigMap.get(SearchHistoryDao.class).clone();
        searchHistoryDaoConfig.initIdentityScope(type);

        // Passing this links each DAO to the session that created it.
        cityDao = new CityDao(cityDaoConfig, this);
        countyDao = new CountyDao(countyDaoConfig, this);
        provinceDao = new ProvinceDao(provinceDaoConfig, this);
        searchHistoryDao = new SearchHistoryDao(searchHistoryDaoConfig, this);

        // Maps each entity class to its DAO, so the session-level insert, load or delete for a
        // City is sent to cityDao.
        registerDao(City.class, cityDao);
        registerDao(County.class, countyDao);
        registerDao(Province.class, provinceDao);
        registerDao(SearchHistory.class, searchHistoryDao);
    }

    public void clear() {
        // Drops cached entities only; later loads read fresh rows from the database.
        cityDaoConfig.clearIdentityScope();
        countyDaoConfig.clearIdentityScope();
        provinceDaoConfig.clearIdentityScope();
        searchHistoryDaoConfig.clearIdentityScope();
    }

    public CityDao getCityDao() {
        return cityDao;
    }

    public CountyDao getCountyDao() {
        return countyDao;
    }

    public ProvinceDao getProvinceDao() {
        return provinceDao;
    }

    public SearchHistoryDao getSearchHistoryDao() {
        return searchHistoryDao;
    }

}

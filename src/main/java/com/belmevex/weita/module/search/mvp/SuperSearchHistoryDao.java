/*
 * Stores each user's search history in the greenDAO SearchHistory table, keyed by the PhoneNUmber
 * column. The DAO is fetched once in the constructor from DbManager's session. insertSearchHistory
 * first removes any entry of the same user with the same search key and then inserts the new one,
 * so a repeated search is stored once, as the latest insert. queryAll returns a user's entries
 * ordered by descending _id.
 */
package com.belmevex.weita.module.search.mvp;

import android.text.TextUtils;

import com.belmevex.weita.model.bean.search.SearchHistory;
import com.belmevex.weita.module.address.greendao.SearchHistoryDao;
import com.belmevex.weita.module.address.mvp.DbManager;
import com.belmevex.weita.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

public class SuperSearchHistoryDao{


    private SearchHistoryDao searchHistoryDao;

    public SuperSearchHistoryDao() {
        searchHistoryDao = DbManager.getDaoSession(Utils.getApp()).getSearchHistoryDao();
    }

    /**
     * 清理某人搜索历史
     */
    public void deleteAll(String phoneNumber){
        // Collects the primary keys and deletes them in one transaction. An empty or null list
        // deletes nothing.
        List<SearchHistory> searchHistoryList = queryAll(phoneNumber);
        if (searchHistoryList != null && searchHistoryList.size() >0) {
            Long[] id = new Long[searchHistoryList.size()];
            for (int i = 0; i < searchHistoryList.size(); i++) {
                id[i]=searchHistoryList.get(i).get_id();
            }
            searchHistoryDao.deleteByKeyInTx(id);
        }
    }

    /**
     * 条件查询所有搜索记录
     */
    public List<SearchHistory> queryAll(String phoneNumber) {

        WhereCondition whereCondition = SearchHistoryDao.Properties.PhoneNUmber.eq(phoneNumber);

        // Descending _id order lists the highest ids first.
        return searchHistoryDao.queryBuilder()
                .where(whereCondition)
                .orderDesc(SearchHistoryDao.Properties._id)
                .build()
                .list();
    }

    /**
     * 按条件删除搜索记录
     */
    public void deleteSearchHistoryById(Long id) {
        // Matches the _id column against the given id.
        WhereCondition whereCondition = SearchHistoryDao.Properties._id.eq(id);
        List<SearchHistory> list = searchHistoryDao.queryBuilder()
                .where(whereCondition)
                .build()
                .list();
        if (list != null) {
            searchHistoryDao.deleteInTx(list);
        }
    }

    /**
     * 根据key删除搜索记录
     */
    public void deleteSearchHistoryByKey(SearchHistory searchKey){

        // Only the owner's rows are fetched, and the key match is then done in memory with
        // TextUtils.equals, which treats two nulls as equal. Example: entries "a", "b", "a" for
        // one user with key "a" delete the first and third.
        WhereCondition whereCondition = SearchHistoryDao.Properties.PhoneNUmber.eq(searchKey.getPhoneNUmber());

        List<SearchHistory> searchHistoryList = searchHistoryDao.queryBuilder()
                .where(whereCondition)
                .build()
                .list();
        if (searchHistoryList != null && searchHistoryList.size() >0) {
            List<Long> id = new ArrayList<>();
            for (int i = 0; i < searchHistoryList.size(); i++) {
                if (TextUtils.equals(searchHistoryList.get(i).getSearchKey(),searchKey.getSearchKey())){
                    id.add(searchHistoryList.get(i).get_id());
                }
            }
            searchHistoryDao.deleteByKeyInTx(id);
        }
    }

    /**
     * 新增搜索记录
     */
    public void insertSearchHistory(SearchHistory searchHistory) {
        try {
            // Deleting first keeps a key from appearing twice for the same user. A failure in
            // either step is only printed, so the caller is not told.
            deleteSearchHistoryByKey(searchHistory);
            searchHistoryDao.insert(searchHistory);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

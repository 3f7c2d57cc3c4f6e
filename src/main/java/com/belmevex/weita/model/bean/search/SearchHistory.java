/*
 * greenDAO entity storing one search term per row, tagged with the phoneNUmber value so each
 * account's history can be queried apart.
 */
package com.belmevex.weita.model.bean.search;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 搜索记录，phoneNUmber 为登录的手机号，未登录时为 "unLogin"（greenDAO 实体）
 */
@Entity
public class SearchHistory {

    /**
     * With autoincrement, a null _id at insert lets the database assign the next id, which is why
     * the type is Long rather than long.
     */
    @Id(autoincrement = true)
    private Long _id;
    private String phoneNUmber;
    private String searchKey;

    public SearchHistory(Long _id, String phoneNUmber, String searchKey) {
        this._id = _id;
        this.phoneNUmber = phoneNUmber;
        this.searchKey = searchKey;
    }

    public SearchHistory() {
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getPhoneNUmber() {
        return this.phoneNUmber;
    }

    public void setPhoneNUmber(String phoneNUmber) {
        this.phoneNUmber = phoneNUmber;
    }

    public String getSearchKey() {
        return this.searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }
}

/*
 * Maps one city row for greenDAO, keyed by an autoincremented Long id that is separate from the
 * string cityId; proviceId is a plain string pointing at a Province row, with no greenDAO relation
 * declared.
 */
package com.belmevex.weita.model.bean.address;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 市，proviceId 为所属省的编码（greenDAO 实体）
 */
@Entity
public class City {

    @Id(autoincrement = true)
    private Long id;
    private String cityId;
    private String cityName;
    private String proviceId;

    /**
     * Passing null as id lets greenDAO assign the next key on insert; a non-null id is stored as
     * given.
     */
    public City(Long id, String cityId, String cityName, String proviceId) {
        this.id = id;
        this.cityId = cityId;
        this.cityName = cityName;
        this.proviceId = proviceId;
    }

    public City() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCityId() {
        return this.cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return this.cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getProviceId() {
        return this.proviceId;
    }

    public void setProviceId(String proviceId) {
        this.proviceId = proviceId;
    }
}

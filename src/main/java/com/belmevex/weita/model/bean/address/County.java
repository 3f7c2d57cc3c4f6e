/*
 * Maps one county row for greenDAO under an autoincremented Long id; cityId holds the owning
 * city's string code, so finding a city's counties means matching that string rather than
 * following an entity relation.
 */
package com.belmevex.weita.model.bean.address;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 区县，cityId 为所属市的编码（greenDAO 实体）
 */
@Entity
public class County {

    @Id(autoincrement = true)
    private Long id;
    private String countyId;
    private String countyName;
    /**
     * Matches City.cityId, not City.id.
     */
    private String cityId;

    public County(Long id, String countyId, String countyName, String cityId) {
        this.id = id;
        this.countyId = countyId;
        this.countyName = countyName;
        this.cityId = cityId;
    }

    /**
     * greenDAO requires a public no-arg constructor on entities alongside the all-field one.
     */
    public County() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCountyId() {
        return this.countyId;
    }

    public void setCountyId(String countyId) {
        this.countyId = countyId;
    }

    public String getCountyName() {
        return this.countyName;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }

    public String getCityId() {
        return this.cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }
}

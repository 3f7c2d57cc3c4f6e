/*
 * Maps one province row for greenDAO: the Long id is the database key, while proviceId is the
 * string code that City.proviceId refers to.
 */
package com.belmevex.weita.model.bean.address;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 省（greenDAO 实体）
 */
@Entity
public class Province {

    @Id(autoincrement = true)
    private Long id;
    private String proviceId;
    private String proviceName;

    /**
     * A null id lets greenDAO assign the autoincrement key on insert; a non-null id is stored as
     * given.
     */
    public Province(Long id, String proviceId, String proviceName) {
        this.id = id;
        this.proviceId = proviceId;
        this.proviceName = proviceName;
    }

    public Province() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getProviceId() {
        return this.proviceId;
    }

    public void setProviceId(String proviceId) {
        this.proviceId = proviceId;
    }

    public String getProviceName() {
        return this.proviceName;
    }

    public void setProviceName(String proviceName) {
        this.proviceName = proviceName;
    }
}

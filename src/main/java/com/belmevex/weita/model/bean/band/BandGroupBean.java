/*
 * Plain holder for one entry of the letter-grouped list, with id, chName, icon and supplierId as
 * strings that stay null until their setters run; SortModel and AllBandSection both wrap it.
 */
package com.belmevex.weita.model.bean.band;

/**
 * 全部品牌中的一个品牌（按首字母分组返回）
 */
public class BandGroupBean {

    private String id;
    private String chName;
    private String icon;
    /**
     * Named supplierId here, but supplier_id in the category and search entries.
     */
    private String supplierId;

    public BandGroupBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChName() {
        return chName;
    }

    public void setChName(String chName) {
        this.chName = chName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }
}

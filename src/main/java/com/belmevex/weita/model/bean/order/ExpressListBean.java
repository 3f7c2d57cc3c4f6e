/*
 * Describes one selectable courier company by a numeric id, a code and a display name.
 */
package com.belmevex.weita.model.bean.order;

/**
 * 快递公司
 */
public class ExpressListBean {

    /**
     * An int, so an absent value reads as 0 rather than null.
     */
    private int id;
    private String expressCode;
    private String expressName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getExpressCode() {
        return expressCode;
    }

    public void setExpressCode(String expressCode) {
        this.expressCode = expressCode;
    }

    public String getExpressName() {
        return expressName;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }
}

/*
 * One product row in a list: id, name, main image, display price, minimum order quantity, units
 * sold and charge unit. The id and price stay strings, so no arithmetic happens here. toString
 * prints only id, name and showPrice, and that short form is what GoodsList.toString shows for
 * each element.
 */
package com.belmevex.weita.model.bean;

/**
 * 商品列表项
 */
public class GoodsInfo {

    private String id;
    private String name;
    private String mainImg;
    /**
     * Kept as the server's text, so it can be shown as is without formatting a number.
     */
    private String showPrice;
    /** 起订量 */
    private int minNum;
    private int saleNum;
    /** 单位，空时显示"件" */
    private String chargeUnit;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMainImg() {
        return mainImg;
    }

    public void setMainImg(String mainImg) {
        this.mainImg = mainImg;
    }

    public String getShowPrice() {
        return showPrice;
    }

    public void setShowPrice(String showPrice) {
        this.showPrice = showPrice;
    }

    public int getMinNum() {
        return minNum;
    }

    public void setMinNum(int minNum) {
        this.minNum = minNum;
    }

    public int getSaleNum() {
        return saleNum;
    }

    public void setSaleNum(int saleNum) {
        this.saleNum = saleNum;
    }

    public String getChargeUnit() {
        return chargeUnit;
    }

    public void setChargeUnit(String chargeUnit) {
        this.chargeUnit = chargeUnit;
    }

    @Override
    public String toString() {
        // The other fields are left out of this debug text.
        return "GoodsInfo{id='" + id + "', name='" + name + "', showPrice='" + showPrice + "'}";
    }
}

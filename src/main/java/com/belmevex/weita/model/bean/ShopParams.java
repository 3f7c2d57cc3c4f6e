/*
 * Holds four lists of KeyValueBean entries, for year sale room, type, run area and trading area,
 * each stored and returned as the same list object.
 */
package com.belmevex.weita.model.bean;

import java.util.List;

public class ShopParams {

        private List<KeyValueBean> ShopYearSaleRoom;
        private List<KeyValueBean> ShopType;
        private List<KeyValueBean> ShopRunArea;
        private List<KeyValueBean> ShopTradingArea;

    public List<KeyValueBean> getShopYearSaleRoom() {
        return ShopYearSaleRoom;
    }

    /**
     * The parameter differs from the capitalized field only in case, so the bare assignment
     * reaches the field without this.
     */
    public void setShopYearSaleRoom(List<KeyValueBean> shopYearSaleRoom) {
        ShopYearSaleRoom = shopYearSaleRoom;
    }

    public List<KeyValueBean> getShopType() {
        return ShopType;
    }

    public void setShopType(List<KeyValueBean> shopType) {
        ShopType = shopType;
    }

    public List<KeyValueBean> getShopRunArea() {
        return ShopRunArea;
    }

    public void setShopRunArea(List<KeyValueBean> shopRunArea) {
        ShopRunArea = shopRunArea;
    }

    public List<KeyValueBean> getShopTradingArea() {
        return ShopTradingArea;
    }

    public void setShopTradingArea(List<KeyValueBean> shopTradingArea) {
        ShopTradingArea = shopTradingArea;
    }

}

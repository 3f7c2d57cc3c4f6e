/*
 * Wraps a single GoodsList; toString prints it through its own toString, or "null" when no list
 * was set.
 */
package com.belmevex.weita.model.bean;

public class GoodsResult {

    private GoodsList goodsList;

    public GoodsList getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(GoodsList goodsList) {
        this.goodsList = goodsList;
    }

    @Override
    public String toString() {
        return "GoodsResult{" +
                "goodsList=" + goodsList +
                '}';
    }
}

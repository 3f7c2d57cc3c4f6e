/*
 * Holds a list of favourited goods. Each entry carries an id, a main image, a name, a float
 * display price and a charge unit, plus a public flag for its edit-mode selection state.
 */
package com.belmevex.weita.model.bean.setting;

import java.util.List;

/**
 * 收藏的商品
 */
public class CollectGoodsBean {

    /**
     * Null until setProList runs, so callers must check it before iterating.
     */
    private List<ProListBean> proList;

    /**
     * Returns the stored list itself rather than a copy, so changes made through it show up in
     * this bean.
     */
    public List<ProListBean> getProList() {
        return proList;
    }

    public void setProList(List<ProListBean> proList) {
        this.proList = proList;
    }

    /**
     * isCbSelected is a plain public field with no accessor, and it starts as false on each new
     * entry.
     */
    public static class ProListBean {
        /**
         * 编辑模式下是否选中
         */
        public boolean isCbSelected;
        private String id;
        private String mainImg;
        private String name;
        /**
         * Held as a float, so a value such as 0.1 is stored only approximately; format it before
         * showing it.
         */
        private float showPrice;
        private String chargeUnit;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMainImg() {
            return mainImg;
        }

        public void setMainImg(String mainImg) {
            this.mainImg = mainImg;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public float getShowPrice() {
            return showPrice;
        }

        public void setShowPrice(float showPrice) {
            this.showPrice = showPrice;
        }

        public String getChargeUnit() {
            return chargeUnit;
        }

        public void setChargeUnit(String chargeUnit) {
            this.chargeUnit = chargeUnit;
        }
    }
}

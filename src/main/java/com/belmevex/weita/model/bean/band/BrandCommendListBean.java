/*
 * Holds a list of recommended entries, each giving an image URL plus the supplierId and brandId
 * that identify what it refers to.
 */
package com.belmevex.weita.model.bean.band;

import java.util.List;

/**
 * 推荐品牌列表
 */
public class BrandCommendListBean {

    /**
     * Null until set, so check before iterating.
     */
    private List<BrandrecommendListBean> brandrecommendList;

    public List<BrandrecommendListBean> getBrandrecommendList() {
        return brandrecommendList;
    }

    public void setBrandrecommendList(List<BrandrecommendListBean> brandrecommendList) {
        this.brandrecommendList = brandrecommendList;
    }

    public static class BrandrecommendListBean {
        /**
         * Stored as a string and not checked here.
         */
        private String imgUrl;
        /**
         * Uses camel-case supplierId here, unlike supplier_id in the search and category entries.
         */
        private String supplierId;
        private String brandId;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getSupplierId() {
            return supplierId;
        }

        public void setSupplierId(String supplierId) {
            this.supplierId = supplierId;
        }

        public String getBrandId() {
            return brandId;
        }

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }
    }
}

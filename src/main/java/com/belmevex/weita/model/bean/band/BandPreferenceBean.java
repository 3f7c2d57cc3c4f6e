/*
 * Describes a list of categories, each carrying its id, its name and the entries shown under it,
 * where each entry has an id, a supplier_id and an icon. BandPreferenceSection uses
 * CategoryListBean as its item type, so these entries can sit under category header rows.
 */
package com.belmevex.weita.model.bean.band;

import java.util.List;

/**
 * 品牌优选：按分类分组的品牌列表
 */
public class BandPreferenceBean {

    /**
     * Stays null until set, as does each category's categoryList, so check both before iterating.
     */
    private List<BestAllListBean> bestAllList;

    public List<BestAllListBean> getBestAllList() {
        return bestAllList;
    }

    public void setBestAllList(List<BestAllListBean> bestAllList) {
        this.bestAllList = bestAllList;
    }

    public static class BestAllListBean {
        /** 分类id */
        private String id;
        private String categoryName;
        private List<CategoryListBean> categoryList;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public List<CategoryListBean> getCategoryList() {
            return categoryList;
        }

        public void setCategoryList(List<CategoryListBean> categoryList) {
            this.categoryList = categoryList;
        }

        /**
         * 分类下的品牌：品牌id、所属供应商id、品牌图
         */
        public static class CategoryListBean {
            private String id;
            /**
             * Uses a snake_case name with getSupplier_id and setSupplier_id, unlike supplierId in
             * BandGroupBean, so code that handles both shapes must use different accessors.
             */
            private String supplier_id;
            private String icon;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getSupplier_id() {
                return supplier_id;
            }

            public void setSupplier_id(String supplier_id) {
                this.supplier_id = supplier_id;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }
        }
    }
}

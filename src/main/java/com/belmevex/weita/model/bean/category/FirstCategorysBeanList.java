/*
 * Holds the top-level categories as a list of entries, each made of an id and a categoryName, both
 * strings.
 */
package com.belmevex.weita.model.bean.category;

import java.util.List;

/**
 * 一级分类列表
 */
public class FirstCategorysBeanList {

    /**
     * Null until set, and stored as received with no sorting or filtering.
     */
    private List<FirstCategorysBean> firstCategorys;

    public List<FirstCategorysBean> getFirstCategorys() {
        return firstCategorys;
    }

    public void setFirstCategorys(List<FirstCategorysBean> firstCategorys) {
        this.firstCategorys = firstCategorys;
    }

    public static class FirstCategorysBean {
        /**
         * A string id, so comparisons must use equals rather than ==.
         */
        private String id;
        private String categoryName;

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
    }
}

/*
 * Holds a list of top categories, each with an id, a categoryName and an iconUrl; all of them are
 * strings left null until set.
 */
package com.belmevex.weita.model.bean.band;

import java.util.List;

/**
 * 品牌库顶部分类（前六）
 */
public class BrandTopListBean {

    /**
     * Keeps whatever list the setter receives; nothing here limits it to six entries or guards
     * against null.
     */
    private List<TopSixListBean> topSixList;

    public List<TopSixListBean> getTopSixList() {
        return topSixList;
    }

    public void setTopSixList(List<TopSixListBean> topSixList) {
        this.topSixList = topSixList;
    }

    public static class TopSixListBean {
        private String id;
        private String categoryName;
        private String iconUrl;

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

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }
    }
}

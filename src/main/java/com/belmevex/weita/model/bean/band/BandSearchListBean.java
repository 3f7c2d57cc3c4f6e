/*
 * Wraps one page of results: goodsList holds the page number, the page count and the entries on
 * that page, and each entry has an id, a supplier_id and an icon.
 */
package com.belmevex.weita.model.bean.band;

import java.util.List;

/**
 * 品牌搜索结果（分页）
 */
public class BandSearchListBean {

    private GoodsListBean goodsList;

    public GoodsListBean getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(GoodsListBean goodsList) {
        this.goodsList = goodsList;
    }

    public static class GoodsListBean {
        /**
         * Together these tell whether more pages exist; for example, currPage 2 with totalPage 3
         * leaves one page to load. Both are 0 until set.
         */
        private int currPage;
        private int totalPage;
        /**
         * Holds the entries for the current page only, and is null until set.
         */
        private List<ListBean> list;

        public int getCurrPage() {
            return currPage;
        }

        public void setCurrPage(int currPage) {
            this.currPage = currPage;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * 品牌：品牌id、所属供应商id、品牌图
         */
        public static class ListBean {
            private String id;
            /**
             * Uses snake_case like the BandPreferenceBean entries, so both entry types are read
             * with getSupplier_id, yet the two share no common type.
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

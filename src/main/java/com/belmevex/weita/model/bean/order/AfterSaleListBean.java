/*
 * Holds one page of after-sale records as a three-level tree. The outer bean keeps the list. Each
 * ListBean is one refund with its order number, state, item count and refund amount. Each
 * AfterSaleDetailVOListBean names, pictures and describes one product in that refund. Every type
 * is a plain mutable holder with setters, and getters return the stored references, so a caller
 * that edits a returned list edits the bean.
 */
package com.belmevex.weita.model.bean.order;

import java.util.List;

/**
 * 售后列表（reufnd/afterSaleListGet）
 */
public class AfterSaleListBean {

    /**
     * Stays null until setList is called, so code reading a page without this value must check for
     * null before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * 一个售后单
     */
    public static class ListBean {

        private String refundNo;
        private String orderNo;
        private String createDate;
        /**
         * Kept as a raw int code; no mapping from values to states lives in this class.
         */
        private int afterSaleState;
        /**
         * productSum is set on its own and nothing here keeps it equal to the size of
         * afterSaleDetailVOList.
         */
        private int productSum;
        private double refundFee;
        private List<AfterSaleDetailVOListBean> afterSaleDetailVOList;

        public String getRefundNo() {
            return refundNo;
        }

        public void setRefundNo(String refundNo) {
            this.refundNo = refundNo;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public int getAfterSaleState() {
            return afterSaleState;
        }

        public void setAfterSaleState(int afterSaleState) {
            this.afterSaleState = afterSaleState;
        }

        public int getProductSum() {
            return productSum;
        }

        public void setProductSum(int productSum) {
            this.productSum = productSum;
        }

        public double getRefundFee() {
            return refundFee;
        }

        public void setRefundFee(double refundFee) {
            this.refundFee = refundFee;
        }

        public List<AfterSaleDetailVOListBean> getAfterSaleDetailVOList() {
            return afterSaleDetailVOList;
        }

        public void setAfterSaleDetailVOList(List<AfterSaleDetailVOListBean> afterSaleDetailVOList) {
            this.afterSaleDetailVOList = afterSaleDetailVOList;
        }

        /**
         * 售后单中的商品
         */
        public static class AfterSaleDetailVOListBean {

            private String productName;
            private String productImg;
            /**
             * Kept as one raw string; nothing in this class parses it.
             */
            private String productProps;

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getProductImg() {
                return productImg;
            }

            public void setProductImg(String productImg) {
                this.productImg = productImg;
            }

            public String getProductProps() {
                return productProps;
            }

            public void setProductProps(String productProps) {
                this.productProps = productProps;
            }
        }
    }
}

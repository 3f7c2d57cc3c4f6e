/*
 * Models one page of orders as a list of ListBean entries. Each entry holds an order's id, number,
 * state, item count, payment and freight, plus a list of short product rows. Unlike
 * OrderDetailsBean, none of these classes is Serializable, and each product row repeats its
 * order's orderNo. The getters hand back the stored lists themselves, so edits through them change
 * the bean.
 */
package com.belmevex.weita.model.bean.order;

import java.util.List;

/**
 * 订单列表（order/queryOrder）
 */
public class OrderListBean {

    /**
     * Null until set, so a missing list and an empty page are different values to a caller.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * 一个订单
     */
    public static class ListBean {

        private String id;
        private String orderNo;
        private int state;
        /**
         * Not recomputed from orderDetails: two rows with productNum 3 and 2 add up to 5, but
         * productSum keeps whatever value was set.
         */
        private int productSum;
        /**
         * payment and freightFee are separate doubles, and nothing here says whether payment
         * already includes freight.
         */
        private double payment;
        private double freightFee;
        /**
         * Inside ListBean the simple name OrderDetailsBean resolves to the nested class below, not
         * to the top-level OrderDetailsBean in the same package, so this list holds the short
         * product rows.
         */
        private List<OrderDetailsBean> orderDetails;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getProductSum() {
            return productSum;
        }

        public void setProductSum(int productSum) {
            this.productSum = productSum;
        }

        public double getPayment() {
            return payment;
        }

        public void setPayment(double payment) {
            this.payment = payment;
        }

        public double getFreightFee() {
            return freightFee;
        }

        public void setFreightFee(double freightFee) {
            this.freightFee = freightFee;
        }

        public List<OrderDetailsBean> getOrderDetails() {
            return orderDetails;
        }

        public void setOrderDetails(List<OrderDetailsBean> orderDetails) {
            this.orderDetails = orderDetails;
        }

        /**
         * 订单中的一种商品
         */
        public static class OrderDetailsBean {

            /**
             * Duplicates the parent ListBean's orderNo; this code never syncs the two.
             */
            private String orderNo;
            private String productName;
            private String productImg;
            private String productProps;
            private double productPrice;
            private int productNum;

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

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

            public double getProductPrice() {
                return productPrice;
            }

            public void setProductPrice(double productPrice) {
                this.productPrice = productPrice;
            }

            public int getProductNum() {
                return productNum;
            }

            public void setProductNum(int productNum) {
                this.productNum = productNum;
            }
        }
    }
}

/*
 * Models an after-sale detail response as a single afterSaleInfoVO object holding the request's
 * state codes, contact and address, shop, reason, dates, fee amounts, shipment data and the list
 * of products involved. Everything is private with getters and setters; strings and the list stay
 * null until set, and ints and doubles default to 0.
 */
package com.belmevex.weita.model.bean.order;

import java.util.List;

/**
 * 售后详情（reufnd/afterSaleGet/{refundNo}）
 */
public class AfterSaleDetailsBean {

    /**
     * Null until set, so every read through getAfterSaleInfoVO needs a null check first.
     */
    private AfterSaleInfoVOBean afterSaleInfoVO;

    public AfterSaleInfoVOBean getAfterSaleInfoVO() {
        return afterSaleInfoVO;
    }

    public void setAfterSaleInfoVO(AfterSaleInfoVOBean afterSaleInfoVO) {
        this.afterSaleInfoVO = afterSaleInfoVO;
    }

    /**
     * 售后单信息
     */
    public static class AfterSaleInfoVOBean {

        /**
         * A string identifier, so compare it with equals, not ==.
         */
        private String refundNo;
        /**
         * A raw int code stored as received; its values are not defined in this class, and 0 also
         * means the field was never set.
         */
        private int afterSaleState;
        /**
         * Separate from afterSaleState; nothing here keeps the two in step.
         */
        private int orderState;
        /**
         * Dates are kept as strings, not parsed, so any formatting or comparison must parse them
         * first and handle null.
         */
        private String latestAgreeDate;
        /**
         * reciver, phone and reciverAddress are three independent strings, and none is validated
         * here.
         */
        private String reciver;
        private String phone;
        private String reciverAddress;
        private String shopName;
        private String reason;
        /**
         * createDate and payDate are strings too; nothing here orders or checks them.
         */
        private String createDate;
        private String payDate;
        /**
         * Amounts are doubles, so values such as 0.1 are not exact, and formatting for display
         * should round rather than print the raw value.
         */
        private double totleFee;
        /**
         * Stored separately from totleFee; nothing here checks that it stays at or below totleFee.
         */
        private double refundFee;
        /**
         * Both shipment fields are plain strings, null until set.
         */
        private String shipmentCompany;
        private String shipmentNo;
        /**
         * Null until set; holds the products of this after-sale request in the order received.
         */
        private List<AfterSaleDetailVOListBean> afterSaleDetailVOList;

        public String getRefundNo() {
            return refundNo;
        }

        public void setRefundNo(String refundNo) {
            this.refundNo = refundNo;
        }

        public int getAfterSaleState() {
            return afterSaleState;
        }

        public void setAfterSaleState(int afterSaleState) {
            this.afterSaleState = afterSaleState;
        }

        public int getOrderState() {
            return orderState;
        }

        public void setOrderState(int orderState) {
            this.orderState = orderState;
        }

        public String getLatestAgreeDate() {
            return latestAgreeDate;
        }

        public void setLatestAgreeDate(String latestAgreeDate) {
            this.latestAgreeDate = latestAgreeDate;
        }

        public String getReciver() {
            return reciver;
        }

        public void setReciver(String reciver) {
            this.reciver = reciver;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getReciverAddress() {
            return reciverAddress;
        }

        public void setReciverAddress(String reciverAddress) {
            this.reciverAddress = reciverAddress;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getPayDate() {
            return payDate;
        }

        public void setPayDate(String payDate) {
            this.payDate = payDate;
        }

        public double getTotleFee() {
            return totleFee;
        }

        public void setTotleFee(double totleFee) {
            this.totleFee = totleFee;
        }

        public double getRefundFee() {
            return refundFee;
        }

        public void setRefundFee(double refundFee) {
            this.refundFee = refundFee;
        }

        public String getShipmentCompany() {
            return shipmentCompany;
        }

        public void setShipmentCompany(String shipmentCompany) {
            this.shipmentCompany = shipmentCompany;
        }

        public String getShipmentNo() {
            return shipmentNo;
        }

        public void setShipmentNo(String shipmentNo) {
            this.shipmentNo = shipmentNo;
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
             * The properties are one string, not a list like the cart's propvids, so showing them
             * needs no joining.
             */
            private String productProps;
            /**
             * A double, while productNum is an int; multiplying them yields a double, for example
             * 12.5 × 3 = 37.5.
             */
            private double productPrice;
            /**
             * 0 until set; as an int, any count above about 2.1 billion would overflow.
             */
            private int productNum;
            /**
             * An int code stored as received; its meanings are not defined in this class.
             */
            private int productType;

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

            public int getProductType() {
                return productType;
            }

            public void setProductType(int productType) {
                this.productType = productType;
            }
        }
    }
}

/*
 * Carries the full data of one order: its numbers and state, seller, receiver and address, the
 * timeline dates, the latest tracking line, the fees and a list of GetOrderDetailsBean products.
 * Both this class and its nested product class implement Serializable, so the whole object, list
 * included, can be put into an Android Bundle and rebuilt on the receiving screen. All values are
 * plain fields with getters and setters and no checks, so absent values read as null, 0 or 0.0.
 */
package com.belmevex.weita.model.bean.order;

import java.io.Serializable;
import java.util.List;

/**
 * 订单详情（order/getOrder），经 Bundle 传给售后页面
 */
public class OrderDetailsBean implements Serializable {

    private String id;
    private String orderNo;
    /**
     * state and afterSaleState are raw int codes; their meanings are not defined in this class.
     */
    private int state;
    /**
     * A long with no unit attached here; any countdown built from it must use the same unit as
     * whatever set it.
     */
    private long remainingTime;
    private int afterSaleState;
    private String supplierId;
    private String supplierName;
    private String reciver;
    private String phone;
    /**
     * pcaAddress and address are kept apart, and nothing here joins them into one line.
     */
    private String pcaAddress;
    private String address;
    /**
     * The four dates are kept as strings exactly as set, with no parsing and no check on their
     * order.
     */
    private String createDate;
    private String payDate;
    private String sendDate;
    private String receiveDate;
    /**
     * latestExpress and latestExpressTime hold only one tracking line, unlike the traces list in
     * ExpressDetailsBean.
     */
    private String latestExpress;
    private String latestExpressTime;
    /**
     * Fees are doubles and no code here checks that payment equals goodsTotleFee plus freightFee,
     * for example 100.0 + 8.0 against a payment of 108.0.
     */
    private double freightFee;
    private double goodsTotleFee;
    private double payment;
    /**
     * The list instance is serialized with the bean, so the list passed to setOrderDetails must be
     * serializable too, as ArrayList is; a non-serializable list makes writing the Bundle fail.
     */
    private List<GetOrderDetailsBean> orderDetails;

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

    public long getRemainingTime() {
        return remainingTime;
    }

    public void setRemainingTime(long remainingTime) {
        this.remainingTime = remainingTime;
    }

    public int getAfterSaleState() {
        return afterSaleState;
    }

    public void setAfterSaleState(int afterSaleState) {
        this.afterSaleState = afterSaleState;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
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

    public String getPcaAddress() {
        return pcaAddress;
    }

    public void setPcaAddress(String pcaAddress) {
        this.pcaAddress = pcaAddress;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getSendDate() {
        return sendDate;
    }

    public void setSendDate(String sendDate) {
        this.sendDate = sendDate;
    }

    public String getReceiveDate() {
        return receiveDate;
    }

    public void setReceiveDate(String receiveDate) {
        this.receiveDate = receiveDate;
    }

    public String getLatestExpress() {
        return latestExpress;
    }

    public void setLatestExpress(String latestExpress) {
        this.latestExpress = latestExpress;
    }

    public String getLatestExpressTime() {
        return latestExpressTime;
    }

    public void setLatestExpressTime(String latestExpressTime) {
        this.latestExpressTime = latestExpressTime;
    }

    public double getFreightFee() {
        return freightFee;
    }

    public void setFreightFee(double freightFee) {
        this.freightFee = freightFee;
    }

    public double getGoodsTotleFee() {
        return goodsTotleFee;
    }

    public void setGoodsTotleFee(double goodsTotleFee) {
        this.goodsTotleFee = goodsTotleFee;
    }

    public double getPayment() {
        return payment;
    }

    public void setPayment(double payment) {
        this.payment = payment;
    }

    public List<GetOrderDetailsBean> getOrderDetails() {
        return orderDetails;
    }

    public void setOrderDetails(List<GetOrderDetailsBean> orderDetails) {
        this.orderDetails = orderDetails;
    }

    /**
     * 订单中的一种商品；afterSaleNum 为申请售后的数量，orderDetailId 随售后申请提交
     */
    public static class GetOrderDetailsBean implements Serializable {

        /**
         * id and orderDetailId are separate fields, and nothing here ties one to the other.
         */
        private String id;
        private String orderDetailId;
        private String skuId;
        private String productName;
        private String productImg;
        /**
         * Stays a string through serialization, so a screen that receives this bean must parse the
         * JSON items again to show them.
         */
        private String productProps;
        private double productPrice;
        /**
         * productNum, returnNum and afterSaleNum are independent ints; no check here relates one
         * to another.
         */
        private int productNum;
        private int returnNum;
        private int afterSaleNum;
        /**
         * type and productType are two distinct int codes with no meaning defined in this class.
         */
        private int type;
        private int productType;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrderDetailId() {
            return orderDetailId;
        }

        public void setOrderDetailId(String orderDetailId) {
            this.orderDetailId = orderDetailId;
        }

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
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

        public int getReturnNum() {
            return returnNum;
        }

        public void setReturnNum(int returnNum) {
            this.returnNum = returnNum;
        }

        public int getAfterSaleNum() {
            return afterSaleNum;
        }

        public void setAfterSaleNum(int afterSaleNum) {
            this.afterSaleNum = afterSaleNum;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getProductType() {
            return productType;
        }

        public void setProductType(int productType) {
            this.productType = productType;
        }
    }
}

/*
 * Holds a settlement result: one overall totalPayment plus a list of per-supplier amounts, each
 * keyed by supplierId. SpuMoneyBean carries the same three amount names, so a supplier entry's
 * values can be copied across by name.
 */
package com.belmevex.weita.model.bean.goodscart;

import java.util.List;

/**
 * 下单结算（order/settleOrder）：总金额和每个店铺的商品金额、运费、合计
 */
public class OrderBalance {
    private float totalPayment;
    /**
     * Null until set and stored as received, so nothing here checks that the supplier totals add
     * up to the top-level totalPayment.
     */
    private List<OrderSuppliersBean> orderSuppliers;

    public float getTotalPayment() {
        return totalPayment;
    }

    public void setTotalPayment(float totalPayment) {
        this.totalPayment = totalPayment;
    }

    public List<OrderSuppliersBean> getOrderSuppliers() {
        return orderSuppliers;
    }

    public void setOrderSuppliers(List<OrderSuppliersBean> orderSuppliers) {
        this.orderSuppliers = orderSuppliers;
    }

    public static class OrderSuppliersBean {
        private String supplierId;
        /**
         * Floats hold about seven significant digits, so summing many amounts may not match a
         * value computed elsewhere to the cent.
         */
        private float totalPayment;
        private float freightFee;
        private float orderPayment;

        public String getSupplierId() {
            return supplierId;
        }

        public void setSupplierId(String supplierId) {
            this.supplierId = supplierId;
        }

        public float getTotalPayment() {
            return totalPayment;
        }

        public void setTotalPayment(float totalPayment) {
            this.totalPayment = totalPayment;
        }

        public float getFreightFee() {
            return freightFee;
        }

        public void setFreightFee(float freightFee) {
            this.freightFee = freightFee;
        }

        public float getOrderPayment() {
            return orderPayment;
        }

        public void setOrderPayment(float orderPayment) {
            this.orderPayment = orderPayment;
        }
    }
}

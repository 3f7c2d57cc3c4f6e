/*
 * Three public floats with no behaviour, each 0 until assigned.
 */
package com.belmevex.weita.model.bean.goodscart;

/**
 * 一个店铺的结算金额（按 supplierId 汇总 OrderBalance.orderSuppliers）
 */
public class SpuMoneyBean {
    public float totalPayment;
    public float freightFee;
    public float orderPayment;
}

/*
 * Carries two strings, a data value and a refund number, each with a plain getter and setter and
 * null until set.
 */
package com.belmevex.weita.model.bean;

public class ResultAftersaleData {

    private String data;
    private String refundNo;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getRefundNo() {
        return refundNo;
    }

    public void setRefundNo(String refundNo) {
        this.refundNo = refundNo;
    }
}

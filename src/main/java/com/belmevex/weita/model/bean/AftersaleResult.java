/*
 * Holds one list of order detail items; the setter stores the caller's list itself, not a copy,
 * and it is null until set.
 */
package com.belmevex.weita.model.bean;

import com.belmevex.weita.model.bean.order.OrderDetailsBean;

import java.util.List;

public class AftersaleResult {

    private  List<OrderDetailsBean.GetOrderDetailsBean> proList;

    public List<OrderDetailsBean.GetOrderDetailsBean> getProList() {
        return proList;
    }

    public void setProList(List<OrderDetailsBean.GetOrderDetailsBean> proList) {
        this.proList = proList;
    }
}

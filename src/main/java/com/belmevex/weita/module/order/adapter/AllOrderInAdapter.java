/*
 * Adapter typed to OrderListBean.ListBean.OrderDetailsBean items that builds each row as an
 * AllOrderInHolder and carries one order number for the whole list.
 */
package com.belmevex.weita.module.order.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.belmevex.common.base.BaseAdapterRV;
import com.belmevex.common.base.BaseHolderRV;
import com.belmevex.weita.model.bean.order.OrderListBean;
import com.belmevex.weita.module.order.holder.AllOrderInHolder;

import java.util.List;

/**
 * * 页面：全部订单列表
 * 全部订单列表：具体商品的adpter
 */

public class AllOrderInAdapter extends BaseAdapterRV<OrderListBean.ListBean.OrderDetailsBean> {
    /**
     * One value for the adapter rather than per item; null until setOrderNo is called.
     */
    private String mOrderNo;

    public AllOrderInAdapter(Context context, List<OrderListBean.ListBean.OrderDetailsBean> listData) {
        super(context, listData);
    }

    @Override
    public BaseHolderRV createViewHolder(Context context, ViewGroup parent, int viewType) {
        // viewType is not consulted.
        return new AllOrderInHolder(context, parent, this);
    }

    public void setOrderNo(String orderNo) {
        this.mOrderNo = orderNo;
    }

    public String getOrderNo() {
        return mOrderNo;
    }

}

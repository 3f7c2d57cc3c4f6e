/*
 * Goods list for a pending-receipt order's details, with each row a ReceivedDetailsInHolder. The
 * screen stores the order state and the full details bean here so they can be read through
 * getBean.
 */
package com.belmevex.weita.module.order.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.belmevex.common.base.BaseAdapterRV;
import com.belmevex.common.base.BaseHolderRV;
import com.belmevex.weita.model.bean.order.OrderDetailsBean;
import com.belmevex.weita.module.order.holder.ReceivedDetailsInHolder;

import java.util.List;

/**
 * 待收货订单详情
 */
public class ReceivedDetailsAdapter extends BaseAdapterRV {

    private int state;
    /**
     * Null until setBean is called.
     */
    private OrderDetailsBean mBean;

    public ReceivedDetailsAdapter(Context context, List listData) {
        super(context, listData);
    }

    @Override
    public BaseHolderRV createViewHolder(Context context, ViewGroup parent, int viewType) {
        return new ReceivedDetailsInHolder(context, parent, this);
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setBean(OrderDetailsBean bean) {
        this.mBean = bean;
    }

    public OrderDetailsBean getBean() {
        return mBean;
    }
}

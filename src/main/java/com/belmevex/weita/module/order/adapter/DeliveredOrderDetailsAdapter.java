/*
 * Rows are built as DeliveredOrderDetailsInHolder, and the adapter keeps an order state and an
 * OrderDetailsBean that callers store through setters and holders, created with this adapter, can
 * read through the getters.
 */
package com.belmevex.weita.module.order.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.belmevex.common.base.BaseAdapterRV;
import com.belmevex.common.base.BaseHolderRV;
import com.belmevex.weita.model.bean.order.OrderDetailsBean;
import com.belmevex.weita.module.order.holder.DeliveredOrderDetailsInHolder;

import java.util.List;

/**
 *
 *  代收货订单详情
 */

public class DeliveredOrderDetailsAdapter extends BaseAdapterRV {
    private int state;
    private OrderDetailsBean mOrderDetailsBean;

    public DeliveredOrderDetailsAdapter(Context context, List listData) {
        super(context, listData);
    }

    @Override
    public BaseHolderRV createViewHolder(Context context, ViewGroup parent, int viewType) {
        return new DeliveredOrderDetailsInHolder(context, parent, this);
    }

    /**
     * The setter is setOrderState while the getter is getState; both use the same field, which is
     * 0 until set.
     */
    public void setOrderState(int state) {
        this.state = state;
    }

    public int getState(){
        return state ;
    }
    public void setOrderDetailsBean(OrderDetailsBean detailsBean) {
        this.mOrderDetailsBean = detailsBean;
    }

    public OrderDetailsBean getOrderDetailsBean(){
        return mOrderDetailsBean ;
    }
}

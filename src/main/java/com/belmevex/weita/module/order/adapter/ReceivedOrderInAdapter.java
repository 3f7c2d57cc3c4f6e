/*
 * Goods rows inside one pending-receipt list order, each bound by ReceivedOrderInHolder. Unlike
 * the pending-shipment inner adapter, it carries no order number.
 */
package com.belmevex.weita.module.order.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.belmevex.common.base.BaseAdapterRV;
import com.belmevex.common.base.BaseHolderRV;
import com.belmevex.weita.model.bean.order.OrderListBean;
import com.belmevex.weita.module.order.holder.ReceivedOrderInHolder;

import java.util.List;

/**
 * 待收货列表：具体商品的adpter
 */
public class ReceivedOrderInAdapter extends BaseAdapterRV<OrderListBean.ListBean.OrderDetailsBean> {

    public ReceivedOrderInAdapter(Context context, List<OrderListBean.ListBean.OrderDetailsBean> listData) {
        super(context, listData);
    }

    @Override
    public BaseHolderRV createViewHolder(Context context, ViewGroup parent, int viewType) {
        // Every view type gets the same holder, which receives this adapter.
        return new ReceivedOrderInHolder(context, parent, this);
    }
}

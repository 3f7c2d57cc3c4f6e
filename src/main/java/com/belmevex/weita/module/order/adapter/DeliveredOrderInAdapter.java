/*
 * Adapter for the goods rows inside one pending-shipment order. It also carries that order's
 * number, which the owning card sets and anyone holding the adapter can read back through
 * getOrderNo.
 */
package com.belmevex.weita.module.order.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.belmevex.common.base.BaseAdapterRV;
import com.belmevex.common.base.BaseHolderRV;
import com.belmevex.weita.model.bean.order.OrderListBean;
import com.belmevex.weita.module.order.holder.DeliveredOrderInHolder;

import java.util.List;

/**
 * 待发货列表：具体商品的adpter
 */
public class DeliveredOrderInAdapter extends BaseAdapterRV<OrderListBean.ListBean.OrderDetailsBean> {

    /**
     * Set on each bind by DeliveredOrderOutHolder before the rows; null until then.
     */
    private String mOrderNo;

    public DeliveredOrderInAdapter(Context context, List<OrderListBean.ListBean.OrderDetailsBean> listData) {
        super(context, listData);
    }

    @Override
    public BaseHolderRV createViewHolder(Context context, ViewGroup parent, int viewType) {
        return new DeliveredOrderInHolder(context, parent, this);
    }

    public void setOrderNo(String orderNo) {
        this.mOrderNo = orderNo;
    }

    public String getOrderNo() {
        return mOrderNo;
    }
}

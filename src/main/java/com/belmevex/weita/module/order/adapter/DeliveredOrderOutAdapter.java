/*
 * Raw-typed adapter for the pending-shipment list, with one DeliveredOrderOutHolder per order row.
 */
package com.belmevex.weita.module.order.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.belmevex.common.base.BaseAdapterRV;
import com.belmevex.common.base.BaseHolderRV;
import com.belmevex.weita.module.order.holder.DeliveredOrderOutHolder;

import java.util.List;

/**
 * 待发货列表
 */
public class DeliveredOrderOutAdapter extends BaseAdapterRV {

    public DeliveredOrderOutAdapter(Context context, List listData) {
        super(context, listData);
    }

    @Override
    public BaseHolderRV createViewHolder(Context context, ViewGroup parent, int viewType) {
        // Every view type gets the same holder, which receives this adapter.
        return new DeliveredOrderOutHolder(context, parent, this);
    }
}

/*
 * Backs a list in which every row is a ReceivedOrderOutHolder, keeping the
 * ReceivedOrderListPresenter from construction in a public field reachable from each holder
 * through this adapter.
 */
package com.belmevex.weita.module.order.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.belmevex.common.base.BaseAdapterRV;
import com.belmevex.common.base.BaseHolderRV;
import com.belmevex.weita.module.order.holder.ReceivedOrderOutHolder;
import com.belmevex.weita.module.order.mvp.ReceivedOrderListPresenter;

import java.util.List;

/**
 * 代收货列表
 */
public class ReceivedOrderListOutAdapter extends BaseAdapterRV {

    public ReceivedOrderListPresenter mOrderListPresenter ;
    public ReceivedOrderListOutAdapter(Context context, List listData, ReceivedOrderListPresenter presenter) {
        super(context, listData);
        this.mOrderListPresenter = presenter ;
    }

    @Override
    public BaseHolderRV createViewHolder(Context context, ViewGroup parent, int viewType) {
        // viewType is ignored, so all rows share one holder class.
        return new ReceivedOrderOutHolder(context, parent, this) ;
    }

}

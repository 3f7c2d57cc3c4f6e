/*
 * Lists the goods of one after-sale record, with each row bound by AfterSaleDetailsInHolder and
 * the list kept by the base adapter.
 */
package com.belmevex.weita.module.order.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.belmevex.common.base.BaseAdapterRV;
import com.belmevex.common.base.BaseHolderRV;
import com.belmevex.weita.model.bean.order.AfterSaleDetailsBean;
import com.belmevex.weita.module.order.holder.AfterSaleDetailsInHolder;

import java.util.List;

/**
 * 售后详情：售后单中的商品
 */
public class AfterSaleDetailsInAdapter extends BaseAdapterRV<AfterSaleDetailsBean.AfterSaleInfoVOBean.AfterSaleDetailVOListBean> {

    public AfterSaleDetailsInAdapter(Context context, List<AfterSaleDetailsBean.AfterSaleInfoVOBean.AfterSaleDetailVOListBean> listData) {
        super(context, listData);
    }

    @Override
    public BaseHolderRV createViewHolder(Context context, ViewGroup parent, int viewType) {
        // Every view type gets the same holder, which receives this adapter.
        return new AfterSaleDetailsInHolder(context, parent, this);
    }
}

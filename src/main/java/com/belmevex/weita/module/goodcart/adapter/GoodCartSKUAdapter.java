/*
 * Innermost adapter listing the SubGoodBean SKUs of one product, creating one GoodCartSKUHolder
 * per row. It keeps the parent GoodCartSubAdapter and the GoodCartSubHolder that owns this list,
 * so SKU holders can reach outer adapters and data.
 */
package com.belmevex.weita.module.goodcart.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.belmevex.common.base.BaseAdapterRV;
import com.belmevex.common.base.BaseHolderRV;
import com.belmevex.weita.model.bean.goodscart.GoodCartBean;

import java.util.List;

public class GoodCartSKUAdapter extends BaseAdapterRV<GoodCartBean.SubGoodCartBean.SubGoodBean> {

    protected GoodCartSubAdapter goodCartSubAdapter;
    protected GoodCartSubHolder goodCartSubHolder;


    /**
     * GoodCartSubHolder passes null as the initial list and later fills it through setDatas on
     * each bind.
     */
    public GoodCartSKUAdapter(Context context, GoodCartSubAdapter goodCartSubAdapter, GoodCartSubHolder goodCartSubHolder, List<GoodCartBean.SubGoodCartBean.SubGoodBean> listData) {
        super(context, listData);
        this.goodCartSubAdapter = goodCartSubAdapter;
        this.goodCartSubHolder = goodCartSubHolder;
    }

    @Override
    public BaseHolderRV<GoodCartBean.SubGoodCartBean.SubGoodBean> createViewHolder(Context context, ViewGroup parent, int viewType) {
        return new GoodCartSKUHolder(context,parent,this);
    }
}

/*
 * Backs a list of rows built as PenPayOrderOutHolder, holding the PenPayOrderListPresenter from
 * construction in the public mPresenter field.
 */
package com.belmevex.weita.module.order.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.belmevex.common.base.BaseAdapterRV;
import com.belmevex.common.base.BaseHolderRV;
import com.belmevex.weita.module.order.holder.PenPayOrderOutHolder;
import com.belmevex.weita.module.order.mvp.PenPayOrderListPresenter;

import java.util.List;

/**
 *
 * 待付款列表
 */


public  class PenPayOrderOutAdapter extends BaseAdapterRV {
    public PenPayOrderListPresenter mPresenter ;
    /**
     * The presenter is stored as passed; a null here leaves mPresenter null for every holder.
     */
    public PenPayOrderOutAdapter(Context context, List listData, PenPayOrderListPresenter penPayOrderListPresenter) {
        super(context, listData);
        this.mPresenter = penPayOrderListPresenter ;
    }

    @Override
    public BaseHolderRV createViewHolder(Context context, ViewGroup parent, int viewType) {
        // A single holder kind serves all rows.
        return new PenPayOrderOutHolder(context, parent, this);
    }
}

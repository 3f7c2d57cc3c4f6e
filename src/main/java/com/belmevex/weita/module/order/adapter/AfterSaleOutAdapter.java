/*
 * Backs a list whose rows are all AfterSaleOutHolder instances, keeping the AfterSaleListPresenter
 * passed at construction in a public field that a holder, which receives this adapter, can reach.
 */
package com.belmevex.weita.module.order.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.belmevex.common.base.BaseAdapterRV;
import com.belmevex.common.base.BaseHolderRV;
import com.belmevex.weita.module.order.holder.AfterSaleOutHolder;
import com.belmevex.weita.module.order.mvp.AfterSaleListPresenter;

import java.util.List;

/**
 * * 页面：售后列表
 * 售后进度列表：
 *
 */
public class AfterSaleOutAdapter extends BaseAdapterRV {
    public AfterSaleListPresenter mAfterSaleListPresenter;

    public AfterSaleOutAdapter(Context context, List listData, AfterSaleListPresenter aferSaleListPresenter) {
        super(context, listData);
        this.mAfterSaleListPresenter = aferSaleListPresenter;
    }

    @Override
    public BaseHolderRV createViewHolder(Context context, ViewGroup parent, int viewType) {
        // viewType is not consulted, so one holder kind serves every row.
        return new AfterSaleOutHolder(context, parent, this);
    }
}

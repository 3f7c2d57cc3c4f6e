/*
 * Backs a list where every row is an AllOrderOutHolder; the AllOrderListPresenter passed in is
 * kept in a public field that holders, created with this adapter, can use.
 */
package com.belmevex.weita.module.order.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.belmevex.common.base.BaseAdapterRV;
import com.belmevex.common.base.BaseHolderRV;
import com.belmevex.weita.module.order.holder.AllOrderOutHolder;
import com.belmevex.weita.module.order.mvp.AllOrderListPresenter;

import java.util.List;

/**
 * * 页面：全部订单列表
 * 全部订单详情：
 *
 */

public class AllOrderOutAdapter extends BaseAdapterRV {
    public AllOrderListPresenter mAllOrderListPresenter;

    /**
     * The list stays raw-typed, so item types are not checked here.
     */
    public AllOrderOutAdapter(Context context, List list, AllOrderListPresenter allOrderListPresenter) {
        super(context, list);
        this.mAllOrderListPresenter = allOrderListPresenter;
    }

    @Override
    public BaseHolderRV createViewHolder(Context context, ViewGroup parent, int viewType) {
        return new AllOrderOutHolder(context, parent, this);
    }

}

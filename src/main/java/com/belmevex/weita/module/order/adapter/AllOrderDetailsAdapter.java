/*
 * Feeds rows built by AllOrderDetailsInHolder and carries page-wide values beside the row list: an
 * int state and an OrderDetailsBean set through setters, plus the AllOrderDetailsPresenter given
 * at construction. Each holder is created with this adapter, so all of these are reachable from
 * it.
 */
package com.belmevex.weita.module.order.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.belmevex.common.base.BaseAdapterRV;
import com.belmevex.common.base.BaseHolderRV;
import com.belmevex.weita.model.bean.order.OrderDetailsBean;
import com.belmevex.weita.module.order.holder.AllOrderDetailsInHolder;
import com.belmevex.weita.module.order.mvp.AllOrderDetailsPresenter;

import java.util.List;

/**
 *
 * 全部订单详情
 */

public class AllOrderDetailsAdapter extends BaseAdapterRV {
    /**
     * Stays 0, and mOrderDetailsBean stays null, until setState and setOrderDetailsBean are
     * called.
     */
    public int mState;
    public OrderDetailsBean mOrderDetailsBean;

    public AllOrderDetailsPresenter mAllOrderDetailsPresenter;
    public AllOrderDetailsAdapter(Context context, List listData, AllOrderDetailsPresenter allOrderDetailsPresenter) {
        super(context, listData);
        this.mAllOrderDetailsPresenter = allOrderDetailsPresenter;
    }

    public void setState(int state) {
        this.mState = state;
    }

    public void setOrderDetailsBean(OrderDetailsBean detailsBean) {
        this.mOrderDetailsBean = detailsBean;
    }

    @Override
    public BaseHolderRV createViewHolder(Context context, ViewGroup parent, int viewType) {
        // The same holder class is used for every viewType.
        return new AllOrderDetailsInHolder(context, parent, this);
    }

    public int getState() {
        return mState;
    }

    public OrderDetailsBean getOrderDetailsBean(){
        return mOrderDetailsBean ;
    }

}

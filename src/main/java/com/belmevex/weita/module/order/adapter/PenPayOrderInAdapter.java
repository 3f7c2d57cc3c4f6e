/*
 * Builds each row as a PenPayOrderInHolder and keeps one order number for the whole list, exposed
 * both as a public field and through getOrderNo.
 */
package com.belmevex.weita.module.order.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.belmevex.common.base.BaseAdapterRV;
import com.belmevex.common.base.BaseHolderRV;
import com.belmevex.weita.module.order.holder.PenPayOrderInHolder;

import java.util.List;

/**
 *
 * 待付款列表具体
 */


public class PenPayOrderInAdapter extends BaseAdapterRV {
    public String orderNo ;
    public PenPayOrderInAdapter(Context context, List listData) {
        super(context, listData);
    }

    public void setOrderNo(String orderno) {
        this.orderNo = orderno;
    }

    public String getOrderNo() {
        return orderNo;
    }

    @Override
    public BaseHolderRV createViewHolder(Context context, ViewGroup parent, int viewType) {
        // Hands this adapter to the holder, giving it access to orderNo; viewType is ignored.
        return new PenPayOrderInHolder(context, parent, this);
    }
}

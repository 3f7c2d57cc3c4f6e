/*
 * An adapter over image URL strings whose rows are created by OrderPicHolder; list handling comes
 * from BaseAdapterRV.
 */
package com.belmevex.weita.module.goodcart.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.belmevex.common.base.BaseAdapterRV;
import com.belmevex.common.base.BaseHolderRV;

import java.util.List;

/**
 * 订单里一个店铺的商品图片横条，每个商品一张图
 */
public class OrderPicAdapter extends BaseAdapterRV<String> {

    public OrderPicAdapter(Context context, List<String> listData) {
        super(context, listData);
    }

    @Override
    public BaseHolderRV<String> createViewHolder(Context context, ViewGroup parent, int viewType) {
        // The adapter passes itself to the holder along with the context and parent.
        return new OrderPicHolder(context, parent, this);
    }
}

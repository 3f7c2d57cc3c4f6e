/*
 * ListView adapter over GoodCartBean items that builds a MyOrderHolder for each row. Unlike the
 * RecyclerView adapters in this package, the holder gets its bean and position at construction.
 */
package com.belmevex.weita.module.goodcart.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.belmevex.common.base.BaseAdapterLV;
import com.belmevex.common.base.BaseHolderLV;
import com.belmevex.weita.model.bean.goodscart.GoodCartBean;

import java.util.ArrayList;

public class MyOrderAdapter extends BaseAdapterLV<GoodCartBean> {


    public MyOrderAdapter(Context context, ArrayList<GoodCartBean> listData) {
        super(context, listData);
    }

    @Override
    public BaseHolderLV<GoodCartBean> createViewHolder(Context context, ViewGroup parent, GoodCartBean bean, int position) {

        return new MyOrderHolder(context, parent, this, position,bean);
    }
}

/*
 * Middle-level adapter for the SubGoodCartBean products of one group, creating one
 * GoodCartSubHolder per row. It holds the top-level adapter, the owning group holder and
 * prePosition, the group's index in the outer list. Sub holders use these to flip the group's
 * select-all flag and rebind that outer row.
 */
package com.belmevex.weita.module.goodcart.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.belmevex.common.base.BaseAdapterRV;
import com.belmevex.common.base.BaseHolderRV;
import com.belmevex.weita.model.bean.goodscart.GoodCartBean;

import java.util.List;

public class GoodCartSubAdapter extends BaseAdapterRV<GoodCartBean.SubGoodCartBean> {

    protected GoodCartAdapter goodCartAdapter;
    protected GoodCartHolder goodCartHolder;

    protected int prePosition;

    public GoodCartSubAdapter(Context context, GoodCartAdapter goodCartAdapter, GoodCartHolder goodCartHolder, List<GoodCartBean.SubGoodCartBean> listData) {
        super(context, listData);
        this.goodCartAdapter = goodCartAdapter;
        this.goodCartHolder = goodCartHolder;

    }

    @Override
    public BaseHolderRV<GoodCartBean.SubGoodCartBean> createViewHolder(Context context, ViewGroup parent, int viewType) {
        return new GoodCartSubHolder(context, parent, this);
    }

    /**
     * GoodCartHolder sets this on every bind, so it always matches the group row currently shown.
     */
    public void setPosition(int prePosition) {
        this.prePosition = prePosition;
    }
}

/*
 * Supplies the innermost list of SKU rows for one sub-item, creating an SKURvHolder per row. It
 * also stores the enclosing SubPurchaseAdapter and SubPurchaseHolder, so anything holding this
 * adapter can reach the parent levels of the cart.
 */
package com.belmevex.weita.module.fragment.purchase.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.belmevex.common.base.BaseAdapterRV;
import com.belmevex.common.base.BaseHolderRV;
import com.belmevex.weita.model.bean.goodscart.GoodCartBean;

import java.util.List;

public class SKURvAdapter extends BaseAdapterRV<GoodCartBean.SubGoodCartBean.SubGoodBean> {

    /**
     * Both references are set once in the constructor. They are visible within the package so
     * other classes there can read them through this adapter.
     */
    protected SubPurchaseAdapter subPurchaseAdapter;
    protected SubPurchaseHolder subPurchaseHolder;

    public SKURvAdapter(Context context, SubPurchaseAdapter subPurchaseAdapter, SubPurchaseHolder subPurchaseHolder, List<GoodCartBean.SubGoodCartBean.SubGoodBean> listData) {
        super(context, listData);
        this.subPurchaseAdapter = subPurchaseAdapter;
        this.subPurchaseHolder = subPurchaseHolder;
    }


    @Override
    public BaseHolderRV<GoodCartBean.SubGoodCartBean.SubGoodBean> createViewHolder(Context context, ViewGroup parent, int viewType) {
        BaseHolderRV<GoodCartBean.SubGoodCartBean.SubGoodBean> holder = new SKURvHolder(context, parent, this);
        return holder;
    }

}

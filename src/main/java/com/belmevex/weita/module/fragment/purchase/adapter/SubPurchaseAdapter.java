/*
 * Supplies the middle list of sub-items inside one cart group, creating a SubPurchaseHolder per
 * row. It stores the outer PurchaseRvAdapter and the owning PurchaseRvHolder. SubPurchaseHolder
 * reads these to check the shared SKU expand flag and to update the group's isSelectedAll.
 */
package com.belmevex.weita.module.fragment.purchase.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.belmevex.common.base.BaseAdapterRV;
import com.belmevex.common.base.BaseHolderRV;
import com.belmevex.weita.model.bean.goodscart.GoodCartBean;

import java.util.List;

public class SubPurchaseAdapter extends BaseAdapterRV<GoodCartBean.SubGoodCartBean> {

    /**
     * Both references are fixed per instance, since each PurchaseRvHolder builds its own
     * SubPurchaseAdapter in initRvPurchase.
     */
    protected PurchaseRvAdapter purchaseRvAdapter;
    protected PurchaseRvHolder purchaseRvHolder;

    public SubPurchaseAdapter(Context context, PurchaseRvAdapter purchaseRvAdapter, PurchaseRvHolder purchaseRvHolder, List<GoodCartBean.SubGoodCartBean> listData) {
        super(context, listData);
        this.purchaseRvAdapter = purchaseRvAdapter;
        this.purchaseRvHolder = purchaseRvHolder;
    }

    @Override
    public BaseHolderRV<GoodCartBean.SubGoodCartBean> createViewHolder(Context context, ViewGroup parent, int viewType) {
        BaseHolderRV<GoodCartBean.SubGoodCartBean> holder = new SubPurchaseHolder(context, parent, this);
        return holder;
    }

}

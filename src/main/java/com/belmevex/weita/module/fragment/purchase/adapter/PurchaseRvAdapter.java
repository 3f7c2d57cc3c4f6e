/*
 * Supplies the outer list of cart groups, creating one PurchaseRvHolder per row. It also holds the
 * SKU expand flag that every nested SubPurchaseHolder reads when it binds.
 */
package com.belmevex.weita.module.fragment.purchase.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.belmevex.common.base.BaseAdapterRV;
import com.belmevex.common.base.BaseHolderRV;
import com.belmevex.weita.model.bean.goodscart.GoodCartBean;

import java.util.List;

public class PurchaseRvAdapter extends BaseAdapterRV<GoodCartBean> {

    public PurchaseRvAdapter(Context context, List<GoodCartBean> listData) {
        super(context, listData);
    }

    /**
     * Starts true. SubPurchaseHolder reads it to choose between showing its SKU list or the
     * item-count summary.
     */
    protected boolean isSkuOpening = true;

    @Override
    public BaseHolderRV<GoodCartBean> createViewHolder(Context context, ViewGroup parent, int viewType) {
        BaseHolderRV<GoodCartBean> holder = new PurchaseRvHolder(context, parent, this);
        return holder;
    }

    public void setSkuOpenOrClose(boolean skuOpenOrClose) {
        this.isSkuOpening = skuOpenOrClose;
        // Rebinds every outer row, since the flag is read inside every group rather than tied to
        // one position.
        notifyDataSetChanged();
    }
}

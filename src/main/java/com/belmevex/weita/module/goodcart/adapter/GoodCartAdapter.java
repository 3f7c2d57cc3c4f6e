/*
 * Top-level RecyclerView adapter that gives each GoodCartBean group its own GoodCartHolder. It
 * also owns the isSkuOpening flag, which nested GoodCartSubHolder rows read to decide whether
 * their SKU lists are shown.
 */
package com.belmevex.weita.module.goodcart.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.belmevex.common.base.BaseAdapterRV;
import com.belmevex.common.base.BaseHolderRV;
import com.belmevex.weita.model.bean.goodscart.GoodCartBean;

import java.util.List;

public class GoodCartAdapter extends BaseAdapterRV<GoodCartBean> {

    /**
     * Starts as true, so SKU lists show expanded until setSkuOpenOrClose(false) is called.
     */
    protected boolean isSkuOpening = true;

    public GoodCartAdapter(Context context, List<GoodCartBean> listData) {
        super(context, listData);
    }

    @Override
    public BaseHolderRV<GoodCartBean> createViewHolder(Context context, ViewGroup parent, int viewType) {
        return new GoodCartHolder(context, parent, this);
    }

    /**
     * 切换sku的打开关闭状态并刷新列表
     *
     * @param isSkuOpening
     */
    public void setSkuOpenOrClose(boolean isSkuOpening) {
        this.isSkuOpening = isSkuOpening;
        // A full refresh is needed because every nested sub row has to re-read the flag.
        notifyDataSetChanged();
    }


}

/*
 * List adapter over sub-cart groups; for each row it creates a SubCartHolder, handing it this
 * adapter, the row position and that row's SubGoodCartBean, which the holder draws through a
 * nested list.
 */
package com.belmevex.weita.module.goodcart.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.belmevex.common.base.BaseAdapterLV;
import com.belmevex.common.base.BaseHolderLV;
import com.belmevex.weita.model.bean.goodscart.GoodCartBean.SubGoodCartBean;

import java.util.ArrayList;

public class SbuCartAdapter extends BaseAdapterLV<SubGoodCartBean> {
    public SbuCartAdapter(Context context, ArrayList<SubGoodCartBean> listData) {
        super(context, listData);
    }

    @Override
    public BaseHolderLV<SubGoodCartBean> createViewHolder(Context context, ViewGroup parent, SubGoodCartBean bean, int position) {
        return new SubCartHolder(context, parent, this, position, bean);
    }
}

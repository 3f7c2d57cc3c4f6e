/*
 * Feeds a list of ClassifyPropVidBean name/value pairs to the shared list adapter base, which
 * builds one ProductPramLvHolder per row.
 */
package com.belmevex.weita.module.productdetail.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.belmevex.common.base.BaseAdapterLV;
import com.belmevex.common.base.BaseHolderLV;
import com.belmevex.weita.model.bean.product.ClassifyPropVidBean;

import java.util.ArrayList;

public class ProductPramLvAdapter extends BaseAdapterLV<ClassifyPropVidBean> {

    public ProductPramLvAdapter(Context context, ArrayList<ClassifyPropVidBean> listData) {
        super(context, listData);
    }

    @Override
    public BaseHolderLV<ClassifyPropVidBean> createViewHolder(Context context, ViewGroup container, ClassifyPropVidBean bean, int position) {
        // The adapter passes itself, the row position and the bean, so the holder can reach both
        // its data and this adapter.
        return new ProductPramLvHolder(context, container, this, position, bean);
    }

}

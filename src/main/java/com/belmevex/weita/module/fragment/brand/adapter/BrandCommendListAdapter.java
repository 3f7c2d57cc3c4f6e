/*
 * Shows each recommended brand entry as a single image in item_brandcommend, loaded from the
 * entry's image URL through GlideUtils.
 */
package com.belmevex.weita.module.fragment.brand.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belmevex.weita.R;
import com.belmevex.weita.model.bean.band.BrandCommendListBean;
import com.belmevex.weita.utils.GlideUtils;

import java.util.List;

public class BrandCommendListAdapter extends BaseQuickAdapter<BrandCommendListBean.BrandrecommendListBean, BaseViewHolder> {

    public BrandCommendListAdapter(@Nullable List<BrandCommendListBean.BrandrecommendListBean> data) {
        super(R.layout.item_brandcommend, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandCommendListBean.BrandrecommendListBean item) {
        ImageView imageView = helper.itemView.findViewById(R.id.brandcommend_iv);
        // The same default drawable is given for both image arguments, so one fallback image
        // covers every state the helper uses them for.
        GlideUtils.loadImageViewLoding(mContext, item.getImgUrl(), imageView, R.drawable.bg_default_bitmap3, R.drawable.bg_default_bitmap3);
    }
}

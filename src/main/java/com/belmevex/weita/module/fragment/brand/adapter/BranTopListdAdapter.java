/*
 * Binds each top-six brand category entry to a cell of item_brandtoplist, forcing every cell to a
 * quarter of the screen width and showing the category name with its icon loaded through
 * GlideUtils.
 */
package com.belmevex.weita.module.fragment.brand.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belmevex.weita.R;
import com.belmevex.weita.model.bean.band.BrandTopListBean;
import com.belmevex.weita.utils.AppScreenMgr;
import com.belmevex.weita.utils.GlideUtils;

import java.util.List;

public class BranTopListdAdapter extends BaseQuickAdapter<BrandTopListBean.TopSixListBean, BaseViewHolder> {

    public BranTopListdAdapter(@Nullable List<BrandTopListBean.TopSixListBean> data) {
        super(R.layout.item_brandtoplist, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandTopListBean.TopSixListBean item) {
        // The cast assumes the item view sits in a RecyclerView. Width is set from the full screen
        // width and then divided by four with integer division, so a 1080-pixel screen gives
        // 270-pixel cells and four fit across.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        layoutParams.width = AppScreenMgr.getScreenWidth(mContext);
        layoutParams.width = layoutParams.width / 4;
        helper.itemView.setLayoutParams(layoutParams);

        //分类名list
        helper.setText(R.id.brand_brandtoplist_tv,item.getCategoryName());

        // 图标
        ImageView circleImageView = helper.itemView.findViewById(R.id.brand_brandtoplist_civ);
        GlideUtils.loadImageViewLoding(mContext, item.getIconUrl(), circleImageView, R.mipmap.bg_bitmap6, R.mipmap.bg_bitmap6);
    }
}

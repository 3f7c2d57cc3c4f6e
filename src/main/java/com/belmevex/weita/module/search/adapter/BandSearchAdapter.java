/*
 * Binds band search result items into a RecyclerView whose rows are square cells one third of the
 * screen width, and loads each item's icon through GlideUtils with the same drawable passed for
 * both fallback images. The list comes from the constructor and from later BaseQuickAdapter data
 * updates.
 */
package com.belmevex.weita.module.search.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belmevex.weita.R;
import com.belmevex.weita.model.bean.band.BandSearchListBean;
import com.belmevex.weita.utils.AppScreenMgr;
import com.belmevex.weita.utils.GlideUtils;

import java.util.List;

public class BandSearchAdapter extends BaseQuickAdapter<BandSearchListBean.GoodsListBean.ListBean,BaseViewHolder> {

    public BandSearchAdapter(@Nullable List<BandSearchListBean.GoodsListBean.ListBean> data) {
        super(R.layout.item_band_search_rv, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BandSearchListBean.GoodsListBean.ListBean item) {
        // The cast assumes the item view sits directly in a RecyclerView. On a screen 1080 px
        // wide, both width and height become 360 px.
        RecyclerView.LayoutParams params =(RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        //处理宽高
        params.width= AppScreenMgr.getScreenWidth(mContext)/3;
        params.height= (AppScreenMgr.getScreenWidth(mContext)/3);
        helper.itemView.setLayoutParams(params);

        ImageView imageView = helper.getView(R.id.iv_bp_rv);
        GlideUtils.loadImageViewLoding(mContext,item.getIcon(),imageView,R.mipmap.bg_bitmap6,R.mipmap.bg_bitmap6);

    }
}

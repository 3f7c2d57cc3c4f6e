/*
 * Renders a sectioned band list. Header rows show the section title. Content rows show the icon
 * and Chinese name of the BandGroupBean carried in each section item. The base section adapter
 * decides which of the two bind methods runs for each row.
 */
package com.belmevex.weita.module.bandhome.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belmevex.weita.R;
import com.belmevex.weita.model.bean.band.AllBandSection;
import com.belmevex.weita.model.bean.band.BandGroupBean;
import com.belmevex.weita.utils.GlideUtils;

import java.util.List;

public class AllBandAdapter extends BaseSectionQuickAdapter<AllBandSection, BaseViewHolder> {
    public AllBandAdapter(int layoutResId, int sectionHeadResId, List<AllBandSection> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, AllBandSection item) {
        helper.setText(R.id.tv_sc_name, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllBandSection item) {
        // Content rows carry their bean in t.
        BandGroupBean bandGroupBean = item.t;
        ImageView imageView = helper.getView(R.id.iv_band_pic);
        // The same image is both the placeholder and the error image while the icon loads.
        GlideUtils.loadImageViewLoding(mContext, bandGroupBean.getIcon(), imageView, R.mipmap.bg_bitmap6, R.mipmap.bg_bitmap6);
        helper.setText(R.id.tv_band_name, bandGroupBean.getChName());
    }
}

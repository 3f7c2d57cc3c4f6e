/*
 * Lays out band preference data as sections whose content rows are square category icons, each a
 * quarter of the screen width. Header rows show the section title. Only the first header shows a
 * check-more control, and its clicks are reported through the adapter's child-click listener.
 */
package com.belmevex.weita.module.bandhome.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belmevex.weita.R;
import com.belmevex.weita.model.bean.band.BandPreferenceBean;
import com.belmevex.weita.model.bean.band.BandPreferenceSection;
import com.belmevex.weita.utils.AppScreenMgr;
import com.belmevex.weita.utils.GlideUtils;

import java.util.List;

public class BandPreferenceAdapter extends BaseSectionQuickAdapter<BandPreferenceSection, BaseViewHolder> {
    public BandPreferenceAdapter(int layoutResId, int sectionHeadResId, List<BandPreferenceSection> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, BandPreferenceSection item) {
        // Both branches set the control's visibility because header holders are recycled. Without
        // this, a header reused away from position 0 would keep the control shown.
        if (helper.getAdapterPosition() == 0) {
            helper.setVisible(R.id.rl_check_more, true);
        } else {
            helper.getView(R.id.rl_check_more).setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_bp_head, item.header);
        helper.addOnClickListener(R.id.rl_check_more);
    }

    @Override
    protected void convert(BaseViewHolder helper, BandPreferenceSection item) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        // Width and height are both taken from the screen width, giving square cells; for example,
        // a 1080 px wide screen gives 270 by 270.
        layoutParams.width = AppScreenMgr.getScreenWidth(mContext) / 4;
        layoutParams.height = AppScreenMgr.getScreenWidth(mContext) / 4;
        helper.itemView.setLayoutParams(layoutParams);

        BandPreferenceBean.BestAllListBean.CategoryListBean categoryListBean = item.t;
        ImageView imageView = helper.getView(R.id.iv_bp_rv);
        GlideUtils.loadImageViewLoding(mContext, categoryListBean.getIcon(), imageView, R.mipmap.bg_bitmap6, R.mipmap.bg_bitmap6);
    }
}

/*
 * Renders second-level categories as a sectioned grid of MySection items. Header items show their
 * header text above a divider line. Content items show the child category's icon, loaded through
 * Glide, and its name.
 */
package com.belmevex.weita.module.fragment.classification.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belmevex.weita.R;
import com.belmevex.weita.model.bean.category.MySection;
import com.belmevex.weita.model.bean.category.SecondCategorys;
import com.belmevex.weita.utils.GlideUtils;

import java.util.List;

/**
 * desc 首页分类二级适配器
 */
public class SecondClassificationAdapter extends BaseSectionQuickAdapter<MySection,BaseViewHolder> {


    public SecondClassificationAdapter(int layoutResId, int sectionHeadResId, List<MySection> data) {
        super(layoutResId,sectionHeadResId, data);
    }


    @Override
    protected void convertHead(BaseViewHolder helper, MySection item) {
        // Both branches make the divider visible, so every header shows it, including the one at
        // adapter position 0.
        if (helper.getAdapterPosition() == 0){
            helper.setVisible(R.id.line,true);
        }else {
            helper.setVisible(R.id.line,true);
        }
        helper.setText(R.id.tv_sc_name,item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, MySection item) {
        // For non-header items, the child category to display is carried in the section's t field.
        SecondCategorys.SecondCategorysBean.ChildCategorysBean childCategorysBean = item.t;
        ImageView imageView = helper.getView(R.id.iv);
        // The same bitmap is used as the loading placeholder and as the error image.
        GlideUtils.loadImageViewLoding(mContext,childCategorysBean.getIcon(),imageView,R.mipmap.bg_bitmap6,R.mipmap.bg_bitmap6);
        helper.setText(R.id.tv,childCategorysBean.getCategoryName());
    }
}

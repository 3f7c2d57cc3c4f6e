/*
 * Shows brand names as selectable chips, using the same item layout and highlight scheme as the
 * category chips. The row whose layout position equals selectedPosition gets white text on the
 * main-color background. Other rows get dark text on the normal background.
 */
package com.belmevex.weita.module.supplier.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belmevex.weita.R;
import com.belmevex.weita.model.bean.supplier.BandCategoryBean;

import java.util.List;

public class SupplierSubCategoryAdapter extends BaseQuickAdapter<BandCategoryBean.CategoryBrandEntitiesBean, BaseViewHolder> {
    /**
     * Starts at 0, so the first brand is highlighted until setSelected changes it.
     */
    private int selectedPosition = 0;

    /**
     * Stores the index without a refresh. Rows change color only after the adapter is notified and
     * rebinds them.
     */
    public void setSelected(int selected) {
        this.selectedPosition = selected;
    }

    public SupplierSubCategoryAdapter(@Nullable List<BandCategoryBean.CategoryBrandEntitiesBean> data) {
        super(R.layout.item_supplier_sub_band, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BandCategoryBean.CategoryBrandEntitiesBean item) {
        helper.setText(R.id.tv_subBand_name, item.getBrandName());
        // Both branches set the text color and the background, which resets rows that held the
        // highlight before they were recycled.
        helper.setTextColor(R.id.tv_subBand_name, (helper.getLayoutPosition() == selectedPosition ? Color.WHITE : ContextCompat.getColor(mContext, R.color.black_333333)));
        helper.setBackgroundRes(R.id.tv_subBand_name, (helper.getLayoutPosition() == selectedPosition ? R.drawable.shape_app_main_color_bg : R.drawable.shape_app_normal_color_bg));
    }
}

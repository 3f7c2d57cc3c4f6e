/*
 * Binds first-level categories into a selectable list. The row whose layout position equals
 * mSelectedPosition gets the app's main text color, a white background and a visible marker. Every
 * other row gets black text on a gray background with the marker hidden.
 */
package com.belmevex.weita.module.fragment.classification.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belmevex.weita.R;
import com.belmevex.weita.model.bean.category.FirstCategorysBeanList;

import java.util.List;

/**
 * desc 首页分类一级适配器
 */
public class ClassificationAdapter extends BaseQuickAdapter<FirstCategorysBeanList.FirstCategorysBean,BaseViewHolder> {

    /**
     * Index of the highlighted row. It starts at 0, so the first category is highlighted until
     * setSelected is called.
     */
    private int mSelectedPosition = 0;


    public ClassificationAdapter(@Nullable List<FirstCategorysBeanList.FirstCategorysBean> data) {
       super(R.layout.adapter_home_classification_item,data);
    }

    /**
     * Stores the index but redraws nothing, so the caller must notify the adapter before the new
     * highlight shows.
     */
    public void setSelected(int selected) {
        mSelectedPosition = selected;
    }

    @Override
    protected void convert(BaseViewHolder helper, FirstCategorysBeanList.FirstCategorysBean item) {
        helper.setText(R.id.tv_classification_title,item.getCategoryName());
        // The row compares its current layout position with the stored index, so rebinding after a
        // selection change moves the highlight.
        helper.setTextColor(R.id.tv_classification_title,helper.getLayoutPosition() == mSelectedPosition ? ContextCompat.getColor(mContext,R.color.app_mian_color) : Color.BLACK);
        helper.setBackgroundColor(R.id.layout_classification_sort,helper.getLayoutPosition() == mSelectedPosition ? Color.WHITE : ContextCompat.getColor(mContext,R.color.gray_back));
        helper.setVisible(R.id.view_classification_select,helper.getLayoutPosition() == mSelectedPosition);
    }
}

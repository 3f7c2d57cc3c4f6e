/*
 * Shows a grid of product categories, each with an icon and a name. The constructor calls
 * setCategoryData(null), so the grid starts with eight built-in entries until a real list replaces
 * them. Tapping an entry opens ProductListActivity with that entry's name and category id plus the
 * arguments 1 and true.
 */
package com.belmevex.weita.module.fragment.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.belmevex.weita.R;
import com.belmevex.weita.model.bean.HomeCategory;
import com.belmevex.weita.module.base.BaseVLayoutAdapter;
import com.belmevex.weita.module.product.list.ProductListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页分类标题
 */
public class HomeCategoryAdapter extends BaseVLayoutAdapter {

    /**
     * Only setCategoryData writes this field, and it never stores null.
     */
    private List<HomeCategory> mData;

    public HomeCategoryAdapter(Context context, LayoutHelper layoutHelper, int count) {
        // Unlike the other home adapters, this uses the base constructor without explicit layout
        // params.
        super(context, layoutHelper, count);
        // Fills the default entries at once, so the grid has eight items before any data arrives.
        setCategoryData(null);
    }

    public void setCategoryData(List<HomeCategory> list) {
        // A non-null argument replaces the data; a null argument builds a new list of the eight
        // default entries.
        if(list!=null){
            mData = list;
            return;
        }
        // Each default entry holds an icon resource, a display name and a category id string. For
        // example, the first one maps ic_bra and "文胸" to "100110".
        mData = new ArrayList<>();
        mData.add(new HomeCategory(R.mipmap.ic_bra,"文胸","100110"));
        mData.add(new HomeCategory(R.mipmap.ic_underwear,"内裤","100022"));
        mData.add(new HomeCategory(R.mipmap.ic_socks,"袜子","100181"));
        mData.add(new HomeCategory(R.mipmap.ic_swimsuit,"泳装","100152"));
        mData.add(new HomeCategory(R.mipmap.ic_finery,"家居服","100085"));
        mData.add(new HomeCategory(R.mipmap.ic_warm,"保暖","100001"));
        mData.add(new HomeCategory(R.mipmap.ic_shapers,"塑身衣","100070"));
        mData.add(new HomeCategory(R.mipmap.ic_clothing,"打底百搭","100045"));
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public BaseVLayoutViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseVLayoutViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_home_item_cagtegory, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseVLayoutViewHolder holder, int position) {
        if(mData!=null){
            ((TextView)holder.itemView.findViewById(R.id.home_gridview_text)).setText(mData.get(position).getName());
            ((ImageView)holder.itemView.findViewById(R.id.home_gridview_image)).setBackgroundResource(mData.get(position).getIcon());
            // The listener reads mData at click time. If the list is replaced after binding and
            // before a tap, the entry at the same index in the new list is used.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProductListActivity.launchActivity(mContext,mData.get(position).getName(),
                            mData.get(position).getCategoryId(), 1,true);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // With the defaults in place this returns 8.
        return mData == null ? 0 : mData.size();
    }
}

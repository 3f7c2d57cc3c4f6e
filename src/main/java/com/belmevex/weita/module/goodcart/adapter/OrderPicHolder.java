/*
 * Row holder for one picture in the order strip: the bean is an image URL, loaded into the row
 * view through GlideUtils.
 */
package com.belmevex.weita.module.goodcart.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belmevex.common.base.BaseAdapterRV;
import com.belmevex.common.base.BaseHolderRV;
import com.belmevex.weita.R;
import com.belmevex.weita.utils.GlideUtils;

public class OrderPicHolder extends BaseHolderRV<String> {
    private ImageView imageView;

    public OrderPicHolder(Context context, ViewGroup root, BaseAdapterRV<String> adapterRV) {
        super(context,root,adapterRV,R.layout.item_myorder_pic);
    }

    @Override
    public void onFindViews(View holderView) {
        // The layout's root view itself is cast, so item_myorder_pic must have an ImageView as its
        // root.
        imageView = (ImageView) holderView;
    }

    @Override
    protected void onRefreshView(String bean, int position) {
        // Both drawable arguments use the same bitmap.
        GlideUtils.loadImageViewLoding(context,bean, imageView, R.mipmap.bg_bitmap6, R.mipmap.bg_bitmap6);
    }
}

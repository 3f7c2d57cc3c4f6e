/*
 * Binds a list of image path strings to cells built from layout_uploadimage_item. A non-empty
 * string shows that image loaded through GlideUtils, with a delete icon whose clicks go to the
 * adapter's child-click listener. An empty string shows only the tv_drawable placeholder, with no
 * image and no delete control.
 */
package com.belmevex.weita.module.order.aftersale;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belmevex.weita.R;
import com.belmevex.weita.utils.GlideUtils;

import java.util.List;

public class UploadImageAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

  public UploadImageAdapter(@Nullable List<String> data) {
    super(R.layout.layout_uploadimage_item, data);
  }

  /**
   * A null data list reports zero items instead of throwing.
   */
  @Override public int getItemCount() {
    return mData != null ? mData.size() : 0;
  }

  @Override protected void convert(BaseViewHolder helper, String item) {
    // Each branch sets all three views, because recycled holders keep the visibility left by their
    // previous item.
    if (!TextUtils.isEmpty(item)) {
      helper.setVisible(R.id.tv_drawable, false)
          .setVisible(R.id.image_view_item, true)
          .setVisible(R.id.iv_delete_item, true);
      GlideUtils.loadImageViewLoding(mContext, item,(ImageView) helper.getView(R.id.image_view_item),R.drawable
          .bg_default_bitmap4,R.drawable.bg_default_bitmap4);
      // The delete tap goes to whatever item-child click listener the caller registers on this
      // adapter.
      helper.addOnClickListener(R.id.iv_delete_item);
    } else {
      helper.setVisible(R.id.tv_drawable, true)
          .setVisible(R.id.image_view_item, false)
          .setVisible(R.id.iv_delete_item, false);
    }
  }

}

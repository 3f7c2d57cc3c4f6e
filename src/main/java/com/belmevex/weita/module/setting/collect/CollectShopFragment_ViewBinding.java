/*
 * Connects CollectShopFragment's three view fields to the views with matching ids under the given
 * source view, and clears them again on unbind. findRequiredViewAsType fails if an id is missing
 * or has the wrong type, and names the field in its message.
 */
package com.belmevex.weita.module.setting.collect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmevex.weita.R;

public class CollectShopFragment_ViewBinding implements Unbinder {
  private CollectShopFragment target;

  @UiThread
  public CollectShopFragment_ViewBinding(CollectShopFragment target, View source) {
    this.target = target;

    target.mCollectRv = Utils.findRequiredViewAsType(source, R.id.collect_rv, "field 'mCollectRv'", RecyclerView.class);
    target.mCollectGoodsEmpty = Utils.findRequiredViewAsType(source, R.id.collect_goods_empty, "field 'mCollectGoodsEmpty'", RelativeLayout.class);
    target.mCollectGoodsFail = Utils.findRequiredViewAsType(source, R.id.collect_goods_fail, "field 'mCollectGoodsFail'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectShopFragment target = this.target;
    // unbind works once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the fragment no longer holds these views.
    target.mCollectRv = null;
    target.mCollectGoodsEmpty = null;
    target.mCollectGoodsFail = null;
  }
}

/*
 * Butter Knife view binding for DeliveredOrderFragment: the constructor looks up six views in the
 * inflated root, including both refresh layouts and the single-item image and text, and stores
 * them in the fragment's fields. unbind nulls all six and its own target, so the same binding
 * cannot be unbound twice.
 */
package com.belmevex.weita.module.order.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmevex.weita.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DeliveredOrderFragment_ViewBinding implements Unbinder {
  private DeliveredOrderFragment target;

  @UiThread
  public DeliveredOrderFragment_ViewBinding(DeliveredOrderFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not the expected type; the quoted
    // field name identifies the failing binding.
    target.mOrderRecyclerview = Utils.findRequiredViewAsType(source, R.id.order_recyclerview, "field 'mOrderRecyclerview'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.SmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mOrderNull = Utils.findRequiredViewAsType(source, R.id.order_null, "field 'mOrderNull'", LinearLayout.class);
    // The empty-state refresh layout has its own id, so it is bound separately from the list's
    // SmartRefreshLayout.
    target.getmSmartRefreshLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.SmartRefreshLayoutEmpty, "field 'getmSmartRefreshLayoutEmpty'", SmartRefreshLayout.class);
    target.ivSingle = Utils.findRequiredViewAsType(source, R.id.iv_single, "field 'ivSingle'", ImageView.class);
    target.tvSingle = Utils.findRequiredViewAsType(source, R.id.tv_single, "field 'tvSingle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveredOrderFragment target = this.target;
    // target was nulled by the first unbind, so any later call stops here with an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is cleared so the fragment keeps no references to views of a destroyed
    // layout.
    target.mOrderRecyclerview = null;
    target.mSmartRefreshLayout = null;
    target.mOrderNull = null;
    target.getmSmartRefreshLayoutEmpty = null;
    target.ivSingle = null;
    target.tvSingle = null;
  }
}

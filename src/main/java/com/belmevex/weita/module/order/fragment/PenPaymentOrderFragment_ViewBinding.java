/*
 * Connects PenPaymentOrderFragment's six view fields to the views found by id under a root view,
 * and later disconnects them. The constructor fills the fields. unbind sets those same six fields
 * to null so the fragment stops holding the views, and it can run only once per binding.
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

public class PenPaymentOrderFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields get bound; unbind sets this to null, which marks the binding as
   * cleared.
   */
  private PenPaymentOrderFragment target;

  @UiThread
  public PenPaymentOrderFragment_ViewBinding(PenPaymentOrderFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing under source or the view
    // has a different type, so the layout must contain all six ids.
    target.mOrderRecyclerview = Utils.findRequiredViewAsType(source, R.id.order_recyclerview, "field 'mOrderRecyclerview'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.SmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mOrderNull = Utils.findRequiredViewAsType(source, R.id.order_null, "field 'mOrderNull'", LinearLayout.class);
    target.getmSmartRefreshLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.SmartRefreshLayoutEmpty, "field 'getmSmartRefreshLayoutEmpty'", SmartRefreshLayout.class);
    target.ivSingle = Utils.findRequiredViewAsType(source, R.id.iv_single, "field 'ivSingle'", ImageView.class);
    target.tvSingle = Utils.findRequiredViewAsType(source, R.id.tv_single, "field 'tvSingle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PenPaymentOrderFragment target = this.target;
    // target is cleared before the fields, so a second unbind call throws here instead of running
    // the clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderRecyclerview = null;
    target.mSmartRefreshLayout = null;
    target.mOrderNull = null;
    target.getmSmartRefreshLayoutEmpty = null;
    target.ivSingle = null;
    target.tvSingle = null;
  }
}

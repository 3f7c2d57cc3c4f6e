/*
 * Butter Knife view binding for AfterSaleFragment: the constructor finds three views in the
 * inflated root and stores them in the fragment's package-visible fields. unbind clears those
 * fields and the target, and it can run only once.
 */
package com.belmevex.weita.module.order.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmevex.weita.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AfterSaleFragment_ViewBinding implements Unbinder {
  private AfterSaleFragment target;

  @UiThread
  public AfterSaleFragment_ViewBinding(AfterSaleFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name appears in that error.
    target.mOrderRecyclerview = Utils.findRequiredViewAsType(source, R.id.order_recyclerview, "field 'mOrderRecyclerview'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.SmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mOrderNull = Utils.findRequiredViewAsType(source, R.id.order_null, "field 'mOrderNull'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterSaleFragment target = this.target;
    // A second unbind throws here, because the first one set target to null on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the destroyed view hierarchy.
    target.mOrderRecyclerview = null;
    target.mSmartRefreshLayout = null;
    target.mOrderNull = null;
  }
}

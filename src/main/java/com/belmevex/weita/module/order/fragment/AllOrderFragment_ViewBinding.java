/*
 * Butter Knife view binding for AllOrderFragment: the constructor finds four views in the inflated
 * root, the list, the refresh layout, the failure view and the empty view, and assigns them to the
 * fragment's fields. unbind clears those fields and its own target; calling it again throws.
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

public class AllOrderFragment_ViewBinding implements Unbinder {
  private AllOrderFragment target;

  @UiThread
  public AllOrderFragment_ViewBinding(AllOrderFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, and the error names the quoted field.
    target.mOrderRecyclerview = Utils.findRequiredViewAsType(source, R.id.order_recyclerview, "field 'mOrderRecyclerview'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.SmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mIntentnetfail = Utils.findRequiredViewAsType(source, R.id.intentnetfail, "field 'mIntentnetfail'", LinearLayout.class);
    target.mOrderNull = Utils.findRequiredViewAsType(source, R.id.order_null, "field 'mOrderNull'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllOrderFragment target = this.target;
    // target is nulled on the following line, so this check turns a repeated unbind into an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding on to views of a destroyed layout.
    target.mOrderRecyclerview = null;
    target.mSmartRefreshLayout = null;
    target.mIntentnetfail = null;
    target.mOrderNull = null;
  }
}

/*
 * Binds ParmFragment's list view and scroll view fields by resource id from the inflated root, and
 * sets both back to null on unbind.
 */
package com.belmevex.weita.module.productdetail.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmevex.weita.R;
import com.belmevex.weita.module.productdetail.library.CustomListView;
import com.belmevex.weita.module.productdetail.library.MyScrollView;

public class ParmFragment_ViewBinding implements Unbinder {
  private ParmFragment target;

  @UiThread
  public ParmFragment_ViewBinding(ParmFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and uses
    // the quoted field name in its message.
    target.lvProductParm = Utils.findRequiredViewAsType(source, R.id.lv_product_parm, "field 'lvProductParm'", CustomListView.class);
    target.twoScrollview = Utils.findRequiredViewAsType(source, R.id.twoScrollview, "field 'twoScrollview'", MyScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParmFragment target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvProductParm = null;
    target.twoScrollview = null;
  }
}

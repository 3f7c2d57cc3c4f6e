/*
 * Binds the six views used by the express entry screen into the matching fields of an
 * AfterSaleExpressDateActivity by id and casts each to its field's type. No listeners are attached
 * here, so unbind only clears the target and nulls those six fields. A second unbind throws.
 */
package com.belmevex.weita.module.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmevex.weita.R;

public class AfterSaleExpressDateActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated call is detected.
   */
  private AfterSaleExpressDateActivity target;

  @UiThread
  public AfterSaleExpressDateActivity_ViewBinding(AfterSaleExpressDateActivity target) {
    // Searches the whole window via the decor view, so the content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AfterSaleExpressDateActivity_ViewBinding(AfterSaleExpressDateActivity target, View source) {
    this.target = target;

    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbarEditOradd = Utils.findRequiredViewAsType(source, R.id.toolbar_editOradd, "field 'mToolbarEditOradd'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mExpress = Utils.findRequiredViewAsType(source, R.id.express, "field 'mExpress'", TextView.class);
    target.mSelectExpress = Utils.findRequiredViewAsType(source, R.id.selectExpress, "field 'mSelectExpress'", TextView.class);
    // A missing id or wrong type here throws, leaving earlier fields already assigned.
    target.aftersaleExpressNo = Utils.findRequiredViewAsType(source, R.id.aftersale_expressNo, "field 'aftersaleExpressNo'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterSaleExpressDateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mToolbarEditOradd = null;
    target.mToolbar = null;
    target.mExpress = null;
    target.mSelectExpress = null;
    target.aftersaleExpressNo = null;
  }
}

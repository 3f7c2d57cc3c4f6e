/*
 * Connects a PurchaseFragment to the views of its inflated layout and later detaches them,
 * following ButterKnife's Unbinder contract. The constructor looks up each required view under the
 * source view by resource id and writes it straight into the fragment's fields, so those fields
 * must be accessible from this package and the lookup runs on the UI thread. unbind reverses that
 * work once: it clears the stored target and nulls every bound field, so the fragment stops
 * holding the view tree.
 */
package com.belmevex.weita.module.fragment.purchase;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmevex.weita.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.fabiomsr.moneytextview.MoneyTextView;

public class PurchaseFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It is set in the constructor and cleared by unbind,
   * where null marks that unbinding has already happened.
   */
  private PurchaseFragment target;

  @UiThread
  public PurchaseFragment_ViewBinding(PurchaseFragment target, View source) {
    this.target = target;

    // Each lookup is required. If the id is missing under source, or the view has a different
    // type, ButterKnife throws with the quoted field name in its message. So a layout change that
    // drops one of these ids fails here rather than later with a null field.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.toolbarOpenOrClose = Utils.findRequiredViewAsType(source, R.id.toolbar_openOrClose, "field 'toolbarOpenOrClose'", TextView.class);
    // No type check or cast is made on this lookup, so the viewDivider field must be declared as
    // View or a supertype.
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    target.toolbarEditOrFinish = Utils.findRequiredViewAsType(source, R.id.toolbar_editOrFinish, "field 'toolbarEditOrFinish'", TextView.class);
    target.rvPurchase = Utils.findRequiredViewAsType(source, R.id.rv_purchase, "field 'rvPurchase'", RecyclerView.class);
    target.cbSelectAll = Utils.findRequiredViewAsType(source, R.id.cb_select_all, "field 'cbSelectAll'", CheckBox.class);
    target.goodCartPrice = Utils.findRequiredViewAsType(source, R.id.tv_goodCart_price, "field 'goodCartPrice'", MoneyTextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_payMoney, "field 'tvPayMoney'", TextView.class);
    target.tvCanNotPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_canNotPayMoney, "field 'tvCanNotPayMoney'", TextView.class);
    target.rlPayStatus = Utils.findRequiredViewAsType(source, R.id.rl_payStatus, "field 'rlPayStatus'", RelativeLayout.class);
    target.rlSucceed = Utils.findRequiredViewAsType(source, R.id.rl_succeed, "field 'rlSucceed'", RelativeLayout.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.rlBottomCountGood = Utils.findRequiredViewAsType(source, R.id.rl_bottom_countGood, "field 'rlBottomCountGood'", RelativeLayout.class);
    target.cbDeleteAll = Utils.findRequiredViewAsType(source, R.id.cb_delete_all, "field 'cbDeleteAll'", CheckBox.class);
    target.tvDeleteGood = Utils.findRequiredViewAsType(source, R.id.tv_delete_good, "field 'tvDeleteGood'", TextView.class);
    target.rlBottomDelete = Utils.findRequiredViewAsType(source, R.id.rl_bottom_delete, "field 'rlBottomDelete'", RelativeLayout.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvTotalCount'", TextView.class);
    // The two SmartRefreshLayout ids differ only by the _empty suffix. When editing, keep each id
    // paired with its own field (smartRefreshLayout versus emptySmartRefreshLayout).
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.SmartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rlGoodCartEmpty = Utils.findRequiredViewAsType(source, R.id.rl_goodCart_empty, "field 'rlGoodCartEmpty'", RelativeLayout.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.emptySmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.SmartRefreshLayout_empty, "field 'emptySmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied into a local before the field is cleared, so the nulling below still
    // has the fragment to work on.
    PurchaseFragment target = this.target;
    // A second call fails fast instead of doing nothing, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here. A field added to one list must be added
    // to the other, or the fragment keeps a stale view reference after unbinding.
    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.toolbarOpenOrClose = null;
    target.viewDivider = null;
    target.toolbarEditOrFinish = null;
    target.rvPurchase = null;
    target.cbSelectAll = null;
    target.goodCartPrice = null;
    target.tvPayMoney = null;
    target.tvCanNotPayMoney = null;
    target.rlPayStatus = null;
    target.rlSucceed = null;
    target.flContainer = null;
    target.rlBottomCountGood = null;
    target.cbDeleteAll = null;
    target.tvDeleteGood = null;
    target.rlBottomDelete = null;
    target.tvTotalCount = null;
    target.smartRefreshLayout = null;
    target.rlGoodCartEmpty = null;
    target.tvState = null;
    target.ivEmpty = null;
    target.emptySmartRefreshLayout = null;
  }
}

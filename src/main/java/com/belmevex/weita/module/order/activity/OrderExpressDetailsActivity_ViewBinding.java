/*
 * Binds each view of the tracking-details screen onto the matching field of
 * OrderExpressDetailsActivity, and clears them all on unbind. No click listeners are attached. The
 * one-argument constructor passes the window's decor view as the root to the two-argument one, so
 * it must run after the layout is set.
 */
package com.belmevex.weita.module.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmevex.weita.R;

public class OrderExpressDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null at the start of unbind, so a second call can be detected.
   */
  private OrderExpressDetailsActivity target;

  @UiThread
  public OrderExpressDetailsActivity_ViewBinding(OrderExpressDetailsActivity target) {
    // The decor view covers the whole window, so every id in the activity's layout can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderExpressDetailsActivity_ViewBinding(OrderExpressDetailsActivity target, View source) {
    this.target = target;

    // Each lookup is required: it throws if the id is absent or the view is not of the stated
    // class, and names the field in the message.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mLogisticeDetailsImage = Utils.findRequiredViewAsType(source, R.id.logistice_details_image, "field 'mLogisticeDetailsImage'", ImageView.class);
    target.mLogisticeDetailsState = Utils.findRequiredViewAsType(source, R.id.logistice_details_state, "field 'mLogisticeDetailsState'", TextView.class);
    target.mLogisticeDetailsLayout1 = Utils.findRequiredViewAsType(source, R.id.logistice_details_layout1, "field 'mLogisticeDetailsLayout1'", LinearLayout.class);
    target.mLogisticeDetailsCompany = Utils.findRequiredViewAsType(source, R.id.logistice_details_company, "field 'mLogisticeDetailsCompany'", TextView.class);
    target.mLogisticeDetailsLayout2 = Utils.findRequiredViewAsType(source, R.id.logistice_details_layout2, "field 'mLogisticeDetailsLayout2'", LinearLayout.class);
    target.mLogisticeDetailsId = Utils.findRequiredViewAsType(source, R.id.logistice_details_id, "field 'mLogisticeDetailsId'", TextView.class);
    target.mLogisticeDetailsLayout3 = Utils.findRequiredViewAsType(source, R.id.logistice_details_layout3, "field 'mLogisticeDetailsLayout3'", LinearLayout.class);
    target.mLogisticeDetailsLayout4 = Utils.findRequiredViewAsType(source, R.id.logistice_details_layout4, "field 'mLogisticeDetailsLayout4'", LinearLayout.class);
    target.mLinearLayoutstate = Utils.findRequiredViewAsType(source, R.id.linearLayoutstate, "field 'mLinearLayoutstate'", RelativeLayout.class);
    // mView is bound as a plain View with no cast.
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    target.mRvTrace = Utils.findRequiredViewAsType(source, R.id.rvTrace, "field 'mRvTrace'", RecyclerView.class);
    target.mIntentnetfail = Utils.findRequiredViewAsType(source, R.id.intentnetfail, "field 'mIntentnetfail'", LinearLayout.class);
    target.mOrderfail = Utils.findRequiredViewAsType(source, R.id.orderfail, "field 'mOrderfail'", LinearLayout.class);
    target.mActivityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'mActivityMain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderExpressDetailsActivity target = this.target;
    // Calling unbind twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are all null, so any later access to them throws
    // NullPointerException.
    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mLogisticeDetailsImage = null;
    target.mLogisticeDetailsState = null;
    target.mLogisticeDetailsLayout1 = null;
    target.mLogisticeDetailsCompany = null;
    target.mLogisticeDetailsLayout2 = null;
    target.mLogisticeDetailsId = null;
    target.mLogisticeDetailsLayout3 = null;
    target.mLogisticeDetailsLayout4 = null;
    target.mLinearLayoutstate = null;
    target.mView = null;
    target.mRvTrace = null;
    target.mIntentnetfail = null;
    target.mOrderfail = null;
    target.mActivityMain = null;
  }
}

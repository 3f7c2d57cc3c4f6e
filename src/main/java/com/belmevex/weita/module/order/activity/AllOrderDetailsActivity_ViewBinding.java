/*
 * Binds the views of AllOrderDetailsActivity's order-details screen to that activity's fields, and
 * clears them again. The constructor looks up each id in a root view and stores the view in the
 * matching field; unbind() later sets every one of those fields back to null. The only shared
 * state is the target reference, which unbind() empties so that the binding works just once. A
 * binding must be created after the activity's content view exists, because every lookup here is
 * required.
 */
package com.belmevex.weita.module.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.belmevex.weita.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.fabiomsr.moneytextview.MoneyTextView;

/**
 * Implements ButterKnife's Unbinder, so the caller keeps the returned object and calls unbind()
 * when the activity's views should be released.
 */
public class AllOrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(); unbind() uses it to check whether the
   * bindings are still live.
   */
  private AllOrderDetailsActivity target;

  @UiThread
  public AllOrderDetailsActivity_ViewBinding(AllOrderDetailsActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's whole view tree
    // can be found; this only works once the layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllOrderDetailsActivity_ViewBinding(AllOrderDetailsActivity target, View source) {
    // Stored before the lookups so that unbind() can later find the activity whose fields were
    // filled.
    this.target = target;

    // Each ButterKnife lookup finds the id under source and casts it to the given class; a missing
    // id or a view of another class throws, and the quoted field text names the field in that
    // error.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mDetailsState = Utils.findRequiredViewAsType(source, R.id.details_state, "field 'mDetailsState'", TextView.class);
    target.mDetailsRemainingTime = Utils.findRequiredViewAsType(source, R.id.details_remaining_time, "field 'mDetailsRemainingTime'", CountdownView.class);
    target.mDetailsLogisticss = Utils.findRequiredViewAsType(source, R.id.details_logisticss, "field 'mDetailsLogisticss'", ImageView.class);
    target.mDetailsStatetext = Utils.findRequiredViewAsType(source, R.id.details_statetext, "field 'mDetailsStatetext'", TextView.class);
    // The field named mDetailsStatetime takes the view with id details_aftersate; the id and the
    // field name differ, so search by id when changing the layout.
    target.mDetailsStatetime = Utils.findRequiredViewAsType(source, R.id.details_aftersate, "field 'mDetailsStatetime'", TextView.class);
    target.mExpress = Utils.findRequiredViewAsType(source, R.id.express, "field 'mExpress'", RelativeLayout.class);
    target.mDetailsImage = Utils.findRequiredViewAsType(source, R.id.details_image, "field 'mDetailsImage'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mDetailsName = Utils.findRequiredViewAsType(source, R.id.details_name, "field 'mDetailsName'", TextView.class);
    target.mDetailsPhone = Utils.findRequiredViewAsType(source, R.id.details_phone, "field 'mDetailsPhone'", TextView.class);
    target.mDetailsAddress = Utils.findRequiredViewAsType(source, R.id.details_address, "field 'mDetailsAddress'", TextView.class);
    target.mDetailsShopName = Utils.findRequiredViewAsType(source, R.id.details_shop_name, "field 'mDetailsShopName'", TextView.class);
    target.mOrderRvDetails = Utils.findRequiredViewAsType(source, R.id.order_rv_details, "field 'mOrderRvDetails'", RecyclerView.class);
    target.mDetailsId = Utils.findRequiredViewAsType(source, R.id.details_id, "field 'mDetailsId'", TextView.class);
    target.mDetailsCopy = Utils.findRequiredViewAsType(source, R.id.details_copy, "field 'mDetailsCopy'", TextView.class);
    // mDetailsData is bound to the details_paydata id, not to an id named after the field.
    target.mDetailsData = Utils.findRequiredViewAsType(source, R.id.details_paydata, "field 'mDetailsData'", TextView.class);
    target.mDetailsTime = Utils.findRequiredViewAsType(source, R.id.details_time, "field 'mDetailsTime'", TextView.class);
    target.mDetailsLogistics = Utils.findRequiredViewAsType(source, R.id.details_logistics, "field 'mDetailsLogistics'", TextView.class);
    // The three amount fields need the MoneyTextView type; a plain TextView at these ids would
    // fail the type check.
    target.mDetailsExpress = Utils.findRequiredViewAsType(source, R.id.details_express, "field 'mDetailsExpress'", MoneyTextView.class);
    target.mDetailsSum = Utils.findRequiredViewAsType(source, R.id.details_sum, "field 'mDetailsSum'", MoneyTextView.class);
    target.mDetailsPay = Utils.findRequiredViewAsType(source, R.id.details_pay, "field 'mDetailsPay'", MoneyTextView.class);
    // Bound without a type check, so any View class at order_part2 is accepted and stored as a
    // plain View.
    target.mOrderPart2 = Utils.findRequiredView(source, R.id.order_part2, "field 'mOrderPart2'");
    // The id is spelled SmartRefreshLayout, the same as the widget class, and must match the
    // layout exactly.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.SmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    target.mDetailsButton1 = Utils.findRequiredViewAsType(source, R.id.details_button1, "field 'mDetailsButton1'", Button.class);
    target.mDetailsButton2 = Utils.findRequiredViewAsType(source, R.id.details_button2, "field 'mDetailsButton2'", Button.class);
    target.mButton = Utils.findRequiredViewAsType(source, R.id.button, "field 'mButton'", LinearLayout.class);
    target.detailsButton = Utils.findRequiredViewAsType(source, R.id.details_button, "field 'detailsButton'", Button.class);
    target.mRemainingTime = Utils.findRequiredViewAsType(source, R.id.remainingtime, "field 'mRemainingTime'", LinearLayout.class);
    target.mDetailsPaytime = Utils.findRequiredViewAsType(source, R.id.details_paytime, "field 'mDetailsPaytime'", TextView.class);
    target.mDetailsPaylayout = Utils.findRequiredViewAsType(source, R.id.details_paylayout, "field 'mDetailsPaylayout'", LinearLayout.class);
    target.mDetailsSendtime = Utils.findRequiredViewAsType(source, R.id.details_sendtime, "field 'mDetailsSendtime'", TextView.class);
    target.mDetailsSendlayout = Utils.findRequiredViewAsType(source, R.id.details_sendlayout, "field 'mDetailsSendlayout'", LinearLayout.class);
    target.mDetailsReceipttime = Utils.findRequiredViewAsType(source, R.id.details_receipttime, "field 'mDetailsReceipttime'", TextView.class);
    target.mDetailsReceiptlayout = Utils.findRequiredViewAsType(source, R.id.details_receiptlayout, "field 'mDetailsReceiptlayout'", LinearLayout.class);
    target.mDetailsCompletetime = Utils.findRequiredViewAsType(source, R.id.details_completetime, "field 'mDetailsCompletetime'", TextView.class);
    target.mDetailsCompletelayout = Utils.findRequiredViewAsType(source, R.id.details_completelayout, "field 'mDetailsCompletelayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local variable because the field is cleared before the activity's fields are
    // reset.
    AllOrderDetailsActivity target = this.target;
    // A second call finds target null and throws, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding no longer refers to the activity, and any later unbind() fails
    // at the check above.
    this.target = null;

    // Every field set by the constructor is nulled here so the activity keeps no references to its
    // views after unbinding; a field added to the constructor needs a matching line in this list.
    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mDetailsState = null;
    target.mDetailsRemainingTime = null;
    target.mDetailsLogisticss = null;
    target.mDetailsStatetext = null;
    target.mDetailsStatetime = null;
    target.mExpress = null;
    target.mDetailsImage = null;
    target.mName = null;
    target.mDetailsName = null;
    target.mDetailsPhone = null;
    target.mDetailsAddress = null;
    target.mDetailsShopName = null;
    target.mOrderRvDetails = null;
    target.mDetailsId = null;
    target.mDetailsCopy = null;
    target.mDetailsData = null;
    target.mDetailsTime = null;
    target.mDetailsLogistics = null;
    target.mDetailsExpress = null;
    target.mDetailsSum = null;
    target.mDetailsPay = null;
    target.mOrderPart2 = null;
    target.mSmartRefreshLayout = null;
    target.mScrollView = null;
    target.mDetailsButton1 = null;
    target.mDetailsButton2 = null;
    target.mButton = null;
    target.detailsButton = null;
    target.mRemainingTime = null;
    target.mDetailsPaytime = null;
    target.mDetailsPaylayout = null;
    target.mDetailsSendtime = null;
    target.mDetailsSendlayout = null;
    target.mDetailsReceipttime = null;
    target.mDetailsReceiptlayout = null;
    target.mDetailsCompletetime = null;
    target.mDetailsCompletelayout = null;
  }
}

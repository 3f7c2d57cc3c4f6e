/*
 * ButterKnife binding for ReceivedDetailsActivity. The constructor looks up, by resource id under
 * the given root view, every view the activity declares with @BindView, and assigns each one
 * directly to the activity's package-visible fields. It also attaches the details_copy tap handler
 * and keeps a reference to that view. unbind reverses all of this, dropping the view references
 * and the listener so the activity no longer holds them. Each binding can be unbound only once.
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
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmevex.weita.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.fabiomsr.moneytextview.MoneyTextView;

public class ReceivedDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  private ReceivedDetailsActivity target;

  /**
   * The details_copy view, kept only so unbind can remove the click listener attached to it.
   */
  private View view2131820959;

  @UiThread
  public ReceivedDetailsActivity_ViewBinding(ReceivedDetailsActivity target) {
    // With no explicit root, lookups search the activity's whole window decor view, so this form
    // needs the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceivedDetailsActivity_ViewBinding(final ReceivedDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is absent from the layout or the
    // view has a different type; the quoted description is used only in that message.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mDetailsState = Utils.findRequiredViewAsType(source, R.id.details_state, "field 'mDetailsState'", TextView.class);
    target.mTimetext = Utils.findRequiredViewAsType(source, R.id.timetext, "field 'mTimetext'", TextView.class);
    target.mDetailsRemainingTime = Utils.findRequiredViewAsType(source, R.id.details_remaining_time, "field 'mDetailsRemainingTime'", TextView.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'mLinearLayout'", LinearLayout.class);
    target.mDetailsLogisticss = Utils.findRequiredViewAsType(source, R.id.details_logisticss, "field 'mDetailsLogisticss'", ImageView.class);
    target.mDetailsStatetext = Utils.findRequiredViewAsType(source, R.id.details_statetext, "field 'mDetailsStatetext'", TextView.class);
    target.mDetailsStatetime = Utils.findRequiredViewAsType(source, R.id.details_aftersate, "field 'mDetailsStatetime'", TextView.class);
    target.mRelativelayout0 = Utils.findRequiredViewAsType(source, R.id.relativelayout0, "field 'mRelativelayout0'", RelativeLayout.class);
    target.mDetailsImage = Utils.findRequiredViewAsType(source, R.id.details_image, "field 'mDetailsImage'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mDetailsName = Utils.findRequiredViewAsType(source, R.id.details_name, "field 'mDetailsName'", TextView.class);
    target.mDetailsPhone = Utils.findRequiredViewAsType(source, R.id.details_phone, "field 'mDetailsPhone'", TextView.class);
    target.mDetailsAddress = Utils.findRequiredViewAsType(source, R.id.details_address, "field 'mDetailsAddress'", TextView.class);
    target.mRelativelayout = Utils.findRequiredViewAsType(source, R.id.relativelayout, "field 'mRelativelayout'", RelativeLayout.class);
    target.mDetailsShopName = Utils.findRequiredViewAsType(source, R.id.details_shop_name, "field 'mDetailsShopName'", TextView.class);
    target.mOrderRvDetails = Utils.findRequiredViewAsType(source, R.id.order_rv_details, "field 'mOrderRvDetails'", RecyclerView.class);
    target.mDetailsId = Utils.findRequiredViewAsType(source, R.id.details_id, "field 'mDetailsId'", TextView.class);
    // details_copy is first looked up without a cast because the same view backs both the
    // mDetailsCopy field and the onViewClicked handler.
    view = Utils.findRequiredView(source, R.id.details_copy, "field 'mDetailsCopy' and method 'onViewClicked'");
    target.mDetailsCopy = Utils.castView(view, R.id.details_copy, "field 'mDetailsCopy'", TextView.class);
    view2131820959 = view;
    // The debouncing listener ignores taps that arrive in quick succession, so a double tap
    // triggers one copy; doClick forwards the tapped view to the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mDetailsData = Utils.findRequiredViewAsType(source, R.id.details_paydata, "field 'mDetailsData'", TextView.class);
    target.mDetailsTime = Utils.findRequiredViewAsType(source, R.id.details_time, "field 'mDetailsTime'", TextView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'mTextView'", TextView.class);
    target.mDetailsPayTime = Utils.findRequiredViewAsType(source, R.id.details_payTime, "field 'mDetailsPayTime'", TextView.class);
    target.mDetailsSendTime = Utils.findRequiredViewAsType(source, R.id.details_sendTime, "field 'mDetailsSendTime'", TextView.class);
    target.mSend = Utils.findRequiredViewAsType(source, R.id.send, "field 'mSend'", LinearLayout.class);
    target.mDetailsLogistics = Utils.findRequiredViewAsType(source, R.id.details_logistics, "field 'mDetailsLogistics'", TextView.class);
    target.mDetailsExpress = Utils.findRequiredViewAsType(source, R.id.details_express, "field 'mDetailsExpress'", MoneyTextView.class);
    target.mDetailsSum = Utils.findRequiredViewAsType(source, R.id.details_sum, "field 'mDetailsSum'", MoneyTextView.class);
    target.mDetailsPay = Utils.findRequiredViewAsType(source, R.id.details_pay, "field 'mDetailsPay'", MoneyTextView.class);
    // mOrderPart2 is declared as a plain View, so it needs no type check or cast.
    target.mOrderPart2 = Utils.findRequiredView(source, R.id.order_part2, "field 'mOrderPart2'");
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.SmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mDetailsButton1 = Utils.findRequiredViewAsType(source, R.id.details_button1, "field 'mDetailsButton1'", Button.class);
    target.mDetailsButton2 = Utils.findRequiredViewAsType(source, R.id.details_button2, "field 'mDetailsButton2'", Button.class);
    target.mLinearLayout1 = Utils.findRequiredViewAsType(source, R.id.linearLayout1, "field 'mLinearLayout1'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceivedDetailsActivity target = this.target;
    // A second call finds target already null and throws, so a binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the activity's references to the views in its layout.
    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mDetailsState = null;
    target.mTimetext = null;
    target.mDetailsRemainingTime = null;
    target.mLinearLayout = null;
    target.mDetailsLogisticss = null;
    target.mDetailsStatetext = null;
    target.mDetailsStatetime = null;
    target.mRelativelayout0 = null;
    target.mDetailsImage = null;
    target.mName = null;
    target.mDetailsName = null;
    target.mDetailsPhone = null;
    target.mDetailsAddress = null;
    target.mRelativelayout = null;
    target.mDetailsShopName = null;
    target.mOrderRvDetails = null;
    target.mDetailsId = null;
    target.mDetailsCopy = null;
    target.mDetailsData = null;
    target.mDetailsTime = null;
    target.mTextView = null;
    target.mDetailsPayTime = null;
    target.mDetailsSendTime = null;
    target.mSend = null;
    target.mDetailsLogistics = null;
    target.mDetailsExpress = null;
    target.mDetailsSum = null;
    target.mDetailsPay = null;
    target.mOrderPart2 = null;
    target.mSmartRefreshLayout = null;
    target.mDetailsButton1 = null;
    target.mDetailsButton2 = null;
    target.mLinearLayout1 = null;

    // The listener is removed before the reference is dropped, so the copy view no longer calls
    // back into the activity.
    view2131820959.setOnClickListener(null);
    view2131820959 = null;
  }
}

/*
 * Binds the views of the delivered-order details screen onto the activity's fields, and sends
 * clicks on the copy view and the main button to the activity's onViewClicked. unbind undoes all
 * of this. The one-argument constructor passes the window's decor view as the root to the
 * two-argument constructor, which looks up each id and casts it. Every lookup is required, so
 * binding must happen after the activity's layout has been inflated. unbind clears the fields and
 * detaches both listeners, and may run only once.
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

public class DeliveredDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can reach the activity's fields. It is set to null once unbinding starts,
   * and that null is how a second unbind is detected.
   */
  private DeliveredDetailsActivity target;

  /**
   * Held only so unbind can remove the click listener it was given. The activity's own field is
   * nulled separately.
   */
  private View detailsCopyView;

  /**
   * Held for the same reason as detailsCopyView, for the details_button view.
   */
  private View detailsButtonView;

  @UiThread
  public DeliveredDetailsActivity_ViewBinding(DeliveredDetailsActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // found beneath it. This requires the content view to already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeliveredDetailsActivity_ViewBinding(final DeliveredDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is missing from the layout or the view is
    // not of the given class. The quoted field description appears in that error message.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mDetailsState = Utils.findRequiredViewAsType(source, R.id.details_state, "field 'mDetailsState'", TextView.class);
    target.mTimetext = Utils.findRequiredViewAsType(source, R.id.timetext, "field 'mTimetext'", TextView.class);
    target.mDetailsRemainingTime = Utils.findRequiredViewAsType(source, R.id.details_remaining_time, "field 'mDetailsRemainingTime'", TextView.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'mLinearLayout'", LinearLayout.class);
    target.mDetailsLogisticss = Utils.findRequiredViewAsType(source, R.id.details_logisticss, "field 'mDetailsLogisticss'", ImageView.class);
    target.mDetailsStatetext = Utils.findRequiredViewAsType(source, R.id.details_statetext, "field 'mDetailsStatetext'", TextView.class);
    // The field mDetailsStatetime is bound to the details_aftersate id, not to an id that matches
    // its name.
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
    // This view is fetched as a plain View first, because the same view is both cast into a field
    // and given a click listener. The description names both uses.
    view = Utils.findRequiredView(source, R.id.details_copy, "field 'mDetailsCopy' and method 'onViewClicked'");
    target.mDetailsCopy = Utils.castView(view, R.id.details_copy, "field 'mDetailsCopy'", TextView.class);
    detailsCopyView = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive before the first one has
    // been handled. target is final so this inner class can capture it. Both clickable views call
    // the same onViewClicked, which must tell them apart by the view passed in.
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
    target.mDetailsLogistics = Utils.findRequiredViewAsType(source, R.id.details_logistics, "field 'mDetailsLogistics'", TextView.class);
    target.mDetailsExpress = Utils.findRequiredViewAsType(source, R.id.details_express, "field 'mDetailsExpress'", MoneyTextView.class);
    target.mDetailsSum = Utils.findRequiredViewAsType(source, R.id.details_sum, "field 'mDetailsSum'", MoneyTextView.class);
    target.mDetailsPay = Utils.findRequiredViewAsType(source, R.id.details_pay, "field 'mDetailsPay'", MoneyTextView.class);
    // mOrderPart2 is bound as a plain View with no cast, so any view type at this id is accepted.
    target.mOrderPart2 = Utils.findRequiredView(source, R.id.order_part2, "field 'mOrderPart2'");
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.SmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mDetailsButton1 = Utils.findRequiredViewAsType(source, R.id.details_button1, "field 'mDetailsButton1'", Button.class);
    target.mDetailsButton2 = Utils.findRequiredViewAsType(source, R.id.details_button2, "field 'mDetailsButton2'", Button.class);
    target.mLinearLayout1 = Utils.findRequiredViewAsType(source, R.id.linearLayout1, "field 'mLinearLayout1'", LinearLayout.class);
    // Same pattern as the copy view: one lookup serves both the mDetailsButton field and its
    // listener.
    view = Utils.findRequiredView(source, R.id.details_button, "field 'mDetailsButton' and method 'onViewClicked'");
    target.mDetailsButton = Utils.castView(view, R.id.details_button, "field 'mDetailsButton'", Button.class);
    detailsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveredDetailsActivity target = this.target;
    // A second unbind throws instead of passing silently, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored reference is cleared first, so any later unbind call fails fast.
    this.target = null;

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
    target.mDetailsLogistics = null;
    target.mDetailsExpress = null;
    target.mDetailsSum = null;
    target.mDetailsPay = null;
    target.mOrderPart2 = null;
    target.mSmartRefreshLayout = null;
    target.mDetailsButton1 = null;
    target.mDetailsButton2 = null;
    target.mLinearLayout1 = null;
    target.mDetailsButton = null;

    // Removing the listeners stops the views from keeping the anonymous listeners alive, since
    // those listeners still hold the activity.
    detailsCopyView.setOnClickListener(null);
    detailsCopyView = null;
    detailsButtonView.setOnClickListener(null);
    detailsButtonView = null;
  }
}

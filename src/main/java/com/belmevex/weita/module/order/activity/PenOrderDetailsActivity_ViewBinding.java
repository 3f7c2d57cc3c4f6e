/*
 * Binds the views of PenOrderDetailsActivity and releases them again. The constructor finds each
 * id in the given root view, casts it and assigns it to the matching activity field. It also wires
 * the copy view's click to onViewClicked through a debouncing listener. unbind reverses this: it
 * clears the target, nulls every field and removes the copy listener, so it may run only once per
 * binding.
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
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.belmevex.weita.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.fabiomsr.moneytextview.MoneyTextView;

public class PenOrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null to mark the binding as cleared.
   */
  private PenOrderDetailsActivity target;

  /**
   * Kept only so unbind can detach the click listener installed on it.
   */
  private View detailsCopyView;

  @UiThread
  public PenOrderDetailsActivity_ViewBinding(PenOrderDetailsActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PenOrderDetailsActivity_ViewBinding(final PenOrderDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the root or the view has the wrong type, and
    // the quoted text names the field in the error.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mDetailsState = Utils.findRequiredViewAsType(source, R.id.details_state, "field 'mDetailsState'", TextView.class);
    target.mDetailsRemainingTime = Utils.findRequiredViewAsType(source, R.id.details_remaining_time, "field 'mDetailsRemainingTime'", CountdownView.class);
    target.mDetailsImage = Utils.findRequiredViewAsType(source, R.id.details_image, "field 'mDetailsImage'", ImageView.class);
    target.mDetailsName = Utils.findRequiredViewAsType(source, R.id.details_name, "field 'mDetailsName'", TextView.class);
    target.mDetailsPhone = Utils.findRequiredViewAsType(source, R.id.details_phone, "field 'mDetailsPhone'", TextView.class);
    target.mDetailsAddress = Utils.findRequiredViewAsType(source, R.id.details_address, "field 'mDetailsAddress'", TextView.class);
    target.mDetailsShopName = Utils.findRequiredViewAsType(source, R.id.details_shop_name, "field 'mDetailsShopName'", TextView.class);
    target.mOrderRvDetails = Utils.findRequiredViewAsType(source, R.id.order_rv_details, "field 'mOrderRvDetails'", RecyclerView.class);
    target.mDetailsId = Utils.findRequiredViewAsType(source, R.id.details_id, "field 'mDetailsId'", TextView.class);
    // details_copy is first found untyped because the same view both fills a field and receives
    // the click listener; the description covers both uses.
    view = Utils.findRequiredView(source, R.id.details_copy, "field 'mDetailsCopy' and method 'onViewClicked'");
    target.mDetailsCopy = Utils.castView(view, R.id.details_copy, "field 'mDetailsCopy'", TextView.class);
    detailsCopyView = view;
    // The debouncing listener drops clicks that come in quick succession before it forwards one to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mDetailsData = Utils.findRequiredViewAsType(source, R.id.details_paydata, "field 'mDetailsData'", TextView.class);
    target.mDetailsTime = Utils.findRequiredViewAsType(source, R.id.details_time, "field 'mDetailsTime'", TextView.class);
    target.mDetailsLogistics = Utils.findRequiredViewAsType(source, R.id.details_logistics, "field 'mDetailsLogistics'", TextView.class);
    target.mDetailsExpress = Utils.findRequiredViewAsType(source, R.id.details_express, "field 'mDetailsExpress'", MoneyTextView.class);
    target.mDetailsSum = Utils.findRequiredViewAsType(source, R.id.details_sum, "field 'mDetailsSum'", MoneyTextView.class);
    target.mDetailsPay = Utils.findRequiredViewAsType(source, R.id.details_pay, "field 'mDetailsPay'", MoneyTextView.class);
    // mOrderPart2 is declared as a plain View, so no cast is needed.
    target.mOrderPart2 = Utils.findRequiredView(source, R.id.order_part2, "field 'mOrderPart2'");
    target.mDetailsButton1 = Utils.findRequiredViewAsType(source, R.id.details_button1, "field 'mDetailsButton1'", Button.class);
    target.mDetailsButton2 = Utils.findRequiredViewAsType(source, R.id.details_button2, "field 'mDetailsButton2'", Button.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.SmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.detailsCompletelayout = Utils.findRequiredViewAsType(source, R.id.details_completelayout, "field 'detailsCompletelayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared, so the nulling below still reaches the
    // activity.
    PenOrderDetailsActivity target = this.target;
    // A second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mDetailsState = null;
    target.mDetailsRemainingTime = null;
    target.mDetailsImage = null;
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
    target.mDetailsButton1 = null;
    target.mDetailsButton2 = null;
    target.mSmartRefreshLayout = null;
    target.detailsCompletelayout = null;

    // Detaching the listener means the view no longer holds this binding and, through it, the
    // activity.
    detailsCopyView.setOnClickListener(null);
    detailsCopyView = null;
  }
}

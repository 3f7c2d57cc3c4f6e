/*
 * Binds the after-sale details screen's views into the matching fields of an AfterSaleDetails and
 * routes clicks on three of them to its onViewClicked. A constructor must run first: it looks up
 * every id under one root view, casts each view to its field's type and assigns it, then attaches
 * debounced listeners. unbind then undoes this exactly once. It clears every bound field, then
 * detaches the three listeners kept in this object's own fields.
 */
package com.belmevex.weita.module.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmevex.weita.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.fabiomsr.moneytextview.MoneyTextView;

public class AfterSaleDetails_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks bindings already cleared, and unbind checks for that
   * before doing anything else.
   */
  private AfterSaleDetails target;

  /**
   * Keeps the raw view behind R.id.xxx so unbind can detach its click listener after the typed
   * field on the target has been cleared.
   */
  private View xxxView;

  /**
   * Kept only so unbind can remove the click listener from the first details button.
   */
  private View detailsButton1View;

  /**
   * Kept only so unbind can remove the click listener from the second details button.
   */
  private View detailsButton2View;

  /**
   * Uses the window's decor view as the lookup root, so every id is searched across the whole
   * activity window; the content view must already be set or the required lookups fail.
   */
  @UiThread
  public AfterSaleDetails_ViewBinding(AfterSaleDetails target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in the order written; if any required id is missing or has the wrong type, the library
   * throws and the fields bound before it stay set.
   */
  @UiThread
  public AfterSaleDetails_ViewBinding(final AfterSaleDetails target, View source) {
    this.target = target;

    // Each lookup finds the id under source and casts it to the given class; the quoted text only
    // names the field in the error raised when the view is absent or of another type.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mDetailsState = Utils.findRequiredViewAsType(source, R.id.details_state, "field 'mDetailsState'", TextView.class);
    target.mTimetext = Utils.findRequiredViewAsType(source, R.id.timetext, "field 'mTimetext'", TextView.class);
    target.mDetailsRemainingTime = Utils.findRequiredViewAsType(source, R.id.details_remaining_time, "field 'mDetailsRemainingTime'", TextView.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'mLinearLayout'", LinearLayout.class);
    target.mDetailsStatetext = Utils.findRequiredViewAsType(source, R.id.details_statetext, "field 'mDetailsStatetext'", TextView.class);
    target.mDetailsAftersate = Utils.findRequiredViewAsType(source, R.id.details_aftersate, "field 'mDetailsAftersate'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mDetailsName = Utils.findRequiredViewAsType(source, R.id.details_name, "field 'mDetailsName'", TextView.class);
    target.mDetailsPhone = Utils.findRequiredViewAsType(source, R.id.details_phone, "field 'mDetailsPhone'", TextView.class);
    target.mDetailsAddress = Utils.findRequiredViewAsType(source, R.id.details_address, "field 'mDetailsAddress'", TextView.class);
    target.mRelativelayout = Utils.findRequiredViewAsType(source, R.id.relativelayout, "field 'mRelativelayout'", RelativeLayout.class);
    // One local is reused for the three clickable views, because each needs both a typed field on
    // the target and a listener registered here.
    View view;
    // The description names both the field and the click method, so a missing view reports both
    // uses of the id.
    view = Utils.findRequiredView(source, R.id.xxx, "field 'mFillReturnExpress' and method 'onViewClicked'");
    target.mFillReturnExpress = Utils.castView(view, R.id.xxx, "field 'mFillReturnExpress'", TextView.class);
    xxxView = view;
    // DebouncingOnClickListener ignores a further click that arrives before its re-enable step
    // runs, so a fast double tap triggers one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same handler and pass the clicked view, so the target has
        // to tell the buttons apart by their id.
        target.onViewClicked(p0);
      }
    });
    target.mExpressCompany = Utils.findRequiredViewAsType(source, R.id.express_company, "field 'mExpressCompany'", TextView.class);
    target.mReturnExpressLayout = Utils.findRequiredViewAsType(source, R.id.yyy, "field 'mReturnExpressLayout'", LinearLayout.class);
    target.mExpressNo = Utils.findRequiredViewAsType(source, R.id.express_no, "field 'mExpressNo'", TextView.class);
    target.mReturnExpressInfo = Utils.findRequiredViewAsType(source, R.id.zzz, "field 'mReturnExpressInfo'", LinearLayout.class);
    target.mDetailsShopName = Utils.findRequiredViewAsType(source, R.id.details_shop_name, "field 'mDetailsShopName'", TextView.class);
    target.mOrderRvDetails = Utils.findRequiredViewAsType(source, R.id.order_rv_details, "field 'mOrderRvDetails'", RecyclerView.class);
    target.mDetailsSake = Utils.findRequiredViewAsType(source, R.id.details_sake, "field 'mDetailsSake'", TextView.class);
    target.mAftersaleId = Utils.findRequiredViewAsType(source, R.id.aftersale_id, "field 'mAftersaleId'", TextView.class);
    target.mDetailsTime = Utils.findRequiredViewAsType(source, R.id.details_time, "field 'mDetailsTime'", TextView.class);
    target.mTextView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'mTextView2'", TextView.class);
    target.mAftersaleData = Utils.findRequiredViewAsType(source, R.id.aftersale_data, "field 'mAftersaleData'", TextView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'mTextView'", TextView.class);
    target.mDetailsPayTime = Utils.findRequiredViewAsType(source, R.id.details_payTime, "field 'mDetailsPayTime'", TextView.class);
    target.mSendView = Utils.findRequiredViewAsType(source, R.id.sendView, "field 'mSendView'", TextView.class);
    target.mDetailsSendTime = Utils.findRequiredViewAsType(source, R.id.details_sendTime, "field 'mDetailsSendTime'", TextView.class);
    target.mSend = Utils.findRequiredViewAsType(source, R.id.send, "field 'mSend'", LinearLayout.class);
    target.mDetailsSum = Utils.findRequiredViewAsType(source, R.id.details_sum, "field 'mDetailsSum'", MoneyTextView.class);
    target.mDetailsPay = Utils.findRequiredViewAsType(source, R.id.details_pay, "field 'mDetailsPay'", MoneyTextView.class);
    // Bound as a plain View with no cast, so any view type under this id is accepted.
    target.mOrderPart2 = Utils.findRequiredView(source, R.id.order_part2, "field 'mOrderPart2'");
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.SmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.details_button1, "field 'mDetailsButton1' and method 'onViewClicked'");
    target.mDetailsButton1 = Utils.castView(view, R.id.details_button1, "field 'mDetailsButton1'", Button.class);
    detailsButton1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.details_button2, "field 'mDetailsButton2' and method 'onViewClicked'");
    target.mDetailsButton2 = Utils.castView(view, R.id.details_button2, "field 'mDetailsButton2'", Button.class);
    detailsButton2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLinearLayout1 = Utils.findRequiredViewAsType(source, R.id.linearLayout1, "field 'mLinearLayout1'", LinearLayout.class);
    target.mLinearLayout0 = Utils.findRequiredViewAsType(source, R.id.LinearLayout0, "field 'mLinearLayout0'", LinearLayout.class);
    target.mDetailsStateTime = Utils.findRequiredViewAsType(source, R.id.details_statetime, "field 'mDetailsStateTime'", TextView.class);
    target.mDetailsAfterTime = Utils.findRequiredViewAsType(source, R.id.details_aftertime, "field 'mDetailsAfterTime'", TextView.class);
    target.linearLayoutStateTime = Utils.findRequiredViewAsType(source, R.id.linearLayout_statetime, "field 'linearLayoutStateTime'", LinearLayout.class);
  }

  /**
   * Clears this.target before touching the fields, so a second call hits the null check and throws
   * instead of repeating the work.
   */
  @Override
  @CallSuper
  public void unbind() {
    AfterSaleDetails target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mDetailsState = null;
    target.mTimetext = null;
    target.mDetailsRemainingTime = null;
    target.mLinearLayout = null;
    target.mDetailsStatetext = null;
    target.mDetailsAftersate = null;
    target.mName = null;
    target.mDetailsName = null;
    target.mDetailsPhone = null;
    target.mDetailsAddress = null;
    target.mRelativelayout = null;
    target.mFillReturnExpress = null;
    target.mExpressCompany = null;
    target.mReturnExpressLayout = null;
    target.mExpressNo = null;
    target.mReturnExpressInfo = null;
    target.mDetailsShopName = null;
    target.mOrderRvDetails = null;
    target.mDetailsSake = null;
    target.mAftersaleId = null;
    target.mDetailsTime = null;
    target.mTextView2 = null;
    target.mAftersaleData = null;
    target.mTextView = null;
    target.mDetailsPayTime = null;
    target.mSendView = null;
    target.mDetailsSendTime = null;
    target.mSend = null;
    target.mDetailsSum = null;
    target.mDetailsPay = null;
    target.mOrderPart2 = null;
    target.mSmartRefreshLayout = null;
    target.mDetailsButton1 = null;
    target.mDetailsButton2 = null;
    target.mLinearLayout1 = null;
    target.mLinearLayout0 = null;
    target.mDetailsStateTime = null;
    target.mDetailsAfterTime = null;
    target.linearLayoutStateTime = null;

    // Listeners are removed last; each captures the target, so leaving them set would let a click
    // reach a target whose view fields are now null.
    xxxView.setOnClickListener(null);
    xxxView = null;
    detailsButton1View.setOnClickListener(null);
    detailsButton1View = null;
    detailsButton2View.setOnClickListener(null);
    detailsButton2View = null;
  }
}

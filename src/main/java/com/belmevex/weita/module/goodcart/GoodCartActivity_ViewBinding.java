/*
 * Binds the shopping-cart screen's views into GoodCartActivity's fields, and clears them again.
 * The constructor looks up each view by id under a root view, casts it to the field's type and
 * assigns it. unbind later sets every one of those fields to null and drops the held activity.
 * Every lookup is required, so the activity's layout must already be set when the binding is
 * built. unbind can succeed only once per binding.
 */
package com.belmevex.weita.module.goodcart;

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

/**
 * Holds the activity whose view fields are filled. Each field is assigned in the constructor and
 * nulled in unbind, in the same order.
 */
public class GoodCartActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind uses its null value to detect a second call.
     */
    private GoodCartActivity target;

    @UiThread
    public GoodCartActivity_ViewBinding(GoodCartActivity target) {
        // Uses the window's decor view as the search root, so the whole window hierarchy is
        // searched, including the toolbar.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodCartActivity_ViewBinding(GoodCartActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of the given class.
        // The quoted field description is used in that error message, so a layout change shows up
        // as an immediate failure instead of a null field.
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbarOpenOrClose = Utils.findRequiredViewAsType(source, R.id.toolbar_openOrClose, "field 'toolbarOpenOrClose'", TextView.class);
        // The divider is bound as a plain View with no cast, so any view type under that id is
        // accepted.
        target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
        target.toolbarEditOrFinish = Utils.findRequiredViewAsType(source, R.id.toolbar_editOrFinish, "field 'toolbarEditOrFinish'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rvPurchase = Utils.findRequiredViewAsType(source, R.id.rv_purchase, "field 'rvPurchase'", RecyclerView.class);
        target.cbSelectAll = Utils.findRequiredViewAsType(source, R.id.cb_select_all, "field 'cbSelectAll'", CheckBox.class);
        target.tvGoodCartPrice = Utils.findRequiredViewAsType(source, R.id.tv_goodCart_price, "field 'tvGoodCartPrice'", MoneyTextView.class);
        target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvTotalCount'", TextView.class);
        target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_payMoney, "field 'tvPayMoney'", TextView.class);
        target.tvCanNotPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_canNotPayMoney, "field 'tvCanNotPayMoney'", TextView.class);
        target.rlBottomCountGood = Utils.findRequiredViewAsType(source, R.id.rl_bottom_countGood, "field 'rlBottomCountGood'", RelativeLayout.class);
        target.cbDeleteAll = Utils.findRequiredViewAsType(source, R.id.cb_delete_all, "field 'cbDeleteAll'", CheckBox.class);
        target.tvDeleteGood = Utils.findRequiredViewAsType(source, R.id.tv_delete_good, "field 'tvDeleteGood'", TextView.class);
        target.rlBottomDelete = Utils.findRequiredViewAsType(source, R.id.rl_bottom_delete, "field 'rlBottomDelete'", RelativeLayout.class);
        target.rlPayStatus = Utils.findRequiredViewAsType(source, R.id.rl_payStatus, "field 'rlPayStatus'", RelativeLayout.class);
        target.rlSucceed = Utils.findRequiredViewAsType(source, R.id.rl_succeed, "field 'rlSucceed'", RelativeLayout.class);
        target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
        // Two separate SmartRefreshLayout instances are bound. This one is under the list's id and
        // the one below is under the empty-state id, so the two must stay distinct ids in the
        // layout.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.SmartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.rlGoodCartEmpty = Utils.findRequiredViewAsType(source, R.id.rl_goodCart_empty, "field 'rlGoodCartEmpty'", RelativeLayout.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
        target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
        target.smartRefreshLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.SmartRefreshLayout_empty, "field 'smartRefreshLayoutEmpty'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the field to a local first so the field can be cleared before the activity's
        // fields are touched.
        GoodCartActivity target = this.target;
        // A repeated unbind finds null here and throws IllegalStateException instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field stops the activity from pointing at views after unbinding. Any code
        // that reads these fields later will see null.
        target.toolbarTitle = null;
        target.toolbarOpenOrClose = null;
        target.viewDivider = null;
        target.toolbarEditOrFinish = null;
        target.toolbar = null;
        target.rvPurchase = null;
        target.cbSelectAll = null;
        target.tvGoodCartPrice = null;
        target.tvTotalCount = null;
        target.tvPayMoney = null;
        target.tvCanNotPayMoney = null;
        target.rlBottomCountGood = null;
        target.cbDeleteAll = null;
        target.tvDeleteGood = null;
        target.rlBottomDelete = null;
        target.rlPayStatus = null;
        target.rlSucceed = null;
        target.flContainer = null;
        target.smartRefreshLayout = null;
        target.rlGoodCartEmpty = null;
        target.tvState = null;
        target.ivEmpty = null;
        target.smartRefreshLayoutEmpty = null;
    }
}

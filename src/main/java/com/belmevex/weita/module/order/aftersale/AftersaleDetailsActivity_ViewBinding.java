/*
 * Wires the views of AftersaleDetailsActivity's layout into the activity's fields and routes
 * clicks on three of them to its onViewClicked method. The constructor looks up every view under
 * the given root and casts each to its field's type. It keeps the three clickable views in its own
 * fields because unbind needs them again. unbind must be called once; it clears the activity's
 * view fields and these listeners, and a second call throws.
 */
package com.belmevex.weita.module.order.aftersale;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.belmevex.weita.R;

public class AftersaleDetailsActivity_ViewBinding implements Unbinder {
  private AftersaleDetailsActivity target;

  private View addshopClickView;
  private View causeClickView;
  private View submitClickView;

  /**
   * Binds against the activity's whole window, so every id below must exist somewhere in the decor
   * view hierarchy.
   */
  @UiThread
  public AftersaleDetailsActivity_ViewBinding(AftersaleDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AftersaleDetailsActivity_ViewBinding(final AftersaleDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text only names the field in that error.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerviewAftersaleProduct = Utils.findRequiredViewAsType(source, R.id.recyclerview_aftersale_product, "field 'recyclerviewAftersaleProduct'", RecyclerView.class);
    View view;
    // Found first as a plain View so the same reference can be cast for the field, kept for unbind
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.btn_aftersale_addshop, "field 'btnAftersaleAddshop' and method 'onViewClicked'");
    target.btnAftersaleAddshop = Utils.castView(view, R.id.btn_aftersale_addshop, "field 'btnAftersaleAddshop'", Button.class);
    addshopClickView = view;
    // DebouncingOnClickListener ignores further clicks on debounced views until the current one
    // has been handled, so a fast double tap reaches onViewClicked once. All three views share
    // that method, which tells them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_aftersale_cause, "field 'stvAftersaleCause' and method 'onViewClicked'");
    target.stvAftersaleCause = Utils.castView(view, R.id.stv_aftersale_cause, "field 'stvAftersaleCause'", SuperTextView.class);
    causeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAftersaleMoney = Utils.findRequiredViewAsType(source, R.id.tv_aftersale_money, "field 'tvAftersaleMoney'", TextView.class);
    target.aftersaleMoneyEditText = Utils.findRequiredViewAsType(source, R.id.et_aftersale_money, "field 'aftersaleMoneyEditText'", EditText.class);
    target.tvAftersaleMore = Utils.findRequiredViewAsType(source, R.id.tv_aftersale_more, "field 'tvAftersaleMore'", TextView.class);
    target.etAftersaleContent = Utils.findRequiredViewAsType(source, R.id.et_aftersale_content, "field 'etAftersaleContent'", EditText.class);
    target.tvAftersaleFont = Utils.findRequiredViewAsType(source, R.id.tv_aftersale_font, "field 'tvAftersaleFont'", TextView.class);
    target.recyclerviewAftersale = Utils.findRequiredViewAsType(source, R.id.recyclerview_aftersale, "field 'recyclerviewAftersale'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_aftersale_submit, "field 'btnAftersaleSubmit' and method 'onViewClicked'");
    target.btnAftersaleSubmit = Utils.castView(view, R.id.btn_aftersale_submit, "field 'btnAftersaleSubmit'", Button.class);
    submitClickView = view;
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
    AftersaleDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call to unbind fails the check above and throws
    // instead of clearing twice.
    this.target = null;

    // After this, code that reads these activity fields gets null.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.recyclerviewAftersaleProduct = null;
    target.btnAftersaleAddshop = null;
    target.stvAftersaleCause = null;
    target.tvAftersaleMoney = null;
    target.aftersaleMoneyEditText = null;
    target.tvAftersaleMore = null;
    target.etAftersaleContent = null;
    target.tvAftersaleFont = null;
    target.recyclerviewAftersale = null;
    target.btnAftersaleSubmit = null;

    // Listeners are detached because each anonymous listener holds the activity as target, which
    // would otherwise stay reachable through the view.
    addshopClickView.setOnClickListener(null);
    addshopClickView = null;
    causeClickView.setOnClickListener(null);
    causeClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
  }
}

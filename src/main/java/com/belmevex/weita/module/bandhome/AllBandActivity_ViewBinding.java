/*
 * ButterKnife binding that looks up AllBandActivity's six annotated views by id, stores them into
 * its fields, and clears them again on unbind.
 */
package com.belmevex.weita.module.bandhome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmevex.weita.R;
import com.belmevex.weita.module.search.library.LetterListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AllBandActivity_ViewBinding implements Unbinder {
  private AllBandActivity target;

  @UiThread
  public AllBandActivity_ViewBinding(AllBandActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllBandActivity_ViewBinding(AllBandActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvAllBand = Utils.findRequiredViewAsType(source, R.id.rv_all_band, "field 'rvAllBand'", RecyclerView.class);
    target.letterListView = Utils.findRequiredViewAsType(source, R.id.letterListView, "field 'letterListView'", LetterListView.class);
    target.allBandSRL = Utils.findRequiredViewAsType(source, R.id.allBand_SmartRefreshLayout, "field 'allBandSRL'", SmartRefreshLayout.class);
    target.rlCategoryEmpty = Utils.findRequiredViewAsType(source, R.id.rl_category_empty, "field 'rlCategoryEmpty'", RelativeLayout.class);
    target.tvHintText = Utils.findRequiredViewAsType(source, R.id.tv_hint_text, "field 'tvHintText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllBandActivity target = this.target;
    // A second unbind is rejected, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.toolbar = null;
    target.rvAllBand = null;
    target.letterListView = null;
    target.allBandSRL = null;
    target.rlCategoryEmpty = null;
    target.tvHintText = null;
  }
}

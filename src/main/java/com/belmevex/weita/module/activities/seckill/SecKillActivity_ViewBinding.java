/*
 * Butter Knife binding for SecKillActivity. The constructor finds each bound view by id under the
 * source view, casts it to the field's type and assigns it to the activity. unbind clears those
 * fields and detaches the target.
 */
package com.belmevex.weita.module.activities.seckill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.belmevex.weita.R;
import com.belmevex.weita.widget.NoScrollViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SecKillActivity_ViewBinding implements Unbinder {
  private SecKillActivity target;

  @UiThread
  public SecKillActivity_ViewBinding(SecKillActivity target) {
    // Uses the window's decor view as the root to search for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecKillActivity_ViewBinding(SecKillActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has the wrong type, naming
    // the field in its message.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    target.ivHeaderView = Utils.findRequiredViewAsType(source, R.id.iv_headerview, "field 'ivHeaderView'", ImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", NoScrollViewPager.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.SmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.seckillCountdownview = Utils.findRequiredViewAsType(source, R.id.seckill_countdownview, "field 'seckillCountdownview'", CountdownView.class);
    target.tvSeckillLabel = Utils.findRequiredViewAsType(source, R.id.tv_seckill_label, "field 'tvSeckillLabel'", TextView.class);
    target.tvSeckillMark = Utils.findRequiredViewAsType(source, R.id.tv_seckill_mark, "field 'tvSeckillMark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecKillActivity target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind is detected.
    this.target = null;

    // Nulling every view field drops the activity's hold on the views, one field for each
    // assignment in the constructor.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.tabLayout = null;
    target.ivHeaderView = null;
    target.mViewPager = null;
    target.mSmartRefreshLayout = null;
    target.seckillCountdownview = null;
    target.tvSeckillLabel = null;
    target.tvSeckillMark = null;
  }
}

/*
 * Binds WelcomeGuideActivity's banner field to the view with id banner_guide_content and sets it
 * back to null on unbind.
 */
package com.belmevex.weita.module.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.belmevex.weita.R;

public class WelcomeGuideActivity_ViewBinding implements Unbinder {
  private WelcomeGuideActivity target;

  @UiThread
  public WelcomeGuideActivity_ViewBinding(WelcomeGuideActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeGuideActivity_ViewBinding(WelcomeGuideActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or has another type, and the field
    // description is used in that error message.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner_guide_content, "field 'banner'", BGABanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeGuideActivity target = this.target;
    // A second unbind throws, because target is set to null on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
  }
}

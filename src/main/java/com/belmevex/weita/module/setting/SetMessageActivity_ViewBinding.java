/*
 * Connects SetMessageActivity to its views and later undoes that. The constructor finds every
 * annotated id under a root view, checks its type and stores it in the matching activity field.
 * For the five switches it also keeps the view here and attaches a debouncing click listener that
 * forwards to onViewClicked. unbind nulls the activity fields, removes those listeners and drops
 * the target. Each binding is meant to be created once, after the layout exists, and unbound once;
 * a second unbind throws.
 */
package com.belmevex.weita.module.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmevex.weita.R;

public class SetMessageActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null and uses that as its already-cleared check.
   */
  private SetMessageActivity target;

  /**
   * The switch views are kept here so unbind can still detach their listeners after the activity
   * fields are set to null.
   */
  private View messagereMinderView;

  private View chatmessageView;

  private View activityinformationView;

  private View soundView;

  private View shakeView;

  @UiThread
  public SetMessageActivity_ViewBinding(SetMessageActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set or
    // the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetMessageActivity_ViewBinding(final SetMessageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a TextView, and the
    // quoted string names the field in that error.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mMessageMessagereMinderText = Utils.findRequiredViewAsType(source, R.id.message_messagere_minder_text, "field 'mMessageMessagereMinderText'", TextView.class);
    // The switch is looked up and cast in two steps because the same uncast View is also kept in
    // messagereMinderView and given the listener.
    view = Utils.findRequiredView(source, R.id.switcherview_messagere_minder, "field 'mSwitcherviewMessagereMinder' and method 'onViewClicked'");
    target.mSwitcherviewMessagereMinder = Utils.castView(view, R.id.switcherview_messagere_minder, "field 'mSwitcherviewMessagereMinder'", SwitchView.class);
    messagereMinderView = view;
    // DebouncingOnClickListener drops clicks on any such listener until it re-enables itself on a
    // posted callback, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls through the final constructor parameter rather than this.target, so it does not
        // depend on the field that unbind clears.
        target.onViewClicked(p0);
      }
    });
    target.mChatmessageText = Utils.findRequiredViewAsType(source, R.id.chatmessage_text, "field 'mChatmessageText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.switcherview_chatmessage, "field 'mSwitcherviewChatmessage' and method 'onViewClicked'");
    target.mSwitcherviewChatmessage = Utils.castView(view, R.id.switcherview_chatmessage, "field 'mSwitcherviewChatmessage'", SwitchView.class);
    chatmessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mActivityinformationText = Utils.findRequiredViewAsType(source, R.id.activityinformation_text, "field 'mActivityinformationText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.switcherview_activityinformation, "field 'mSwitcherviewActivityinformation' and method 'onViewClicked'");
    target.mSwitcherviewActivityinformation = Utils.castView(view, R.id.switcherview_activityinformation, "field 'mSwitcherviewActivityinformation'", SwitchView.class);
    activityinformationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSoundText = Utils.findRequiredViewAsType(source, R.id.sound_text, "field 'mSoundText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.switcherview_sound, "field 'mSwitcherviewSound' and method 'onViewClicked'");
    target.mSwitcherviewSound = Utils.castView(view, R.id.switcherview_sound, "field 'mSwitcherviewSound'", SwitchView.class);
    soundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mShakeText = Utils.findRequiredViewAsType(source, R.id.shake_text, "field 'mShakeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.switcherview_shake, "field 'mSwitcherviewShake' and method 'onViewClicked'");
    target.mSwitcherviewShake = Utils.castView(view, R.id.switcherview_shake, "field 'mSwitcherviewShake'", SwitchView.class);
    shakeView = view;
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
    SetMessageActivity target = this.target;
    // Guards against a second unbind, since by then the target and saved views have already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mMessageMessagereMinderText = null;
    target.mSwitcherviewMessagereMinder = null;
    target.mChatmessageText = null;
    target.mSwitcherviewChatmessage = null;
    target.mActivityinformationText = null;
    target.mSwitcherviewActivityinformation = null;
    target.mSoundText = null;
    target.mSwitcherviewSound = null;
    target.mShakeText = null;
    target.mSwitcherviewShake = null;

    // Removing each listener drops the anonymous listener's reference to the activity, which the
    // view would otherwise keep holding.
    messagereMinderView.setOnClickListener(null);
    messagereMinderView = null;
    chatmessageView.setOnClickListener(null);
    chatmessageView = null;
    activityinformationView.setOnClickListener(null);
    activityinformationView = null;
    soundView.setOnClickListener(null);
    soundView = null;
    shakeView.setOnClickListener(null);
    shakeView = null;
  }
}

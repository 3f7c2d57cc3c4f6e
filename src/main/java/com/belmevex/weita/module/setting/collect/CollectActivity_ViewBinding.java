/*
 * Binds CollectActivity's view fields from a view tree and clears them again. The one-argument
 * constructor searches the window's decor view; the two-argument one looks up each id in source
 * and assigns the matching field. unbind can run once per instance. It drops its target reference
 * first, so a second call throws, and then sets every bound field to null.
 */
package com.belmevex.weita.module.setting.collect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmevex.weita.R;
import com.belmevex.weita.widget.NoScrollViewPager;

public class CollectActivity_ViewBinding implements Unbinder {
    private CollectActivity target;

    @UiThread
    public CollectActivity_ViewBinding(CollectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CollectActivity_ViewBinding(CollectActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is missing or the view has a different type, so
        // the layout must contain all nine views with these classes; the quoted field name goes
        // into that error message.
        target.mCollectTablayout = Utils.findRequiredViewAsType(source, R.id.collect_tablayout, "field 'mCollectTablayout'", TabLayout.class);
        target.mCollectEdit = Utils.findRequiredViewAsType(source, R.id.collect_edit, "field 'mCollectEdit'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mCollectViewpager = Utils.findRequiredViewAsType(source, R.id.collect_viewpager, "field 'mCollectViewpager'", NoScrollViewPager.class);
        target.mCbSelectAll = Utils.findRequiredViewAsType(source, R.id.cb_select_all, "field 'mCbSelectAll'", CheckBox.class);
        target.mCollectDelete = Utils.findRequiredViewAsType(source, R.id.collect_delete, "field 'mCollectDelete'", TextView.class);
        target.mCollectCancle = Utils.findRequiredViewAsType(source, R.id.collect_cancle, "field 'mCollectCancle'", TextView.class);
        target.mCollectBottom = Utils.findRequiredViewAsType(source, R.id.collect_bottom, "field 'mCollectBottom'", RelativeLayout.class);
        target.mTransparentEdition = Utils.findRequiredViewAsType(source, R.id.tv_transparent_edition, "field 'mTransparentEdition'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectActivity target = this.target;
        // A null target means unbind already ran; this check stops a second clear.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCollectTablayout = null;
        target.mCollectEdit = null;
        target.mToolbar = null;
        target.mCollectViewpager = null;
        target.mCbSelectAll = null;
        target.mCollectDelete = null;
        target.mCollectCancle = null;
        target.mCollectBottom = null;
        target.mTransparentEdition = null;
    }
}

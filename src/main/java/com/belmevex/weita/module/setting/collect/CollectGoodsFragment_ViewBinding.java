/*
 * Binds CollectGoodsFragment's recycler view and its empty and failure layouts from the given
 * source view, and clears them in unbind. Each lookup throws if the id is missing or the view has
 * another type. unbind can run once; a second call throws because the target reference is already
 * null, and the first one nulls all three fields.
 */
package com.belmevex.weita.module.setting.collect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmevex.weita.R;

public class CollectGoodsFragment_ViewBinding implements Unbinder {
    private CollectGoodsFragment target;

    @UiThread
    public CollectGoodsFragment_ViewBinding(CollectGoodsFragment target, View source) {
        this.target = target;

        target.mCollectGoodsRv = Utils.findRequiredViewAsType(source, R.id.collect_rv, "field 'mCollectGoodsRv'", RecyclerView.class);
        target.mCollectGoodsEmpty = Utils.findRequiredViewAsType(source, R.id.collect_goods_empty, "field 'mCollectGoodsEmpty'", RelativeLayout.class);
        target.mCollectGoodsFail = Utils.findRequiredViewAsType(source, R.id.collect_goods_fail, "field 'mCollectGoodsFail'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectGoodsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCollectGoodsRv = null;
        target.mCollectGoodsEmpty = null;
        target.mCollectGoodsFail = null;
    }
}

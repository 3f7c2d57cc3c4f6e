/*
 * Recycler adapter for favourite goods that carries the edit-mode flags: whether item checkboxes
 * show, and the intent-state code (0 or 1) set by the activity. Each CollectGoodsHolder it creates
 * receives the adapter itself, and these flags can be reached through it.
 */
package com.belmevex.weita.module.setting.collect;

import android.content.Context;
import android.view.ViewGroup;

import com.belmevex.common.base.BaseAdapterRV;
import com.belmevex.common.base.BaseHolderRV;

import java.util.List;

public class CollectGoodsAdapter extends BaseAdapterRV {
    // 商品的编辑状态
    private boolean isCbVisible = false;
    private int isIntentState = 0;
    public boolean getCbVisible() {
        return isCbVisible;
    }
    public void setCbVisible(boolean cbVisible) {
        isCbVisible = cbVisible;
    }
    public int getIntentState() {
        return this.isIntentState;
    }
    public void setIntentState(int intertState) {
        this.isIntentState = intertState;
    }

    public CollectGoodsAdapter(Context context, List listData) {
        super(context, listData);

    }

    @Override
    public BaseHolderRV createViewHolder(Context context, ViewGroup parent, int viewType) {

        return new CollectGoodsHolder(context, parent, this);
    }

}

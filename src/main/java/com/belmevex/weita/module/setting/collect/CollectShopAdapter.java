/*
 * Adapter for collected shops that builds a CollectShopHolder for every view type. It keeps two
 * flags that the holders read when they bind and when a row is tapped: whether the selection
 * checkboxes show, and an int that controls whether a row tap opens the shop.
 */
package com.belmevex.weita.module.setting.collect;

import android.content.Context;
import android.view.ViewGroup;

import com.belmevex.common.base.BaseAdapterRV;
import com.belmevex.common.base.BaseHolderRV;

import java.util.List;

public class CollectShopAdapter extends BaseAdapterRV {

    /**
     * Defaults to false, so checkboxes stay hidden until setCbVisible(true); the setter does not
     * refresh rows on its own.
     */
    private boolean isCbVisible;
    /**
     * Defaults to 0, which lets taps navigate.
     */
    private int isIntentState;

    public CollectShopAdapter(Context context, List listData) {
        super(context, listData);
    }

    @Override
    public BaseHolderRV createViewHolder(Context context, ViewGroup parent, int viewType) {
        // The holder receives this adapter so it can read both flags.
        return new CollectShopHolder(context, parent, this);
    }

    public boolean getCbVisible() {
        return isCbVisible;
    }

    public void setCbVisible(boolean cbVisible) {
        isCbVisible = cbVisible;
    }

    public int getIntentState() {
        return isIntentState;
    }

    /**
     * @param intentState 为1时点击条目不跳转
     */
    public void setIntentState(int intentState) {
        isIntentState = intentState;
    }
}

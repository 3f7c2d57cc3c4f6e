/*
 * Wraps one int row type so the list adapter library can choose a layout per row through
 * getItemType; the type is fixed when the item is built.
 */
package com.belmevex.weita.module.order;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 *
 * 描    述：订单列表多类型实体
 */

public class MultipleItem implements MultiItemEntity {

    private static final int TITLE = 1;
    private static final int BODY = 2;
    private static final int FOOT = 3;

    private int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * The value given here is returned unchanged by getItemType for the life of the item.
     */
    public MultipleItem(int itemType){
        this.itemType = itemType;
    }
}

/*
 * Contract for binding one item of type T into a SuperViewHolder.
 */
package com.belmevex.weita.module.order.holder;

import android.content.Context;

/**
 * 数据绑定
 */
public interface DataHolder<T> {

    void bind(Context context, SuperViewHolder viewHolders, T data , int position);
}

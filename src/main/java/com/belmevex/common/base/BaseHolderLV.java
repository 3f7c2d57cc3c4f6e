/*
 * Keeps a ListView row's context, parent, adapter, position and bean. Call init once: it builds
 * the row through onCreateView and tags the view with this holder, so the holder can be recovered
 * from a recycled view. getItemView returns null before init runs. refreshView stores the new bean
 * and position before calling onRefreshView.
 */
package com.belmevex.common.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * ListView 的 ViewHolder 基类，与 BaseAdapterLV 配合
 *
 * @param <T>
 */
public abstract class BaseHolderLV<T> {

    public Context context;

    public ViewGroup parent;

    public BaseAdapterLV<T> adapter;

    public int position;

    public T bean;

    private View itemView;

    public BaseHolderLV(Context context, ViewGroup parent, BaseAdapterLV<T> adapter, int position, T bean) {
        this.context = context;
        this.parent = parent;
        this.adapter = adapter;
        this.position = position;
        this.bean = bean;
    }

    public void init() {
        itemView = onCreateView(context, parent);
        itemView.setTag(this);
    }

    public void refreshView(T bean, int position) {
        this.bean = bean;
        this.position = position;
        onRefreshView(bean, position);
    }

    public View getItemView() {
        return itemView;
    }

    public abstract View onCreateView(Context context, ViewGroup parent);

    protected abstract void onRefreshView(T bean, int position);
}

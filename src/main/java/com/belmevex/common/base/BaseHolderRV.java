/*
 * Inflates layoutRes against parent without attaching it, lets the subclass look up its views once
 * in onFindViews, and installs one click listener on the row. BaseAdapterRV calls refreshView on
 * each bind, which records the bean and position that clicks later pass to onItemClick. Before the
 * first bind these are null and 0.
 */
package com.belmevex.common.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * RecyclerView 的 ViewHolder 基类：构造时加载布局并找控件，点击条目走 onItemClick
 *
 * @param <T>
 */
public abstract class BaseHolderRV<T> extends RecyclerView.ViewHolder {

    public Context context;

    public BaseAdapterRV<T> adapter;

    public T bean;

    public int position;

    public BaseHolderRV(Context context, ViewGroup parent, BaseAdapterRV<T> adapter, int layoutRes) {
        super(LayoutInflater.from(context).inflate(layoutRes, parent, false));
        this.context = context;
        this.adapter = adapter;
        onFindViews(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the fields at click time, so it gets the values from the latest
                // refreshView rather than those at construction.
                onItemClick(v, position, bean);
            }
        });
    }

    public void refreshView(T bean, int position) {
        this.bean = bean;
        this.position = position;
        onRefreshView(bean, position);
    }

    public abstract void onFindViews(View itemView);

    protected abstract void onRefreshView(T bean, int position);

    protected void onItemClick(View itemView, int position, T bean) {
    }
}

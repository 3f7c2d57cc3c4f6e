/*
 * Binds a list of items of type T to a RecyclerView. Subclasses supply holders through
 * createViewHolder, and each bind is passed to the holder's refreshView with the item and its
 * position. The list is never null: a null argument to the constructor or to setDatas becomes an
 * empty ArrayList, so getItemCount then returns 0.
 */
package com.belmevex.common.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 适配器基类
 *
 * @param <T>
 */
public abstract class BaseAdapterRV<T> extends RecyclerView.Adapter<BaseHolderRV<T>> {

    public Context context;

    public List<T> listData;

    public BaseAdapterRV(Context context, List<T> listData) {
        this.context = context;
        this.listData = listData != null ? listData : new ArrayList<T>();
    }

    public void setDatas(List<T> listData) {
        this.listData = listData != null ? listData : new ArrayList<T>();
        // Redraws every row, because the whole list may have been replaced.
        notifyDataSetChanged();
    }

    @Override
    public BaseHolderRV<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(context, parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseHolderRV<T> holder, int position) {
        holder.refreshView(listData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    public abstract BaseHolderRV<T> createViewHolder(Context context, ViewGroup parent, int viewType);
}

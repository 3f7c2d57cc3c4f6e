/*
 * Supplies rows to an adapter-based list from a replaceable item list, leaving holder creation to
 * subclasses; getView creates and initialises a holder only for new rows, reuses the holder of
 * recycled rows, then refreshes it with that position's item.
 */
package com.belmevex.common.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * 适配器基类
 *
 * @param <T>
 */
public abstract class BaseAdapterLV<T> extends BaseAdapter {

    public Context context;

    public ArrayList<T> listData;


    public BaseAdapterLV(Context context, ArrayList<T> listData) {
        this.context = context;
        this.listData = listData;
    }


    public void setDatas(ArrayList<T> listData){
       this.listData=listData;
       notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View converView, ViewGroup parent) {
        BaseHolderLV<T> bh = null;
        T data = getItem(position);
        if (converView == null) {
            bh = createViewHolder(context, parent, data, position);
            bh.init();
        } else {
            // A recycled row must carry its holder as its tag, or this cast fails.
            bh = (BaseHolderLV<T>)converView.getTag();

        }
        bh.refreshView(data, position);

        return bh.getItemView();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no items are requested.
        if (listData == null) {
            return 0;
        }
        return listData.size();
    }

    @Override
    public T getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when items are removed.
        return position;
    }


    public abstract BaseHolderLV<T> createViewHolder(Context context, ViewGroup parent, T data, int position);

    public void remove(T data) {
        this.listData.remove(data);
        this.notifyDataSetChanged();
    }
}

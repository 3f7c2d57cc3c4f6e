/*
 * A base adapter for a ListView placed inside another scrolling list. After each data change it
 * measures every row and sets the ListView's height to their total plus dividers, so the whole
 * list shows without scrolling inside it. Subclasses supply getView.
 */
package com.belmevex.weita.module.goodcart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * 嵌在列表条目里的 ListView 的适配器基类：设置数据后把 ListView 的高度撑到全部条目的高度，
 * 这样外层列表里能完整显示
 */
public abstract class BaseFootviewAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected LayoutInflater inflater;
    protected ListView mListView;
    private ArrayList<T> data = new ArrayList<>();

    public BaseFootviewAdapter(Context mContext, ListView mListView) {
        this.mContext = mContext;
        this.mListView = mListView;
        inflater = LayoutInflater.from(mContext);
    }

    public void setAdapterData(ArrayList<T> data) {
        // A null list becomes empty, which gives a height of 0.
        this.data = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
        int height = 0;
        // An UNSPECIFIED spec, used for both width and height, lets each row report its natural
        // size.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getCount(); i++) {
            // Each row is built fresh with no recycled view, only to measure it.
            View item = getView(i, null, mListView);
            item.measure(widthSpec, widthSpec);
            height += item.getMeasuredHeight();
        }
        // Dividers appear only between rows: 3 rows of 100px with a 2px divider give 304px.
        height += mListView.getDividerHeight() * Math.max(0, getCount() - 1);
        // The ListView must already have LayoutParams, so it has to be in a layout before this is
        // called.
        mListView.getLayoutParams().height = height;
        mListView.requestLayout();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}

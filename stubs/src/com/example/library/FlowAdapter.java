// Stand-in of AutoFlowLayout (com.example.library): gives the item views of an AutoFlowLayout.
package com.example.library;

import android.view.View;

import java.util.List;

public abstract class FlowAdapter<T> {
    private final List<T> list;

    public FlowAdapter(List<T> list) {
        this.list = list;
    }

    int getCount() {
        return list == null ? 0 : list.size();
    }

    public abstract View getView(int position);
}

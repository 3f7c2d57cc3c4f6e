/*
 * Renders one search history row as a single TextView that shows the record's search key.
 */
package com.belmevex.weita.module.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belmevex.common.base.BaseAdapterLV;
import com.belmevex.common.base.BaseHolderLV;
import com.belmevex.weita.R;
import com.belmevex.weita.model.bean.search.SearchHistory;

public class SearchHolder extends BaseHolderLV<SearchHistory> {

    private TextView textView;

    public SearchHolder(Context context, ViewGroup parent, BaseAdapterLV<SearchHistory> adapter, int position, SearchHistory bean) {
        super(context, parent, adapter, position, bean);
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        // The root of the inflated layout must be a TextView. The reference is kept so that
        // onRefreshView can update it without looking it up again.
        textView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_search_history, parent, false);
        return textView;
    }

    @Override
    protected void onRefreshView(SearchHistory bean, int position) {
        // Relies on onCreateView having run first, because textView is assigned only there.
        textView.setText(bean.getSearchKey());
    }
}

/*
 * Adapts a list of SearchHistory records to the common ListView-style base adapter and creates one
 * SearchHolder per requested row. All row rendering lives in SearchHolder.
 */
package com.belmevex.weita.module.search.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.belmevex.common.base.BaseAdapterLV;
import com.belmevex.common.base.BaseHolderLV;
import com.belmevex.weita.model.bean.search.SearchHistory;

import java.util.ArrayList;

public class SearchAdapter extends BaseAdapterLV<SearchHistory> {

    public SearchAdapter(Context context, ArrayList<SearchHistory> listData) {
        super(context, listData);
    }

    @Override
    public BaseHolderLV<SearchHistory> createViewHolder(Context context, ViewGroup parent, SearchHistory bean, int position) {
        return new SearchHolder(context, parent, this, position, bean);
    }
}

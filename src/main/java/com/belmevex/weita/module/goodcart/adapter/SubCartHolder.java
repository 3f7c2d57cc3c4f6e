/*
 * Draws one sub-cart group as a nested ListView: onCreateView inflates the list and attaches a
 * FootviewAdapter once, and onRefreshView passes the group's item list to that adapter on every
 * bind.
 */
package com.belmevex.weita.module.goodcart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.belmevex.common.base.BaseAdapterLV;
import com.belmevex.common.base.BaseHolderLV;
import com.belmevex.weita.R;
import com.belmevex.weita.model.bean.goodscart.GoodCartBean.SubGoodCartBean;
import com.belmevex.weita.model.bean.goodscart.GoodCartBean.SubGoodCartBean.SubGoodBean;

import java.util.ArrayList;

public class SubCartHolder extends BaseHolderLV<SubGoodCartBean>{
    private FootviewAdapter subOrderListAdapter;
    private ListView listView;
    public SubCartHolder(Context context, ViewGroup parent, BaseAdapterLV<SubGoodCartBean> adapter, int position, SubGoodCartBean bean) {
        super(context, parent, adapter, position, bean);
    }
    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        // The inflated root is cast directly, so item_subcart_lv must have a ListView as its root.
        listView = (ListView) LayoutInflater.from(context).inflate(R.layout.item_subcart_lv, parent, false);
        subOrderListAdapter = new FootviewAdapter(context,listView);
        listView.setAdapter(subOrderListAdapter);
        return listView;
    }

    @Override
    protected void onRefreshView(SubGoodCartBean bean, int position) {
        // The cast needs subGoodBeanLists to be an ArrayList at runtime; any other List type
        // throws ClassCastException.
        subOrderListAdapter.setAdapterData((ArrayList<SubGoodBean>) bean.subGoodBeanLists);
    }
}

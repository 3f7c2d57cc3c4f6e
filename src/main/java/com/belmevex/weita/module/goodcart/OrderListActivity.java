/*
 * Shows the goods list of one order. It reads a list of SubGoodCartBean from the intent extra
 * "skuLists" and hands it directly to SbuCartAdapter on a ListView. Nothing is fetched or
 * refreshed; the screen only displays what the caller passed.
 */
package com.belmevex.weita.module.goodcart;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.belmevex.weita.R;
import com.belmevex.weita.model.bean.goodscart.GoodCartBean;
import com.belmevex.weita.module.base.BaseActivity;
import com.belmevex.weita.module.goodcart.adapter.SbuCartAdapter;

import java.util.ArrayList;

/**
 * 订单货品清单
 */
public class OrderListActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.ll_orderList)
    ListView orderLsit;

    /**
     * Null when the caller omits "skuLists". The adapter receives it as is.
     */
    private ArrayList<GoodCartBean.SubGoodCartBean> subGoodBeanList;
    private SbuCartAdapter sbuCartAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void initInjector() {
        // Unchecked cast: the caller must store an ArrayList of SubGoodCartBean under this key.
        subGoodBeanList = (ArrayList<GoodCartBean.SubGoodCartBean>) getIntent().getSerializableExtra("skuLists");
    }

    @Override
    protected void initViews() {
        initToolBar(toolbar, true, false, 0);
        toolbarTitle.setText("货品清单");

        initRvOrderList();
    }

    private void initRvOrderList() {
        sbuCartAdapter = new SbuCartAdapter(this, subGoodBeanList);
        orderLsit.setAdapter(sbuCartAdapter);

    }

    /**
     * Left empty because all data arrives through the intent.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }
}

/*
 * Shows the courier tracking for one order. updateViews reads "order_id" from the extras and asks
 * the presenter for the details. The presenter then calls back either loadDataSuccess, which fills
 * the header and the trace list, or loadDataFail, which swaps the content for the failure layout.
 * initInjector creates the presenter and initData creates the list adapter, and both must exist
 * before a callback arrives.
 */
package com.belmevex.weita.module.order.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belmevex.weita.R;
import com.belmevex.weita.model.bean.order.ExpressDetailsBean;
import com.belmevex.weita.module.base.BaseActivity;
import com.belmevex.weita.module.order.adapter.TraceListAdapter;
import com.belmevex.weita.module.order.mvp.OrderExpressDetailsPresenter;
import com.belmevex.weita.utils.LogUtils;

public class OrderExpressDetailsActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.logistice_details_image)
    ImageView mLogisticeDetailsImage;
    @BindView(R.id.logistice_details_state)
    TextView mLogisticeDetailsState;
    @BindView(R.id.logistice_details_layout1)
    LinearLayout mLogisticeDetailsLayout1;
    @BindView(R.id.logistice_details_company)
    TextView mLogisticeDetailsCompany;
    @BindView(R.id.logistice_details_layout2)
    LinearLayout mLogisticeDetailsLayout2;
    @BindView(R.id.logistice_details_id)
    TextView mLogisticeDetailsId;
    @BindView(R.id.logistice_details_layout3)
    LinearLayout mLogisticeDetailsLayout3;
    @BindView(R.id.logistice_details_layout4)
    LinearLayout mLogisticeDetailsLayout4;
    @BindView(R.id.linearLayoutstate)
    RelativeLayout mLinearLayoutstate;
    @BindView(R.id.view)
    View mView;
    @BindView(R.id.rvTrace)
    RecyclerView mRvTrace;
    @BindView(R.id.intentnetfail)
    LinearLayout mIntentnetfail;
    @BindView(R.id.orderfail)
    LinearLayout mOrderfail;
    @BindView(R.id.activity_main)
    LinearLayout mActivityMain;
    private OrderExpressDetailsPresenter mOrderExpressDetailsPresenter;
    private TraceListAdapter mAdapter;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_order_logistics_details;
    }

    @Override
    protected void initInjector() {
        // The presenter receives this activity so it can call loadDataSuccess or loadDataFail with
        // the result.
        mOrderExpressDetailsPresenter = new OrderExpressDetailsPresenter(this);
    }

    @Override
    protected void initViews() {
        initToolBar(mToolbar, true, false, 0);
        mToolbarTitle.setText("物流详情");
    }

    @Override
    protected void initData() {
        // The adapter starts with no data. loadDataSuccess fills it later through setDatas.
        mAdapter = new TraceListAdapter(this, null);
        mRvTrace.setLayoutManager(new LinearLayoutManager(this));
        mRvTrace.setAdapter(mAdapter);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // This requires the launching intent to carry extras: getExtras returns null when there
        // are none, and this line would then throw. A missing "order_id" passes null on to the
        // presenter.
        String orderid = getIntent().getExtras().getString("order_id");
        LogUtils.e(orderid);
        mOrderExpressDetailsPresenter.getExpressDetails(orderid);
    }

    public void loadDataSuccess(ExpressDetailsBean expressDetailsBean) {
        // Fills the status, courier name and tracking code, hands the trace list to the adapter,
        // and hides the network-failure layout.
        mLogisticeDetailsState.setText(expressDetailsBean.getStatus());
        mLogisticeDetailsCompany.setText(expressDetailsBean.getExpressName());
        mLogisticeDetailsId.setText(expressDetailsBean.getLogisticCode());
        mAdapter.setDatas(expressDetailsBean.getTraces());
        mIntentnetfail.setVisibility(View.GONE);
    }

    public void loadDataFail() {
        // Hides the header block and the trace list and shows the network-failure layout. Neither
        // callback changes mOrderfail.
        mLinearLayoutstate.setVisibility(View.GONE);
        mRvTrace.setVisibility(View.GONE);
        mIntentnetfail.setVisibility(View.VISIBLE);
    }
}

/*
 * Shows the user's received orders in a RecyclerView with pull-to-refresh, and switches to a
 * second refreshable layout when there are no orders. initInjector builds the presenter, and
 * initViews sets up the adapter and both refresh listeners. onResume starts a load each time the
 * fragment comes back. onReceivedDataSuccess stops both refresh animations and picks which layout
 * to show, and ConfirmOrder reloads the list and shows a toast.
 */
package com.belmevex.weita.module.order.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belmevex.weita.R;
import com.belmevex.weita.model.bean.order.OrderListBean;
import com.belmevex.weita.module.base.BaseFragment;
import com.belmevex.weita.module.order.adapter.ReceivedOrderListOutAdapter;
import com.belmevex.weita.module.order.mvp.ReceivedOrderListPresenter;
import com.belmevex.weita.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class ReceivedOrderFragment extends BaseFragment {
    @BindView(R.id.order_recyclerview)
    RecyclerView mOrderRecyclerview;
    @BindView(R.id.SmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.order_null)
    LinearLayout mOrderNull;
    /**
     * Created in initInjector with this fragment; initViews passes it to the adapter, so
     * initInjector has to run before initViews.
     */
    private ReceivedOrderListPresenter mPresenter;
    private ReceivedOrderListOutAdapter mAdapter;
    @BindView(R.id.SmartRefreshLayoutEmpty)
    SmartRefreshLayout getmSmartRefreshLayoutEmpty;
    @BindView(R.id.iv_single)
    ImageView ivSingle;
    @BindView(R.id.tv_single)
    TextView tvSingle;

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected int attachLayoutRes() {
        // This layout must hold the six ids that ReceivedOrderFragment_ViewBinding looks up, or
        // binding throws.
        return R.layout.fragment_order_rece;
    }

    @Override
    protected void initInjector() {
        mPresenter = new ReceivedOrderListPresenter(this);
    }

    @Override
    protected void initViews() {
        mOrderRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with no data; rows arrive only through setDatas in
        // onReceivedDataSuccess.
        mAdapter = new ReceivedOrderListOutAdapter(mContext, null, mPresenter);
        mOrderRecyclerview.setAdapter(mAdapter);
        initEvent();
    }


    private void initEvent() {
        // Both layouts get an identical listener, so pulling either one reloads the orders through
        // getData(false).
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPresenter.getData(false);
            }
        });
        getmSmartRefreshLayoutEmpty.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPresenter.getData(false);
            }
        });
    }

    public void onReceivedDataSuccess(OrderListBean bean) {
        // Both animations are finished, because either layout may have started the load.
        mSmartRefreshLayout.finishRefresh();
        getmSmartRefreshLayoutEmpty.finishRefresh();
        // An empty list hides the main layout and shows the empty one without calling setDatas, so
        // the adapter keeps its earlier rows behind the hidden layout. Example: 3 orders and then
        // 0 leaves the empty layout visible while the adapter still holds the 3.
        if (bean.getList().size() == 0) {
            mSmartRefreshLayout.setVisibility(View.GONE);
            getmSmartRefreshLayoutEmpty.setVisibility(View.VISIBLE);
        } else {
            mSmartRefreshLayout.setVisibility(View.VISIBLE);
            getmSmartRefreshLayoutEmpty.setVisibility(View.GONE);

            mAdapter.setDatas(bean.getList());
        }
    }

    public void ConfirmOrder() {
        // autoRefresh runs the main layout's listener, and that listener calls getData(false) to
        // reload the list.
        mSmartRefreshLayout.autoRefresh();
        ToastUtils.show("收货成功");
    }


    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so coming back to the fragment reloads the orders.
        mSmartRefreshLayout.autoRefresh();
        getmSmartRefreshLayoutEmpty.autoRefresh();
        mPresenter.getData(false);

    }
}

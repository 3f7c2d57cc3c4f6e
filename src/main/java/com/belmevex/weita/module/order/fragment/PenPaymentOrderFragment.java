/*
 * Lists the orders loaded by PenPayOrderListPresenter.getData(false), using the same two-layout
 * layout as the delivered list. One refresh layout wraps the RecyclerView and one wraps the empty
 * state, and both reload on pull. onPenPayGetDataSuccess shows the list or the empty state
 * depending on the result size, and closeOrderSuccess reports a closed order. Loads start on every
 * onResume and on pulls; updateViews starts nothing.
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
import com.belmevex.weita.module.order.adapter.PenPayOrderOutAdapter;
import com.belmevex.weita.module.order.mvp.PenPayOrderListPresenter;
import com.belmevex.weita.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class PenPaymentOrderFragment extends BaseFragment {

    /**
     * Created in initInjector and passed to the adapter in initViews, so row actions such as
     * closing an order go back through it.
     */
    private PenPayOrderListPresenter mPresenter;
    @BindView(R.id.order_recyclerview)
    RecyclerView             mOrderRecyclerview;
    @BindView(R.id.SmartRefreshLayout)
    SmartRefreshLayout       mSmartRefreshLayout;
    @BindView(R.id.order_null)
    LinearLayout             mOrderNull;
    /**
     * Refresh layout around the empty state; it is visible only after a load that returned no
     * orders.
     */
    @BindView(R.id.SmartRefreshLayoutEmpty)
    SmartRefreshLayout getmSmartRefreshLayoutEmpty;
    @BindView(R.id.iv_single)
    ImageView ivSingle;
    @BindView(R.id.tv_single)
    TextView tvSingle;

    private PenPayOrderOutAdapter mPayOrderOutAdapter;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_order_rece;
    }

    @Override
    protected void initInjector() {
        mPresenter = new PenPayOrderListPresenter(this);
    }

    @Override
    protected void initViews() {
        mOrderRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with null data; rows arrive through setDatas in
        // onPenPayGetDataSuccess.
        mPayOrderOutAdapter = new PenPayOrderOutAdapter(mContext,null,mPresenter);
        mOrderRecyclerview.setAdapter(mPayOrderOutAdapter);
        initEvent();
    }

    private void initEvent() {
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override public void onRefresh(RefreshLayout refreshlayout) {
                mPresenter.getData(false);

            }
        });
        // The empty state runs the same load as the list, so the user can pull it to retry.
        getmSmartRefreshLayoutEmpty.setOnRefreshListener(new OnRefreshListener() {
            @Override public void onRefresh(RefreshLayout refreshlayout) {
                mPresenter.getData(false);

            }
        });
    }

    /**
     * Intentionally empty: this fragment loads in onResume and on pulls instead.
     */
    @Override
    protected void updateViews(boolean isRefresh) {

    }

    public void onPenPayGetDataSuccess(OrderListBean orderListBean) {

        // Both headers are closed, since the refresh may have started from either layout.
        mSmartRefreshLayout.finishRefresh();
        getmSmartRefreshLayoutEmpty.finishRefresh();
        if(orderListBean.getList().size()==0){
            mSmartRefreshLayout.setVisibility(View.GONE);
            getmSmartRefreshLayoutEmpty.setVisibility(View.VISIBLE);
        }else{
            mSmartRefreshLayout.setVisibility(View.VISIBLE);
            getmSmartRefreshLayoutEmpty.setVisibility(View.GONE);
            // The adapter is updated only when rows exist; after an empty result it keeps its
            // previous rows, hidden along with the list.
            mPayOrderOutAdapter.setDatas(orderListBean.getList());
        }

    }

    /**
     * Called after an order is closed: shows the list's refresh header and a toast.
     */
    public void closeOrderSuccess(int position){
        mSmartRefreshLayout.autoRefresh();
        ToastUtils.show("关闭成功");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts both headers because either layout may be visible, then loads; the success
        // callback finishes both.
        mSmartRefreshLayout.autoRefresh();
        getmSmartRefreshLayoutEmpty.autoRefresh();
        mPresenter.getData(false);
    }
}

/*
 * Lists after-sale records in a pull-to-refresh RecyclerView, with an empty view shown instead
 * when nothing comes back. AfterSaleListPresenter does the loading and calls back
 * onReceivedDataSuccess with the list, and onGetCancelSuccess after a refund is cancelled. Every
 * load is a call to getData(false); it runs on updateViews, on each onResume, on every pull, and
 * after a cancel. The adapter starts with null data and is filled only through setDatas.
 */
package com.belmevex.weita.module.order.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.belmevex.weita.R;
import com.belmevex.weita.model.bean.order.AfterSaleListBean;
import com.belmevex.weita.module.base.BaseFragment;
import com.belmevex.weita.module.order.adapter.AfterSaleOutAdapter;
import com.belmevex.weita.module.order.mvp.AfterSaleListPresenter;
import com.belmevex.weita.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class AfterSaleFragment extends BaseFragment {

    private AfterSaleListPresenter mPresenter;
    @BindView(R.id.order_recyclerview)
    RecyclerView    mOrderRecyclerview;
    @BindView(R.id.SmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.order_null)
    LinearLayout    mOrderNull;
    private AfterSaleOutAdapter mAfterSaleOutAdapter;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_order_all;
    }

    @Override
    protected void initInjector() {
        // The presenter must exist before initViews runs, because initViews hands it to the
        // adapter.
        mPresenter = new AfterSaleListPresenter(this);
    }

    @Override
    protected void initViews() {
        mOrderRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter gets the presenter so row actions can call it; its rows come later from
        // setDatas in onReceivedDataSuccess.
        mAfterSaleOutAdapter = new AfterSaleOutAdapter(getActivity(),null,mPresenter);
        mOrderRecyclerview.setAdapter(mAfterSaleOutAdapter);
        initEvent();
    }
    @Override
    protected void updateViews(boolean isRefresh) {
        // autoRefresh shows the refresh header while the load started on the next line runs;
        // onReceivedDataSuccess closes it with finishRefresh.
        mSmartRefreshLayout.autoRefresh();
        mPresenter.getData(false);
    }

    private void initEvent() {
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override public void onRefresh(RefreshLayout refreshlayout) {
                mPresenter.getData(false);

            }
        });
    }

    /**
     * An empty list shows the empty view in place of the refresh layout; a later non-empty result
     * shows the list again.
     */
    public void onReceivedDataSuccess(AfterSaleListBean bean){
        // The header is closed before the empty check so it stops in both branches.
        mSmartRefreshLayout.finishRefresh();
        if(bean.getList().size()==0){
            mSmartRefreshLayout.setVisibility(View.GONE);
            mOrderNull.setVisibility(View.VISIBLE);
        }else{
            mSmartRefreshLayout.setVisibility(View.VISIBLE);
            mOrderNull.setVisibility(View.GONE);
        }
        // The adapter is updated even when the list is empty, so rows from an earlier load are
        // replaced.
        mAfterSaleOutAdapter.setDatas(bean.getList());
    }
    /**
     * Called once a refund cancel succeeds: reloads so the cancelled record shows its new state.
     */
    public void onGetCancelSuccess(){
        mSmartRefreshLayout.autoRefresh();
        ToastUtils.show("取消退款成功");
        mPresenter.getData(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from another screen shows current records.
        mSmartRefreshLayout.autoRefresh();
        mPresenter.getData(false);
    }

}

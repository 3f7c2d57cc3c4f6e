/*
 * Lists all orders in a pull-to-refresh RecyclerView, switching to an empty view or a network
 * failure view as results come in. AllOrderListPresenter loads the data with getData(false) and
 * calls back into the public methods here for success, failure, delete, close and receipt
 * confirmation. Loads start on updateViews, on every onResume and on each pull. mListBeanList
 * keeps the last loaded list, the same object given to the adapter, so deleteDatasSuccess can
 * remove a row by position and redraw it without reloading.
 */
package com.belmevex.weita.module.order.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.belmevex.weita.R;
import com.belmevex.weita.model.bean.order.OrderListBean;
import com.belmevex.weita.module.base.BaseFragment;
import com.belmevex.weita.module.order.adapter.AllOrderOutAdapter;
import com.belmevex.weita.module.order.mvp.AllOrderListPresenter;
import com.belmevex.weita.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class AllOrderFragment extends BaseFragment {
    /**
     * Created in initInjector and handed to the adapter in initViews, so it must exist first.
     */
    private AllOrderListPresenter   mAllOrderListPresenter;
    @BindView(R.id.order_recyclerview)
    RecyclerView            mOrderRecyclerview;
    @BindView(R.id.SmartRefreshLayout)
    SmartRefreshLayout      mSmartRefreshLayout;
    private AllOrderOutAdapter mAllOrderOutAdapter;
    @BindView(R.id.intentnetfail)
    LinearLayout            mIntentnetfail;
    @BindView(R.id.order_null)
    LinearLayout            mOrderNull;
    /**
     * Set only by onGetDataSuccess; it stays null until the first successful load.
     */
    List<OrderListBean.ListBean> mListBeanList;

    @Override protected int attachLayoutRes() {
        return R.layout.fragment_order_all;
    }

    @Override protected void initInjector() {
        mAllOrderListPresenter = new AllOrderListPresenter(this);
    }

    @Override protected void initViews() {
        mOrderRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));

        // The adapter gets the presenter so row buttons can call it; its rows come from setDatas.
        mAllOrderOutAdapter = new AllOrderOutAdapter(mContext,null,mAllOrderListPresenter);
        mOrderRecyclerview.setAdapter(mAllOrderOutAdapter);
        initEvent();
    }
    private void initEvent() {
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override public void onRefresh(RefreshLayout refreshlayout) {
                mAllOrderListPresenter.getData(false);
            }
        });

    }

    @Override protected void updateViews(boolean isRefresh) {
        // Shows the refresh header and starts the load; onGetDataSuccess closes the header.
        mSmartRefreshLayout.autoRefresh();
        mAllOrderListPresenter.getData(false);
    }
    /**
     * An empty result shows the empty view in place of the list; a later non-empty load shows the
     * list again.
     */
    public void onGetDataSuccess(OrderListBean orderListBean){
        mSmartRefreshLayout.finishRefresh();
        // A success hides any failure view left by an earlier loadDataFail.
        mIntentnetfail.setVisibility(View.GONE);
        if(orderListBean.getList().size()==0){
            mSmartRefreshLayout.setVisibility(View.GONE);
            mOrderNull.setVisibility(View.VISIBLE);
        }else{
            mSmartRefreshLayout.setVisibility(View.VISIBLE);
            mOrderNull.setVisibility(View.GONE);
        }
        // The same list object goes to the adapter and to mListBeanList, so later edits through
        // mListBeanList affect what the adapter holds.
        mAllOrderOutAdapter.setDatas(orderListBean.getList());
        mListBeanList = orderListBean.getList();
    }

    /**
     * beanPosition indexes mListBeanList, so a load must have succeeded first and the index must
     * be within that list; for example, with three orders, 2 removes the last one and
     * notifyDataSetChanged redraws the two left.
     */
    public void deleteDatasSuccess(int beanPosition){
        mSmartRefreshLayout.autoRefresh();
        mListBeanList.remove(beanPosition);
        mAllOrderOutAdapter.notifyDataSetChanged();
        ToastUtils.show("删除成功");
    }
    /**
     * Shows the refresh header and a toast after an order is closed.
     */
    public void closeOrderSuccess(int position){
        mSmartRefreshLayout.autoRefresh();
        ToastUtils.show("关闭成功");
    }
    /**
     * Shows the network failure view in place of the list; the next successful load hides it again.
     */
    public void loadDataFail(){
        mIntentnetfail.setVisibility(View.VISIBLE);
        mSmartRefreshLayout.setVisibility(View.GONE);
    }
    /**
     * Called after receipt of an order is confirmed: shows the refresh header and a success toast.
     */
    public void ConfirmOrder(){
        mSmartRefreshLayout.autoRefresh();
        ToastUtils.show("收货成功");
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from another screen shows current orders.
        mSmartRefreshLayout.autoRefresh();
        mAllOrderListPresenter.getData(false);
    }
}

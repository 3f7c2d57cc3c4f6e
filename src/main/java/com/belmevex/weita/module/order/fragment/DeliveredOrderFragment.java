/*
 * Lists the orders returned by DeliveredOrderListPresenter.getDeliveredOrderListDatas using two
 * refresh layouts: one around the RecyclerView and one around the empty state, so the empty screen
 * can also be pulled to reload. The success callback shows one layout and hides the other,
 * depending on whether the list is empty. Loads start on every onResume and on a pull of either
 * layout; updateViews starts nothing. The adapter is filled only when the result has rows.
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
import com.belmevex.weita.module.order.adapter.DeliveredOrderOutAdapter;
import com.belmevex.weita.module.order.mvp.DeliveredOrderListPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class DeliveredOrderFragment extends BaseFragment {

    /**
     * Created in initInjector; unlike the other order lists, it is not handed to the adapter.
     */
    private DeliveredOrderListPresenter mPresenter;
    @BindView(R.id.order_recyclerview)
    RecyclerView                mOrderRecyclerview;
    @BindView(R.id.SmartRefreshLayout)
    SmartRefreshLayout          mSmartRefreshLayout;
    @BindView(R.id.order_null)
    LinearLayout                mOrderNull;
    /**
     * Refresh layout around the empty state; it is shown instead of mSmartRefreshLayout when a
     * load returns no orders.
     */
    @BindView(R.id.SmartRefreshLayoutEmpty)
    SmartRefreshLayout getmSmartRefreshLayoutEmpty;
    @BindView(R.id.iv_single)
    ImageView ivSingle;
    @BindView(R.id.tv_single)
    TextView tvSingle;

    private DeliveredOrderOutAdapter mDeliveredOutAdapter;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_order_rece;
    }

    @Override
    protected void initInjector() {
        mPresenter = new DeliveredOrderListPresenter(this);
    }

    @Override
    protected void initViews() {
        mOrderRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        mDeliveredOutAdapter = new DeliveredOrderOutAdapter(mContext,null);
        mOrderRecyclerview.setAdapter(mDeliveredOutAdapter);
        initEvent();
    }

    /**
     * Intentionally empty: loading is driven by onResume and the pull listeners.
     */
    @Override
    protected void updateViews(boolean isRefresh) {

    }

    public void onDeliveredDataSuccess(OrderListBean orderListBean) {

        // Both layouts are finished, because the pull may have come from either of them.
        mSmartRefreshLayout.finishRefresh();
        getmSmartRefreshLayoutEmpty.finishRefresh();
        if(orderListBean.getList().size()==0){
            mSmartRefreshLayout.setVisibility(View.GONE);
            getmSmartRefreshLayoutEmpty.setVisibility(View.VISIBLE);
        }else{
            mSmartRefreshLayout.setVisibility(View.VISIBLE);
            getmSmartRefreshLayoutEmpty.setVisibility(View.GONE);
            // Only the non-empty branch updates the adapter, so after an empty result the old rows
            // stay in the hidden list until a non-empty load replaces them.
            mDeliveredOutAdapter.setDatas(orderListBean.getList());
        }
    }

    private void initEvent() {
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override public void onRefresh(RefreshLayout refreshlayout) {
                    mPresenter.getDeliveredOrderListDatas();

            }
        });
        // Pulling the empty state runs the same load as pulling the list.
        getmSmartRefreshLayoutEmpty.setOnRefreshListener(new OnRefreshListener() {
            @Override public void onRefresh(RefreshLayout refreshlayout) {
                mPresenter.getDeliveredOrderListDatas();

            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        // Both headers are started because either layout may be the visible one; the load callback
        // finishes both.
        mSmartRefreshLayout.autoRefresh();
        getmSmartRefreshLayoutEmpty.autoRefresh();
        mPresenter.getDeliveredOrderListDatas();
    }
}

/*
 * Shows one flash-sale activity's products as a paged vertical list. newInstance stores the
 * activity in the arguments; onViewCreated reads it back, sets the adapter status from the
 * activity's dates, creates the presenter and requests page 1. updateViews moves the shared page
 * counter, and the presenter answers through loadData or loadFail, which replace or append rows
 * and end the hosting SecKillActivity's refresh or load-more. Tapping a row, or the book button
 * when the adapter enabled it, opens that product's detail screen.
 */
package com.belmevex.weita.module.activities.seckill;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.arjinmc.recyclerviewdecoration.RecyclerViewItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belmevex.weita.R;
import com.belmevex.weita.model.bean.SecKillList;
import com.belmevex.weita.model.bean.SecKillSkuResult;
import com.belmevex.weita.model.bean.SecKillSpuList;
import com.belmevex.weita.module.base.BaseFragment;
import com.belmevex.weita.module.productdetail.ProductDetailActivity;
import com.belmevex.weita.utils.AppDateMgr;
import com.belmevex.weita.utils.LogUtils;

import java.util.List;

public class SecKillListFragment extends BaseFragment<SeckillContract.Presenter> implements SeckillContract.View {

    private static final String ARG_TEXT = "ARG_TEXT";
    private SeckillListAdapter mAdapter;
    private RecyclerView recyclerView;
    private String seckillActId;
    /**
     * Page last requested, 1-based; updateViews moves it before each request and loadFail undoes a
     * failed increment.
     */
    private int page = 1;
 
    /**
     * onViewCreated reads the activity back from these arguments, so the fragment must be created
     * through this method.
     */
    public static SecKillListFragment newInstance(SecKillList seckillAct) {

        Bundle args = new Bundle();
        args.putSerializable(ARG_TEXT, seckillAct);
        SecKillListFragment fragment = new SecKillListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        recyclerView = new RecyclerView(getActivity());
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mLinearLayoutManager.setSmoothScrollbarEnabled(true);
        mLinearLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.setHasFixedSize(true);
        mAdapter = new SeckillListAdapter(null);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LogUtils.e("View position " + position);
                SecKillSpuList item = (SecKillSpuList) adapter.getItem(position);
                ProductDetailActivity.launchActivity(mContext, item.getProductId(), item.getSeckillActId());
            }
        });

        // Fires only for views the adapter registered with addOnClickListener: the book button
        // when status is 1 with stock left, or for any status other than 0 and 1.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                LogUtils.e("R.id.btn_book position " + position);
                if (view.getId() == R.id.btn_book) {
                    SecKillSpuList item = (SecKillSpuList) adapter.getItem(position);
                    ProductDetailActivity.launchActivity(mContext, item.getProductId(), item.getSeckillActId());
                }
            }
        });
        // Divider of thickness 4 between rows, with none above the first row and one below the
        // last.
        recyclerView.addItemDecoration(
                new RecyclerViewItemDecoration.Builder(getActivity())
                        .color(ContextCompat.getColor(getActivity(), R.color.gray_back))
                        .thickness(4).firstLineVisible(false).lastLineVisible(true)
                        .create());
        return recyclerView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Status 0 when the begin date is before now per AppDateMgr.dateIsBefore, else 1 when the
        // end date is; if neither holds, the adapter keeps its initial 0.
        SecKillList seckillAct = (SecKillList) getArguments().getSerializable(ARG_TEXT);
        seckillActId = seckillAct.getId();
        if (AppDateMgr.dateIsBefore(seckillAct.getBeginDate(), AppDateMgr.todayYyyyMmDdHhMmSs())) {
            mAdapter.setStatus(0);
        } else if (AppDateMgr.dateIsBefore(seckillAct.getEndDate(), AppDateMgr.todayYyyyMmDdHhMmSs())) {
            mAdapter.setStatus(1);
        }
        // The presenter must exist before updateViews(true), which calls it straight away.
        mPresenter = new SeckillPresenter(this);
        updateViews(true);
    }

    @Override
    protected int attachLayoutRes() {
        return 0;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

    }

    @Override
    protected void updateViews(boolean isRefresh) {
        LogUtils.i("updateViews : " + isRefresh);
        // true restarts at page 1; false asks for the next one, e.g. page 2 after 1, always 20
        // rows ordered by sort descending.
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }
        mPresenter.getSeckillSpuList(seckillActId, page, 20, "sort", "desc");
    }

    /**
     * The host is cast to SecKillActivity, so the fragment works only inside it. Refresh ends for
     * every result, and a null list changes nothing. Page 1 replaces the rows and later pages
     * append; when the current page equals the total page count, e.g. 3 of 3, load-more is ended.
     */
    @Override
    public void loadData(Object obj) {
        ((SecKillActivity) mContext).finishRefresh();
        if (obj instanceof SecKillSkuResult) {
            SecKillSkuResult skuResult = (SecKillSkuResult) obj;
            List<SecKillSpuList> killSkuLists = skuResult.getList();
            if (killSkuLists != null) {
                if (page == 1) {
                    mAdapter.setNewData(killSkuLists);
                } else {
                    mAdapter.addData(killSkuLists);
                }
                if (skuResult.getCurrPage() == skuResult.getTotalPage())
                    ((SecKillActivity) mContext).finishLoadMore();
            }
        }
    }

    @Override
    public void loadFail() {
        ((SecKillActivity) mContext).finishRefresh();
        // Undoes a failed load-more's increment so the next attempt asks for the same page; page 1
        // is never lowered.
        if (page > 1) {
            page--;
        }
    }}

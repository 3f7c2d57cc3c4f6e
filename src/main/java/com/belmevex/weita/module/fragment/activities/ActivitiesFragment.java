/*
 * Shows the activities screen: a toolbar with a fixed title, a vertical RecyclerView with gray
 * separators, and a pull-to-refresh layout with load-more turned off. initInjector creates the
 * presenter, initViews wires the views and listeners, and updateViews asks the presenter for data.
 * The presenter calls back into loadDataSuccess, which stops the refresh indicator and replaces
 * the adapter's rows. Tapping a row opens ActAreaActivity with that row's name and id.
 */
package com.belmevex.weita.module.fragment.activities;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.arjinmc.recyclerviewdecoration.RecyclerViewItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belmevex.weita.R;
import com.belmevex.weita.model.bean.ActivityListResult;
import com.belmevex.weita.model.constant.AppConstant;
import com.belmevex.weita.module.activities.activity.ActAreaActivity;
import com.belmevex.weita.module.base.BaseFragment;
import com.belmevex.weita.utils.ActivityLaunchUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class ActivitiesFragment extends BaseFragment{

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.SmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Key under which newInstance stores its text argument; this class never reads it back.
     */
    private static final String ARG_TEXT = "ARG_TEXT";

    private ActivitiesAdapter mActivitiesAdapter;
    private ActivitisesPrsenter mActivitisesPrsenter;

    public static ActivitiesFragment newInstance(String text) {
        Bundle args = new Bundle();
        args.putString(ARG_TEXT, text);
        ActivitiesFragment fragment = new ActivitiesFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_home_activities;
    }

    @Override
    protected void initInjector() {
        // The presenter keeps this fragment to call loadDataSuccess and bindToLife. The refresh
        // listener and updateViews both dereference this field, so it must be set before either of
        // them runs.
        mActivitisesPrsenter =new ActivitisesPrsenter(this);
    }

    @Override
    protected void initViews() {
        setHasOptionsMenu(true);
        ((AppCompatActivity) mContext).setSupportActionBar(mToolbar);
        ((AppCompatActivity) mContext).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        //去除默认Title显示
        ((AppCompatActivity) mContext).getSupportActionBar().setDisplayShowTitleEnabled(false);
        mToolbarTitle.setText("活动");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Draws a 20-thick gray separator between rows.
        mRecyclerView.addItemDecoration(
                        new RecyclerViewItemDecoration.Builder(mContext)
                                .color(ContextCompat.getColor(mContext, R.color.gray_back))
                                .thickness(20)
                                .create());

        // Starts with no rows; data arrives only through setNewData in loadDataSuccess.
        mActivitiesAdapter = new ActivitiesAdapter(null);
        mActivitiesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Passes the tapped row's name under AppConstant.Title and its id under
                // AppConstant.Id. getItem(position) is cast to ActivityListBean, which holds
                // because this adapter is typed to that bean.
                bundle.putString(AppConstant.Title,
                        ((ActivityListResult.ActivityListBean) adapter.getItem(position)).getName());
                bundle.putLong(AppConstant.Id,
                        ((ActivityListResult.ActivityListBean) adapter.getItem(position)).getId());
                ActivityLaunchUtils.startActivity(mContext, ActAreaActivity.class, bundle);
            }
        });
        mRecyclerView.setAdapter(mActivitiesAdapter);
        // The empty view shows whenever the adapter has no rows: before the first load and when
        // the server returns an empty list.
        mActivitiesAdapter.setEmptyView(View.inflate(mContext, R.layout.item_empty_nodata, null));

        // Load-more is turned off, which matches the presenter's empty getMoreData.
        mSmartRefreshLayout.setEnableLoadmore(false);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The presenter ignores the flag, so a pull-to-refresh issues the same request as
                // the first load.
                mActivitisesPrsenter.getData(true);
            }
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // The isRefresh argument is ignored; the first load always passes false.
        mActivitisesPrsenter.getData(false);
    }
    public void loadDataSuccess(ActivityListResult result) {
        // Called on every success, including the first load where no refresh was started, so the
        // indicator is always stopped before the new rows are shown.
        mSmartRefreshLayout.finishRefresh();
        mActivitiesAdapter.setNewData(result.getActivityList());
    }
}

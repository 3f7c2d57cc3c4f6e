/*
 * Shows the 秒杀 activity list. initInjector creates the presenter, which both the initial load in
 * updateViews and pull-to-refresh rely on, so it has to exist before either of them runs. The
 * presenter fetches the list and hands it back through loadDataSuccess. That method replaces the
 * adapter data and stops the refresh spinner. Tapping a card opens ActAreaActivity for that
 * activity.
 */
package com.belmevex.weita.module.activitypage;

import android.graphics.Color;
import android.os.Bundle;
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
import com.belmevex.weita.module.base.BaseActivity;
import com.belmevex.weita.utils.ActivityLaunchUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

// 活动页面
public class ActivitiesActivity extends BaseActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.actSmartRefreshLayout)
    SmartRefreshLayout actSmartRefreshLayout;
    /**
     * Keeps a reference back to this activity so it can call loadDataSuccess and reach
     * actSmartRefreshLayout on failure.
     */
    private ActivitisesPrsenter activitisesPrsenter;
    private ActivitiesAdapter activitiesAdapter;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_activities;
    }

    @Override
    protected void initInjector() {
        activitisesPrsenter = new ActivitisesPrsenter(this);
    }

    @Override
    protected void initViews() {
        initToolBar(toolbar, true, false, 0);
        toolbarTitle.setText("秒杀");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(linearLayoutManager);
        // A transparent divider of thickness 20 adds spacing between cards without drawing a
        // visible line.
        recyclerview.addItemDecoration(new RecyclerViewItemDecoration.Builder(this).color(Color.TRANSPARENT).thickness(20).create());
        // Starts with no data; the list only fills when loadDataSuccess calls setNewData.
        activitiesAdapter = new ActivitiesAdapter(null);
        activitiesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The clicked item's name and id go to ActAreaActivity under AppConstant.Title and
                // AppConstant.Id, so that screen knows which activity to show.
                bundle.putString(AppConstant.Title, activitiesAdapter.getItem(position).getName());
                bundle.putLong(AppConstant.Id, activitiesAdapter.getItem(position).getId());
                ActivityLaunchUtils.startActivity(ActivitiesActivity.this, ActAreaActivity.class, bundle);
            }
        });
        recyclerview.setAdapter(activitiesAdapter);
        // While the adapter holds no items, including before the first response arrives, this
        // layout is shown instead of cards.
        activitiesAdapter.setEmptyView(View.inflate(this, R.layout.item_empty_nodata, null));


        // Load-more is turned off because the presenter's getMoreData does nothing, so only full
        // reloads exist.
        actSmartRefreshLayout.setEnableLoadmore(false);
        actSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh requests the same list again; finishRefresh in loadDataSuccess,
                // or the presenter on failure, stops the spinner.
                activitisesPrsenter.getData(true);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // The initial load passes false and pull-to-refresh passes true, but getData never reads
        // the flag, so both make the same request.
        activitisesPrsenter.getData(false);
    }


    /**
     * The presenter's success callback. finishRefresh is harmless on the first load, when no
     * refresh was started.
     */
    public void loadDataSuccess(ActivityListResult activityListResult) {
        actSmartRefreshLayout.finishRefresh();
        // setNewData replaces the whole list rather than appending, so a refresh never duplicates
        // cards.
        activitiesAdapter.setNewData(activityListResult.getActivityList());
    }
}

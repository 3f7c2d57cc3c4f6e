/*
 * Shows one promotional activity area: a header image, a countdown to its start or end, and a
 * two-column grid of its products. The title and id come from the launching intent's extras, and
 * updateViews asks the presenter to fetch details for that id; the presenter's result comes back
 * through loadData. The screen is registered with EventBus only between onStart and onStop. While
 * registered, a sticky LoginEvent re-runs startLogin. startLogin hides or shows the login bar and
 * rebinds the grid so each cell's price matches the new login state.
 */
package com.belmevex.weita.module.activities.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.iwgang.countdownview.CountdownView;

import com.arjinmc.recyclerviewdecoration.RecyclerViewItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belmevex.weita.R;
import com.belmevex.weita.model.bean.ActivityProductListResult;
import com.belmevex.weita.model.constant.AppConstant;
import com.belmevex.weita.model.event.LoginEvent;
import com.belmevex.weita.module.base.BaseActivity;
import com.belmevex.weita.module.login.LoginActivity;
import com.belmevex.weita.module.productdetail.ProductDetailActivity;
import com.belmevex.weita.utils.ActivityLaunchUtils;
import com.belmevex.weita.utils.AppDateMgr;
import com.belmevex.weita.utils.GlideUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ActAreaActivity extends BaseActivity<ActAreaContract.Presenter> implements ActAreaContract.View {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    private ActAreaProductListAdapter mAdapter;

    @BindView(R.id.iv_headerview)
    ImageView ivHeaderView;
    @BindView(R.id.tv_act_label)
    TextView actLabel;

    @BindView(R.id.countdownview)
    CountdownView countdownview;

    @BindView(R.id.layout_login)
    RelativeLayout loginButton;

    /**
     * Stays 0 when there are no extras or the Id key is absent; the request is then made with 0.
     */
    private long id = 0;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_actarea;
    }

    @Override
    protected void initInjector() {
        mPresenter = new ActAreaPresenter(this);
    }

    @Override
    protected void initViews() {
        initToolBar(toolbar, true, false, 0);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Defaults to an empty title when the key is missing.
            String title = bundle.getString(AppConstant.Title, "");

            id = bundle.getLong(AppConstant.Id,0);
            toolbarTitle.setText(title);
        }

    }

    @Override
    protected void initData() {

        //登录
        startLogin();

        // Two columns, separated by 20-thick #F2F2F2 lines, with no line before the first row or
        // after the last.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new RecyclerViewItemDecoration.Builder(this).color("#F2F2F2")
                .thickness(20)
                .firstLineVisible(false)
                .lastLineVisible(false)
                .create());
        // Starts empty; loadData fills it with setNewData.
        mAdapter = new ActAreaProductListAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen with the tapped product's id and an empty second
                // argument.
                ProductDetailActivity.launchActivity(ActAreaActivity.this, ((ActivityProductListResult.ProductListBean) adapter.getItem(position)).getId(), "");
            }
        });

    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // Every refresh re-fetches the whole area by the same id.
        mPresenter.getActivityListDetails(id);

    }

    @Override
    public void loadData(ActivityProductListResult data) {

        GlideUtils.loadImageViewLoding(this, data.getHeadImgUrl(), ivHeaderView,
                R.drawable.bg_default_bitmap3, R.drawable.bg_default_bitmap3);

        // Stays 0 when neither branch below is taken, so the countdown is started with 0.
        long time = 0;
        // The begin date is tested first, so if both tests pass the start label wins. time is
        // begin minus now after both are parsed with the same pattern; if they convert to
        // 1,000,000 and 940,000, time is 60,000.
        if (AppDateMgr.dateIsBefore(data.getBeginDate(), data.getNowDate())) {

            actLabel.setText("距开始还剩");

            time = AppDateMgr.convertMillisecond(data.getBeginDate(), "yyyy-MM-dd HH:mm:ss") -
                    AppDateMgr.convertMillisecond(data.getNowDate(), "yyyy-MM-dd HH:mm:ss");

        } else if (AppDateMgr.dateIsBefore(data.getEndDate(), data.getNowDate())){

            actLabel.setText("距结束还剩");
            time = AppDateMgr.convertMillisecond(data.getEndDate(), "yyyy-MM-dd HH:mm:ss") -
                    AppDateMgr.convertMillisecond(data.getNowDate(), "yyyy-MM-dd HH:mm:ss");
        }

        // Restarted on every load, replacing any countdown already running.
        countdownview.start(time);

        // Replaces the grid's whole list rather than appending.
        mAdapter.setNewData(data.getProductList());

    }
    /**
     * 登录
     */
    private void startLogin() {

        // On the first call, from initData, the adapter does not exist yet, so nothing is
        // notified. Later calls rebind every row, because the adapter picks price or placeholder
        // by login state.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }


        // Logged out: the login bar is shown and a tap opens LoginActivity. Logged in: the bar is
        // removed from layout.
        if (!AppConstant.isLogin()) {
            loginButton.setVisibility(View.VISIBLE);
            loginButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityLaunchUtils.startActivity(ActAreaActivity.this, LoginActivity.class);
                }
            });
        } else {
            loginButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times; EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Sticky, so a LoginEvent posted while this screen was stopped is delivered when onStart
     * registers again.
     */
    @Subscribe(sticky = true)
    public void onMessage(LoginEvent event) {
        startLogin();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Matches the registration in onStart, so no events arrive while the screen is stopped.
        EventBus.getDefault().unregister(this);
    }
}

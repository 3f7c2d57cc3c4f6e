/*
 * Shows one supplier's brand page: a header with a follow toggle and a login prompt, three sort
 * tabs, and a two-column product grid with load-more paging. The supplier id arrives through the
 * launch bundle. It gates every follow or status request, and nothing is sent while it is empty.
 * The presenter reports back through the public callback methods. Those callbacks are the only
 * place the grid data, the paging counter and the follow-button state change. A sticky login
 * event, received while the activity is started, re-checks the login button and the follow status.
 */
package com.belmevex.weita.module.bandhome;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.arjinmc.recyclerviewdecoration.RecyclerViewItemDecoration;
import com.belmevex.weita.R;
import com.belmevex.weita.model.bean.GoodsList;
import com.belmevex.weita.model.bean.GoodsResult;
import com.belmevex.weita.model.constant.AppConstant;
import com.belmevex.weita.model.event.LoginEvent;
import com.belmevex.weita.module.bandhome.adapter.BandHomeRVAdapter;
import com.belmevex.weita.module.bandhome.presenter.BandHomePresenter;
import com.belmevex.weita.module.base.BaseActivity;
import com.belmevex.weita.module.login.LoginActivity;
import com.belmevex.weita.utils.ActivityLaunchUtils;
import com.belmevex.weita.utils.AppScreenMgr;
import com.belmevex.weita.utils.ToastUtils;
import com.belmevex.weita.widget.DrawableTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 品牌首页
 */
public class BandHomeActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.supplier_circle_view)
    CircleImageView supplierCircleView;
    @BindView(R.id.tv_supplier_name)
    TextView tvSupplierName;
    @BindView(R.id.tv_supplier_type)
    TextView tvSupplierType;
    @BindView(R.id.iv_collection)
    ImageView ivCollection;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    @BindView(R.id.ll_collection_bg)
    LinearLayout llCollectionBg;
    @BindView(R.id.layout_login)
    RelativeLayout loginButton;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_sales)
    TextView tvSales;

    @BindView(R.id.tv_price)
    DrawableTextView tvPrice;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.bH_SmartRefreshLayout)
    SmartRefreshLayout bHSmartRefreshLayout;

    private BandHomePresenter bandHomePresenter;
    private String supplierId;

    /**
     * Mirrors what the follow button shows; only hasCollectSupplier and noCollectSupplier write
     * it, and the click handler reads it to choose follow or unfollow.
     */
    private boolean isCollectSupplier;

    /**
     * Pixel size of the price-tab sort icon, converted in onCreate from 10dp wide by 14dp high and
     * passed to every setDrawable call.
     */
    private int width;
    private int height;

    private BandHomeRVAdapter bandHomeRVAdapter;
    private String categoryId = "";
    private int categoryLevel = 0;
    /**
     * One-based page of the product list; load-more increments it before requesting, and
     * getBandProductListFailed rolls it back.
     */
    private int page = 1;
    /**
     * Tells getBandProductListSuccess whether the next result replaces the grid (true, after a
     * sort tap) or is appended (false, after load-more).
     */
    private boolean isRefresh = true;
    /**
     * Sort tab in use: 0 is all, 1 is sales, 2 is price.
     */
    private int qsidx = 0;
    /**
     * Order paired with qsidx: 0 for all and 1 for sales, while the price tab alternates it
     * between 2 and 1.
     */
    private int qorder = 0;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Computed before initEvent so the sizes are ready before any tab can be tapped.
        height = AppScreenMgr.dp2px(this, 14);
        width = AppScreenMgr.dp2px(this, 10);
        initEvent();

    }

    /**
     * Packs the supplier id under AppConstant.SupplierId, the key initViews reads it back from.
     */
    public static void launchActivity(Context context, String supplierId) {
        Bundle bundle = new Bundle();
        bundle.putString(AppConstant.SupplierId, supplierId);
        ActivityLaunchUtils.startActivity(context, BandHomeActivity.class, bundle);
    }

    /**
     * The back button is looked up inside the toolbar content that initViews inflates, so this
     * must run after that inflation.
     */
    private void initEvent() {
        toolbar.findViewById(R.id.iv_banner_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvAll.setOnClickListener(this);
        tvSales.setOnClickListener(this);
        tvPrice.setOnClickListener(this);
        llCollectionBg.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        // Moves to the next page and switches to append mode before requesting; if the request
        // fails, the failure callback restores the page number.
        bHSmartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page++;
                isRefresh = false;
                getProductLists(isRefresh);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_login: {
                ActivityLaunchUtils.startActivity(this, LoginActivity.class);
                break;
            }
            case R.id.ll_collection_bg: {
                // A logged-out user is sent to the login screen instead of toggling; a logged-in
                // tap with an empty supplier id does nothing.
                if (!AppConstant.isLogin()) {
                    ActivityLaunchUtils.startActivity(this, LoginActivity.class);
                    return;
                }
                if (!TextUtils.isEmpty(supplierId)) {
                    // The button is not flipped here; the presenter's success or failure callback
                    // sets the final state.
                    if (isCollectSupplier) {
                        bandHomePresenter.unFollowSupplier(supplierId);
                    } else {
                        bandHomePresenter.followSupplier(supplierId);
                    }
                }
                break;
            }
            case R.id.tv_all: {
                // Unlike the sales tab this one has no repeat guard, so every tap requests again;
                // it also resets the price icon to the neutral sequence icon.
                qsidx = 0;
                qorder = 0;
                isRefresh = true;
                tvAll.setTextColor(ContextCompat.getColor(this, R.color.app_mian_color));
                tvSales.setTextColor(ContextCompat.getColor(this, R.color.black_333333));
                tvPrice.setTextColor(ContextCompat.getColor(this, R.color.black_333333));
                tvPrice.setDrawable(2, ContextCompat.getDrawable(this, R.drawable.ic_order_sequence), width, height);
                getProductLists(isRefresh);
                break;
            }
            case R.id.tv_sales: {
                // A second tap on the active sales tab is ignored, so no duplicate request is
                // sent.
                if (qsidx == 1) {
                    return;
                }
                qsidx = 1;
                qorder = 1;
                isRefresh = true;
                tvAll.setTextColor(ContextCompat.getColor(this, R.color.black_333333));
                tvSales.setTextColor(ContextCompat.getColor(this, R.color.app_mian_color));
                tvPrice.setTextColor(ContextCompat.getColor(this, R.color.black_333333));
                tvPrice.setDrawable(2, ContextCompat.getDrawable(this, R.drawable.ic_order_sequence), width, height);
                getProductLists(isRefresh);
                break;
            }
            case R.id.tv_price: {
                qsidx = 2;
                isRefresh = true;
                tvAll.setTextColor(ContextCompat.getColor(this, R.color.black_333333));
                tvSales.setTextColor(ContextCompat.getColor(this, R.color.black_333333));
                tvPrice.setTextColor(ContextCompat.getColor(this, R.color.app_mian_color));

                // Each price tap flips the order: from the all tab (qorder 0) or the sales tab
                // (qorder 1) the first tap gives 2 with the uplift icon, the next gives 1 with the
                // descend icon, then 2 again.
                if (qorder == 2) {
                    qorder = 1;
                    tvPrice.setDrawable(2, ContextCompat.getDrawable(this, R.drawable.ic_order_descend), width, height);
                } else {
                    qorder = 2;
                    tvPrice.setDrawable(2, ContextCompat.getDrawable(this, R.drawable.ic_order_uplift), width, height);
                }
                getProductLists(isRefresh);
                break;
            }
        }
    }

    private void getProductLists(boolean isRefresh) {
        if (!TextUtils.isEmpty(supplierId)) {
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_band_home;
    }

    @Override
    protected void initInjector() {
        bandHomePresenter = new BandHomePresenter(this);
    }

    @Override
    protected void initViews() {
        // Without extras supplierId stays null, and with extras but no id it becomes empty; the
        // TextUtils.isEmpty checks treat both the same.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            supplierId = extras.getString(AppConstant.SupplierId, "");
        }
        //禁用下拉刷新
        bHSmartRefreshLayout.setEnableRefresh(false);
        // Inflates the shared banner toolbar so that the title view and the back button found
        // later exist inside the toolbar.
        getLayoutInflater().inflate(R.layout.layout_banner_toolbar, toolbar);
        ((TextView) toolbar.findViewById(R.id.tv_banner_title)).setText("品牌首页");
        // Two vertical columns, with items laid out from the top.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        //设置布局管理器
        recyclerview.setLayoutManager(layoutManager);
        // Transparent dividers of thickness 20 act as spacing, including above the first row and
        // below the last.
        recyclerview.addItemDecoration(new RecyclerViewItemDecoration.Builder(this)
                .color(Color.TRANSPARENT)
                .thickness(20)
                .firstLineVisible(true)    //设置第一条item上面是否有分割线
                .lastLineVisible(true)    //设置最后一条item下面是否有分割线
                .create());

        // Starts with no data; getBandProductListSuccess fills it through setNewData or addData.
        bandHomeRVAdapter = new BandHomeRVAdapter(null);
        recyclerview.setAdapter(bandHomeRVAdapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // Requests the page details every time, and the follow status only when a supplier id is
        // present.
        bandHomePresenter.getBandDetailInfo();
        if (!TextUtils.isEmpty(supplierId)) {
            bandHomePresenter.getBandFollowStatus(supplierId);
        }
    }

    public void getBandDetailInfoFailed() {

    }

    public void getBandDetailInfoSuccess() {

    }

    /**
     * Undoes the increment made by load-more so the same page is requested again: if page 3 fails,
     * page becomes 2, and the next load-more asks for 3 again.
     */
    public void getBandProductListFailed(int mPage) {
        bHSmartRefreshLayout.finishLoadmore();
        if (mPage > 1) {
            this.page = mPage - 1;
        }
    }

    public void getBandProductListSuccess(GoodsResult goodsResult) {
        // Load-more is stopped before the null checks, so the spinner ends even when the result
        // carries no list.
        bHSmartRefreshLayout.finishLoadmore();
        if (goodsResult.getGoodsList() != null) {
            GoodsList goodsList = goodsResult.getGoodsList();
            if (goodsResult.getGoodsList().getList() != null) {
                // The isRefresh field, not a parameter, decides here, so it reflects whichever of
                // a sort tap or a load-more ran last.
                if (isRefresh) {
                    bandHomeRVAdapter.setNewData(goodsResult.getGoodsList().getList());
                } else {
                    bandHomeRVAdapter.addData(goodsResult.getGoodsList().getList());
                }
                //如果是最后一页，则提示没有更多数据了
                if (goodsList.getCurrPage() == goodsList.getTotalPage()) {
                    // With totalPage 3, receiving currPage 3 disables further load-more; a null
                    // list skips this check and leaves load-more enabled.
                    bHSmartRefreshLayout.setLoadmoreFinished(true);
                }
            }
        }
    }

    public void setSupplierFollowState(int status) {
        // Only 1 (followed) and 0 (not followed) change the button; any other status leaves the
        // current state as it is.
        if (status == 1) {
            hasCollectSupplier();
        } else if (status == 0) {
            noCollectSupplier();
        }
    }

    /**
     * 未关注状态
     */
    private void noCollectSupplier() {
        // Background, label, icon and flag are set together so the button's look and
        // isCollectSupplier always match.
        llCollectionBg.setBackgroundResource(R.drawable.shape_supplier_un_collection);
        tvCollection.setText("收藏商家");
        tvCollection.setTextColor(Color.WHITE);
        ivCollection.setImageResource(R.mipmap.ic_supplier_uncollection);
        isCollectSupplier = false;
    }

    /**
     * 已关注状态
     */
    private void hasCollectSupplier() {
        llCollectionBg.setBackgroundResource(R.drawable.shape_supplier_collection);
        tvCollection.setText("已收藏");
        tvCollection.setTextColor(Color.parseColor("#FF5792"));
        ivCollection.setImageResource(R.mipmap.ic_un_collection);
        isCollectSupplier = true;
    }

    public void unFollowSupplierFailed(String msg) {
        // An unfollow is only attempted while followed, so on failure the followed state is
        // restored.
        ToastUtils.show(msg);
        hasCollectSupplier();

    }

    public void unFollowSupplierSucceed() {
        ToastUtils.show("取消收藏成功");
        noCollectSupplier();
    }

    public void followSupplierFailed(String msg) {
        // A follow is only attempted while not followed, so on failure the not-followed state is
        // restored.
        ToastUtils.show(msg);
        noCollectSupplier();
    }

    public void followSupplierSucceed() {
        ToastUtils.show("收藏成功");
        hasCollectSupplier();
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus rejects a second registration of the same subscriber, so onStart checks first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Events are not delivered while stopped; because the subscriber is sticky, the latest
        // login event is delivered again on the next onStart.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky, so a login event posted while this screen was stopped, such as during LoginActivity,
     * is delivered as soon as it registers again.
     */
    @Subscribe(sticky = true)
    public void onMessage(LoginEvent event) {
        startLogin();
        if (!TextUtils.isEmpty(supplierId)) {
            bandHomePresenter.getBandFollowStatus(supplierId);
        }
    }

    private void startLogin() {
        if (bandHomeRVAdapter != null) {
            // Rebinds the visible grid items after a change in login state.
            bandHomeRVAdapter.notifyDataSetChanged();
        }

        // The login prompt shows only while logged out.
        if (!AppConstant.isLogin()) {
            loginButton.setVisibility(View.VISIBLE);
        } else {
            loginButton.setVisibility(View.GONE);
        }
    }
}

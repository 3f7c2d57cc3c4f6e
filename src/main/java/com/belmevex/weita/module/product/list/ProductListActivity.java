/*
 * Shows a paged two-column product grid fed from one of four sources chosen from the launch
 * extras: category, banner, keyword search or recommended goods. initViews reads the extras and
 * picks a toolbar, and initData wires up the adapter and the refresh layout. Every refresh or
 * load-more goes through updateViews to the presenter, which answers with loadData or
 * loadErrorData. page, isRefresh, qsidx and qorder are shared state: the sort tabs and refresh
 * callbacks write them, and updateViews and loadData read them. A sticky LoginEvent received while
 * the screen is started reruns startLogin.
 */
package com.belmevex.weita.module.product.list;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import butterknife.OnClick;

import com.arjinmc.recyclerviewdecoration.RecyclerViewItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belmevex.weita.R;
import com.belmevex.weita.model.bean.GoodsInfo;
import com.belmevex.weita.model.bean.GoodsList;
import com.belmevex.weita.model.bean.GoodsResult;
import com.belmevex.weita.model.constant.AppConstant;
import com.belmevex.weita.model.event.LoginEvent;
import com.belmevex.weita.module.base.BaseActivity;
import com.belmevex.weita.module.login.LoginActivity;
import com.belmevex.weita.module.productdetail.ProductDetailActivity;
import com.belmevex.weita.module.search.SearchActivity;
import com.belmevex.weita.utils.ActivityLaunchUtils;
import com.belmevex.weita.utils.AppScreenMgr;
import com.belmevex.weita.utils.LogUtils;
import com.belmevex.weita.widget.DrawableTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ProductListActivity extends BaseActivity<ProductListContract.Presenter> implements ProductListContract.View {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.SmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_sales)
    TextView tvSales;
    @BindView(R.id.tv_price)
    DrawableTextView tvPrice;
    @BindView(R.id.ll_pdList_contain)
    LinearLayout llPdListContain;

    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.rl_pdList_empty)
    RelativeLayout rlPdListEmpty;
    @BindView(R.id.layout_login)
    RelativeLayout loginButton;
    private ProductListAdapter mAdapter;
    /**
     * Only set when the search toolbar is inflated, and it stays null on the banner toolbar path.
     */
    private TextView tvSearchTitle;

    /**
     * Non-zero only for a banner launch. It selects the banner toolbar, and it selects the banner
     * query unless a category is also set.
     */
    private int bannerId = 0;
    private String categoryId = "";
    /**
     * A value of 0 disables the category query in updateViews. initViews defaults it to 1 whenever
     * extras exist, so it keeps 0 only when the screen is launched with no extras.
     */
    private int categoryLevel = 0;
    /**
     * A 1-based page number. onRefresh resets it to 1, onLoadmore increments it before the
     * request, and loadErrorData steps it back after a later page fails.
     */
    private int page = 1;
    /**
     * When true, the next loadData replaces the adapter's items; when false, it appends them.
     */
    private boolean isRefresh = true;
    /**
     * The sort column sent with every query: 0 for the All tab, 1 for sales and 2 for price.
     */
    private int qsidx = 0;
    /**
     * The sort direction paired with qsidx: 0 with All and 1 with sales. For price it alternates
     * between 2 (uplift icon) and 1 (descend icon).
     */
    private int qorder = 0;
    private String searchKey = "";
    private String supplierId = "";     //供应商ID
    private String subBandId = "";      //品牌ID
    private boolean fromHome = false;
    /**
     * All requests go through this instance, which initInjector creates.
     */
    private ProductListPresenter productListPresenter;
    /**
     * Only the title and the banner id are set, so updateViews takes the banner branch and the
     * banner toolbar is shown.
     */
    public static void launchActivity(Context context, int id, String title) {
        Bundle bundle = new Bundle();
        bundle.putString(AppConstant.Title, title);
        bundle.putInt(AppConstant.BannerId, id);
        ActivityLaunchUtils.startActivity(context, ProductListActivity.class, bundle);
    }

    /**
     * A non-empty categoryId with a non-zero level beats every other source in updateViews.
     * fromHome true shows the plain title toolbar instead of the search box.
     */
    public static void launchActivity(Context context, String title, String categoryId, int level, boolean fromHome) {
        Bundle bundle = new Bundle();
        bundle.putString(AppConstant.Title, title);
        bundle.putString(AppConstant.CategoryId, categoryId);
        bundle.putInt(AppConstant.CategoryLevel, level);
        bundle.putBoolean(AppConstant.FromHome, fromHome);
        ActivityLaunchUtils.startActivity(context, ProductListActivity.class, bundle);
    }

    /**
     * Keyword search, optionally limited to a supplier. The keyword query runs only when neither a
     * category nor a banner id is present.
     */
    public static void launchActivity(Context context, String keyWord, String title, String supplierId) {
        Bundle bundle = new Bundle();
        bundle.putString(AppConstant.SearchKey, keyWord);
        bundle.putString(AppConstant.Title, title);
        bundle.putString(AppConstant.SupplierId, supplierId);
        ActivityLaunchUtils.startActivity(context, ProductListActivity.class, bundle);
    }

    /**
     * The same as the keyword launch with a brand id added. A non-empty subBandId keeps this
     * screen open when the search box is tapped.
     */
    public static void launchActivity(Context context, String keyWord, String title, String supplierId, String subBandId) {
        Bundle bundle = new Bundle();
        bundle.putString(AppConstant.SearchKey, keyWord);
        bundle.putString(AppConstant.Title, title);
        bundle.putString(AppConstant.SupplierId, supplierId);
        bundle.putString(AppConstant.SubBandId, subBandId);
        ActivityLaunchUtils.startActivity(context, ProductListActivity.class, bundle);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_product_list;
    }

    @Override
    protected void initInjector() {
        productListPresenter = new ProductListPresenter(this);
    }

    @Override
    protected void initViews() {
        // The fallback title when there are no extras or no Title. It is also compared against
        // below to choose the hint text.
        String searchString = "搜索商品";
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            searchString = bundle.getString(AppConstant.Title, "搜索商品");
            bannerId = bundle.getInt(AppConstant.BannerId, 0);
            fromHome = bundle.getBoolean(AppConstant.FromHome, false);
            categoryId = bundle.getString(AppConstant.CategoryId, "");
            categoryLevel = bundle.getInt(AppConstant.CategoryLevel, 1);
            searchKey = bundle.getString(AppConstant.SearchKey, "");
            supplierId = bundle.getString(AppConstant.SupplierId, "");
            subBandId = bundle.getString(AppConstant.SubBandId, "");
        }
        // The search toolbar is used unless the screen came from a banner or the home category
        // path, which both get the plain title toolbar.
        if (bannerId == 0 && !fromHome) {
            getLayoutInflater().inflate(R.layout.toolbar_pdlist_layout, mToolbar);
            tvSearchTitle = mToolbar.findViewById(R.id.tv_search_title);
            // fromHome is already false here, so the middle test means any category launch. The
            // default hint is shown for the default title, for a category launch and for the
            // "推荐产品" title. Any other title, for example a keyword launch titled "shoes", is shown
            // in #333333 text.
            if (TextUtils.equals("搜索商品", searchString) ||
                    (!fromHome && !TextUtils.isEmpty(categoryId)) ||
                    TextUtils.equals("推荐产品", searchString)) {
                tvSearchTitle.setText("搜索商品");
            } else {
                tvSearchTitle.setText(searchString);
                tvSearchTitle.setTextColor(Color.parseColor("#333333"));
            }
            mToolbar.findViewById(R.id.iv_search_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // 搜索按钮
            mToolbar.findViewById(R.id.rl_toolbar_search).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The supplier and brand ids are passed on, so a new search keeps the same
                    // scope.
                    Intent intent = new Intent(ProductListActivity.this, SearchActivity.class);
                    //传递供应商ID、品牌ID
                    intent.putExtra(AppConstant.SupplierId, supplierId);
                    intent.putExtra(AppConstant.SubBandId, subBandId);
                    ActivityLaunchUtils.startActivity(ProductListActivity.this,intent);
                    // A keyword list without a brand closes once the search screen opens.
                    // Brand-scoped, category, banner and recommended lists stay underneath it.
                    if (!TextUtils.isEmpty(searchKey) && TextUtils.isEmpty(subBandId)) {
                        finish();
                    }
                }
            });
        } else {
            getLayoutInflater().inflate(R.layout.layout_banner_toolbar, mToolbar);
            TextView tvBannerTitle = mToolbar.findViewById(R.id.tv_banner_title);
            tvBannerTitle.setText(searchString);
            mToolbar.findViewById(R.id.iv_banner_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // The All tab starts highlighted, matching the initial qsidx 0 and qorder 0.
        tvAll.setTextColor(ContextCompat.getColor(this, R.color.app_mian_color));
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(layoutManager);
        // Gaps 20 thick in transparent colour 0, including one above the first row and one below
        // the last row.
        mRecyclerView.addItemDecoration(
                new RecyclerViewItemDecoration
                        .Builder(this)
                        .color(0)
                        .thickness(20)
                        .firstLineVisible(true)     //第一行是否需要分割线
                        .lastLineVisible(true)     //最后一行是否需要分割线
                        .create());
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // The source priority is category (non-empty id and non-zero level), then banner, then
        // keyword, then recommended goods. Each source asks for 20 items of the current page with
        // the current sort. The isRefresh parameter is not read, because loadData uses the field.
        if(!TextUtils.isEmpty(categoryId) && categoryLevel != 0){
            productListPresenter.getProductList(categoryId,categoryLevel,page, 20, qsidx, qorder);
        }else if (bannerId != 0) {
            productListPresenter.getProductBannerList(bannerId,page, 20, qsidx, qorder);
        } else if (!TextUtils.isEmpty(searchKey)) {
            productListPresenter.getSearchKeyProductList(searchKey,page, 20, qsidx, qorder, supplierId, subBandId);
        }else {
            productListPresenter.getRecommendGoodsList(page, 20, qsidx, qorder);
        }
    }

    @Override
    protected void initData() {
        // mAdapter is still null here, so this call only sets up the login bar. The adapter redraw
        // applies to later LoginEvents.
        startLogin();
        // Starts with no items, and loadData fills it.
        mAdapter = new ProductListAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LogUtils.i(position);
                Intent intent = new Intent(ProductListActivity.this, ProductDetailActivity.class);
                intent.putExtra(AppConstant.ProductId, mAdapter.getItem(position).getId());
                ActivityLaunchUtils.startActivity(ProductListActivity.this,intent);
            }
        });
        mSmartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is advanced before the request. If the request fails, loadErrorData
                // steps it back so the next load-more retries the same page.
                page++;
                isRefresh = false;
                updateViews(isRefresh);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                isRefresh = true;
                // Re-enables load-more, which loadData turns off after the last page arrives.
                mSmartRefreshLayout.setLoadmoreFinished(false);
                updateViews(isRefresh);
            }
        });
    }

    @Override
    public void loadData(GoodsResult obj) {
        // Both indicators are stopped, because this callback answers refreshes and load-mores
        // alike.
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadmore();

        // The empty state appears only for page 1. For example, if page 3 returns no items, the
        // existing list is left as it is.
        if ((obj.getGoodsList() == null || obj.getGoodsList().getList() == null || obj.getGoodsList().getList().size() == 0) && page == 1) {
            rlPdListEmpty.setVisibility(View.VISIBLE);
            llPdListContain.setVisibility(View.GONE);
            ivEmpty.setImageResource(R.mipmap.bg_bitmap6);
            tvState.setText("暂无相关商品");
        } else if (obj.getGoodsList() != null) {
            rlPdListEmpty.setVisibility(View.GONE);
            llPdListContain.setVisibility(View.VISIBLE);
            GoodsList goodsList = obj.getGoodsList();
            if (obj.getGoodsList().getList() != null) {
                if (isRefresh) {
                    mAdapter.setNewData(obj.getGoodsList().getList());
                } else {
                    mAdapter.addData(obj.getGoodsList().getList());
                }
                // For example, at page 5 of 5, load-more is switched off until the next refresh
                // re-enables it.
                if (goodsList.getCurrPage() >= goodsList.getTotalPage())
                    mSmartRefreshLayout.setLoadmoreFinished(true);
            }
        }
    }

    @Override
    public void loadErrorData(int Page) {
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadmore();
        // Any failure, including one on a later page, hides the list and shows the network error
        // state.
        rlPdListEmpty.setVisibility(View.VISIBLE);
        llPdListContain.setVisibility(View.GONE);
        ivEmpty.setImageResource(R.mipmap.ic_internet);
        tvState.setText("网络错误");
        // Page is the number that failed. If page 3 fails, page becomes 2, so the next load-more
        // asks for 3 again. A failed first page leaves page at 1.
        if(Page > 1){
            page = Page - 1;
        }
    }


    @OnClick({R.id.tv_all, R.id.tv_sales, R.id.tv_price})
    public void onViewClicked(View view) {
        // Size of the price tab's arrow icon: 10dp wide and 14dp tall, converted to pixels.
        int height = AppScreenMgr.dp2px(this, 14);
        int width = AppScreenMgr.dp2px(this, 10);
        switch (view.getId()) {
            case R.id.tv_all:
                qsidx = 0;
                qorder = 0;
                isRefresh = true;
                tvAll.setTextColor(ContextCompat.getColor(this, R.color.app_mian_color));
                tvSales.setTextColor(Color.BLACK);
                tvPrice.setTextColor(Color.BLACK);
                // Resets the price tab to its neutral sequence icon.
                tvPrice.setDrawable(2, ContextCompat.getDrawable(this, R.drawable.ic_order_sequence), width, height);
                // autoRefresh runs onRefresh, which resets page to 1 and reloads with the new
                // sort.
                mSmartRefreshLayout.autoRefresh();
                break;
            case R.id.tv_sales:
                // Tapping sales again while already sorted by sales does nothing. The price tab
                // toggles instead.
                if (qsidx != 1) {
                    qsidx = 1;
                    qorder = 1;
                    isRefresh = true;
                    tvSales.setTextColor(ContextCompat.getColor(this, R.color.app_mian_color));
                    tvAll.setTextColor(Color.BLACK);
                    tvPrice.setTextColor(Color.BLACK);
                    tvPrice.setDrawable(2, ContextCompat.getDrawable(this, R.drawable.ic_order_sequence), width, height);
                    mSmartRefreshLayout.autoRefresh();
                }
                break;
            case R.id.tv_price:
                qsidx = 2;
                isRefresh = true;
                tvAll.setTextColor(Color.BLACK);
                tvSales.setTextColor(Color.BLACK);
                tvPrice.setTextColor(ContextCompat.getColor(this, R.color.app_mian_color));
                // Each tap flips the direction: from 2 to 1 with the descend icon, otherwise to 2
                // with the uplift icon. The first tap coming from All (qorder 0) or sales (qorder
                // 1) always gives 2.
                if (qorder == 2) {
                    qorder = 1;
                    tvPrice.setDrawable(2, ContextCompat.getDrawable(this, R.drawable.ic_order_descend), width, height);
                } else {
                    qorder = 2;
                    tvPrice.setDrawable(2, ContextCompat.getDrawable(this, R.drawable.ic_order_uplift), width, height);
                }
                mSmartRefreshLayout.autoRefresh();
                break;
        }
    }
    /**
     * Shows the login bar, which opens LoginActivity, when logged out and hides it when logged in.
     * Redrawing the adapter makes its rows show or hide prices to match.
     */
    private void startLogin(){
        if(mAdapter != null)
            mAdapter.notifyDataSetChanged();
        if(!AppConstant.isLogin()){
            loginButton.setVisibility(View.VISIBLE);
            loginButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityLaunchUtils.startActivity(ProductListActivity.this, LoginActivity.class);
                }
            });
        }else{
            loginButton.setVisibility(View.GONE);
        }
    }
    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the screen returns, and EventBus throws if the same subscriber is
        // registered twice.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Because it is sticky, a LoginEvent posted while the screen was stopped is delivered when
     * onStart registers again.
     */
    @Subscribe(sticky = true)
    public void onMessage(LoginEvent event){
        startLogin();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Registration lasts only while the screen is started. The sticky event covers anything
        // posted in between.
        EventBus.getDefault().unregister(this);
    }
}

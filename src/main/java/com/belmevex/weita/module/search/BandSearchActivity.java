/*
 * Shows brand search results for one keyword in a three-column grid, with pull-to-refresh and
 * load-more paging. launchActivity packs the keyword and two origin flags into the extras.
 * initViews reads them and builds the toolbar and the adapter, and initEvent in onCreate then
 * attaches listeners to both. Each refresh or load-more sets page and isRefresh and calls
 * updateViews, which requests ten items. The two public result methods stop the spinners and then
 * replace or append rows, or step the page back.
 */
package com.belmevex.weita.module.search;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belmevex.weita.R;
import com.belmevex.weita.model.bean.band.BandSearchListBean;
import com.belmevex.weita.model.constant.AppConstant;
import com.belmevex.weita.module.bandhome.AllBandActivity;
import com.belmevex.weita.module.base.BaseActivity;
import com.belmevex.weita.module.main.MainActivity;
import com.belmevex.weita.module.search.adapter.BandSearchAdapter;
import com.belmevex.weita.module.search.mvp.BandSearchPresenter;
import com.belmevex.weita.module.supplier.SupplierActivity;
import com.belmevex.weita.utils.ActivityLaunchUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

/**
 * 品牌搜索结果
 */
public class BandSearchActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * 获取搜索关键字
     */
    private String searchKey;
    @BindView(R.id.band_SmartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv_search_band)
    RecyclerView rvSearchBand;
    private BandSearchPresenter bandSearchPresenter;
    /**
     * One-based page index. Load-more raises it before the request, and a failure steps it back
     * again.
     */
    private int page = 1;
    /**
     * Set by the listeners before each request and read in getSearchBandListSuccess to decide
     * whether the new rows replace the list or are appended to it.
     */
    private boolean isRefresh = true;

    private BandSearchAdapter bandSearchAdapter;
    private boolean fromBand;
    private boolean fromAllBand;


    /**
     * The two booleans decide where the cancel button navigates. The keyword becomes the toolbar
     * title and the search term.
     */
    public static void launchActivity(Context context, String querKey, boolean fromBand, boolean fromAllBand) {
        Bundle bundle = new Bundle();
        bundle.putString(AppConstant.BandSearchKey, querKey);
        bundle.putBoolean(AppConstant.FromBand, fromBand);
        bundle.putBoolean(AppConstant.FromAllBand, fromAllBand);
        ActivityLaunchUtils.startActivity(context, BandSearchActivity.class, bundle);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, because it uses the toolbar children and the
        // bandSearchAdapter created in initViews; called earlier, bandSearchAdapter would still be
        // null.
        initEvent();
    }

    private void initEvent() {
        toolbar.findViewById(R.id.iv_search_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        toolbar.findViewById(R.id.rl_toolbar_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        toolbar.findViewById(R.id.tv_canCel_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cancel navigates only when exactly one origin flag is set. With both or neither
                // set it does nothing, and this activity is never finished here.
                if (fromAllBand && !fromBand) {
                    ActivityLaunchUtils.startActivity(BandSearchActivity.this, AllBandActivity.class);
                } else if (fromBand && !fromAllBand) {

                    ActivityLaunchUtils.startActivity(BandSearchActivity.this, MainActivity.class);
                }


            }
        });


        smartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // For example, if page 3 fails, getSearchBandListFailed sets page back to 2, so
                // the next load-more asks for 3 again.
                page++;
                isRefresh = false;
                updateViews(isRefresh);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always restarts from the first page, and the success callback then
                // replaces the list instead of appending.
                page = 1;
                isRefresh = true;
                smartRefreshLayout.setLoadmoreFinished(false);
                updateViews(isRefresh);
            }
        });

        bandSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is used as an adapter index, and both ids come from that same item.
                SupplierActivity.launchActivity(BandSearchActivity.this, bandSearchAdapter.getItem(position).getSupplier_id(), bandSearchAdapter.getItem(position).getId());
            }
        });
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_band_search;
    }

    @Override
    protected void initInjector() {
        bandSearchPresenter = new BandSearchPresenter(this);
    }

    @Override
    protected void initViews() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Missing extras fall back to an empty key and false flags. Without any bundle at all,
            // searchKey stays null.
            searchKey = bundle.getString(AppConstant.BandSearchKey, "");
            fromBand = bundle.getBoolean(AppConstant.FromBand, false);
            fromAllBand = bundle.getBoolean(AppConstant.FromAllBand, false);
        }

        getLayoutInflater().inflate(R.layout.toolbar_band_sesarch_layout, toolbar);
        TextView tvSearchTitle = toolbar.findViewById(R.id.tv_search_title);
        // An empty or null key shows the placeholder title instead.
        tvSearchTitle.setText(TextUtils.isEmpty(searchKey) ? "搜索品牌" : searchKey);


        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 3);
        rvSearchBand.setLayoutManager(layoutManager);
        // The adapter starts with no data, so the empty view shows until the first successful
        // result arrives.
        bandSearchAdapter = new BandSearchAdapter(null);
        rvSearchBand.setAdapter(bandSearchAdapter);
        bandSearchAdapter.setEmptyView(View.inflate(this, R.layout.item_empty_nodata, null));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // With an empty key no request is sent. Otherwise it asks for the current page with a page
        // size of 10.
        if (!TextUtils.isEmpty(searchKey)) {
            bandSearchPresenter.getSearchBandList(searchKey, page, 10);
        }

    }

    /**
     * Receives the page that failed. Only pages above 1 are stepped back, so a failed first page
     * leaves page at 1.
     */
    public void getSearchBandListFailed(int page) {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadmore();
        if (page > 1) {
            this.page = page - 1;
        }
    }

    public void getSearchBandListSuccess(BandSearchListBean bandSearchListBean) {
        smartRefreshLayout.finishLoadmore();
        smartRefreshLayout.finishRefresh();
        // A null bean, goods list or inner list leaves the rows as they were; only the spinners
        // stop.
        if (bandSearchListBean != null && bandSearchListBean.getGoodsList() != null && bandSearchListBean.getGoodsList().getList() != null) {
            //成功
            if (isRefresh) {
                bandSearchAdapter.setNewData(bandSearchListBean.getGoodsList().getList());

            } else {
                bandSearchAdapter.addData(bandSearchListBean.getGoodsList().getList());
            }

            // Turns load-more off once the reported current page reaches the total, for example
            // currPage 3 of totalPage 3.
            if (bandSearchListBean.getGoodsList().getCurrPage() >= bandSearchListBean.getGoodsList().getTotalPage()) {
                smartRefreshLayout.setLoadmoreFinished(true);
            }

        }


    }


}

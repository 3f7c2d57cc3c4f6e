/*
 * Shows the preferred brands as a four-column grid of section headers, one per category, each
 * followed by up to twelve brand items. The presenter loads the data on start and on
 * pull-to-refresh, and reports back through the two public callbacks. The success callback
 * rebuilds the shared section list in place, then scrolls to the header whose id matches the id
 * passed at launch. Tapping a brand item opens its supplier page, and any child-view click opens
 * the full brand list.
 */
package com.belmevex.weita.module.bandhome;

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
import com.belmevex.weita.model.bean.band.BandPreferenceBean;
import com.belmevex.weita.model.bean.band.BandPreferenceSection;
import com.belmevex.weita.model.constant.AppConstant;
import com.belmevex.weita.module.bandhome.adapter.BandPreferenceAdapter;
import com.belmevex.weita.module.bandhome.presenter.BandPreferencePresenter;
import com.belmevex.weita.module.base.BaseActivity;
import com.belmevex.weita.module.supplier.SupplierActivity;
import com.belmevex.weita.utils.ActivityLaunchUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌优选
 */
public class BandPreferenceActivity extends BaseActivity {

    @BindView(R.id.rv_sub_band)
    RecyclerView rvSubBand;
    @BindView(R.id.bp_SmartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private BandPreferencePresenter bandPreferencePresenter;
    private BandPreferenceAdapter bandPreferenceAdapter;
    /**
     * Backing list handed to the adapter; it is cleared and refilled in place on every successful
     * load.
     */
    private List<BandPreferenceSection> bandPreferenceSectionLists;
    /**
     * Header id to scroll to after loading; it comes from the launch bundle and may be null when
     * no extras are present.
     */
    private String indexPosition;

    /**
     * Stores the target header id under AppConstant.IndexPosition, the key initViews reads.
     */
    public static void launchActivity(Context context, String indexPosition) {
        Bundle bundle = new Bundle();
        bundle.putString(AppConstant.IndexPosition, indexPosition);
        ActivityLaunchUtils.startActivity(context, BandPreferenceActivity.class, bundle);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initEvent();
    }

    /**
     * Uses the toolbar content inflated in initViews and the adapter created there, so it only
     * works once initViews has run.
     */
    private void initEvent() {
        toolbar.findViewById(R.id.iv_banner_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        bandPreferenceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BandPreferenceSection bandPreferenceSection = bandPreferenceAdapter.getItem(position);
                // Header rows carry no brand and are ignored; item rows open the supplier page
                // with the brand's supplier id and brand id.
                if (!bandPreferenceSection.isHeader) {
                    String supplierId = bandPreferenceSection.t.getSupplier_id();
                    String brandId = bandPreferenceSection.t.getId();
                    SupplierActivity.launchActivity(BandPreferenceActivity.this, supplierId, brandId);
                }
            }
        });
        // A pull reloads everything; the success callback clears the old sections before
        // rebuilding.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                bandPreferencePresenter.getBandPreferenceData();
            }
        });
        // Every child-view click opens the full brand list, whatever the position or view.
        bandPreferenceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ActivityLaunchUtils.startActivity(BandPreferenceActivity.this, AllBandActivity.class);
            }
        });

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_band_preference;
    }

    @Override
    protected void initInjector() {
        bandPreferencePresenter = new BandPreferencePresenter(this);
    }

    @Override
    protected void initViews() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            indexPosition = extras.getString(AppConstant.IndexPosition, "");
        }
        getLayoutInflater().inflate(R.layout.layout_banner_toolbar, toolbar);
        ((TextView) toolbar.findViewById(R.id.tv_banner_title)).setText("品牌优选");
        // Only pull-to-refresh is used here, because the whole data set arrives in one response.
        smartRefreshLayout.setEnableLoadmore(false);
        // Four columns per row.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 4);
        rvSubBand.setLayoutManager(layoutManager);
        bandPreferenceSectionLists = new ArrayList<>();

        bandPreferenceAdapter = new BandPreferenceAdapter(R.layout.item_band_preference_rv, R.layout.item_band_preference_head, bandPreferenceSectionLists);
        rvSubBand.setAdapter(bandPreferenceAdapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void updateViews(boolean isRefresh) {
        bandPreferencePresenter.getBandPreferenceData();
    }

    /**
     * Ends the refresh spinner and shows the refresh layout in place of the grid.
     */
    public void getBandPreferenceDataFailed() {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.setVisibility(View.VISIBLE);
        rvSubBand.setVisibility(View.GONE);
    }

    public void getBandPreferenceDataSuccess(BandPreferenceBean bandPreferenceBean) {
        smartRefreshLayout.finishRefresh();
        // A null bean, a null category list or an empty category list all take the same path as a
        // failure.
        if (bandPreferenceBean == null || bandPreferenceBean.getBestAllList() == null || bandPreferenceBean.getBestAllList().size() == 0) {
            smartRefreshLayout.setVisibility(View.VISIBLE);
            rvSubBand.setVisibility(View.GONE);
        } else {
            smartRefreshLayout.setVisibility(View.GONE);
            rvSubBand.setVisibility(View.VISIBLE);
            // 刷新时先清空旧数据，避免重复
            bandPreferenceSectionLists.clear();
            // Flattens the categories into one list in which each header is followed by its items.
            List<BandPreferenceBean.BestAllListBean> bestAllListBeanLists = bandPreferenceBean.getBestAllList();
            for (int i = 0; i < bestAllListBeanLists.size(); i++) {
                BandPreferenceBean.BestAllListBean bestAllListBean = bestAllListBeanLists.get(i);
                // The header keeps the category id, which the scroll lookup below matches against
                // indexPosition.
                BandPreferenceSection bandPreferenceSection = new BandPreferenceSection(true, bestAllListBean.getCategoryName(), bestAllListBean.getId());
                bandPreferenceSectionLists.add(bandPreferenceSection);
                for (int j = 0; j < bestAllListBean.getCategoryList().size(); j++) {
                    // Caps each category at twelve items: a category with 15 brands gives one
                    // header and twelve item rows.
                    if (j < 12) {
                        BandPreferenceBean.BestAllListBean.CategoryListBean categoryListBean = bestAllListBean.getCategoryList().get(j);
                        BandPreferenceSection bandPreferenceSectionAll = new BandPreferenceSection(categoryListBean);
                        bandPreferenceSectionLists.add(bandPreferenceSectionAll);
                    }
                }
            }
            bandPreferenceAdapter.setNewData(bandPreferenceSectionLists);
            // Falls back to the top: if indexPosition is "5" and the header with that id sits at
            // index 14, the grid scrolls to 14, and with no match it stays at 0.
            int position = 0;
            for (int i = 0; i < bandPreferenceSectionLists.size(); i++) {
                BandPreferenceSection bandPreferenceSection = bandPreferenceSectionLists.get(i);
                if (bandPreferenceSection.isHeader) {
                    if (TextUtils.equals(indexPosition, bandPreferenceSection.getHeadId())) {
                        position = i;
                        break;
                    }
                }
            }
            rvSubBand.scrollToPosition(position);

        }
    }
}

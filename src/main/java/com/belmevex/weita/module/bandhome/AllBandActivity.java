/*
 * Shows every brand in one vertical list with letter section headers. The user can jump to a
 * letter from a side index, pull to reload, open a brand's supplier page or go to search.
 * AllBandPresenter does the loading, and the list is updated through getAllBandInfoSuccess or
 * getAllBandInfoFailed, which switch between the list and the empty layout. Pull-to-refresh stays
 * on only while nothing has loaded, and it is turned off once a non-empty list is shown.
 */
package com.belmevex.weita.module.bandhome;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belmevex.weita.R;
import com.belmevex.weita.model.bean.band.SortModel;
import com.belmevex.weita.model.constant.AppConstant;
import com.belmevex.weita.module.bandhome.library.SortAdapter;
import com.belmevex.weita.module.bandhome.library.TitleItemDecoration;
import com.belmevex.weita.module.bandhome.presenter.AllBandPresenter;
import com.belmevex.weita.module.base.BaseActivity;
import com.belmevex.weita.module.search.SearchActivity;
import com.belmevex.weita.module.search.library.LetterListView;
import com.belmevex.weita.module.supplier.SupplierActivity;
import com.belmevex.weita.utils.ActivityLaunchUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/***
 * 全部品牌
 *
 */

public class AllBandActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_all_band)
    RecyclerView rvAllBand;
    @BindView(R.id.letterListView)
    LetterListView letterListView;
    @BindView(R.id.tv_hint_text)
    TextView tvHintText;
    @BindView(R.id.rl_category_empty)
    RelativeLayout rlCategoryEmpty;
    @BindView(R.id.allBand_SmartRefreshLayout)
    SmartRefreshLayout allBandSRL;

    private AllBandPresenter allBandPresenter;
    private SortAdapter allBandAdapter;
    /**
     * Starts empty so the adapter can be built before data arrives. It is later replaced by the
     * loaded list.
     */
    private List<SortModel> allBandSectionList = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    private TitleItemDecoration titleItemDecoration;
    private DividerItemDecoration itemDecoration;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initEvent dereferences allBandAdapter, allBandPresenter and views inside toolbar, so
        // initInjector and initViews must already have set them when super.onCreate returns.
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

                Intent intent = new Intent(AllBandActivity.this, SearchActivity.class);
                intent.putExtra(AppConstant.FromAllBand, true);
                ActivityLaunchUtils.startActivity(AllBandActivity.this, intent);
            }
        });

        allBandSRL.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reloads the whole list with the same call that updateViews makes.
                allBandPresenter.getAllBandInfo();
            }
        });

        allBandAdapter.setOnItemClickListener(new SortAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The clicked row's band bean supplies both the supplier id and its own id for the
                // supplier page.
                SupplierActivity.launchActivity(AllBandActivity.this,
                        allBandAdapter.getItem(position).getBandGroupBean().getSupplierId(),
                        allBandAdapter.getItem(position).getBandGroupBean().getId());
            }
        });

        letterListView.setOnTouchingLetterChangedListener(new LetterListView.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                if (allBandAdapter != null) {
                    // Maps the first character of the touched letter to the first row of that
                    // section. A result of -1 means no brand falls under that letter, and the list
                    // then stays where it is.
                    int position = allBandAdapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        // Offset 0 puts that row at the very top of the list instead of merely
                        // scrolling it into view.
                        linearLayoutManager.scrollToPositionWithOffset(position, 0);
                    }

                }
                // The hint shows the letter even when no row matched, and it stays until
                // onTouchingActionUp hides it.
                tvHintText.setVisibility(View.VISIBLE);
                tvHintText.setText(s);
            }

            @Override
            public void onTouchingActionUp() {
                tvHintText.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_all_band;
    }

    @Override
    protected void initInjector() {
        allBandPresenter = new AllBandPresenter(this);
    }

    @Override
    protected void initViews() {
        // The search toolbar layout is inflated into toolbar here, so the ids that initEvent looks
        // up exist only after this runs.
        getLayoutInflater().inflate(R.layout.toolbar_pdlist_layout, toolbar);
        TextView tv_search_title = toolbar.findViewById(R.id.tv_search_title);
        tv_search_title.setText("搜索品牌");

        // Load-more is switched off, so pull-to-refresh is the only way to reload.
        allBandSRL.setEnableLoadmore(false);
        //rv
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvAllBand.setLayoutManager(linearLayoutManager);
        // The adapter holds the initially empty list until updateList gives it the loaded one.
        allBandAdapter = new SortAdapter(this, allBandSectionList);
        rvAllBand.setAdapter(allBandAdapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void updateViews(boolean isRefresh) {
        allBandPresenter.getAllBandInfo();
    }

    public void getAllBandInfoSuccess(List<SortModel> mapLists) {

        // The refresh spinner is stopped first, whatever the result.
        allBandSRL.finishRefresh();
        if (mapLists == null || mapLists.size() == 0) {
            // A null or empty result leaves refresh on so the user can pull to retry.
            allBandSRL.setEnableRefresh(true);

            rvAllBand.setVisibility(View.GONE);
            rlCategoryEmpty.setVisibility(View.VISIBLE);
            return;
        }
        allBandSRL.setEnableRefresh(false);

        rvAllBand.setVisibility(View.VISIBLE);
        rlCategoryEmpty.setVisibility(View.GONE);
        // The field now points at the loaded list, which is passed to both the adapter and the
        // title decoration below.
        allBandSectionList = mapLists;
        allBandAdapter.updateList(allBandSectionList);

        //标题定义
        if (titleItemDecoration != null) {
            rvAllBand.removeItemDecoration(titleItemDecoration);
            rvAllBand.removeItemDecoration(itemDecoration);
        }
        titleItemDecoration = new TitleItemDecoration(this, allBandSectionList);
        // The header decoration gets the same list, so its titles line up with the adapter's rows.
        rvAllBand.addItemDecoration(titleItemDecoration);
        //添加分割线
        itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        rvAllBand.addItemDecoration(itemDecoration);
    }

    public void getAllBandInfoFailed() {

        allBandSRL.finishRefresh();
        // Failure always re-enables refresh and shows the empty layout, even if a list was shown
        // before.
        allBandSRL.setEnableRefresh(true);
        rvAllBand.setVisibility(View.GONE);
        rlCategoryEmpty.setVisibility(View.VISIBLE);
    }

}

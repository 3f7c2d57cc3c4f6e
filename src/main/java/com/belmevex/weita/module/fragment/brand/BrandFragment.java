package com.belmevex.weita.module.fragment.brand;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belmevex.weita.R;
import com.belmevex.weita.model.bean.band.BrandCommendListBean;
import com.belmevex.weita.model.bean.band.BrandTopListBean;
import com.belmevex.weita.model.bean.goodscart.MessageBean;
import com.belmevex.weita.model.constant.AppConstant;
import com.belmevex.weita.model.event.MessageEvent;
import com.belmevex.weita.module.bandhome.BandPreferenceActivity;
import com.belmevex.weita.module.base.BaseFragment;
import com.belmevex.weita.module.fragment.brand.adapter.BranTopListdAdapter;
import com.belmevex.weita.module.fragment.brand.adapter.BrandCommendListAdapter;
import com.belmevex.weita.module.im.AliYWIMHelper;
import com.belmevex.weita.module.login.LoginActivity;
import com.belmevex.weita.module.search.SearchActivity;
import com.belmevex.weita.module.supplier.SupplierActivity;
import com.belmevex.weita.utils.ActivityLaunchUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * @desciption:品牌库首页
 */
public class BrandFragment extends BaseFragment  {
    @BindView(R.id.topRecyclerView)
    RecyclerView topRecyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.bottomRecyclerView)
    RecyclerView bottomRecyclerView;
    @BindView(R.id.bandSmartRefreshLayout)
    SmartRefreshLayout bandSmartRefreshLayout;
    @BindView(R.id.SmartRefreshLayoutEmpty)
    SmartRefreshLayout smartRefreshLayoutEmpty;

    private View rootView;
    private ImageView ivMessage;//添加消息
    private Badge mChatBadge;//添加角标
    private BranTopListdAdapter branTopListdAdapter;
    private BrandCommendListAdapter brandCommendListAdapter;
    private int page = 1;
    private boolean isRefresh = true;
    private BrandPresenter bandPresenter;
    private static final String ARG_TEXT = "ARG_TEXT";

    public static BrandFragment newInstance(String text) {
        Bundle args = new Bundle();
        args.putString(ARG_TEXT, text);
        BrandFragment fragment = new BrandFragment();
        fragment.setArguments(args);
        return fragment;

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = super.onCreateView(inflater, container, savedInstanceState);
        initEvent();
        return rootView;
    }

    private void initEvent() {
        toolbar.findViewById(R.id.rl_toolbar_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SearchActivity.class);
                intent.putExtra(AppConstant.FromBand, true);
                ActivityLaunchUtils.startActivity(mContext, intent);

            }
        });
        ivMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AppConstant.isLogin()) {
                    ActivityLaunchUtils.startActivity(mContext, LoginActivity.class);
                    return;
                }
                AliYWIMHelper.getInstance().startConversationActivity(mContext);
            }
        });

        bandSmartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                //上拉加载功能
                isRefresh = false;
                page = page + 1;
                bandPresenter.getBrandCommendList(page, 10);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //下拉刷新功能
                isRefresh = true;
                page =1;
                bandPresenter.getBrandTopList();
                bandSmartRefreshLayout.setLoadmoreFinished(false);
            }
        });
        brandCommendListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SupplierActivity.launchActivity(mContext,brandCommendListAdapter.getItem(position).getSupplierId(),brandCommendListAdapter.getItem(position).getBrandId());

            }
        });
        branTopListdAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BrandTopListBean.TopSixListBean item = branTopListdAdapter.getItem(position);
                BandPreferenceActivity.launchActivity(mContext,item.getId());

            }
        });
        smartRefreshLayoutEmpty.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //下拉刷新功能
                isRefresh = true;
                page =1;
                bandPresenter.getBrandTopList();
                bandSmartRefreshLayout.setLoadmoreFinished(false);
            }
        });

    }


    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_brand_activities;
    }

    @Override
    protected void initInjector() {
        bandPresenter = new BrandPresenter(this);

    }


    @Override
    protected void initViews() {
        getLayoutInflater().inflate(R.layout.toolbar_search_layout, toolbar);
        ((TextView) toolbar.findViewById(R.id.tv_search_title)).setText("搜索品牌");
        ivMessage = ((ImageView) toolbar.findViewById(R.id.iv_toolbar_message));

        smartRefreshLayoutEmpty.setEnableLoadmore(false);
        LinearLayoutManager topLinearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        topRecyclerView.setLayoutManager(topLinearLayoutManager);

        branTopListdAdapter = new BranTopListdAdapter(null);
        topRecyclerView.setAdapter(branTopListdAdapter);

        brandCommendListAdapter = new BrandCommendListAdapter(null);
        LinearLayoutManager bottomLinearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        bottomRecyclerView.setLayoutManager(bottomLinearLayoutManager);

        brandCommendListAdapter = new BrandCommendListAdapter(null);
        bottomRecyclerView.setAdapter(brandCommendListAdapter);

    }

    @Override
    protected void updateViews(boolean isRefresh) {
        bandPresenter.getBrandTopList();


    }

    /***
     * 成功展示页面
     * @param brandTopListBean
     */
    public void getTopListSuccess(BrandTopListBean brandTopListBean) {
        smartRefreshLayoutEmpty.finishRefresh();
        bandSmartRefreshLayout.finishRefresh();
        if (brandTopListBean == null || brandTopListBean.getTopSixList() ==null || brandTopListBean.getTopSixList().size()==0){
            smartRefreshLayoutEmpty.setVisibility(View.VISIBLE);
            bandSmartRefreshLayout.setVisibility(View.GONE);
            return;
        }else {
            smartRefreshLayoutEmpty.setVisibility(View.GONE);
            bandSmartRefreshLayout.setVisibility(View.VISIBLE);
            branTopListdAdapter.setNewData(brandTopListBean.getTopSixList());
            bandPresenter.getBrandCommendList(page, 10);

        }

    }


    public void getTopListFailed() {
        bandSmartRefreshLayout.finishRefresh();
        smartRefreshLayoutEmpty.finishRefresh();
        smartRefreshLayoutEmpty.setVisibility(View.VISIBLE);
        bandSmartRefreshLayout.setVisibility(View.GONE);




    }

    /***
     * 推荐品牌列表
     * @param brandCommendListBean
     */
    public void getCommendListSuccess(BrandCommendListBean brandCommendListBean) {
        bandSmartRefreshLayout.finishLoadmore();
        if (brandCommendListBean == null || brandCommendListBean.getBrandrecommendList() == null) {

            return;
        } else {
            if (isRefresh) {
                brandCommendListAdapter.setNewData(brandCommendListBean.getBrandrecommendList());
            } else {
                brandCommendListAdapter.addData(brandCommendListBean.getBrandrecommendList());
            }
            if (brandCommendListBean.getBrandrecommendList().size() < 10) {
                bandSmartRefreshLayout.setLoadmoreFinished(true);
            }
        }

    }

    public void getCommendListFailed(int failedPage) {

        bandSmartRefreshLayout.finishLoadmore();
        if (failedPage > 1) {
            page = failedPage - 1;
        }

    }


    //添加消息
    @Subscribe(sticky = true)
    public void onMessage(MessageEvent event) {
        int mUnreadCount = event.getUnreadCount();
        if (mChatBadge == null) {
            mChatBadge = new QBadgeView(mContext)
                    .bindTarget(ivMessage)
                    .setBadgeTextColor(Color.RED)
                    .setBadgeGravity(Gravity.END | Gravity.TOP)
                    .setGravityOffset(2, true)
                    .setBadgeBackgroundColor(ContextCompat.getColor(mContext, R.color.white))
                    .setBadgeNumber(mUnreadCount);
        } else {
            mChatBadge.setBadgeNumber(mUnreadCount);
        }
    }

    @Override
    public void onStart() {

        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    //添加消息粘性数据
    @Subscribe(sticky = true)
    public void onMessage(MessageBean event) {
        String message = event.getMessage();
        if ("LoginOut".equals(message)) {
            if (mChatBadge !=null){
                mChatBadge.hide(true);
            }
        }
    }
}

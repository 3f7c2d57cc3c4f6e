/*
 * Builds the home screen as one RecyclerView made of stacked vlayout sub-adapters: banner,
 * category grid, seckill, activity title and list, and recommended title and product grid. The
 * presenter created in initInjector fetches every section. Each load callback replaces one
 * sub-adapter's data and notifies it. Pull-to-refresh reruns the fetch through updateViews. The
 * toolbar holds a search entry and a message icon. A badge on that icon is driven by sticky
 * EventBus events while the fragment is started.
 */
package com.belmevex.weita.module.fragment.home;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.belmevex.weita.R;
import com.belmevex.weita.model.bean.ActivityListResult;
import com.belmevex.weita.model.bean.BannerInfo;
import com.belmevex.weita.model.bean.GoodsResult;
import com.belmevex.weita.model.bean.SeckillResult;
import com.belmevex.weita.model.bean.goodscart.MessageBean;
import com.belmevex.weita.model.constant.AppConstant;
import com.belmevex.weita.model.event.MessageEvent;
import com.belmevex.weita.module.activities.seckill.SecKillActivity;
import com.belmevex.weita.module.activitypage.ActivitiesActivity;
import com.belmevex.weita.module.base.BaseFragment;
import com.belmevex.weita.module.base.BaseVLayoutAdapter;
import com.belmevex.weita.module.fragment.home.adapter.HomeActivitiesAdapter;
import com.belmevex.weita.module.fragment.home.adapter.HomeBannerAdapter;
import com.belmevex.weita.module.fragment.home.adapter.HomeCategoryAdapter;
import com.belmevex.weita.module.fragment.home.adapter.HomeRecommendProductListAdapter;
import com.belmevex.weita.module.fragment.home.adapter.HomeSecKillAdapter;
import com.belmevex.weita.module.fragment.home.adapter.HomeTitleAdapter;
import com.belmevex.weita.module.im.AliYWIMHelper;
import com.belmevex.weita.module.login.LoginActivity;
import com.belmevex.weita.module.product.list.ProductListActivity;
import com.belmevex.weita.module.search.SearchActivity;
import com.belmevex.weita.utils.ActivityLaunchUtils;
import com.belmevex.weita.utils.LogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * desc 首页
 */
public class HomeFragment extends BaseFragment<HomeContract.Presenter> implements HomeContract.View {
    /**
     * Bundle key under which newInstance stores its text argument.
     */
    private static final String ARG_TEXT = "ARG_TEXT";

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.SmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Insertion order in initVLayout is the top-to-bottom display order once the list is passed to
     * delegateAdapter.
     */
    private List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
    private DelegateAdapter delegateAdapter;
    private HomeBannerAdapter mBannerAdapter;
    private HomeCategoryAdapter mCategoryAdapter;
    private HomeSecKillAdapter mSecKillAdapter;
    private HomeActivitiesAdapter mActivitiesAdapter;
    private HomeRecommendProductListAdapter mRecommendListAdapter;

    public static HomeFragment newInstance(String text) {

        Bundle args = new Bundle();
        args.putString(ARG_TEXT, text);

        HomeFragment sampleFragment = new HomeFragment();
        sampleFragment.setArguments(args);
        return sampleFragment;

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initInjector() {
        // The presenter keeps this fragment as its view and calls back into the load methods
        // below.
        mPresenter = new HomePresenter(this);
    }

    private ImageView ivMessage;

    @Override
    protected void initViews() {
        // Inflating the search layout into the toolbar must come first, because the next lookups
        // find its search area and message icon.
        getLayoutInflater().inflate(R.layout.toolbar_search_layout, mToolbar);
        mToolbar.findViewById(R.id.rl_toolbar_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityLaunchUtils.startActivity(mContext, SearchActivity.class);
            }
        });


        //文字消息
        ivMessage = mToolbar.findViewById(R.id.iv_toolbar_message);
        ivMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logged-out users are sent to the login screen; logged-in users open the chat
                // conversation.
                if (!AppConstant.isLogin()) {
                    ActivityLaunchUtils.startActivity(mContext, LoginActivity.class);
                } else {
                    // 开启聊天会话
                    AliYWIMHelper.getInstance().startConversationActivity(mContext);
                }
            }
        });

        // 创建VirtualLayoutManager对象
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        mRecyclerview.setLayoutManager(layoutManager);
        // 设置缓存大小 可根据自己的需求设置大小
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecyclerview.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 20);
        viewPool.setMaxRecycledViews(1, 20);
        viewPool.setMaxRecycledViews(2, 20);
        viewPool.setMaxRecycledViews(3, 20);
        viewPool.setMaxRecycledViews(4, 20);
        viewPool.setMaxRecycledViews(5, 20);

        // Passing false means sub-adapters do not share view types, so each one's views are
        // recycled separately.
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        mRecyclerview.setAdapter(delegateAdapter);

        // Load-more starts disabled and is enabled on the first pull refresh. Its handler only
        // ends the loading animation and fetches nothing.
        mSmartRefreshLayout.setEnableLoadmore(false);
        mSmartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                LogUtils.e("onRefresh : " + refreshlayout.isLoading());
                mSmartRefreshLayout.setEnableLoadmore(true);
                // A pull refresh re-requests all four sections through the presenter.
                updateViews(true);
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                LogUtils.e("onLoadmore : " + refreshlayout.isEnableLoadmore());
                mSmartRefreshLayout.finishLoadmore();
            }
        });
        initVLayout();

    }

    /**
     * Creates each section adapter with its layout helper, in display order, and registers them
     * all at once at the end. The load callbacks rely on the adapter fields being set here.
     */
    private void initVLayout() {
        // 首页轮播Adapter
        mBannerAdapter = new HomeBannerAdapter(mContext, new SingleLayoutHelper(), 1);
        adapters.add(mBannerAdapter);
        // 首页分类adapter
        GridLayoutHelper gridlayoutHelper = new GridLayoutHelper(4);
        gridlayoutHelper.setGap(1);//每一列之间的间距
        gridlayoutHelper.setBgColor(Color.WHITE);
        mCategoryAdapter = new HomeCategoryAdapter(mContext, gridlayoutHelper, 8);
        adapters.add(mCategoryAdapter);
        SingleLayoutHelper secKillLayoutHelper = new SingleLayoutHelper();
        // The margin arguments are left, top, right, bottom, so this adds a 20-pixel gap only
        // above the seckill block.
        secKillLayoutHelper.setMargin(0, 20, 0, 0);
        HomeSecKillAdapter secKillAdapter = new HomeSecKillAdapter(mContext, secKillLayoutHelper, 1);
        // A tap anywhere in the seckill block opens the seckill screen, whatever the position.
        secKillAdapter.setOnRecyclerViewItemClickListener(new BaseVLayoutAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ActivityLaunchUtils.startActivity(mContext, SecKillActivity.class);
            }
        });
        mSecKillAdapter = secKillAdapter;
        adapters.add(mSecKillAdapter);
        //活动入口
        SingleLayoutHelper titleLayoutHelper = new SingleLayoutHelper();
        titleLayoutHelper.setMargin(0, 20, 0, 0);
        HomeTitleAdapter homeActivitiesTitleAdapter = new HomeTitleAdapter(mContext, titleLayoutHelper, 1);
        homeActivitiesTitleAdapter.setData("活动专区");
        homeActivitiesTitleAdapter.setOnRecyclerViewItemClickListener(new BaseVLayoutAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ActivityLaunchUtils.startActivity(mContext, ActivitiesActivity.class);
            }
        });
        adapters.add(homeActivitiesTitleAdapter);
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper(20);
        // Starts with zero items; rows appear only after loadActivityList supplies data.
        mActivitiesAdapter = new HomeActivitiesAdapter(mContext, linearLayoutHelper, 0);
        adapters.add(mActivitiesAdapter);

        //推荐产品
        SingleLayoutHelper recommendProductTitleLayoutHelper = new SingleLayoutHelper();
        recommendProductTitleLayoutHelper.setMargin(0, 20, 0, 0);
        HomeTitleAdapter homeRecommendTitleAdapter = new HomeTitleAdapter(mContext, recommendProductTitleLayoutHelper, 1);
        homeRecommendTitleAdapter.setData("推荐产品");
        //包括推荐产品标题的点击跳转到所有推荐
        homeRecommendTitleAdapter.setOnRecyclerViewItemClickListener(new BaseVLayoutAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ProductListActivity.launchActivity(mContext,0,"推荐产品");
            }
        });
        adapters.add(homeRecommendTitleAdapter);

        //推荐商品列表
        GridLayoutHelper recommendedProductLayoutHelper = new GridLayoutHelper(2, 0, 10);
        recommendedProductLayoutHelper.setMargin(10, 0, 10, 0);
        // With auto-expand off, a lone item in the last row keeps half width. For example, 9
        // products leave the fifth row with one half-width cell.
        recommendedProductLayoutHelper.setAutoExpand(false);
        mRecommendListAdapter = new HomeRecommendProductListAdapter(mContext, recommendedProductLayoutHelper, 0);
        adapters.add(mRecommendListAdapter);


        // Registers all seven sub-adapters in the order they were added above.
        delegateAdapter.setAdapters(adapters);
    }


    @Override
    protected void updateViews(boolean isRefresh) {
        LogUtils.i("updateViews : " + isRefresh);
        // isRefresh is passed through, but the presenter's getData issues the same four requests
        // either way.
        mPresenter.getData(isRefresh);
    }


    /**
     * 加载轮播图
     *
     * @param data
     */
    @Override
    public void loadBannerData(BannerInfo data) {
        mBannerAdapter.setData(data);
        mBannerAdapter.notifyDataSetChanged();
        // Only the banner callback ends the refresh animation. If the banner request fails,
        // showNetError ends it instead.
        mSmartRefreshLayout.finishRefresh();
    }

    @Override
    public void loadActivityList(ActivityListResult data) {
        // Replaces the activity rows and redraws only this sub-adapter.
        mActivitiesAdapter.setActivitiesData(data.getActivityList());
        mActivitiesAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadSeckillData(SeckillResult data) {
        // Replaces the seckill data shown in the single seckill block.
        mSecKillAdapter.setData(data.getList());
        mSecKillAdapter.notifyDataSetChanged();
    }


    /**
     * 加载推荐商品
     *
     * @param data
     */
    @Override
    public void loadRecommendGoodsData(GoodsResult data) {
        // The product list is nested one level down, inside the result's goods list.
        mRecommendListAdapter.setData(data.getGoodsList().getList());
        mRecommendListAdapter.notifyDataSetChanged();
    }


    @Override
    public void showNetError() {
        super.showNetError();
        // Both indicators are stopped so neither spinner is left running after a failed request.
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadmore();
    }

    /**
     * Redraws the recommended products without fetching. The null check covers a call made before
     * initVLayout has created the adapter.
     */
    public void refreshData() {
        if (mRecommendListAdapter != null) {
            mRecommendListAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Being sticky, this also receives the most recent unread-count event on registration, so
     * counts posted while stopped still show. The first event creates the badge on the message
     * icon; later events only update its number.
     */
    @Subscribe(sticky = true)
    public void onMessage(MessageEvent event) {
        int mUnreadCount = event.getUnreadCount();
        if (mChatBadge == null) {
            mChatBadge =
                    new QBadgeView(mContext).bindTarget(ivMessage)
                            .setBadgeTextColor(Color.RED)
                            .setBadgeGravity(Gravity.END | Gravity.TOP)
                            .setGravityOffset(2, true)
                            .setBadgeBackgroundColor(ContextCompat.getColor(mContext,R.color.white))
                            .setBadgeNumber(mUnreadCount);
        } else {
            mChatBadge.setBadgeNumber(mUnreadCount);
        }
    }

    /**
     * Created lazily by the first MessageEvent, so it is null until then.
     */
    private Badge mChatBadge;

    @Override
    public void onStart() {
        super.onStart();
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the registration in onStart. While stopped, the fragment receives no events
        // until the next start redelivers the sticky ones.
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(sticky = true)
    public void onMessage(MessageBean event) {
        String message = event.getMessage();
        // On a "LoginOut" message the badge is hidden with animation, but only if it has already
        // been created.
        if ("LoginOut".equals(message) && mChatBadge != null) {
            mChatBadge.hide(true);
        }
    }
}

package com.belmevex.weita.module.fragment.classification;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.arjinmc.recyclerviewdecoration.RecyclerViewItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belmevex.weita.R;
import com.belmevex.weita.model.bean.category.FirstCategorysBeanList;
import com.belmevex.weita.model.bean.category.MySection;
import com.belmevex.weita.model.bean.category.SecondCategorys;
import com.belmevex.weita.model.bean.goodscart.MessageBean;
import com.belmevex.weita.model.constant.AppConstant;
import com.belmevex.weita.model.event.MessageEvent;
import com.belmevex.weita.module.base.BaseFragment;
import com.belmevex.weita.module.fragment.classification.adapter.ClassificationAdapter;
import com.belmevex.weita.module.fragment.classification.adapter.SecondClassificationAdapter;
import com.belmevex.weita.module.im.AliYWIMHelper;
import com.belmevex.weita.module.login.LoginActivity;
import com.belmevex.weita.module.product.list.ProductListActivity;
import com.belmevex.weita.module.search.SearchActivity;
import com.belmevex.weita.utils.ActivityLaunchUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * Two-pane category screen. The left list holds first-level categories. The right grid holds
 * second-level headers, each followed by its child categories. The toolbar has search and a
 * message icon with an unread badge.
 */
public class ClassificationFragment extends BaseFragment<ClassificationContract.Presenter>
        implements ClassificationContract.View {

    @BindView(R.id.recyclerview_classification)
    RecyclerView mRecyclerView;
    @BindView(R.id.recyclerview_secondAndthree)
    RecyclerView recyclerViewTwo;
    @BindView(R.id.ll_category)
    LinearLayout llCategory;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.rl_category_empty)
    RelativeLayout rlInternetError;

    private ImageView ivMessage;

    private ClassificationAdapter mClassificationAdapter;
    private SecondClassificationAdapter sectionAdapter;

    private List<FirstCategorysBeanList.FirstCategorysBean> classifications;

    private List<MySection> mySectionLists = new ArrayList<>();
    private Badge mChatBadge;


    /**
     * The text is stored under "android.arg.text", but nothing in this class reads it back.
     */
    public static ClassificationFragment newInstance(String text) {
        Bundle args = new Bundle();
        args.putString("android.arg.text", text);
        ClassificationFragment fragment = new ClassificationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_classification;
    }

    @Override
    protected void initInjector() {
        mPresenter = new ClassificationFragmentPresenter(this);
    }

    @Override
    protected void initViews() {
        //创建自定义toolbar
        getLayoutInflater().inflate(R.layout.toolbar_search_layout, mToolbar);
        mToolbar.findViewById(R.id.rl_toolbar_search).setOnClickListener(
                //点击打开搜索activity
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityLaunchUtils.startActivity(mContext, SearchActivity.class);
                    }
                });

        ivMessage = mToolbar.findViewById(R.id.iv_toolbar_message);

        ivMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppConstant.isLogin()){
                    ActivityLaunchUtils.startActivity(mContext, LoginActivity.class);
                } else {
                    AliYWIMHelper.getInstance().startConversationActivity(mContext);
                }
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);

        mRecyclerView.setLayoutManager(linearLayoutManager);

        mRecyclerView.addItemDecoration(new RecyclerViewItemDecoration.Builder(mContext)
                .color(Color.WHITE)
                .thickness(4)
                .create());

        classifications = new ArrayList<>();
        //设置适配器
        mClassificationAdapter = new ClassificationAdapter(classifications);
        mRecyclerView.setAdapter(mClassificationAdapter);

        //配置二级分类适配器
        sectionAdapter = new SecondClassificationAdapter(R.layout.item_childcategory, R.layout.item_secondcategory_rv, mySectionLists);
        // Three columns in the right-hand grid.
        recyclerViewTwo.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        recyclerViewTwo.setAdapter(sectionAdapter);

        initEvent();
    }


    @Override
    protected void updateViews(boolean isRefresh) {
        //初次进入页面时，加载数据
        mPresenter.getCategoryList();
    }


    private void initEvent() {
        mClassificationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The old highlight has to be cleared as well, so the whole list is redrawn
                // instead of one row.
                mClassificationAdapter.setSelected(position);
                mClassificationAdapter.notifyDataSetChanged();
                //左侧点击获取右侧二级分类数据
                mPresenter.getSecondClassifications(mClassificationAdapter.getItem(position).getId());
            }
        });

        sectionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter was handed this same list object, so a click position indexes it
                // directly.
                MySection mySection = mySectionLists.get(position);
                String id;
                String title;
                int level;
                // Headers carry their id, title and level in fields of their own. Items carry them
                // in the wrapped child bean.
                if (mySection.isHeader) {
                    id = mySection.secondId;
                    title = mySection.title;
                    level = mySection.level;
                } else {
                    id = mySection.t.getId();
                    title = mySection.t.getCategoryName();
                    level = mySection.t.getCategoryLevel();
                }
                // Headers and children both open the product list. Only the id, title and level
                // differ.
                ProductListActivity.launchActivity(mContext, title, id, level, false);
            }
        });

        //重新加载
        rlInternetError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getCategoryList();
            }
        });
    }


    @Override
    public void updateLeftRecyclerView(FirstCategorysBeanList classification) {
        // Success hides the error view. It also shows the content again after a retry.
        rlInternetError.setVisibility(View.GONE);
        llCategory.setVisibility(View.VISIBLE);
        //改为选中状态
        mClassificationAdapter.setSelected(0);
        classifications = classification.getFirstCategorys();
        mClassificationAdapter.setNewData(classifications);
        mPresenter.getSecondClassifications(mClassificationAdapter.getItem(0).getId());
    }

    @Override
    public void updateRightRecyclerView(SecondCategorys secondCategoys) {
        rlInternetError.setVisibility(View.GONE);
        llCategory.setVisibility(View.VISIBLE);
        // The list is cleared in place rather than replaced. The adapter and the click handler
        // both hold this list object, so swapping in a new list would leave them with the old one.
        mySectionLists.clear();
        List<SecondCategorys.SecondCategorysBean> secondCategoryLists = secondCategoys.getSecondCategorys();
        for (int i = 0; i < secondCategoryLists.size(); i++) {
            SecondCategorys.SecondCategorysBean secondCategoryBean = secondCategoryLists.get(i);
            MySection headerSection = new MySection(true, secondCategoryBean.getCategoryName(), secondCategoryBean.getId(), secondCategoryBean.getCategoryName(), secondCategoryBean.getCategoryLevel());
            mySectionLists.add(headerSection);
            // A group with no children adds only its header.
            for (int j = 0; j < secondCategoryBean.getChildCategorys().size(); j++) {
                SecondCategorys.SecondCategorysBean.ChildCategorysBean childCategoryBean = secondCategoryBean.getChildCategorys().get(j);
                MySection itemSection = new MySection(childCategoryBean);
                mySectionLists.add(itemSection);
            }
        }
        sectionAdapter.setNewData(mySectionLists);
        // Back to the top, so a new category never opens partway down the previous one's grid.
        recyclerViewTwo.scrollToPosition(0);
    }

    @Override
    public void showNetError() {
        super.showNetError();
        rlInternetError.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE, so the content keeps its space while the error view is
        // shown.
        llCategory.setVisibility(View.INVISIBLE);
    }

    /**
     * Sticky events are delivered again on registration. This means the last unread count reaches
     * the badge each time the fragment starts.
     */
    @Subscribe(sticky = true)
    public void onMessage(MessageEvent event){
        int mUnreadCount = event.getUnreadCount();
        // The badge is built once and bound to the message icon. Later events only change the
        // number.
        if (mChatBadge == null){
            mChatBadge = new QBadgeView(mContext)
                    .bindTarget(ivMessage)
                    .setBadgeTextColor(Color.RED)
                    .setBadgeGravity(Gravity.END|Gravity.TOP)
                    .setGravityOffset(2,true)
                    .setBadgeBackgroundColor(ContextCompat.getColor(mContext,R.color.white))
                    .setBadgeNumber(mUnreadCount);
        }else {
            mChatBadge.setBadgeNumber(mUnreadCount);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws if the same subscriber is registered twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistering on stop means no badge updates arrive while the fragment is not visible.
        // The sticky event fills them in on the next start.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true)
    public void onMessage(MessageBean event){
        String message = event.getMessage();
        // Only the logout message matters here. It hides the badge if one has been created.
        if ("LoginOut".equals(message)) {
            if (mChatBadge!=null){
                mChatBadge.hide(true);
            }
        }
    }
}

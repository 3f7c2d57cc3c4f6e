/*
 * Supplier home screen: a header with logo, name, scope and a follow button sits above a tabbed
 * pager holding a product list and a detail page. The ids arrive in the launch bundle. The
 * presenter fetches the detail and the follow state, and its callbacks fill the header and pass
 * the detail to the detail fragment. isCollectSupplier mirrors the follow button and decides
 * whether a tap follows or unfollows. A sticky LoginEvent refreshes the login-dependent parts
 * while the activity is started.
 */
package com.belmevex.weita.module.supplier;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belmevex.weita.R;
import com.belmevex.weita.model.bean.supplier.SupplierDetailBean;
import com.belmevex.weita.model.constant.AppConstant;
import com.belmevex.weita.model.event.LoginEvent;
import com.belmevex.weita.module.base.BaseActivity;
import com.belmevex.weita.module.login.LoginActivity;
import com.belmevex.weita.module.supplier.fragment.ProductListFragment;
import com.belmevex.weita.module.supplier.fragment.SupplierDetailFragment;
import com.belmevex.weita.module.supplier.mvp.SupplierPresenter;
import com.belmevex.weita.utils.ActivityLaunchUtils;
import com.belmevex.weita.utils.GlideUtils;
import com.belmevex.weita.utils.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 商家首页：头部（头像、名称、经营范围、收藏商家），下方两页：商品列表、商家详情
 */
public class SupplierActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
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
    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.view_bg)
    View viewBg;

    private SupplierPresenter supplierPresenter;
    private String supplierId;
    private String brandId;
    /**
     * Set only by hasCollectSupplier and noCollectSupplier, so it always matches what the button
     * shows.
     */
    private boolean isCollectSupplier;
    private ProductListFragment productListFragment;
    private SupplierDetailFragment supplierDetailFragment;

    public static void launchActivity(Context context, String supplierId) {
        launchActivity(context, supplierId, "");
    }

    /**
     * brandId 不为空时商品列表先按该品牌筛选
     */
    public static void launchActivity(Context context, String supplierId, String brandId) {
        Bundle bundle = new Bundle();
        bundle.putString(AppConstant.SupplierId, supplierId);
        bundle.putString(AppConstant.BrandId, brandId);
        ActivityLaunchUtils.startActivity(context, SupplierActivity.class, bundle);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_supplier;
    }

    @Override
    protected void initInjector() {
        supplierPresenter = new SupplierPresenter(this);
    }

    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        // Missing extras or keys fall back to "". updateViews treats that as no supplier and skips
        // every request.
        supplierId = extras == null ? "" : extras.getString(AppConstant.SupplierId, "");
        brandId = extras == null ? "" : extras.getString(AppConstant.BrandId, "");
    }

    @Override
    protected void initViews() {
        getLayoutInflater().inflate(R.layout.layout_banner_toolbar, toolbar);
        ((TextView) toolbar.findViewById(R.id.tv_banner_title)).setText("商家首页");
        toolbar.findViewById(R.id.iv_banner_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The product list receives both ids as arguments, and initViews relies on them having
        // been read already; the detail fragment gets its data later from
        // getSupplierDetailSuccess.
        Bundle args = new Bundle();
        args.putString(AppConstant.SupplierId, supplierId);
        args.putString(AppConstant.BrandId, brandId);
        productListFragment = new ProductListFragment();
        productListFragment.setArguments(args);
        supplierDetailFragment = new SupplierDetailFragment();
        // Final so the anonymous adapter can capture them; positions 0 and 1 line up with the two
        // titles.
        final Fragment[] fragments = {productListFragment, supplierDetailFragment};
        final String[] titles = {"全部商品", "商家详情"};
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        tabLayout.setupWithViewPager(viewPager);
        // Starts in the unfollowed state until the follow-state request answers.
        noCollectSupplier();
        // Sets the login bar's visibility and notifies the product list for the current login
        // state.
        startLogin();
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // With no supplier id nothing is requested; the follow state is requested only when logged
        // in.
        if (!TextUtils.isEmpty(supplierId)) {
            supplierPresenter.getSupplierDetailData(supplierId);
            if (AppConstant.isLogin()) {
                supplierPresenter.getSupplierFollowState(supplierId);
            }
        }
    }

    public String getSupplierId() {
        return supplierId;
    }

    /**
     * 商品页的筛选面板打开时，头部盖上半透明遮罩
     */
    public void showOrDismissViewBg(boolean isShow) {
        viewBg.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.ll_collection_bg, R.id.layout_login})
    public void onViewClicked(View view) {
        // The login bar always opens login, and the follow button opens it too when the user is
        // not logged in.
        if (view.getId() == R.id.layout_login || !AppConstant.isLogin()) {
            ActivityLaunchUtils.startActivity(this, LoginActivity.class);
            return;
        }
        if (!TextUtils.isEmpty(supplierId)) {
            // The current flag picks the request; the result callbacks then set the button.
            if (isCollectSupplier) {
                supplierPresenter.unFollowSupplier(supplierId);
            } else {
                supplierPresenter.followSupplier(supplierId);
            }
        }
    }

    public void getSupplierDetailSuccess(SupplierDetailBean supplierDetailBean) {
        SupplierDetailBean.ApiSupplierVOBean vo = supplierDetailBean.getApiSupplierVO();
        // Without a supplier object nothing is updated, the detail fragment included.
        if (vo == null) {
            return;
        }
        // Null or empty fields are shown as empty text.
        tvSupplierName.setText(TextUtils.isEmpty(vo.getCompanyName()) ? "" : vo.getCompanyName());
        tvSupplierType.setText(TextUtils.isEmpty(vo.getScopeDesc()) ? "" : vo.getScopeDesc());
        GlideUtils.loadImageViewLoding(this, vo.getHeadPortrait(), supplierCircleView, R.mipmap.bg_bitmap6, R.mipmap.bg_bitmap6);
        supplierDetailFragment.setSupplierDetailData(vo);
    }

    @Override
    public void showNetError() {
        ToastUtils.show("网络错误");
    }

    /**
     * 1 已关注，0 未关注
     */
    public void setSupplierFollowState(int status) {
        // Values other than 1 and 0 leave the current state unchanged.
        if (status == 1) {
            hasCollectSupplier();
        } else if (status == 0) {
            noCollectSupplier();
        }
    }

    private void noCollectSupplier() {
        llCollectionBg.setBackgroundResource(R.drawable.shape_supplier_un_collection);
        tvCollection.setText("收藏商家");
        tvCollection.setTextColor(Color.WHITE);
        ivCollection.setImageResource(R.mipmap.ic_supplier_uncollection);
        isCollectSupplier = false;
    }

    private void hasCollectSupplier() {
        llCollectionBg.setBackgroundResource(R.drawable.shape_supplier_collection);
        tvCollection.setText("已收藏");
        tvCollection.setTextColor(Color.parseColor("#FF5792"));
        ivCollection.setImageResource(R.mipmap.ic_un_collection);
        isCollectSupplier = true;
    }

    public void followSupplierSucceed() {
        ToastUtils.show("收藏成功");
        hasCollectSupplier();
    }

    public void followSupplierFailed(String msg) {
        ToastUtils.show(msg);
        // A failed follow resets to unfollowed and a failed unfollow restores followed, so a
        // failure leaves the button as it was before the tap.
        noCollectSupplier();
    }

    public void unFollowSupplierSucceed() {
        ToastUtils.show("取消收藏成功");
        noCollectSupplier();
    }

    public void unFollowSupplierFailed(String msg) {
        ToastUtils.show(msg);
        hasCollectSupplier();
    }

    private void startLogin() {
        // Runs at setup and on every LoginEvent; the visibility follows AppConstant.isLogin() at
        // call time.
        productListFragment.notifyDataSetChanged();
        loginButton.setVisibility(AppConstant.isLogin() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The check avoids a second registration if onStart runs while already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 登录后显示价格、查询关注状态
     */
    @Subscribe(sticky = true)
    public void onMessage(LoginEvent event) {
        // Because the subscription is sticky, an event posted while the activity was stopped is
        // delivered on the next registration in onStart.
        startLogin();
        if (AppConstant.isLogin() && !TextUtils.isEmpty(supplierId)) {
            supplierPresenter.getSupplierFollowState(supplierId);
        }
    }
}

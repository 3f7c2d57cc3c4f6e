/*
 * Shows one product's detail page and lets the user pick per-SKU quantities by colour, add them to
 * the cart, follow the product or its supplier, chat with the supplier, and share the page. The
 * product id comes from launch extras or a view-intent URI and is passed to
 * ProductDetailPresenter; the presenter's public callbacks (showSuccessView, the follow and
 * unfollow results, the add-to-cart results, the share-URL results) then update the views.
 * showSuccessView stores productDetailBean and builds bottomSkuListBeanList. The bottom sheet,
 * updateBottomBar, setPdColorCount and getAllSkuAddToCartCount all read those two, so none of them
 * may run before the first successful load. EventBus is registered only between onStart and onStop
 * so that login events can refresh prices and follow states.
 */
package com.belmevex.weita.module.productdetail;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import cn.iwgang.countdownview.CountdownView;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSON;
import com.belmevex.pictureviewer.ImagePagerActivity;
import com.belmevex.pictureviewer.PictureConfig;
import com.belmevex.weita.R;
import com.belmevex.weita.model.bean.product.BottomSkuListBean;
import com.belmevex.weita.model.bean.product.CanBuyViewBean;
import com.belmevex.weita.model.bean.product.ClassifyPropVidBean;
import com.belmevex.weita.model.bean.product.ProductDetailBean;
import com.belmevex.weita.model.bean.product.ProductDetailBean.PriceVosBean;
import com.belmevex.weita.model.bean.product.ProductDetailBean.SkuEntitiesBean;
import com.belmevex.weita.model.constant.AppConstant;
import com.belmevex.weita.model.event.LoginEvent;
import com.belmevex.weita.module.base.BaseActivity;
import com.belmevex.weita.module.fragment.home.GlideImageLoader;
import com.belmevex.weita.module.goodcart.GoodCartActivity;
import com.belmevex.weita.module.im.AliYWIMHelper;
import com.belmevex.weita.module.login.LoginActivity;
import com.belmevex.weita.module.productdetail.adapter.AutoFlowAdapter;
import com.belmevex.weita.module.productdetail.adapter.PopSubPdLvAdapter;
import com.belmevex.weita.module.productdetail.adapter.SimpleFragmentPagerAdapter;
import com.belmevex.weita.module.productdetail.fragment.ParmFragment;
import com.belmevex.weita.module.productdetail.fragment.PictureFragment;
import com.belmevex.weita.module.productdetail.library.CustomListView;
import com.belmevex.weita.module.productdetail.library.MyScrollView;
import com.belmevex.weita.module.productdetail.library.PullUpToLoadMore;
import com.belmevex.weita.module.supplier.SupplierActivity;
import com.belmevex.weita.utils.ActivityLaunchUtils;
import com.belmevex.weita.utils.AppDateMgr;
import com.belmevex.weita.utils.GlideUtils;
import com.belmevex.weita.utils.LogUtils;
import com.belmevex.weita.utils.ToastUtils;
import com.example.library.AutoFlowLayout;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.fabiomsr.moneytextview.MoneyTextView;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * updateViews sends the spuId and seckillId fields to the presenter, so initData must have filled
 * them before any refresh. The presenter is created in initInjector and is the only channel to the
 * server.
 */
public class ProductDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.imageBanners)
    Banner imageBanners;
    @BindView(R.id.product_tabLayout)
    TabLayout productTabLayout;
    @BindView(R.id.product_pager)
    ViewPager productPager;
    /**
     * Holds the picture tab and the parameter tab, in tab order; list_title gives their titles at
     * the same indexes.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private PictureFragment mOneFragment;
    private ParmFragment mTwoFragment;
    private SimpleFragmentPagerAdapter pagerAdapter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private ArrayList<String> list_title;
    @BindView(R.id.ptlm)
    PullUpToLoadMore ptlm;
    @BindView(R.id.tv_product_des)
    TextView tvProductDes;
    @BindView(R.id.tv_sell_count)
    TextView tvSellCount;
    @BindView(R.id.tvSupplierName)
    TextView tvSupplierName;
    @BindView(R.id.tv_supplier_type)
    TextView tvSupplierType;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    @BindView(R.id.supplier_circle_view)
    CircleImageView circleImageView;
    @BindView(R.id.iv_product_pop)
    ImageView ivProductPop;
    @BindView(R.id.tv_pop_title)
    TextView tvPopTitle;
    @BindView(R.id.tv_min_price)
    MoneyTextView tvMinPrice;
    @BindView(R.id.tv_max_price)
    MoneyTextView tvMaxPrice;
    @BindView(R.id.tv_canBuy_order_count)
    TextView tvCanBuyOrderCount;
    @BindView(R.id.rv_pop_subPb)
    CustomListView rvPopSubPb;
    @BindView(R.id.ll_offset)
    LinearLayout llOffset;
    @BindView(R.id.tv_add_cart_count)
    TextView tvAddCartCount;
    @BindView(R.id.tv_order_count)
    TextView tvOrderCount;
    @BindView(R.id.tv_qiding)
    TextView tvQingDing;
    @BindView(R.id.tv_first_order)
    TextView tvFirstOrder;
    @BindView(R.id.tv_first_price)
    MoneyTextView tvFirstPrice;
    @BindView(R.id.tv_second_order)
    TextView tvSecondOrder;
    @BindView(R.id.tv_second_price)
    MoneyTextView tvSecondPrice;
    @BindView(R.id.tv_three_order)
    TextView tvThreeOrder;
    @BindView(R.id.tv_three_price)
    MoneyTextView tvThreePrice;
    @BindView(R.id.tv_total_price)
    MoneyTextView tvTotalPrice;
    @BindView(R.id.topMyScrollView)
    MyScrollView topView;
    @BindView(R.id.bottomMyScrollView)
    MyScrollView bottomView;
    @BindView(R.id.ll_1)
    ScrollView ll1;
    @BindView(R.id.iv_dismiss_pop)
    ImageView ivDismissPop;
    @BindView(R.id.rb_collection_product)
    RadioButton rbCollectionProduct;
    @BindView(R.id.ll_normal)
    LinearLayout llNoralLayout;
    @BindView(R.id.ll_bottom_one)
    LinearLayout llBottomOne;
    @BindView(R.id.view_grayBg)
    View viewGrayBg;
    @BindView(R.id.rl_from_bottom_layout)
    RelativeLayout rlFromBottomLayout;
    @BindView(R.id.rb_to_cart)
    RadioButton rbToCart;
    @BindView(R.id.tv_add_to_cart)
    TextView tvAddToCart;
    @BindView(R.id.tv_add_sure)
    TextView tvAddSure;
    @BindView(R.id.afl_content)
    com.example.library.AutoFlowLayout aflContent;
    @BindView(R.id.ll_bottom_bar)
    LinearLayout llBottomBar;
    @BindView(R.id.rl_pop1)
    RelativeLayout rlPop1;
    @BindView(R.id.rl_limitBut)
    RelativeLayout rlLimitBuy;
    /**
     * Shows the SKUs of the currently selected colour inside the bottom sheet. It is created in
     * initBottomSheetLayout only when at least one colour group exists, and is swapped to another
     * colour's list by the chip listener and by dismissSheet.
     */
    private PopSubPdLvAdapter popSubPdLvAdapter;
    @BindView(R.id.vs_limitBuy)
    ViewStub vsLimitBuy;
    /**
     * These limit-buy views exist only after vsLimitBuy is inflated for a type-1 product, and stay
     * null for other types.
     */
    private LinearLayout llLimitBuy;
    private MoneyTextView limitBuyPrice;
    private TextView tvLimitBuyMarketPrice;
    private TextView tvLimitBuyOrderCount;
    private CountdownView countdownView;
    @BindView(R.id.vs_normal)
    ViewStub vsNormal;
    /**
     * These normal-buy views exist only after vsNormal is inflated for a type-0 product. onMessage
     * touches canBuyViewBeanList, llNoMoney and llSuremoney only on the type-0 path, for that
     * reason.
     */
    private LinearLayout llNormal;
    private TextView tvCanBuy1;
    private TextView tvCanBuy2;
    private TextView tvCanBuy3;
    private MoneyTextView mtvCanBuy1;
    private MoneyTextView mtvCanBuy2;
    private MoneyTextView mtvCanBuy3;
    /**
     * The three price-tier rows (quantity text and price), in on-screen order. priceVos entry i
     * fills row i, and rows past the end of priceVos are hidden.
     */
    private List<CanBuyViewBean> canBuyViewBeanList;
    private LinearLayout llNoMoney;
    private TextView tvNo1;
    private TextView tvNo2;
    private TextView tvNo3;
    /**
     * The three placeholder texts shown in place of prices while logged out; index i matches
     * tvOrderCounts index i.
     */
    private List<TextView> tvLists;
    private LinearLayout llSuremoney;
    /**
     * Holds one entry per colour value, rebuilt on every showSuccessView. Its index is the
     * position used by the colour chips, by prePosition and by flowAdapter.tvLists.
     */
    private List<BottomSkuListBean> bottomSkuListBeanList;
    private List<ClassifyPropVidBean> classifyPropVidBeanList;
    /**
     * The same three quantity TextViews as in canBuyViewBeanList, kept apart for the logged-out
     * layout, which shows quantities without prices.
     */
    private List<TextView> tvOrderCounts;
    private AutoFlowAdapter flowAdapter;
    /**
     * Index of the selected colour in bottomSkuListBeanList. It is reset to 0 on each load and
     * each sheet dismissal, matching the first colour that the sheet shows.
     */
    private int prePosition;
    @BindView(R.id.tv_noMoney)
    TextView tvNoMoney;
    @BindView(R.id.tv_payByWeiXin)
    TextView tvPayByWeiXin;
    @BindView(R.id.tv_payByZhiFuBao)
    TextView tvPayByZhiFuBao;
    private ProductDetailPresenter presenter;
    private String spuId;
    /**
     * Set only from launch extras. A view-intent launch leaves it null, and the presenter receives
     * null.
     */
    private String seckillId;
    /**
     * While true, the next switch to another colour clears the selected state of the chip at
     * prePosition and then sets this false. Tapping the already-selected chip sets it true again.
     */
    private boolean isDoubleClick = true;
    @BindView(R.id.rl_productDetail_empty)
    RelativeLayout rlPdNullLayout;
    @BindView(R.id.fl_detail_Layout)
    FrameLayout flDetailLayout;
    /**
     * Current product follow state. It decides whether a tap on the collect button sends a follow
     * or an unfollow request.
     */
    private boolean isCollectProduct;
    private String productId;
    @BindView(R.id.rb_contact_supplier)
    RadioButton rbContactSupplier;
    /**
     * Lets onBackPressed close the bottom sheet instead of leaving the screen.
     */
    private boolean bottomSheetShowing;
    @BindView(R.id.rl_login)
    RelativeLayout rlLogin;
    @BindView(R.id.tv_market_price)
    MoneyTextView tvMarketPrice;
    @BindView(R.id.tv_store_address)
    TextView tvStoreAddress;
    @BindView(R.id.tv_free_post)
    TextView tvFreePost;
    @BindView(R.id.ll_to_supplier)
    LinearLayout llToSupplier;
    @BindView(R.id.rb_to_supplier)
    RadioButton rbToSupplier;
    @BindView(R.id.tv_good_detail_tuodong)
    TextView tvGoodDetailTuodong;
    @BindView(R.id.tv_product_spec)
    TextView tvProductSpec;
    @BindView(R.id.tv_product_desc)
    TextView tvProductDesc;
    @BindView(R.id.ll_collect_supplier)
    LinearLayout llCollectSupplier;
    @BindView(R.id.iv_collection)
    ImageView ivCollection;
    private boolean isCollectSupplier;
    private String supplierId;
    /**
     * The last successful response. It is null until showSuccessView runs, which is why the share
     * and chat paths check it.
     */
    private ProductDetailBean productDetailBean;

    /**
     * Puts both ids under the AppConstant keys that initData reads back. seckillId may be null for
     * a normal product.
     */
    public static void launchActivity(Context context, String spuId, String seckillId) {
        Bundle bundle = new Bundle();
        bundle.putString(AppConstant.ProductId, spuId);
        bundle.putString(AppConstant.SeckillActId, seckillId);
        ActivityLaunchUtils.startActivity(context, ProductDetailActivity.class, bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_product_detail;
    }

    @Override
    protected void initInjector() {
        presenter = new ProductDetailPresenter(this);
    }

    @Override
    protected void initViews() {
        // Puts the custom toolbar layout inside the Toolbar. This must come before initEvent,
        // which looks up the back and share buttons inside the toolbar.
        getLayoutInflater().inflate(R.layout.inflate_toolbar_productdetail, toolbar);
        bindTabAndPager();
        initEvent();
    }


    /**
     * Builds the two lower tabs. The adapter gets the fragments and the titles as parallel lists,
     * and setupWithViewPager creates one tab per adapter page. MODE_FIXED shows both tabs at once
     * instead of scrolling.
     */
    private void bindTabAndPager() {
        mOneFragment = new PictureFragment();
        mTwoFragment = new ParmFragment();
        fragments.add(mOneFragment);
        fragments.add(mTwoFragment);
        list_title = new ArrayList<>();
        list_title.add("图文详情");
        list_title.add("产品参数");
        pagerAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), this, fragments, list_title);
        productPager.setAdapter(pagerAdapter);
        productTabLayout.setupWithViewPager(productPager);
        productTabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        String action = intent.getAction();
        LogUtils.e("spuId =  fasdfgasdfgasd");
        if (Intent.ACTION_VIEW.equals(action)) {
            Uri uri = intent.getData();
            if (uri != null) {
                spuId = uri.getQueryParameter(AppConstant.ProductId);
                LogUtils.e("spuId =  " + spuId);
            }
        } else {
            spuId = intent.getStringExtra(AppConstant.ProductId);
            LogUtils.e("spuId1 =  " + spuId);
            seckillId = intent.getStringExtra(AppConstant.SeckillActId);
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        presenter.getProductDetailById(spuId, seckillId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (AppConstant.isLogin()) {
            rlLogin.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(supplierId)) {
                presenter.getFollowState(String.valueOf(1), supplierId);
            }
        } else {
            rlLogin.setVisibility(View.VISIBLE);
            noFollowSupplier();
        }
    }

    /**
     * Fills the whole page from one response. The steps are: reset the colour selection, store the
     * ids, request follow states, show the content layout, fill banner, prices, sales, address,
     * shipping and supplier, inflate the limit-buy or normal-buy panel, feed both tabs, group the
     * SKUs by colour, then build the bottom sheet and recompute its totals.
     */
    public void showSuccessView(final ProductDetailBean productDetailBean) {
        // The colour chips are rebuilt below with the first colour selected, so the selection
        // state has to start from index 0 again.
        prePosition = 0;
        isDoubleClick = true;
        this.productDetailBean = productDetailBean;
        productId = productDetailBean.getProductEntity().getId();
        supplierId = productDetailBean.getProductEntity().getSupplierId();
        // Follow states are queried only for a logged-in user. Otherwise both controls are reset
        // to the unfollowed look and re-enabled.
        if (AppConstant.isLogin()) {
            rlLogin.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(productId)) {
                presenter.getFollowState(String.valueOf(0), productId);
            }
            if (!TextUtils.isEmpty(supplierId)) {
                presenter.getFollowState(String.valueOf(1), supplierId);
            }
        } else {
            rlLogin.setVisibility(View.VISIBLE);
            noFollowProduct();
            noFollowSupplier();
        }
        // Reverses showFailLayout in case an earlier load failed.
        rlPdNullLayout.setVisibility(View.GONE);
        flDetailLayout.setVisibility(View.VISIBLE);
        llBottomBar.setVisibility(View.VISIBLE);
        showBanner(productDetailBean.getProductEntity().getGalleryImg());
        tvProductDes.setText(productDetailBean.getProductEntity().getName());
        // A logged-in user sees the tag price. Otherwise tvNoMoney takes its place and the price
        // view becomes INVISIBLE, so it keeps its space.
        if (AppConstant.isLogin()) {
            tvMarketPrice.setVisibility(View.VISIBLE);
            tvMarketPrice.setAmount(productDetailBean.getProductEntity().getTagPrice());
            tvNoMoney.setVisibility(View.GONE);
        } else {
            tvMarketPrice.setVisibility(View.INVISIBLE);
            tvNoMoney.setVisibility(View.VISIBLE);
        }
        // The unit falls back to "件" only when it is null; an empty unit adds nothing. For
        // example, saleNum 12 with a null unit gives "销量12件".
        tvSellCount.setText("销量" + productDetailBean.getProductEntity().getSaleNum()
                + (productDetailBean.getProductEntity().getChargeUnit() == null ? "件" : productDetailBean.getProductEntity().getChargeUnit()));
        // Joins province and city and drops whichever is empty. If both are empty the address is
        // blank.
        String address = (TextUtils.isEmpty(productDetailBean.getProductEntity().getProvinceName()) ? "" : productDetailBean.getProductEntity().getProvinceName())
                + (TextUtils.isEmpty(productDetailBean.getProductEntity().getCityName()) ? "" : productDetailBean.getProductEntity().getCityName());
        tvStoreAddress.setText(address);
        // Only a first fee of exactly 0.0f counts as free shipping; any other value shows the
        // not-free text.
        if (productDetailBean.getProductEntity().getFirstFee() == 0.0f) {
            tvFreePost.setText("包邮");
        } else {
            tvFreePost.setText("不包邮");
        }
        GlideUtils.loadImageViewLoding(this, productDetailBean.getHeadPortrait(), circleImageView, R.mipmap.bg_bitmap6, R.mipmap.bg_bitmap6);
        tvSupplierName.setText(TextUtils.isEmpty(productDetailBean.getCompanyName()) ? "" : productDetailBean.getCompanyName());
        tvSupplierType.setText(TextUtils.isEmpty(productDetailBean.getScopeDesc()) ? "" : productDetailBean.getScopeDesc());
        // Must come after this.productDetailBean is assigned above, because setLimitBuyOrNormalBuy
        // reads the field, not the parameter.
        setLimitBuyOrNormalBuy(productDetailBean.getProductEntity().getType());
        // Parses the product-level property JSON array, which feeds the parameter tab.
        classifyPropVidBeanList = JSON.parseArray(productDetailBean.getProductEntity().getClassifyPropVids(),
                ClassifyPropVidBean.class);
        if (mTwoFragment != null && classifyPropVidBeanList != null && classifyPropVidBeanList.size() > 0) {
            // The Handler posts the call to the main thread's message loop, so it runs after the
            // current message instead of immediately. The cast requires the parsed list to be an
            // ArrayList.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    mTwoFragment.setDatas((ArrayList<ClassifyPropVidBean>) classifyPropVidBeanList);
                }
            });
        }
        if (mOneFragment != null) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    // The detail is checked when the posted task runs. An empty detail leaves the
                    // picture tab untouched.
                    if (!TextUtils.isEmpty(productDetailBean.getProductEntity().getDetail())) {
                        mOneFragment.setDatas(productDetailBean.getProductEntity().getDetail());
                    }
                }
            });
        }
        // Groups SKUs by colour. For each SKU, every "颜色" property gets or creates the list for
        // its value, and the SKU is added once per "尺码" property it has. Example: A{颜色 红, 尺码 S},
        // B{颜色 红, 尺码 M}, C{颜色 蓝} gives 红→[A,B] and 蓝→[] (C has no size, so its colour exists with
        // an empty list).
        List<SkuEntitiesBean> skuEntitiesBeanList = productDetailBean.getSkuEntities();
        Map<String, List<SkuEntitiesBean>> bottomSkuListBeanMap = new HashMap<>();
        if (skuEntitiesBeanList != null) {
            for (int i = 0; i < skuEntitiesBeanList.size(); i++) {
                SkuEntitiesBean skuEntitiesBean = skuEntitiesBeanList.get(i);
                List<ClassifyPropVidBean> skuClassifyPropVidBeanList = JSON.parseArray(skuEntitiesBean.getPropVids(),
                        ClassifyPropVidBean.class);
                for (int j = 0; j < skuClassifyPropVidBeanList.size(); j++) {
                    ClassifyPropVidBean classifyPropVidBean = skuClassifyPropVidBeanList.get(j);
                    String propName = classifyPropVidBean.getPropName();
                    String propValue = classifyPropVidBean.getPropValue();
                    if ("颜色".equals(propName)) {
                        // 将其从bottomskuListBeanMap中取出来并且放进显示的sku集合中
                        List<SkuEntitiesBean> skuList = bottomSkuListBeanMap.get(propValue);
                        if (skuList == null) {
                            skuList = new ArrayList<>();
                            bottomSkuListBeanMap.put(propValue, skuList);
                        }
                        for (int k = 0; k < skuClassifyPropVidBeanList.size(); k++) {
                            String propName1 = skuClassifyPropVidBeanList.get(k).getPropName();
                            if ("尺码".equals(propName1)) {
                                skuList.add(skuEntitiesBean);
                            }
                        }
                    }
                }
            }
        }
        // Turns each map entry into one colour group. The order follows HashMap iteration, not the
        // server's SKU order, and every later index into this list depends on that order.
        bottomSkuListBeanList = new ArrayList<>();
        for (Map.Entry<String, List<SkuEntitiesBean>> entry : bottomSkuListBeanMap.entrySet()) {
            BottomSkuListBean bottomSkuListBean = new BottomSkuListBean();
            bottomSkuListBean.color = entry.getKey();
            bottomSkuListBean.skuEntitiesBeanList = entry.getValue();
            bottomSkuListBeanList.add(bottomSkuListBean);
        }
        // The sheet must be built first because it creates popSubPdLvAdapter and flowAdapter.
        // updateBottomBar then recomputes the count and total from the SKUs' pdCartCount values.
        initBottomSheetLayout();
        updateBottomBar();
    }

    /**
     * Only type 1 (limit buy, which reads getSeckillVo) and type 0 (tiered normal price) are
     * handled; any other type inflates neither panel. Making a ViewStub visible inflates its
     * layout, which is why the inner views are looked up by id right afterwards.
     */
    private void setLimitBuyOrNormalBuy(int type) {
        if (type == 1) {
            vsLimitBuy.setVisibility(View.VISIBLE);
            llLimitBuy = (LinearLayout) findViewById(R.id.ll_pd_limitBuy);
            limitBuyPrice = (MoneyTextView) llLimitBuy.findViewById(R.id.tv_limitBuy_price);
            tvLimitBuyMarketPrice =
                    (TextView) llLimitBuy.findViewById(R.id.tv_limitBuy_marketPrice);
            tvLimitBuyOrderCount = (TextView) llLimitBuy.findViewById(R.id.tv_limitBuy_orderCount);
            countdownView =
                    (CountdownView) llLimitBuy.findViewById(R.id.home_seckill_countdownview);
            limitBuyPrice.setAmount(productDetailBean.getSeckillVo().getPrice());
            tvLimitBuyMarketPrice.setText("￥" + productDetailBean.getProductEntity().getShowPrice());
            // Shows the seckill minimum purchase plus the unit, which defaults to "件" when empty.
            // For example, 5 with no unit gives "5件起订".
            tvLimitBuyOrderCount.setText(productDetailBean.getSeckillVo().getPurchaseMinLimit()
                    + (TextUtils.isEmpty(productDetailBean.getProductEntity().getChargeUnit()) ?
                    "件" : productDetailBean.getProductEntity().getChargeUnit()) + "起订");
            String endDate = productDetailBean.getSeckillVo().getEndDate();
            String startDate = productDetailBean.getSeckillVo().getBeginDate();
            // The countdown length is the chosen target time minus the current time, in
            // milliseconds, with both parsed using the same pattern. A target 90 seconds away
            // gives 90000. If neither branch matches, the countdown starts from 0. A parse failure
            // jumps to the catch, so the countdown is not started.
            try {
                long countDownTime = 0;
                // 开始时间在当前时间之后说明限时抢购未开始
                if (AppDateMgr.dateIsBefore(startDate, AppDateMgr.todayYyyyMmDdHhMmSs())) {
                    // 开始时间与当前时间的时间差
                    countDownTime = AppDateMgr.convertMillisecond(startDate, "yyyy-MM-dd HH:mm:ss") -
                            AppDateMgr.convertMillisecond(AppDateMgr.todayYyyyMmDdHhMmSs()
                                    , "yyyy-MM-dd HH:mm:ss");
                } else if (AppDateMgr.dateIsBefore(endDate, AppDateMgr.todayYyyyMmDdHhMmSs())) {
                    countDownTime = AppDateMgr.convertMillisecond(endDate, "yyyy-MM-dd HH:mm:ss") -
                            AppDateMgr.convertMillisecond(AppDateMgr.todayYyyyMmDdHhMmSs(), "yyyy-MM-dd HH:mm:ss");
                }
                countdownView.start(countDownTime);
            } catch (Exception e) {

            }
        } else if (type == 0) {
            // Builds the three tier rows. A logged-in user sees quantities and prices; a
            // logged-out user sees quantities with placeholder texts instead of prices.
            vsNormal.setVisibility(View.VISIBLE);
            llNormal = (LinearLayout) findViewById(R.id.ll_pd_normal);
            canBuyViewBeanList = new ArrayList<>();
            tvCanBuy1 = (TextView) llNormal.findViewById(R.id.tv_canBuy_count_1);
            tvCanBuy2 = (TextView) llNormal.findViewById(R.id.tv_canBuy_count_2);
            tvCanBuy3 =
                    (TextView) llNormal.findViewById(R.id.tv_canBuy_count_3);
            mtvCanBuy1 =
                    (MoneyTextView) llNormal.findViewById(R.id.tv_canBuy_price_1);
            mtvCanBuy2 =
                    (MoneyTextView) llNormal.findViewById(R.id.tv_canBuy_price_2);
            mtvCanBuy3 =
                    (MoneyTextView) llNormal.findViewById(R.id.tv_canBuy_price_3);
            canBuyViewBeanList.add(new CanBuyViewBean(tvCanBuy1, mtvCanBuy1));
            canBuyViewBeanList.add(new CanBuyViewBean(tvCanBuy2, mtvCanBuy2));
            canBuyViewBeanList.add(new CanBuyViewBean(tvCanBuy3, mtvCanBuy3));
            tvOrderCounts = new ArrayList<>();
            tvOrderCounts.add(tvCanBuy1);
            tvOrderCounts.add(tvCanBuy2);
            tvOrderCounts.add(tvCanBuy3);
            llNoMoney = (LinearLayout) llNormal.findViewById(R.id.ll_no_money);
            tvNo1 = (TextView) llNoMoney.findViewById(R.id.tv_no_1);
            tvNo2 = (TextView) llNoMoney.findViewById(R.id.tv_no_2);
            tvNo3 = (TextView) llNoMoney.findViewById(R.id.tv_no_3);
            tvLists = new ArrayList<>();
            tvLists.add(tvNo1);
            tvLists.add(tvNo2);
            tvLists.add(tvNo3);
            llSuremoney = (LinearLayout) llNormal.findViewById(R.id.ll_sure_money);
            if (AppConstant.isLogin()) {
                llNoMoney.setVisibility(View.INVISIBLE);
                llSuremoney.setVisibility(View.VISIBLE);
                int priceSize = 0;
                // Only three rows exist, so extra tiers are ignored. Example: two tiers with
                // minNum 10 and 50 and no unit fill rows one and two with "10件起订" and "50件起订", and
                // row three is hidden below.
                if (productDetailBean.getPriceVos().size() > 3) {
                    priceSize = 3;
                } else {
                    priceSize = productDetailBean.getPriceVos().size();
                }
                for (int i = 0; i < priceSize; i++) {
                    PriceVosBean priceVosBean = productDetailBean.getPriceVos().get(i);
                    CanBuyViewBean canBuyViewBean = canBuyViewBeanList.get(i);
                    canBuyViewBean.getTextView().setText(priceVosBean.getMinNum()
                            + (TextUtils.isEmpty(productDetailBean.getProductEntity().getChargeUnit()) ?
                            "件" : productDetailBean.getProductEntity().getChargeUnit()) + "起订");
                    canBuyViewBean.getMoneyTextView().setAmount(priceVosBean.getPrice());
                }
                // Hides the rows that have no tier. With one tier, rows two and three are hidden.
                if (canBuyViewBeanList.size() > productDetailBean.getPriceVos().size()) {
                    for (int j = productDetailBean.getPriceVos().size(); j < canBuyViewBeanList.size(); j++) {
                        CanBuyViewBean canBuyViewBean = canBuyViewBeanList.get(j);
                        canBuyViewBean.setInVisible();
                    }
                }
            } else {
                llNoMoney.setVisibility(View.VISIBLE);
                llSuremoney.setVisibility(View.INVISIBLE);
                // Same three-row cap as the logged-in branch, written with Math.min.
                int countSize = Math.min(productDetailBean.getPriceVos().size(), tvOrderCounts.size());
                for (int i = 0; i < countSize; i++) {
                    PriceVosBean priceVosBean = productDetailBean.getPriceVos().get(i);
                    tvOrderCounts.get(i).setText(priceVosBean.getMinNum()
                            + (TextUtils.isEmpty(productDetailBean.getProductEntity().getChargeUnit()) ? "件" : productDetailBean.getProductEntity().getChargeUnit()) + "起订");
                }
                // For each missing tier, both the placeholder and the quantity text are hidden so
                // the row disappears as a whole.
                if (tvLists.size() > productDetailBean.getPriceVos().size()) {
                    for (int j = productDetailBean.getPriceVos().size(); j < tvLists.size(); j++) {
                        tvLists.get(j).setVisibility(View.INVISIBLE);
                        tvOrderCounts.get(j).setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }

    /**
     * galleryImg is a comma-separated list of image URLs, each becoming one banner page in order;
     * "a,b,c" gives three pages. galleryImg must be non-null.
     */
    private void showBanner(String galleryImg) {
        final ArrayList<String> images = new ArrayList<>();
        String[] bannerImages = galleryImg.split(",");
        for (int i = 0; i < bannerImages.length; i++) {
            String image = bannerImages[i];
            images.add(image);
        }
        imageBanners.setBannerStyle(1);
        imageBanners.setImageLoader(new GlideImageLoader(R.drawable.bg_default_bitmap4));
        imageBanners.setImages(images);
        imageBanners.setBannerAnimation(Transformer.Default);
        imageBanners.isAutoPlay(true);
        imageBanners.setDelayTime(4000);
        imageBanners.setIndicatorGravity(6);

        // A tap opens the full-screen viewer on the whole image list at the tapped index, with
        // downloading enabled under the "pictureviewer" path.
        imageBanners.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (images != null && images.size() > 0) {
                    PictureConfig config = new PictureConfig.Builder()
                            .setListData(images)
                            .setPosition(position)
                            .setDownloadPath("pictureviewer")
                            .needDownload(true)
                            .setPlacrHolder(R.drawable.bg_default_bitmap4)
                            .build();
                    ImagePagerActivity.startActivity(ProductDetailActivity.this, config);
                }
            }
        });
        // start comes last so that the images, loader and listener set above are in place when the
        // banner first draws.
        imageBanners.start();
    }

    private void initEvent() {
        toolbar.findViewById(R.id.iv_toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Sharing needs login. When logged in, only the URL request is made here; the dialog
        // appears later in getHtmlUrlSuccess.
        toolbar.findViewById(R.id.iv_toolbar_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppConstant.isLogin()) {
                    showShare();
                } else {
                    toLoginActivity();
                }
            }
        });
        tvProductDesc.setOnClickListener(this);
        tvProductSpec.setOnClickListener(this);
        tvAddToCart.setOnClickListener(this);
        ivDismissPop.setOnClickListener(this);
        viewGrayBg.setOnClickListener(this);
        // Handles colour chip taps. Position is the chip index, which matches
        // bottomSkuListBeanList because flowAdapter is built from that list.
        aflContent.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                if (position != prePosition) {
                    // 更换所选颜色对应的底部sku
                    if (bottomSkuListBeanList.size() != 0 && bottomSkuListBeanList.get(position)
                            .skuEntitiesBeanList.size() != 0) {
                        GlideUtils.loadImageViewLoding(ProductDetailActivity.this,
                                bottomSkuListBeanList.get(position)
                                        .skuEntitiesBeanList.get(0).getSkuImg(),
                                ivProductPop, R.mipmap.bg_bitmap6, R.mipmap.bg_bitmap6);
                    }
                    // The cast holds because every group list was created as an ArrayList in
                    // showSuccessView.
                    popSubPdLvAdapter.setDatas((ArrayList<SkuEntitiesBean>) bottomSkuListBeanList.get(position).skuEntitiesBeanList);
                    // Clears the highlight of the previously selected chip only once per selection
                    // cycle, as gated by isDoubleClick.
                    if (isDoubleClick) {
                        flowAdapter.tvLists.get(prePosition).setSelected(false);
                        isDoubleClick = false;
                    }
                    prePosition = position;
                } else if(position == prePosition) {
                    isDoubleClick = true;
                    ((ViewGroup) view).getChildAt(0).setSelected(true);
                }
            }
        });
        rbToCart.setOnClickListener(this);
        ptlm.setBottomScrollViewIsTopListener(new PullUpToLoadMore.BottomScrollViewIsTopListener() {
            @Override
            public void scrollViewIsTop(boolean isTop) {
            }
        });
        tvAddSure.setOnClickListener(this);
        rlLogin.setOnClickListener(this);
        rbContactSupplier.setOnClickListener(this);
        llToSupplier.setOnClickListener(this);
        rbToSupplier.setOnClickListener(this);
        rbCollectionProduct.setOnClickListener(this);
        llCollectSupplier.setOnClickListener(this);
    }

    /**
     * With an empty spuId nothing happens: no request is made and no dialog appears.
     */
    private void showShare() {
        if (!TextUtils.isEmpty(spuId)) {
            presenter.getShareHtmlUrl(spuId);
        }
    }

    /**
     * Sends one product to a share target. The platform is set only when platformName is non-null.
     * Title, text and image fall back or stay empty when productDetailBean or its product entity
     * is missing.
     */
    private void shareByPlatform(String platformName, String htmlUrl) {
        LogUtils.e("htmlUrl : " + htmlUrl);
        OnekeyShare oks = new OnekeyShare();
        if (platformName != null) {
            oks.setPlatform(platformName);
        }
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // title标题，微信、QQ和QQ空间等平台使用
        String shareTitle = "";
        // The title is the company name, or "微她" when that is empty. It stays "" when no product
        // has loaded yet.
        if (productDetailBean != null) {
            if (TextUtils.isEmpty(productDetailBean.getCompanyName())) {
                shareTitle = "微她";
            } else {
                shareTitle = productDetailBean.getCompanyName();
            }
        }
        oks.setTitle(shareTitle);
        oks.setTitleUrl(htmlUrl);
        // The text is the product name, with the same "微她" fallback. It stays "" when the bean or
        // its product entity is null.
        String subTitle = "";
        if (productDetailBean != null) {
            if (productDetailBean.getProductEntity() != null) {
                if (TextUtils.isEmpty(productDetailBean.getProductEntity().getName())) {
                    subTitle = "微她";
                } else {
                    subTitle = productDetailBean.getProductEntity().getName();
                }
            }
        }
        // text是分享文本，所有平台都需要这个字段
        oks.setText(subTitle);
        if (productDetailBean != null) {
            if (productDetailBean.getProductEntity() != null) {
                if (!TextUtils.isEmpty(productDetailBean.getProductEntity().getMainImg())) {
                    // imageUrl是图片的网络路径，新浪微博、人人网、QQ空间和Linked-In支持此字段
                    oks.setImageUrl(productDetailBean.getProductEntity().getMainImg());
                }
            }
        }
        // url在微信、微博，Facebook等平台中使用
        oks.setUrl(htmlUrl);
        // comment是我对这条分享的评论，仅在人人网和QQ空间使用
        oks.setComment("我是测试评论文本");
        // site是分享此内容的网站名称，仅在QQ空间使用
        oks.setSite(getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址，仅在QQ空间使用
        oks.setSiteUrl(htmlUrl);

        // 启动分享GUI
        oks.show(this);
    }

    /**
     * Dispatches every view registered with this listener in initEvent. Most actions send a
     * logged-out user to LoginActivity instead.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_grayBg: {
                dismissSheet();
            }
            break;
            case R.id.rl_login: {
                startActivity(new Intent(ProductDetailActivity.this, LoginActivity.class));
            }
            break;
            // Chat opens only for a logged-in user, after a load, and when the response carries a
            // non-empty chat account; otherwise the tap does nothing.
            case R.id.rb_contact_supplier: {
                if (AppConstant.isLogin()) {
                    if (productDetailBean != null) {
                        if (!TextUtils.isEmpty(productDetailBean.getBaichuanAccount())) {
                            AliYWIMHelper.getInstance().openChatting(this, productDetailBean.getBaichuanAccount());
                        }
                    }
                } else {
                    toLoginActivity();
                }
            }
            break;
            case R.id.rb_to_supplier: {
                toSupplierActivity();
            }
            break;
            // The button stays disabled until a follow or unfollow callback runs hasFollowProduct
            // or noFollowProduct, both of which re-enable it. This blocks a second request while
            // one is pending. An empty productId leaves the tap without effect.
            case R.id.rb_collection_product: {
                if (!AppConstant.isLogin()) {
                    toLoginActivity();
                    return;
                }
                if (!TextUtils.isEmpty(productId)) {
                    rbCollectionProduct.setEnabled(false);
                    if (isCollectProduct) {
                        presenter.unFollowProduct(productId);
                    } else {
                        presenter.followProduct(productId);
                    }
                }
            }
            break;
            case R.id.rb_to_cart: {
                if (AppConstant.isLogin()) {
                    Intent intent = new Intent(ProductDetailActivity.this, GoodCartActivity.class);
                    startActivity(intent);
                } else {
                    toLoginActivity();
                }
            }
            break;
            // The add-to-cart button and the spec row both open the same bottom sheet.
            case R.id.tv_add_to_cart: {
                if (AppConstant.isLogin()) {
                    showBottomSheetLayout();
                } else {
                    toLoginActivity();
                }
            }
            break;
            case R.id.iv_dismiss_pop: {
                dismissSheet();
            }
            break;
            case R.id.tv_add_sure: {
                if (AppConstant.isLogin()) {
                    addSkuToCart();
                } else {
                    toLoginActivity();
                }
            }
            break;
            case R.id.tv_product_spec: {
                if (AppConstant.isLogin()) {
                    showBottomSheetLayout();
                } else {
                    toLoginActivity();
                }
            }
            break;
            // Jumps to the lower picture and parameter area unless ptlm reports
            // bottomScrollVIewIsInTop as true.
            case R.id.tv_product_desc: {
                if (!ptlm.bottomScrollVIewIsInTop) {
                    ptlm.scrollToBottom();
                }
            }
            break;
            case R.id.ll_to_supplier: {
                toSupplierActivity();
            }
            break;
            case R.id.ll_collect_supplier: {
                if (!AppConstant.isLogin()) {
                    toLoginActivity();
                    return;
                }
                // The supplier follow control is disabled only when a request is sent, and the
                // follow or unfollow callback re-enables it.
                if (!TextUtils.isEmpty(supplierId)) {
                    llCollectSupplier.setEnabled(false);
                    if (isCollectSupplier) {
                        presenter.unFollowSupplier(supplierId);
                    } else {
                        presenter.followSupplier(supplierId);
                    }
                }
            }
            break;
        }
    }

    /**
     * Before the first load supplierId is empty, so both supplier entry points do nothing.
     */
    private void toSupplierActivity() {
        if (!TextUtils.isEmpty(supplierId)) {
            SupplierActivity.launchActivity(ProductDetailActivity.this, supplierId);
        }
    }

    private void toLoginActivity() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    /**
     * The button stays disabled until addToCartFailed re-enables it or dismissSheet's animation
     * ends. Only SKUs with a positive pdCartCount are sent. If the selection is empty, a toast is
     * shown and the button is enabled again.
     */
    private void addSkuToCart() {
        tvAddSure.setEnabled(false);
        List<Map<String, Object>> skuMapLists = new ArrayList<>();
        // Scans every colour group, so quantities chosen under colours other than the selected one
        // are sent as well.
        for (int i = 0; i < bottomSkuListBeanList.size(); i++) {
            List<SkuEntitiesBean> skuEntitiesBeanLists = bottomSkuListBeanList.get(i).skuEntitiesBeanList;
            for (int j = 0; j < skuEntitiesBeanLists.size(); j++) {
                SkuEntitiesBean skuEntitiesBean = skuEntitiesBeanLists.get(j);
                if (skuEntitiesBean.pdCartCount > 0) {
                    Map<String, Object> skuMap = new HashMap<>();
                    // Each entry carries a fixed type value, the product id, the chosen quantity
                    // and the SKU id. Example: SKUs with counts 3 and 0 produce one entry with
                    // productNum 3.
                    skuMap.put("type", 1001);
                    skuMap.put("productId", skuEntitiesBean.getProductId());
                    skuMap.put("productNum", skuEntitiesBean.pdCartCount);
                    skuMap.put("skuId", skuEntitiesBean.getId());
                    skuMapLists.add(skuMap);
                }
            }
        }
        if (skuMapLists.size() == 0) {
            ToastUtils.show("请选择要加入购物车的商品");
            tvAddSure.setEnabled(true);
        } else {
            presenter.addGoodToCart(skuMapLists);
        }
    }

    /**
     * 底部弹出layout对应的布局
     */
    private void initBottomSheetLayout() {
        tvPopTitle.setText(productDetailBean.getProductEntity().getName());
        if (bottomSkuListBeanList != null && bottomSkuListBeanList.size() != 0 &&
                bottomSkuListBeanList.get(0).skuEntitiesBeanList.size() != 0) {
            GlideUtils.loadImageViewLoding(this, bottomSkuListBeanList.get(0).skuEntitiesBeanList.get(0).getSkuImg(),
                    ivProductPop, R.mipmap.bg_bitmap6, R.mipmap.bg_bitmap6);
        }
        aflContent.clearViews();
        flowAdapter = new AutoFlowAdapter(bottomSkuListBeanList,
                this);
        aflContent.setAdapter(flowAdapter);
        // Type 0 fills the sheet's own three tier rows by the same rules as the page panel: at
        // most three tiers, and rows without a tier are hidden.
        if (productDetailBean.getProductEntity().getType() == 0) {
            llNoralLayout.setVisibility(View.VISIBLE);
            rlLimitBuy.setVisibility(View.INVISIBLE);
            List<CanBuyViewBean> canBuyViewBeens = new ArrayList<>();
            canBuyViewBeens.add(new CanBuyViewBean(tvFirstOrder, tvFirstPrice));
            canBuyViewBeens.add(new CanBuyViewBean(tvSecondOrder, tvSecondPrice));
            canBuyViewBeens.add(new CanBuyViewBean(tvThreeOrder, tvThreePrice));
            int priceSize = 0;
            if (productDetailBean.getPriceVos().size() > 3) {
                priceSize = 3;
            } else {
                priceSize = productDetailBean.getPriceVos().size();
            }
            for (int i = 0; i < priceSize; i++) {
                PriceVosBean priceVosBean = productDetailBean.getPriceVos().get(i);
                CanBuyViewBean canBuyViewBean = canBuyViewBeens.get(i);
                canBuyViewBean.getTextView().setText(priceVosBean.getMinNum()
                        + (TextUtils.isEmpty(productDetailBean.getProductEntity().getChargeUnit()) ?
                        "件" : productDetailBean.getProductEntity().getChargeUnit()) + "起订");
                canBuyViewBean.getMoneyTextView().setAmount(priceVosBean.getPrice());
            }
            if (canBuyViewBeens.size() > productDetailBean.getPriceVos().size()) {
                for (int j = productDetailBean.getPriceVos().size(); j < canBuyViewBeens.size(); j++) {
                    CanBuyViewBean canBuyViewBean = canBuyViewBeens.get(j);
                    canBuyViewBean.setInVisible();
                }
            }
        } else if (productDetailBean.getProductEntity().getType() == 1) {
            llNoralLayout.setVisibility(View.INVISIBLE);
            rlLimitBuy.setVisibility(View.VISIBLE);
            tvQingDing.setText(productDetailBean.getSeckillVo().getPurchaseMinLimit()
                    + (TextUtils.isEmpty(productDetailBean.getProductEntity().getChargeUnit()) ?
                    "件" : productDetailBean.getProductEntity().getChargeUnit()) + "起订");
            tvMinPrice.setAmount(productDetailBean.getProductEntity().getMinPrice());
            tvMaxPrice.setAmount(productDetailBean.getProductEntity().getMaxPrice());
            tvCanBuyOrderCount.setText("限购" + productDetailBean.getSeckillVo().getSpuPurchaseMaxLimit() +
                    (TextUtils.isEmpty(productDetailBean.getProductEntity().getChargeUnit()) ?
                            "件" : productDetailBean.getProductEntity().getChargeUnit()));
        }
        // The list starts on the first colour, matching prePosition 0. For type 1 the adapter also
        // receives the purchase limit when seckill data exists.
        if (bottomSkuListBeanList != null && bottomSkuListBeanList.size() != 0) {
            popSubPdLvAdapter = new PopSubPdLvAdapter(this,
                    (ArrayList<SkuEntitiesBean>) bottomSkuListBeanList.get(0).skuEntitiesBeanList,
                    productDetailBean.getProductEntity().getType());
            if (productDetailBean.getProductEntity().getType() == 1 &&
                    productDetailBean.getSeckillVo() != null) {
                popSubPdLvAdapter.setCanBuyCount(productDetailBean.getSeckillVo().getSpuPurchaseMaxLimit());
            }
            rvPopSubPb.setAdapter(popSubPdLvAdapter);
        }
    }

    /**
     * The sheet and its gray backdrop are made visible before the enter animation starts. The
     * confirm button is disabled while it plays and enabled when it ends, so it cannot be tapped
     * mid-slide.
     */
    private void showBottomSheetLayout() {
        viewGrayBg.setVisibility(View.VISIBLE);
        rlFromBottomLayout.setVisibility(View.VISIBLE);
        TranslateAnimation translateAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(this, R.anim.dialog_enter);
        rlFromBottomLayout.startAnimation(translateAnimation);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                tvAddSure.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tvAddSure.setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        bottomSheetShowing = true;
    }

    /**
     * 底部弹出layout消失的方法
     */
    public void dismissSheet() {
        // The exit animation starts and the views are hidden at once. The listener keeps the
        // confirm button disabled until the animation ends. addSkuToCart's disabled state lasts
        // until this point after a successful add.
        TranslateAnimation translateAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(this, R.anim.dialog_exit);
        rlFromBottomLayout.startAnimation(translateAnimation);
        rlFromBottomLayout.setVisibility(View.GONE);
        viewGrayBg.setVisibility(View.GONE);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                tvAddSure.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tvAddSure.setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Resets the sheet for the next opening: preview back to the first colour, count and total
        // to zero, selection back to index 0.
        if (bottomSkuListBeanList != null && bottomSkuListBeanList.size() != 0 &&
                bottomSkuListBeanList.get(0).skuEntitiesBeanList.size() != 0) {
            GlideUtils.loadImageViewLoding(this, bottomSkuListBeanList.get(0).skuEntitiesBeanList.get(0).getSkuImg(),
                    ivProductPop, R.mipmap.bg_bitmap6, R.mipmap.bg_bitmap6);
        }
        tvAddCartCount.setText("0");
        tvTotalPrice.setAmount(0.0f);
        prePosition = 0;
        isDoubleClick = true;
        // Zeroes every SKU's chosen quantity, so quantities never carry over between openings or
        // after a successful add.
        if (productDetailBean != null && bottomSkuListBeanList != null && bottomSkuListBeanList.size() > 0) {
            for (int i = 0; i < productDetailBean.getSkuEntities().size(); i++) {
                SkuEntitiesBean skuEntitiesBean = productDetailBean.getSkuEntities().get(i);
                skuEntitiesBean.pdCartCount = 0;
            }
            // This is reached only when bottomSkuListBeanList is non-empty. popSubPdLvAdapter is
            // created whenever that list is non-empty, even when the first colour has no SKUs.
            popSubPdLvAdapter.setDatas((ArrayList<SkuEntitiesBean>) bottomSkuListBeanList.get(prePosition).skuEntitiesBeanList);
        }
        // Recreating the chip adapter drops the "(n)" counts that setPdColorCount wrote into chip
        // labels.
        if (bottomSkuListBeanList != null) {
            aflContent.clearViews();
            flowAdapter = null;
            flowAdapter = new AutoFlowAdapter(bottomSkuListBeanList,
                    ProductDetailActivity.this);
            aflContent.setAdapter(flowAdapter);
        }
        bottomSheetShowing = false;
    }

    /**
     * 更新底部数量
     */
    public void updateBottomBar() {
        int cartCount = 0;
        float totalSum = 0f;
        int i;
        for (i = 0; i < productDetailBean.getSkuEntities().size(); i++) {
            SkuEntitiesBean skuEntitiesBean = productDetailBean.getSkuEntities().get(i);
            cartCount += skuEntitiesBean.pdCartCount;
        }
        // For type 0 with no tiers the total stays 0 while the count is still shown.
        if (productDetailBean.getProductEntity().getType() == 0) {
            if (productDetailBean.getPriceVos() == null || productDetailBean.getPriceVos().size() == 0) {
            } else {
                float singlePrice = productDetailBean.getPriceVos().get(0).getPrice();
                for (int k = 0; k < productDetailBean.getPriceVos().size(); k++) {
                    PriceVosBean priceAndCountBean = productDetailBean.getPriceVos().get(k);
                    if (cartCount >= priceAndCountBean.getMinNum()) {
                        singlePrice = priceAndCountBean.getPrice();
                    }
                }
                totalSum = singlePrice * cartCount;
            }
        } else if (productDetailBean.getProductEntity().getType() == 1) {
            for (i = 0; i < productDetailBean.getSkuEntities().size(); i++) {
                SkuEntitiesBean skuEntitiesBean = productDetailBean.getSkuEntities().get(i);
                totalSum += skuEntitiesBean.pdCartCount * skuEntitiesBean.getPrice();
            }
        }
        tvAddCartCount.setText("" + cartCount);
        tvTotalPrice.setAmount(totalSum);
    }

    /**
     * The isRegistered check prevents a double registration, which EventBus rejects. A sticky
     * LoginEvent that was already posted is delivered as soon as registration happens.
     */
    @Override
    public void onStart() {
        super.onStart();
        imageBanners.isAutoPlay(true);
        // 注册
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Banner auto-play pauses while the screen is hidden and resumes in onStart.
        imageBanners.isAutoPlay(false);
        // 解注册
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true)  // 订阅事件
    public void onMessage(LoginEvent event) {
        rlLogin.setVisibility(View.GONE);
        tvMarketPrice.setVisibility(View.VISIBLE);
        if (productDetailBean != null && productDetailBean.getProductEntity() != null) {
            tvMarketPrice.setAmount(productDetailBean.getProductEntity().getTagPrice());
            tvNoMoney.setVisibility(View.GONE);
            if (productDetailBean.getProductEntity().getType() == 0) {
                llNoMoney.setVisibility(View.INVISIBLE);
                llSuremoney.setVisibility(View.VISIBLE);
                int priceSize = 0;
                if (productDetailBean.getPriceVos().size() > 3) {
                    priceSize = 3;
                } else {
                    priceSize = productDetailBean.getPriceVos().size();
                }
                for (int i = 0; i < priceSize; i++) {
                    PriceVosBean priceVosBean = productDetailBean.getPriceVos().get(i);
                    CanBuyViewBean canBuyViewBean = canBuyViewBeanList.get(i);
                    canBuyViewBean.getTextView().setText(priceVosBean.getMinNum()
                            + (TextUtils.isEmpty(productDetailBean.getProductEntity().getChargeUnit()) ?
                            "件" : productDetailBean.getProductEntity().getChargeUnit()) + "起订");
                    canBuyViewBean.getMoneyTextView().setAmount(priceVosBean.getPrice());
                }
                if (canBuyViewBeanList.size() > productDetailBean.getPriceVos().size()) {
                    for (int j = productDetailBean.getPriceVos().size(); j < canBuyViewBeanList.size(); j++) {
                        CanBuyViewBean canBuyViewBean = canBuyViewBeanList.get(j);
                        canBuyViewBean.setInVisible();
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(productId)) {
            rbCollectionProduct.setEnabled(false);
            presenter.getFollowState(String.valueOf(0), productId);
        }
        if (!TextUtils.isEmpty(supplierId)) {
            llCollectSupplier.setEnabled(false);
            presenter.getFollowState(String.valueOf(1), supplierId);
        }
    }

    @Override
    public void onBackPressed() {
        if (bottomSheetShowing) {
            dismissSheet();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Labels the selected colour's chip with the summed quantity of that colour's SKUs. Example: 红
     * with counts 2 and 3 becomes "红(5)"; a total of 0 restores the plain name. prePosition must
     * index both bottomSkuListBeanList and flowAdapter.tvLists.
     */
    public void setPdColorCount() {
        LogUtils.e("prePosition : " + prePosition);
        int addCount = 0;
        BottomSkuListBean bottomSkuListBean = bottomSkuListBeanList.get(prePosition);
        for (int i = 0; i < bottomSkuListBean.skuEntitiesBeanList.size(); i++) {
            SkuEntitiesBean skuEntitiesBean = bottomSkuListBean.skuEntitiesBeanList.get(i);
            addCount += skuEntitiesBean.pdCartCount;
        }
        TextView textView = flowAdapter.tvLists.get(prePosition);
        if (addCount == 0) {
            textView.setText(bottomSkuListBean.color);
        } else {
            textView.setText(bottomSkuListBean.color + "(" + addCount + ")");
        }
    }

    /**
     * dismissSheet clears every chosen quantity and re-enables the confirm button once its
     * animation ends.
     */
    public void addToCartSucceed() {
        ToastUtils.show("成功添加进购物车");
        dismissSheet();
    }

    /**
     * Quantities are kept, so the user can retry immediately with the same selection.
     */
    public void addToCartFailed(String failMsg) {
        ToastUtils.show(failMsg);
        tvAddSure.setEnabled(true);
    }

    /**
     * Hides the content and bottom bar and shows the empty layout, the inverse of
     * showSuccessView's first visibility steps.
     */
    public void showFailLayout() {
        rlPdNullLayout.setVisibility(View.VISIBLE);
        flDetailLayout.setVisibility(View.GONE);
        llBottomBar.setVisibility(View.GONE);
    }

    /**
     * Sums chosen quantities over all SKUs of the product, whatever colour is selected; the same
     * sum as updateBottomBar's count.
     */
    public int getAllSkuAddToCartCount() {
        int cartCount = 0;
        for (int i = 0; i < productDetailBean.getSkuEntities().size(); i++) {
            SkuEntitiesBean skuEntitiesBean = productDetailBean.getSkuEntities().get(i);
            cartCount += skuEntitiesBean.pdCartCount;
        }
        return cartCount;
    }

    public void followProductSucceed() {
        ToastUtils.show("商品收藏成功");
        hasFollowProduct();
    }

    /**
     * Shared by follow success and unfollow failure: in both cases the product counts as followed,
     * and the button is re-enabled.
     */
    private void hasFollowProduct() {
        rbCollectionProduct.setEnabled(true);
        rbCollectionProduct.setSelected(true);
        rbCollectionProduct.setText("取消收藏");
        isCollectProduct = true;
    }

    public void followProductFailed(String failMsg) {
        ToastUtils.show(failMsg);
        noFollowProduct();
    }

    /**
     * Shared by unfollow success, follow failure and the logged-out state.
     */
    private void noFollowProduct() {
        rbCollectionProduct.setEnabled(true);
        rbCollectionProduct.setSelected(false);
        rbCollectionProduct.setText("收藏");
        isCollectProduct = false;
    }

    public void unFollowProductSucceed() {
        ToastUtils.show("商品取消收藏成功");
        noFollowProduct();
    }

    public void unFollowProductFailed(String failMsg) {
        ToastUtils.show(failMsg);
        hasFollowProduct();
    }

    public void followSupplierSucceed() {
        ToastUtils.show("店铺收藏成功");
        hasFollowSupplier();
    }

    /**
     * Supplier counterpart of hasFollowProduct, used after follow success and unfollow failure.
     */
    private void hasFollowSupplier() {
        llCollectSupplier.setEnabled(true);
        ivCollection.setImageResource(R.mipmap.ic_follow_product);
        tvCollection.setText("取消收藏");
        isCollectSupplier = true;
    }

    public void followSupplierFailed(String failMsg) {
        ToastUtils.show(failMsg);
        noFollowSupplier();
    }

    /**
     * Supplier counterpart of noFollowProduct, also used when logged out.
     */
    private void noFollowSupplier() {
        llCollectSupplier.setEnabled(true);
        ivCollection.setImageResource(R.mipmap.ic_pb_collection);
        tvCollection.setText("收藏商家");
        isCollectSupplier = false;
    }

    public void unFollowSupplierSucceed() {
        ToastUtils.show("店铺取消收藏成功");
        noFollowSupplier();
    }

    public void unFollowSupplierFailed(String failMsg) {
        ToastUtils.show(failMsg);
        hasFollowSupplier();

    }

    /**
     * 1 means followed and 0 means not followed. Any other value leaves the control unchanged,
     * including the disabled state set in onMessage.
     */
    public void setSupplierFollowState(int followState) {
        if (followState == 1) {
            hasFollowSupplier();
        } else if (followState == 0) {
            noFollowSupplier();
        }
    }

    public void setProductFollowState(int followState) {
        if (followState == 1) {
            hasFollowProduct();
        } else if (followState == 0) {
            noFollowProduct();
        }
    }

    public void getHtmlUrlFailed(String failMsg) {
        ToastUtils.show(failMsg);
    }

    /**
     * Shows a full-width bottom dialog with two share targets and a cancel button. Each target
     * shares the given URL through shareByPlatform and then closes the dialog.
     */
    public void getHtmlUrlSuccess(final String htmlUrl) {
        final Dialog bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_share_layout, null);
        bottomDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        //屏幕宽度
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();

        contentView.findViewById(R.id.tv_wx_friends).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareByPlatform(ShareSDK.getPlatform(Wechat.NAME).getName(), htmlUrl);
                bottomDialog.dismiss();
            }
        });

        contentView.findViewById(R.id.tv_wx_moments).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareByPlatform(ShareSDK.getPlatform(WechatMoments.NAME).getName(), htmlUrl);
                bottomDialog.dismiss();
            }
        });

        contentView.findViewById(R.id.tv_share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
    }
}

/*
 * Shows one supplier's products in a two-column grid, with two drop-down filter panels, sorting by
 * sales or price, and more results paged in on load-more. Tapping a panel item or a sort tab
 * stores the new filter or sort in fields, resets page to 1 and calls updateViews, which asks
 * PdListFragmentPresenter for a page of 20. The presenter answers through getDataSuccess or
 * loadDataFailed, and the filter lists arrive through getCategoryListSuccess and
 * geBandListSuccess. The two panels share the expanded flags, so opening one closes the other
 * first. The host must be a SupplierActivity, which dims its background while a panel is open.
 */
package com.belmevex.weita.module.supplier.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.arjinmc.recyclerviewdecoration.RecyclerViewItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belmevex.weita.R;
import com.belmevex.weita.model.bean.GoodsList;
import com.belmevex.weita.model.bean.GoodsResult;
import com.belmevex.weita.model.bean.supplier.BandCategoryBean;
import com.belmevex.weita.model.bean.supplier.CategoryBandBean;
import com.belmevex.weita.model.constant.AppConstant;
import com.belmevex.weita.module.base.BaseFragment;
import com.belmevex.weita.module.productdetail.ProductDetailActivity;
import com.belmevex.weita.module.supplier.SupplierActivity;
import com.belmevex.weita.module.supplier.adapter.SupplierProductListAdapter;
import com.belmevex.weita.module.supplier.adapter.SupplierSubBandAdapter;
import com.belmevex.weita.module.supplier.adapter.SupplierSubCategoryAdapter;
import com.belmevex.weita.module.supplier.mvp.PdListFragmentPresenter;
import com.belmevex.weita.utils.ActivityLaunchUtils;
import com.belmevex.weita.utils.AppScreenMgr;
import com.belmevex.weita.widget.DrawableTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.List;

/**
 * Description: 商品列表 Fragment
 */

public class ProductListFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Page to request next. It starts at 1, load-more raises it, every filter or sort change
     * resets it to 1, and loadDataFailed steps it back.
     */
    private int page = 1;
    /**
     * True when the next response should replace the list, false when it should be appended.
     * getDataSuccess reads this field rather than a parameter, so it must be set before the
     * request is sent.
     */
    private boolean isRefresh = true;

    //排序规则
    private int qsidx = 0;// 排序字段索引：价格和销量排序区分字段  0 默认  1 销售热度  2  售价
    /**
     * Sort direction sent with qsidx. It is 0 after any filter change and 1 for sales. For price
     * it is 2 with the up icon and 1 with the down icon.
     */
    private int qorder = 0;// 排序方式

    @BindView(R.id.tv_all)
    TextView tvAll;

    @BindView(R.id.tv_all_band)
    TextView tvAllBand;
    @BindView(R.id.iv_closeOrOpen)
    ImageView ivCloseOrOpen;
    @BindView(R.id.iv_closeOrOpen_band)
    ImageView ivCloseOrOpenBand;
    @BindView(R.id.tv_sales)
    TextView tvSales;
    @BindView(R.id.tv_price)
    DrawableTextView tvPrice;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.SmartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.ll_supplier_subBand)
    RelativeLayout llSupplierSubBand;
    @BindView(R.id.ll_supplier_subCategory)
    RelativeLayout llSupplierSubCategory;
    @BindView(R.id.rv_supplier_subBand)
    RecyclerView aflSupplierSubBand;
    @BindView(R.id.rv_supplier_subCategory)
    RecyclerView aflSupplierSubCategory;

    /**
     * Adapter for the panel opened by tv_all, whose items carry category ids and names. All three
     * adapters start with null data and are filled later by setNewData or addData.
     */
    private SupplierSubBandAdapter supplierSubBandAdapter = new SupplierSubBandAdapter(null);
    private SupplierSubCategoryAdapter supplierSubCategoryAdapter = new SupplierSubCategoryAdapter(null);
    private SupplierProductListAdapter supplierProductListAdapter = new SupplierProductListAdapter(null);
    private PdListFragmentPresenter pdListFragmentPresenter;

    private String supplierId;//商家id
    private String categoryId = "";//分类id
    private String brandId = "";//品牌id

    private View rootView;
    /**
     * Whether each panel is open. The tap handlers toggle these and the dismiss helpers clear
     * them, so they must change together with the panel visibility.
     */
    private boolean isCategoryExpanded;
    private boolean isBrandExpanded;
    /**
     * Size of the sort icon drawn beside tvPrice: 10dp wide by 14dp high, converted to pixels once
     * in onCreateView.
     */
    private int height, width;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initEvent dereferences the bound views, so listeners can only be attached after
        // super.onCreateView has built the layout.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        height = AppScreenMgr.dp2px(mContext, 14);
        width = AppScreenMgr.dp2px(mContext, 10);
        initEvent();
        return rootView;
    }

    /**
     * Routes clicks on the tabs and both panel containers to onClick, and attaches item handlers
     * to the three adapters. It is called once, from onCreateView.
     */
    private void initEvent() {
        tvAll.setOnClickListener(this);
        tvAllBand.setOnClickListener(this);
        tvSales.setOnClickListener(this);
        tvPrice.setOnClickListener(this);
        llSupplierSubBand.setOnClickListener(this);
        llSupplierSubCategory.setOnClickListener(this);

        //品类的子分类点击事件
        supplierSubBandAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Moves the highlight to the tapped cell and redraws. If the panel is open, it is
                // then closed with its exit animation.
                supplierSubBandAdapter.setSelected(position);
                supplierSubBandAdapter.notifyDataSetChanged();

                if (isCategoryExpanded) {
                    dismissSupplierSubBandLayout();
                    isCategoryExpanded = false;
                }
                // The category filter takes the tapped item's id, which is empty for the prepended
                // all-products entry, and the brand list is reloaded for that category. The sort
                // then returns to default with a fresh first page, so the next price tap starts at
                // ascending.
                categoryId = supplierSubBandAdapter.getItem(position).getCategoryId();
                pdListFragmentPresenter.getBandListByCategoryId(supplierId, categoryId);
                qsidx = 0;
                qorder = 0;
                page = 1;
                isRefresh = true;
                tvAll.setText(supplierSubBandAdapter.getItem(position).getCategoryName());
                tvAll.setTextColor(ContextCompat.getColor(mContext, R.color.app_mian_color));
                tvAllBand.setTextColor(ContextCompat.getColor(mContext, R.color.black_333333));
                tvSales.setTextColor(ContextCompat.getColor(mContext, R.color.black_333333));
                tvPrice.setTextColor(ContextCompat.getColor(mContext, R.color.black_333333));
                // Puts back the neutral price icon, matching qorder being reset to 0.
                tvPrice.setDrawable(2, ContextCompat.getDrawable(mContext, R.drawable.ic_order_sequence), width, height);
                updateViews(isRefresh);
            }
        });

        //品类的品牌点击事件
        supplierSubCategoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                supplierSubCategoryAdapter.setSelected(position);
                supplierSubCategoryAdapter.notifyDataSetChanged();

                if (isBrandExpanded) {
                    dismissSupplierSubCategoryLayout();
                    isBrandExpanded = false;
                }

                // Same reset as the category handler, but here the brand filter changes and the
                // category list is reloaded for that brand.
                brandId = supplierSubCategoryAdapter.getItem(position).getBrandId();
                //根据品牌查品类，返回品牌下面所有品类
                pdListFragmentPresenter.getCategoryListByBandId(supplierId, brandId);
                qsidx = 0;
                qorder = 0;
                page = 1;
                isRefresh = true;
                tvAllBand.setText(supplierSubCategoryAdapter.getItem(position).getBrandName());
                tvAllBand.setTextColor(ContextCompat.getColor(mContext, R.color.app_mian_color));
                tvAll.setTextColor(ContextCompat.getColor(mContext, R.color.black_333333));
                tvSales.setTextColor(ContextCompat.getColor(mContext, R.color.black_333333));
                tvPrice.setTextColor(ContextCompat.getColor(mContext, R.color.black_333333));
                tvPrice.setDrawable(2, ContextCompat.getDrawable(mContext, R.drawable.ic_order_sequence), width, height);
                updateViews(isRefresh);
            }
        });

        // initViews disables pull-to-refresh, so only load-more does any work here.
        smartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Requests the following page and marks it for appending. If the request fails,
                // loadDataFailed steps page back, so the next load-more asks for the same page
                // again.
                page++;
                isRefresh = false;
                updateViews(isRefresh);
            }
        });

        supplierProductListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen for the tapped product, passing its id under
                // AppConstant.ProductId.
                Intent intent = new Intent(mContext, ProductDetailActivity.class);
                intent.putExtra(AppConstant.ProductId, supplierProductListAdapter.getItem(position).getId());
                ActivityLaunchUtils.startActivity(mContext, intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_all:
                showOrDismissSupplierSubBandLayout();
                break;
            case R.id.tv_sales:
                if (isCategoryExpanded) {//关闭品类tab
                    dismissSupplierSubBandLayout();
                    isCategoryExpanded = false;
                }
                if (isBrandExpanded) {//关闭品牌tab
                    dismissSupplierSubCategoryLayout();
                    isBrandExpanded = false;
                }
                // Tapping sales while already sorted by sales sends no request. Otherwise the sort
                // becomes sales with qorder 1, and the list restarts from page 1 with only the
                // sales tab highlighted.
                if (qsidx != 1) {
                    qsidx = 1;
                    qorder = 1;
                    page = 1;
                    isRefresh = true;
                    tvAll.setTextColor(ContextCompat.getColor(mContext, R.color.black_333333));
                    tvAllBand.setTextColor(ContextCompat.getColor(mContext, R.color.black_333333));
                    tvSales.setTextColor(ContextCompat.getColor(mContext, R.color.app_mian_color));
                    tvPrice.setTextColor(ContextCompat.getColor(mContext, R.color.black_333333));
                    tvPrice.setDrawable(2, ContextCompat.getDrawable(mContext, R.drawable.ic_order_sequence), width, height);
                    updateViews(isRefresh);
                }
                break;
            case R.id.tv_price:
                if (isCategoryExpanded) {//关闭品类tab
                    dismissSupplierSubBandLayout();
                    isCategoryExpanded = false;
                }
                if (isBrandExpanded) {//关闭品牌tab
                    dismissSupplierSubCategoryLayout();
                    isBrandExpanded = false;
                }
                // Unlike sales, every price tap sends a request, because each tap flips the
                // direction.
                qsidx = 2;
                page = 1;
                isRefresh = true;
                tvAll.setTextColor(ContextCompat.getColor(mContext, R.color.black_333333));
                tvAllBand.setTextColor(ContextCompat.getColor(mContext, R.color.black_333333));
                tvSales.setTextColor(ContextCompat.getColor(mContext, R.color.black_333333));
                tvPrice.setTextColor(ContextCompat.getColor(mContext, R.color.app_mian_color));
                //在两种排序方式之间切换
                if (qorder == 2) {
                    // From 0 (after a reset) or 1, a tap gives 2 with the up icon; from 2 it gives
                    // 1 with the down icon. For example, three taps after a filter change give 2,
                    // then 1, then 2.
                    qorder = 1;
                    tvPrice.setDrawable(2, ContextCompat.getDrawable(mContext, R.drawable.ic_order_descend), width, height);
                } else {
                    qorder = 2;
                    tvPrice.setDrawable(2, ContextCompat.getDrawable(mContext, R.drawable.ic_order_uplift), width, height);
                }
                updateViews(isRefresh);
                break;
            case R.id.tv_all_band:
                showOrDismissSupplierSubCategoryLayout();
                break;
            // A tap on the container around the grid closes the open panel at once, without
            // animation, and removes the host's dimmed background.
            case R.id.ll_supplier_subBand:
                dismissSubBandLayout();
                showOrDismissViewBg(false);
                break;
            case R.id.ll_supplier_subCategory:
                dismissSubCategoryLayout();
                showOrDismissViewBg(false);
                break;
            default:
                break;
        }
    }

    /**
     * Casts the context to SupplierActivity, so this fragment works only inside that activity; any
     * other host throws ClassCastException here.
     */
    private void showOrDismissViewBg(boolean isShow) {
        ((SupplierActivity) mContext).showOrDismissViewBg(isShow);
    }

    // 品牌

    private void showOrDismissSupplierSubCategoryLayout() {

        // Closes the category panel instantly first, so at most one panel is open at a time.
        dismissSubBandLayout();//关闭品类tab

        if (isBrandExpanded) {
            dismissSupplierSubCategoryLayout();
            isBrandExpanded = false;
        } else {
            showSupplierSubCategoryLayout();
            isBrandExpanded = true;
        }

    }

    /**
     * The panel is made visible before the enter animation starts. tvAllBand is disabled while the
     * animation runs, so a second tap cannot start a competing animation.
     */
    private void showSupplierSubCategoryLayout() {
        llSupplierSubCategory.setVisibility(View.VISIBLE);
        showOrDismissViewBg(true);
        TranslateAnimation translateAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(mContext, R.anim.supplier_sub_band_enter);
        aflSupplierSubCategory.startAnimation(translateAnimation);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                tvAllBand.setEnabled(false);
                ivCloseOrOpenBand.setImageResource(R.drawable.ic_opening_subband);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tvAllBand.setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Animated close. The panel stays visible during the exit animation and is hidden, with the
     * host background restored, only in onAnimationEnd. Callers clear isBrandExpanded straight
     * away, so the flag is already false while the animation runs.
     */
    private void dismissSupplierSubCategoryLayout() {
        TranslateAnimation translateAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(mContext, R.anim.supplier_sub_band_exit);
        aflSupplierSubCategory.startAnimation(translateAnimation);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                tvAllBand.setEnabled(false);
                ivCloseOrOpenBand.setImageResource(R.drawable.ic_closing_subband);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tvAllBand.setEnabled(true);
                llSupplierSubCategory.setVisibility(View.GONE);
                showOrDismissViewBg(false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Instant close, used when switching panels or tapping outside. It re-enables the tab and
     * resets the arrow icon, and does nothing when the brand panel is not open.
     */
    private void dismissSubCategoryLayout() {
        if (isBrandExpanded) {
            tvAllBand.setEnabled(true);
            ivCloseOrOpenBand.setImageResource(R.drawable.ic_closing_subband);
            llSupplierSubCategory.setVisibility(View.GONE);
            isBrandExpanded = false;
        }
    }


    // 品类

    private void showOrDismissSupplierSubBandLayout() {
        // Closes the brand panel instantly first, mirroring the brand toggle, so the two panels
        // never show together.
        dismissSubCategoryLayout();//关闭品牌tab
        if (isCategoryExpanded) {
            dismissSupplierSubBandLayout();
            isCategoryExpanded = false;
        } else {
            showSupplierSubBandLayout();
            isCategoryExpanded = true;
        }
    }

    /**
     * Animated close of the category panel. It hides the panel and restores the host background
     * only when the exit animation ends.
     */
    private void dismissSupplierSubBandLayout() {
        TranslateAnimation translateAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(mContext, R.anim.supplier_sub_band_exit);
        aflSupplierSubBand.startAnimation(translateAnimation);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                tvAll.setEnabled(false);
                ivCloseOrOpen.setImageResource(R.drawable.ic_closing_subband);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tvAll.setEnabled(true);
                llSupplierSubBand.setVisibility(View.GONE);
                showOrDismissViewBg(false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Mirror of showSupplierSubCategoryLayout for the category panel. tvAll stays disabled until
     * the enter animation ends.
     */
    private void showSupplierSubBandLayout() {
        llSupplierSubBand.setVisibility(View.VISIBLE);
        showOrDismissViewBg(true);
        TranslateAnimation translateAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(mContext, R.anim.supplier_sub_band_enter);
        aflSupplierSubBand.startAnimation(translateAnimation);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                tvAll.setEnabled(false);
                ivCloseOrOpen.setImageResource(R.drawable.ic_opening_subband);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tvAll.setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    /**
     * Public instant close of the category panel, a no-op when it is not open. Unlike the onClick
     * path, it leaves the host's dimmed background as it is.
     */
    public void dismissSubBandLayout() {
        if (isCategoryExpanded) {
            tvAll.setEnabled(true);
            ivCloseOrOpen.setImageResource(R.drawable.ic_closing_subband);
            llSupplierSubBand.setVisibility(View.GONE);
            isCategoryExpanded = false;
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_product_list;
    }

    @Override
    protected void initInjector() {
        pdListFragmentPresenter = new PdListFragmentPresenter(this);
        // getArguments must be non-null. A missing supplier id becomes empty, and updateViews then
        // sends no product request. A brand id passed in becomes the brand filter from the first
        // request onward.
        supplierId = getArguments().getString(AppConstant.SupplierId, "");
        brandId = getArguments().getString(AppConstant.BrandId, "");
    }

    @Override
    protected void initViews() {
        // With refresh off, new data comes only from filter or sort changes and from load-more.
        smartRefreshLayout.setEnableRefresh(false);//禁用刷新功能
        // 品类
        GridLayoutManager subBandGridLayoutManager = new GridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false);
        aflSupplierSubBand.setLayoutManager(subBandGridLayoutManager);
        aflSupplierSubBand.setAdapter(supplierSubBandAdapter);
        //品牌
        GridLayoutManager subCategoryGridLayoutManager = new GridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false);
        aflSupplierSubCategory.setLayoutManager(subCategoryGridLayoutManager);
        aflSupplierSubCategory.setAdapter(supplierSubCategoryAdapter);

        // Highlights the tab that matches the starting filter: the brand tab when a brand id
        // arrived in the arguments, otherwise the category tab.
        if (!TextUtils.isEmpty(brandId)) {
            tvAllBand.setTextColor(ContextCompat.getColor(mContext, R.color.app_mian_color));
            ivCloseOrOpenBand.setImageResource(R.drawable.ic_closing_subband);
        } else {
            tvAll.setTextColor(ContextCompat.getColor(mContext, R.color.app_mian_color));
            ivCloseOrOpen.setImageResource(R.drawable.ic_closing_subband);
        }
        //表格
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        // Products are shown two per row.
        gridLayoutManager.setSmoothScrollbarEnabled(true);
        gridLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setHasFixedSize(true);

        // Transparent 20-pixel dividers serve as spacing between cells, and also above the first
        // row and below the last.
        int margin = 20;
        recyclerView.addItemDecoration(
                new RecyclerViewItemDecoration.Builder(mContext)
                        .color(Color.TRANSPARENT)
                        .thickness(margin)
                        .firstLineVisible(true)
                        .lastLineVisible(true)
                        .create()
        );

        recyclerView.setAdapter(supplierProductListAdapter);
        // The adapter shows this view whenever its data list is empty, for example after a filter
        // that matches nothing.
        supplierProductListAdapter.setEmptyView(View.inflate(mContext, R.layout.inflate_empty_view, null));
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // Sends nothing without a supplier id. The request carries the current category, page, a
        // page size of 20, the sort field and direction, the supplier and the brand. The isRefresh
        // argument is not read here; getDataSuccess uses the field instead.
        if (!TextUtils.isEmpty(supplierId)) {
            pdListFragmentPresenter.getSupplierProductList(categoryId, page, 20, qsidx, qorder, supplierId, brandId);
        }
    }

    /**
     * 获取列表
     *
     * @param obj
     */
    public void getDataSuccess(GoodsResult obj) {

        // Ends the load-more spinner whether or not the response holds any items.
        smartRefreshLayout.finishLoadmore();

        // Each successful page also reloads both filter lists for the current brand and category,
        // so the panels follow the latest filter choices.
        if (!TextUtils.isEmpty(supplierId)) {
            pdListFragmentPresenter.getCategoryListByBandId(supplierId, brandId);
            pdListFragmentPresenter.getBandListByCategoryId(supplierId, categoryId);
        }
        if (obj.getGoodsList() != null) {
            GoodsList goodsList = obj.getGoodsList();
            if (obj.getGoodsList().getList() != null) {
                // A first page, after a filter or sort change, replaces the grid; later pages are
                // appended.
                if (isRefresh) {
                    supplierProductListAdapter.setNewData(obj.getGoodsList().getList());
                } else {
                    supplierProductListAdapter.addData(obj.getGoodsList().getList());
                }
                // The last page is reached when the current page equals the total page count;
                // load-more is then disabled so no request past the end is sent, and a new first
                // page after a filter or sort change enables it again.
                smartRefreshLayout.setLoadmoreFinished(goodsList.getCurrPage() == goodsList.getTotalPage());
            }
        }
    }

    /**
     * Receives the page that failed. If page 3 fails, page becomes 2, so the next load-more asks
     * for 3 again; a failed page 1 leaves page at 1.
     */
    public void loadDataFailed(int page) {
        smartRefreshLayout.finishLoadmore();
        if (page > 1) {
            this.page = page - 1;
        }
    }

    /**
     * Redraws the product grid without changing its data; the null check guards against the
     * adapter field not being set.
     */
    public void notifyDataSetChanged() {
        if (supplierProductListAdapter != null) {
            supplierProductListAdapter.notifyDataSetChanged();
        }
    }

    public void getCategoryListSuccess(CategoryBandBean categoryBandBean) {

        // A null response or list is ignored. The list is changed in place: an all-products entry
        // with an empty category id goes first, so choosing it sets categoryId to empty.
        if (categoryBandBean != null && categoryBandBean.getCategoryBrandEntities() != null) {

            List<CategoryBandBean.CategoryBrandEntitiesBean> entitiesBeanLists = categoryBandBean.getCategoryBrandEntities();

            CategoryBandBean.CategoryBrandEntitiesBean categoryBrandEntitiesBean = new CategoryBandBean.CategoryBrandEntitiesBean();
            categoryBrandEntitiesBean.setCategoryName("全部商品");
            categoryBrandEntitiesBean.setCategoryId("");
            entitiesBeanLists.add(0, categoryBrandEntitiesBean);
            supplierSubBandAdapter.setNewData(entitiesBeanLists);
        }
    }

    /**
     * Works like getCategoryListSuccess for brands, and also restores the selection. The first
     * entry whose id equals brandId is selected and its name shown on the brand tab. With brandId
     * empty, that is the prepended all-brands entry at index 0. If nothing matches, the selection
     * and tab text stay as they were.
     */
    public void geBandListSuccess(BandCategoryBean bandCategoryBean) {

        if (bandCategoryBean != null && bandCategoryBean.getCategoryBrandEntities() != null) {

            List<BandCategoryBean.CategoryBrandEntitiesBean> entitiesBeanLists = bandCategoryBean.getCategoryBrandEntities();
            BandCategoryBean.CategoryBrandEntitiesBean categoryBrandEntitiesBean = new BandCategoryBean.CategoryBrandEntitiesBean();
            categoryBrandEntitiesBean.setBrandName("全部品牌");
            categoryBrandEntitiesBean.setBrandId("");
            entitiesBeanLists.add(0, categoryBrandEntitiesBean);

            for (int i = 0; i < entitiesBeanLists.size(); i++) {
                BandCategoryBean.CategoryBrandEntitiesBean brandEntitiesBean = entitiesBeanLists.get(i);
                if (TextUtils.equals(brandId, brandEntitiesBean.getBrandId())) {
                    supplierSubCategoryAdapter.setSelected(i);
                    tvAllBand.setText(brandEntitiesBean.getBrandName());
                    break;
                }
            }
            // The selection is set before the new list is handed over, so the redraw that follows
            // shows the restored highlight.
            supplierSubCategoryAdapter.setNewData(entitiesBeanLists);

        }
    }

}

/*
 * Shows the shopping cart: the presenter loads it, onGetDataSuccess turns the shop/product/SKU
 * response into a GoodCartBean tree shared with the RecyclerView adapter, and updateGoodCartDatas
 * recomputes the item count, the price and whether the pay label shows. Selection is held as flags
 * on that tree (isSelected per SKU item, isSubSelectedAll per product, isSelectedAll per shop).
 * Both select-all checkboxes, the delete flow and createOrder read or write those same flags. An
 * edit toggle swaps the checkout bar for a delete bar. A successful delete reloads the cart, and
 * checkout passes only the selected items to MyOrderActivity.
 */
package com.belmevex.weita.module.fragment.purchase;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belmevex.weita.R;
import com.belmevex.weita.model.bean.goodscart.GoodCartBean;
import com.belmevex.weita.model.bean.goodscart.GoodCartListsBean;
import com.belmevex.weita.module.base.BaseFragment;
import com.belmevex.weita.module.fragment.purchase.adapter.PurchaseRvAdapter;
import com.belmevex.weita.module.fragment.purchase.mvp.PurchasePresenter;
import com.belmevex.weita.module.goodcart.MyOrderActivity;
import com.belmevex.weita.utils.ToastUtils;
import com.belmevex.weita.widget.DialogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.fabiomsr.moneytextview.MoneyTextView;

/**
 * Acts as the view for PurchasePresenter, which calls back into onGetDataSuccess, onGetDataFailed,
 * deleteGoodSuccess and deleteGoodFailed. It also handles every click wired up in initEvent.
 */
public class PurchaseFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Bundle key under which newInstance stores its text argument.
     */
    private static final String ARG_TEXT = "ARG_TEXT";

    @BindView(R.id.rv_purchase) RecyclerView rvPurchase;
    @BindView (R.id.tv_goodCart_price) MoneyTextView goodCartPrice;
    @BindView (R.id.tv_total_count) TextView tvTotalCount;
    @BindView (R.id.tv_canNotPayMoney) TextView tvCanNotPayMoney;
    @BindView (R.id.tv_payMoney) TextView tvPayMoney;
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.toolbar_title) TextView mToolbarTitle;
    @BindView(R.id.toolbar_editOrFinish) TextView toolbarEditOrFinish;
    @BindView(R.id.toolbar_openOrClose) TextView toolbarOpenOrClose;
    @BindView(R.id.view_divider) View viewDivider;
    @BindView (R.id.rl_bottom_countGood) RelativeLayout rlBottomCountGood;
    @BindView (R.id.cb_select_all) CheckBox cbSelectAll;
    @BindView (R.id.cb_delete_all) CheckBox cbDeleteAll;
    @BindView (R.id.rl_bottom_delete) RelativeLayout rlBottomDelete;
    @BindView (R.id.tv_delete_good) TextView tvDeleteGood;
    @BindView (R.id.SmartRefreshLayout) SmartRefreshLayout smartRefreshLayout;
    @BindView (R.id.SmartRefreshLayout_empty) SmartRefreshLayout emptySmartRefreshLayout;

    @BindView (R.id.iv_empty) ImageView ivEmpty;
    @BindView (R.id.tv_state) TextView tvState;
    @BindView (R.id.rl_succeed) RelativeLayout rlSucceed;
    @BindView (R.id.rl_payStatus) RelativeLayout rlPayStatus;
    @BindView (R.id.fl_container) FrameLayout flContainer;
    @BindView (R.id.rl_goodCart_empty) RelativeLayout rlGoodCartEmpty;

    private PurchasePresenter presenter;

    /**
     * Built once in initViews with no data and filled by setDatas on each successful load. It
     * holds the same list object as goodCartBeans, so flag changes made here show in the adapter
     * after a notify.
     */
    public PurchaseRvAdapter purchaseRvAdapter;
    /**
     * Cart tree rebuilt on each successful load by getGoodCartBeanLists. It stays null until the
     * first non-empty load, which is why the select-all click paths check it for null first.
     */
    private List<GoodCartBean> goodCartBeans;
    /**
     * True while the delete bar replaces the checkout bar. It is flipped only by
     * setBottomBarStatus.
     */
    private boolean isDeleteBottomBarVisible = false;
    /**
     * Starts true, so the first tap on the open/close toolbar label collapses the SKU rows.
     */
    private boolean isSubItemOpening = true;
    /**
     * Loading dialog created once in initInjector. showLoading shows it and requestDown dismisses
     * it.
     */
    public Dialog mLoading;

    @Override
    public void onResume() {
        // Reloads the cart on every resume, so returning from the order screen shows the server's
        // current cart. presenter is created in initInjector, which must therefore have run before
        // this point.
        super.onResume();
        presenter.getPurchaseDatas();
    }
    public PurchasePresenter getPresenter(){
        return this.presenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Creates the fragment with its text stored in the arguments Bundle, so it survives
     * re-creation by the fragment manager.
     */
    public static PurchaseFragment newInstance(String text) {
        Bundle args = new Bundle();
        args.putString(ARG_TEXT, text);
        PurchaseFragment fragment = new PurchaseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_home_purchase;
    }

    @Override
    protected void initInjector() {
        // The presenter is given this fragment so it can call the public callback methods below.
        presenter = new PurchasePresenter(this);
        mLoading = DialogUtils.createLoadingDialog(mContext);
    }

    @Override
    protected void initViews() {
        // The host context is cast to AppCompatActivity, so this fragment can only be attached to
        // one. The fragment's own toolbar becomes the activity's action bar, with the default
        // title and up arrow hidden in favour of the custom title view.
        setHasOptionsMenu(true);
        ((AppCompatActivity) mContext).setSupportActionBar(mToolbar);
        ((AppCompatActivity) mContext).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        ((AppCompatActivity) mContext).getSupportActionBar().setDisplayShowTitleEnabled(false);
        mToolbarTitle.setText("购物车");
        // The edit, open/close and divider views stay hidden until a non-empty cart arrives in
        // onGetDataSuccess. The edit-driven methods therefore cannot run before goodCartBeans
        // exists.
        toolbarEditOrFinish.setVisibility(View.GONE);
        toolbarOpenOrClose.setVisibility(View.GONE);
        viewDivider.setVisibility(View.GONE);
        // Only pull-to-refresh is used, on both the list layout and the empty-state layout. The
        // cart arrives as one full response, so paging is turned off.
        smartRefreshLayout.setEnableLoadmore(false);
        emptySmartRefreshLayout.setEnableLoadmore(false);

        // The adapter starts with null data. Rows appear only once onGetDataSuccess calls
        // setDatas.
        purchaseRvAdapter = new PurchaseRvAdapter(mContext, null);
        rvPurchase.setLayoutManager(new LinearLayoutManager(mContext));
        rvPurchase.setAdapter(purchaseRvAdapter);

        initEvent();
    }

    private void initEvent() {
        toolbarOpenOrClose.setOnClickListener(this);
        toolbarEditOrFinish.setOnClickListener(this);
        cbSelectAll.setOnClickListener(this);
        cbDeleteAll.setOnClickListener(this);
        tvDeleteGood.setOnClickListener(this);
        tvPayMoney.setOnClickListener(this);
        // The list and the empty-state screen each have their own refresh layout. Both trigger the
        // same full reload, and onGetDataSuccess/onGetDataFailed finish both whichever one started
        // it.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                presenter.getPurchaseDatas();
            }
        });
        emptySmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                presenter.getPurchaseDatas();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // A CheckBox has already flipped its checked state when onClick runs. The select-all
        // branches below therefore read the new state.
        switch (view.getId()) {
            default:
                break;
            case R.id.cb_select_all:
                // Without loaded data the tap only toggles the box visually and no flags change.
                if (goodCartBeans != null && goodCartBeans.size() > 0) {
                    setCbSelectOrUnSelect();
                }
                break;
            // The pay label is only visible when updateGoodCartDatas has accepted the current
            // selection. Hidden views get no clicks, so createOrder is reached only for a valid
            // selection.
            case R.id.tv_payMoney:
                createOrder();
                break;
            // The delete-bar checkbox writes the same isSelected flags as the checkout-bar
            // checkbox. Items picked for deletion are therefore also picked for purchase.
            case R.id.cb_delete_all:
                if (goodCartBeans != null && goodCartBeans.size() > 0) {
                    setCbDeleteAllOrNot();
                }
                break;
            case R.id.tv_delete_good:
                // A non-cancelable confirmation dialog. Only its confirm button starts
                // deleteGoodFromShoppingCart.
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                final AlertDialog dialog = builder.create();
                dialog.setCancelable(false);
                dialog.show();
                View dialogView = LayoutInflater.from(mContext).inflate(R.layout.layout_delete_address, null, false);
                TextView tvCancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
                TextView tvSure = (TextView) dialogView.findViewById(R.id.tv_sure);
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                tvSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        deleteGoodFromShoppingCart();
                    }
                });
                // The custom layout is set after show() because an AlertDialog installs its own
                // content when first shown, which would replace a view set earlier.
                dialog.setContentView(dialogView);
                break;
            case R.id.toolbar_openOrClose:
                setSubItemOpenOrClose();
                break;
            case R.id.toolbar_editOrFinish:
                setBottomBarStatus();
                break;
        }
    }

    /**
     * Builds a filtered copy of the tree. New shop and product containers hold only the selected
     * SubGoodBean objects, which are the same instances rather than copies. Products and shops
     * with nothing selected are dropped. For example, a shop with products P1 (items a selected, b
     * not) and P2 (nothing selected) yields one shop holding P1 with item a only.
     */
    private void createOrder() {
        ArrayList<GoodCartBean> orderGoodBeans = new ArrayList<>();
        //从goodCartBeans中遍历，筛选数据,直接创建新的对象
        if (goodCartBeanLists != null) {
            for (int i = 0; i < goodCartBeanLists.size(); i++) {
                GoodCartBean bcb = goodCartBeanLists.get(i);
                GoodCartBean goodCartBean = new GoodCartBean();

                for (int j = 0; j < bcb.subGoodCartBeanLists.size(); j++) {
                    GoodCartBean.SubGoodCartBean sgcb = bcb.subGoodCartBeanLists.get(j);
                    GoodCartBean.SubGoodCartBean subGoodCartBean = new GoodCartBean.SubGoodCartBean();

                    for (int k = 0; k < sgcb.subGoodBeanLists.size(); k++) {
                        GoodCartBean.SubGoodCartBean.SubGoodBean sgb = sgcb.subGoodBeanLists.get(k);
                        if (sgb.isSelected) {
                            // This writes the product's main image onto the original cart item, so
                            // the cart tree itself is changed as well as the copy.
                            sgb.picUrl=sgcb.subGoodPic;
                            subGoodCartBean.subGoodBeanLists.add(sgb);
                        }
                    }
                    // The product fields are copied after the container is added. The order does
                    // not matter, because the list holds a reference to the same object.
                    if (subGoodCartBean.subGoodBeanLists.size() > 0) {
                        goodCartBean.subGoodCartBeanLists.add(subGoodCartBean);
                        subGoodCartBean.productId=sgcb.productId;
                        subGoodCartBean.subGoodName=sgcb.subGoodName;
                        subGoodCartBean.subGoodPic=sgcb.subGoodPic;
                        subGoodCartBean.chargeUnit = sgcb.chargeUnit;
                    }
                }
                if (goodCartBean.subGoodCartBeanLists.size() > 0) {
                    orderGoodBeans.add(goodCartBean);
                    goodCartBean.shopName = bcb.shopName;
                    goodCartBean.companyname = bcb.companyname;
                    goodCartBean.supplierId = bcb.supplierId;
                    goodCartBean.shopCartId=bcb.shopCartId;
                    goodCartBean.totalCount = bcb.totalCount;
                    goodCartBean.totalPrice = bcb.totalPrice;
                }
            }
        }
        if (orderGoodBeans.size() == 0) {
            ToastUtils.show("请选选择要购买的商品");
        } else {
            Intent intent = new Intent(mContext, MyOrderActivity.class);
            // The ArrayList goes through the Serializable extra overload, so every bean reachable
            // from it must be serializable or starting the activity fails.
            intent.putExtra("orderGoodBeans", orderGoodBeans);
            mContext.startActivity(intent);
        }
    }

    /**
     * Builds one request map per distinct selected skuId inside each product. Each map carries
     * productId, skuId and a productNum taken from the same-sku item of the other type, or 0. The
     * loading dialog is shown first, so every exit path must end in requestDown, either here or
     * through the presenter callbacks.
     */
    private void deleteGoodFromShoppingCart() {
        showLoading();
        //遍历大集合
        List<Map<String, Object>> skuidLists = new ArrayList<>();//每次请求的列表(可能有几组)
        for (int a = 0; a < goodCartBeans.size(); a++) {
            GoodCartBean goodCartBean = goodCartBeans.get(a);
            //遍历中集合
            for (int b = 0; b < goodCartBean.subGoodCartBeanLists.size(); b++) {
                GoodCartBean.SubGoodCartBean subGoodCartBean = goodCartBean.subGoodCartBeanLists.get(b);
                // Groups the selected items of one product by skuId. A sku can appear twice, once
                // as a type 1 entry and once as a type 2 entry.
                Map<String, List<GoodCartBean.SubGoodCartBean.SubGoodBean>> listMaps = new HashMap<>();//中集合的列表
                //遍历小集合
                for (int c = 0; c < subGoodCartBean.subGoodBeanLists.size(); c++) {
                    GoodCartBean.SubGoodCartBean.SubGoodBean subGoodBean = subGoodCartBean.subGoodBeanLists.get(c);
                    if (subGoodBean.isSelected) {
                        List<GoodCartBean.SubGoodCartBean.SubGoodBean> goodBeanLists = listMaps.get(subGoodBean.skuId);
                        if (goodBeanLists == null) {
                            List<GoodCartBean.SubGoodCartBean.SubGoodBean> goodBeanLists1 = new ArrayList<>();//每次产生新的列表
                            goodBeanLists1.add(subGoodBean);
                            listMaps.put(subGoodBean.skuId, goodBeanLists1);
                        } else if (goodBeanLists != null) {
                            goodBeanLists.add(subGoodBean);
                        }
                    }
                }
                //在小集合列表中取一个值,判断是否有区间,有区间则只用判断是否勾选
                for (Map.Entry<String, List<GoodCartBean.SubGoodCartBean.SubGoodBean>> entry : listMaps.entrySet()) {
                    List<GoodCartBean.SubGoodCartBean.SubGoodBean> subGoodBeanLists = entry.getValue();
                    Map<String, Object> skumap = new HashMap<>();
                    //普通
                    if (subGoodBeanLists.size() > 1) {//有普通的区间的
                        skumap.put("productId", subGoodBeanLists.get(0).productId);
                        skumap.put("productNum", 0);
                        skumap.put("skuId", subGoodBeanLists.get(0).skuId);
                    } else if (subGoodBeanLists.size() == 1) {//判断普通或秒杀
                        GoodCartBean.SubGoodCartBean.SubGoodBean selectedSku = subGoodBeanLists.get(0);
                        // With one entry selected, the product's full item list, not only the
                        // selected items, is searched for an entry of the other type with the same
                        // skuId. If several match, the last one wins.
                        if (selectedSku.type == 1) {//普通
                            GoodCartBean.SubGoodCartBean.SubGoodBean secKillSku = null;
                            for (int z = 0; z < subGoodCartBean.subGoodBeanLists.size(); z++) {
                                GoodCartBean.SubGoodCartBean.SubGoodBean candidateSku = subGoodCartBean.subGoodBeanLists.get(z);
                                if (candidateSku.type == 2) {//秒杀
                                    if (selectedSku.skuId.equals(candidateSku.skuId)) {
                                        secKillSku = candidateSku;
                                    }
                                }
                            }
                            // For example, sku A with a selected type 1 entry (addCount 3) and an
                            // unselected type 2 entry (addCount 2) sends productNum 2. With no
                            // type 2 entry it sends 0.
                            if (secKillSku != null) {
                                skumap.put("productId", selectedSku.productId);
                                skumap.put("productNum", secKillSku.addCount);
                                skumap.put("skuId", selectedSku.skuId);
                            } else if (secKillSku == null) {
                                skumap.put("productId", selectedSku.productId);
                                skumap.put("productNum", 0);
                                skumap.put("skuId", selectedSku.skuId);
                            }
                        } else if (selectedSku.type == 2) {//秒杀
                            GoodCartBean.SubGoodCartBean.SubGoodBean normalSku = null;
                            for (int z = 0; z < subGoodCartBean.subGoodBeanLists.size(); z++) {
                                GoodCartBean.SubGoodCartBean.SubGoodBean candidateSku = subGoodCartBean.subGoodBeanLists.get(z);
                                if (candidateSku.type == 1) {//普通
                                    if (selectedSku.skuId.equals(candidateSku.skuId)) {
                                        normalSku = candidateSku;
                                    }
                                }
                            }
                            if (normalSku != null) {
                                skumap.put("productId", selectedSku.productId);
                                skumap.put("productNum", normalSku.addCount);
                                skumap.put("skuId", selectedSku.skuId);
                            } else if (normalSku == null) {
                                skumap.put("productId", selectedSku.productId);
                                skumap.put("productNum", 0);
                                skumap.put("skuId", selectedSku.skuId);
                            }
                        }
                    }
                    skuidLists.add(skumap);
                }
            }
        }
        // Nothing selected means no request is made. The loading dialog opened at the start is
        // dismissed here because no presenter callback will do it.
        if (skuidLists.size() == 0) {
            ToastUtils.show("请选择要删除的商品");
            requestDown();
        } else {
            presenter.deleteGoodFromCart(skuidLists);
        }
    }

    /**
     * Reads the delete-bar checkbox after its click has toggled it and applies that state to every
     * item.
     */
    private void setCbDeleteAllOrNot() {
        if (cbDeleteAll.isChecked()) {
            setAllCartGoodSelected();
        } else {
            setAllCartGoodUnSelected();
        }
    }

    /**
     * Same as setCbDeleteAllOrNot but driven by the checkout-bar checkbox. Both end in the same
     * select/unselect methods.
     */
    private void setCbSelectOrUnSelect() {
        if (cbSelectAll.isChecked()) {
            setAllCartGoodSelected();
        } else {
            setAllCartGoodUnSelected();
        }
    }

    /**
     * Marks every shop, product and item as selected. It sets each product's selectCount to the
     * sum of its items' addCount; for example, items with 2 and 3 give 5. The adapter is then
     * refreshed and the totals recomputed.
     */
    private void setAllCartGoodSelected() {
        for (int i = 0; i < goodCartBeans.size(); i++) {
            GoodCartBean goodCartBean = goodCartBeans.get(i);
            goodCartBean.isSelectedAll = true;
            for (int j = 0; j < goodCartBean.subGoodCartBeanLists.size(); j++) {
                GoodCartBean.SubGoodCartBean subGoodCartBean = goodCartBean.subGoodCartBeanLists.get(j);
                subGoodCartBean.isSubSelectedAll = true;
                int selectCount=0;
                for (int k = 0; k < subGoodCartBean.subGoodBeanLists.size(); k++) {
                    GoodCartBean.SubGoodCartBean.SubGoodBean subGoodBean = subGoodCartBean.subGoodBeanLists.get(k);
                    subGoodBean.isSelected = true;
                    selectCount = selectCount+subGoodBean.addCount;
                }
                subGoodCartBean.selectCount=selectCount;
            }
        }
        purchaseRvAdapter.notifyDataSetChanged();
        updateGoodCartDatas();
    }

    /**
     * Clears the selection flags at all three levels and resets each product's selectCount to 0,
     * then refreshes the adapter and the totals.
     */
    private void setAllCartGoodUnSelected() {
        for (int i = 0; i < goodCartBeans.size(); i++) {
            GoodCartBean goodCartBean = goodCartBeans.get(i);
            goodCartBean.isSelectedAll = false;
            for (int j = 0; j < goodCartBean.subGoodCartBeanLists.size(); j++) {
                GoodCartBean.SubGoodCartBean subGoodCartBean = goodCartBean.subGoodCartBeanLists.get(j);
                subGoodCartBean.isSubSelectedAll = false;
                subGoodCartBean.selectCount=0;
                for (int k = 0; k < subGoodCartBean.subGoodBeanLists.size(); k++) {
                    GoodCartBean.SubGoodCartBean.SubGoodBean subGoodBean = subGoodCartBean.subGoodBeanLists.get(k);
                    subGoodBean.isSelected = false;
                }
            }
        }
        purchaseRvAdapter.notifyDataSetChanged();
        updateGoodCartDatas();
    }

    /**
     * Swaps the bottom bars. Before the bar being shown appears, its select-all checkbox is synced
     * from the shop-level isSelectedAll flags, since selection may have changed while the other
     * bar was visible. The flag is flipped afterwards, and the toolbar label is set to match the
     * new mode.
     */
    private void setBottomBarStatus() {
        if (isDeleteBottomBarVisible) {
            rlBottomCountGood.setVisibility(View.VISIBLE);
            rlBottomDelete.setVisibility(View.GONE);
            setCbSelectCheckOrNot();
        } else {
            rlBottomDelete.setVisibility(View.VISIBLE);
            rlBottomCountGood.setVisibility(View.GONE);
            setCbDeleteCheckOrNot();
        }
        //标志更换
        isDeleteBottomBarVisible = !isDeleteBottomBarVisible;
        if (isDeleteBottomBarVisible) {
            toolbarEditOrFinish.setText("完成");
        } else {
            toolbarEditOrFinish.setText("编辑");
        }
    }

    /**
     * The box is checked only when every shop has isSelectedAll set. An empty cart leaves it
     * unchecked, so an empty list never counts as all selected.
     */
    private void setCbSelectCheckOrNot() {
        if (goodCartBeans.size() == 0) {
            cbSelectAll.setChecked(false);
        } else {
            int selectedCount = 0;
            for (int i = 0; i < goodCartBeans.size(); i++) {
                GoodCartBean gcb = goodCartBeans.get(i);
                if (gcb.isSelectedAll) {
                    selectedCount += 1;
                }
            }
            if (selectedCount == goodCartBeans.size()) {
                cbSelectAll.setChecked(true);
            } else {
                cbSelectAll.setChecked(false);
            }
        }
    }

    /**
     * The same rule as setCbSelectCheckOrNot, applied to the delete-bar checkbox.
     */
    private void setCbDeleteCheckOrNot() {
        if (goodCartBeans.size() == 0) {
            cbDeleteAll.setChecked(false);
        } else {
            int selectedCount = 0;
            for (int i = 0; i < goodCartBeans.size(); i++) {
                GoodCartBean gcb = goodCartBeans.get(i);
                if (gcb.isSelectedAll) {
                    selectedCount += 1;
                }
            }
            if (selectedCount == goodCartBeans.size()) {
                cbDeleteAll.setChecked(true);
            } else {
                cbDeleteAll.setChecked(false);
            }
        }
    }

    /**
     * Flips the shared open state and tells the adapter, which decides how SKU rows are shown. The
     * label then names the action the next tap will perform.
     */
    private void setSubItemOpenOrClose() {
        isSubItemOpening = !isSubItemOpening;
        purchaseRvAdapter.setSkuOpenOrClose(isSubItemOpening);
        if (isSubItemOpening) {
            toolbarOpenOrClose.setText("折叠");
        } else {
            toolbarOpenOrClose.setText("展开");
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }

    private List<GoodCartBean> goodCartBeanLists;

    /**
     * Both refresh layouts are finished whatever started the load. A null or empty shop list shows
     * the empty state, with the toolbar actions INVISIBLE so the toolbar keeps its layout.
     */
    public void onGetDataSuccess(GoodCartListsBean goodCartListsBean) {
        smartRefreshLayout.finishRefresh();
        emptySmartRefreshLayout.finishRefresh();
        if (goodCartListsBean.getShopCartList() == null || goodCartListsBean.getShopCartList().size() == 0) {
            emptySmartRefreshLayout.setVisibility(View.VISIBLE);
            rlSucceed.setVisibility(View.GONE);
            ivEmpty.setImageResource(R.mipmap.bg_shopping_empty);
            tvState.setText("购物车竟然是空的");
            toolbarEditOrFinish.setVisibility(View.INVISIBLE);
            toolbarOpenOrClose.setVisibility(View.INVISIBLE);
            viewDivider.setVisibility(View.INVISIBLE);
        } else {
            emptySmartRefreshLayout.setVisibility(View.GONE);
            rlSucceed.setVisibility(View.VISIBLE);
            toolbarEditOrFinish.setVisibility(View.VISIBLE);
            toolbarOpenOrClose.setVisibility(View.VISIBLE);
            viewDivider.setVisibility(View.VISIBLE);
            // The tree is rebuilt from the response as new objects. Selection flags set on the
            // previous beans are therefore not carried over.
            goodCartBeanLists = getGoodCartBeanLists(goodCartListsBean);
            purchaseRvAdapter.setDatas(goodCartBeanLists);
            // The totals and both checkboxes are recomputed only after the adapter has the new
            // list, since they all read goodCartBeans.
            updateGoodCartDatas();
            setCbSelectCheckOrNot();
            setCbDeleteCheckOrNot();
        }
    }

    /**
     * Converts the shop/product/SKU response into the GoodCartBean tree and also assigns it to
     * goodCartBeans as a side effect. The SPU, price and SKU lists are iterated without null
     * checks, so the response must supply them. Only propvids may be null.
     */
    private List<GoodCartBean> getGoodCartBeanLists(GoodCartListsBean goodCartListsBean) {
        goodCartBeans = new ArrayList<>();
        for (int i = 0; i < goodCartListsBean.getShopCartList().size(); i++) {
            GoodCartListsBean.ShopCartListBean shopCartListBean = goodCartListsBean.getShopCartList().get(i);
            GoodCartBean goodCartBean = new GoodCartBean();//创建商户list集合的实例(父实例)
            goodCartBean.shopName = shopCartListBean.getSuppliername();
            goodCartBean.supplierId = shopCartListBean.getSupplierid();
            goodCartBean.companyname = shopCartListBean.getCompanyname();
            for (int j = 0; j < shopCartListBean.getSpuList().size(); j++) {
                GoodCartListsBean.ShopCartListBean.SpuListBean spuListBean = shopCartListBean.getSpuList().get(j);
                GoodCartBean.SubGoodCartBean subGoodCartBean = new GoodCartBean.SubGoodCartBean();//创建商品list集合的实例
                subGoodCartBean.subGoodName = spuListBean.getProductname();
                subGoodCartBean.productId = spuListBean.getProductid();
                subGoodCartBean.subGoodPic = spuListBean.getMainimg();
                subGoodCartBean.minnum = spuListBean.getMinnum();
                subGoodCartBean.spuPurchaseMaxLimit = spuListBean.getSpuPurchaseMaxLimit();
                subGoodCartBean.chargeUnit = spuListBean.getChargeUnit();
                // The price tiers are copied in response order. updateGoodCartDatas relies on that
                // order when it picks the tier for a quantity.
                for (int h = 0; h < spuListBean.getPriceEntities().size(); h++) {
                    GoodCartListsBean.ShopCartListBean.SpuListBean.PriceEntitiesBean priceEntitiesBean = spuListBean.getPriceEntities().get(h);
                    GoodCartBean.SubGoodCartBean.PriceAndCountBean priceAndCountBean = new GoodCartBean.SubGoodCartBean.PriceAndCountBean();
                    priceAndCountBean.minNum = priceEntitiesBean.getMinNum();
                    priceAndCountBean.minPrice = priceEntitiesBean.getPrice();
                    subGoodCartBean.priceEntities.add(priceAndCountBean);

                }
                for (int k = 0; k < spuListBean.getSkulist().size(); k++) {
                    GoodCartListsBean.ShopCartListBean.SpuListBean.SkulistBean skulistBean = spuListBean.getSkulist().get(k);
                    GoodCartBean.SubGoodCartBean.SubGoodBean subGoodBean = new GoodCartBean.SubGoodCartBean.SubGoodBean();//小集合list的实例
                    subGoodBean.shopCartId = skulistBean.getShopCartId();
                    subGoodBean.skuId = skulistBean.getSkuid();
                    // The SKU price is narrowed to float. It is used as the per-unit price for
                    // type 2 items in updateGoodCartDatas.
                    subGoodBean.singlePrice = (float) skulistBean.getPrice();
                    subGoodBean.storeCount = skulistBean.getInventory();
                    subGoodBean.addCount = skulistBean.getProductNum();
                    subGoodBean.type=skulistBean.getType();
                    subGoodBean.secInventory=skulistBean.getSecInventory();
                    subGoodBean.secKillId=skulistBean.getSecKillId();
                    subGoodBean.purchaseMaxLimit=skulistBean.getPurchaseMaxLimit();//规格限购
                    subGoodBean.showPrice=skulistBean.getShowPrice();//显示的价格，不是算价格的
                    subGoodBean.productId=spuListBean.getProductid();
                    subGoodBean.spuName=spuListBean.getProductname();
                    if (skulistBean.getPropvids()!=null){
                        for (int a=0;a<skulistBean.getPropvids().size();a++){
                            GoodCartListsBean.ShopCartListBean.SpuListBean.SkulistBean.PropvidsBean propvidsBean=skulistBean.getPropvids().get(a);
                            GoodCartBean.SubGoodCartBean.SubGoodBean.PropvidsBean skuPb=new GoodCartBean.SubGoodCartBean.SubGoodBean.PropvidsBean();
                            skuPb.propName=propvidsBean.getPropName();
                            skuPb.propValue=propvidsBean.getPropValue();
                            subGoodBean.propvids.add(skuPb);
                        }
                    }
                    subGoodCartBean.subGoodBeanLists.add(subGoodBean);
                }
                goodCartBean.subGoodCartBeanLists.add(subGoodCartBean);
            }
            goodCartBeans.add(goodCartBean);
        }
        return goodCartBeans;
    }

    /**
     * Reuses the empty-state layout to show a network error, and removes the toolbar actions with
     * GONE. The previously loaded goodCartBeans are left untouched.
     */
    public void onGetDataFailed(String errorMsg) {
        smartRefreshLayout.finishRefresh();
        emptySmartRefreshLayout.finishRefresh();
        toolbarEditOrFinish.setVisibility(View.GONE);
        toolbarOpenOrClose.setVisibility(View.GONE);
        viewDivider.setVisibility(View.GONE);
        emptySmartRefreshLayout.setVisibility(View.VISIBLE);
        rlSucceed.setVisibility(View.GONE);
        ivEmpty.setImageResource(R.mipmap.ic_internet);
        tvState.setText("网络错误");
    }

    /**
     * Walks every selected item to sum the count and the price, and decides whether the pay label
     * is shown. canCreateOrder requires each product with a selection to reach minnum.
     * canCreateOrder1 requires each item to fit its stock or purchase limit. canCreateOrder2
     * requires each product's type 2 quantity to stay within spuPurchaseMaxLimit.
     */
    public void updateGoodCartDatas() {
        int buyCount = 0;
        float sumMoney=0;
        boolean canCreateOrder=true,canCreateOrder1=true,canCreateOrder2=true;

        for (int k=0;k<goodCartBeans.size();k++){
            GoodCartBean gcb=goodCartBeans.get(k);
            for (int i = 0; i < gcb.subGoodCartBeanLists.size(); i++) {
                GoodCartBean.SubGoodCartBean sgcb = gcb.subGoodCartBeanLists.get(i);
                int normalCount=0;
                int spuSecKillBuyCount=0;
                int sgcbCount=0;
                boolean sgcbHasSelected=false;
                for (int j = 0; j < sgcb.subGoodBeanLists.size(); j++) {
                    GoodCartBean.SubGoodCartBean.SubGoodBean subGoodBean = sgcb.subGoodBeanLists.get(j);
                    if (subGoodBean.isSelected) {
                        //1.获取总数量和总价钱
                        buyCount = buyCount + subGoodBean.addCount;
                        sgcbCount = sgcbCount + subGoodBean.addCount;
                        sgcbHasSelected=true;
                        if (subGoodBean.type==1){
                            // A type 1 item blocks checkout when its quantity exceeds its
                            // inventory. Its quantity is added to normalCount, which is priced by
                            // tier after the loop.
                            if (subGoodBean.addCount>subGoodBean.storeCount){
                                canCreateOrder1=false;
                            }
                            normalCount=normalCount+subGoodBean.addCount;
                        }else if (subGoodBean.type==2){
                            spuSecKillBuyCount=spuSecKillBuyCount+subGoodBean.addCount;
                            // A type 2 item is checked against the smaller of secInventory and
                            // purchaseMaxLimit. For example, with inventory 5 and limit 3, an
                            // addCount of 4 blocks checkout. When either string is empty, the
                            // check is skipped.
                            if (!TextUtils.isEmpty(subGoodBean.secInventory)&& !TextUtils.isEmpty(subGoodBean.purchaseMaxLimit)) {
                                if (Integer.parseInt(subGoodBean.secInventory) <= Integer.parseInt(subGoodBean.purchaseMaxLimit)) {
                                    if (subGoodBean.addCount > Integer.parseInt(subGoodBean.secInventory)) {
                                        canCreateOrder1 = false;
                                    }
                                } else if (Integer.parseInt(subGoodBean.secInventory) > Integer.parseInt(subGoodBean.purchaseMaxLimit)) {
                                    if (subGoodBean.addCount > Integer.parseInt(subGoodBean.purchaseMaxLimit)) {
                                        canCreateOrder1 = false;
                                    }
                                }
                            }
                            // Type 2 items are priced individually at their own singlePrice and
                            // are not tiered.
                            sumMoney = sumMoney + subGoodBean.addCount * subGoodBean.singlePrice;
                        }
                    }
                }
                // The minimum-quantity rule applies only to products that have at least one
                // selected item. Unselected products never block checkout.
                if (sgcbHasSelected){
                    if (sgcbCount<Integer.parseInt(sgcb.minnum)){
                        canCreateOrder=false;
                    }
                }
                if (spuSecKillBuyCount>sgcb.spuPurchaseMaxLimit){
                    canCreateOrder2=false;
                }
                // Tier pricing: start from the first tier's price, and let each tier whose minNum
                // is at most normalCount override it, so the last qualifying tier in list order
                // wins. For example, tiers (1, 10.0), (10, 8.0), (50, 6.0) with normalCount 12
                // give 8.0, adding 96.0.
                float singlePrice=sgcb.priceEntities.get(0).minPrice;
                for (int h=0;h<sgcb.priceEntities.size();h++){
                    GoodCartBean.SubGoodCartBean.PriceAndCountBean priceAndCountBean=sgcb.priceEntities.get(h);
                    if (normalCount>=priceAndCountBean.minNum){
                        singlePrice=priceAndCountBean.minPrice;
                    }
                }
                sumMoney = sumMoney + normalCount * singlePrice;
            }
        }

        // With nothing selected, the pay label is hidden and the disabled label shown. With a
        // selection, the pay label shows only if all three checks passed.
        if (buyCount == 0) {
            tvPayMoney.setVisibility(View.INVISIBLE);
            tvCanNotPayMoney.setVisibility(View.VISIBLE);
        } else if (buyCount > 0) {
            if (canCreateOrder){
                if (canCreateOrder1){
                    if (canCreateOrder2){
                        tvPayMoney.setVisibility(View.VISIBLE);
                        tvCanNotPayMoney.setVisibility(View.INVISIBLE);
                    }else {
                        tvPayMoney.setVisibility(View.INVISIBLE);
                        tvCanNotPayMoney.setVisibility(View.VISIBLE);
                    }
                }else {
                    tvPayMoney.setVisibility(View.INVISIBLE);
                    tvCanNotPayMoney.setVisibility(View.VISIBLE);
                }
            }else {
                tvPayMoney.setVisibility(View.INVISIBLE);
                tvCanNotPayMoney.setVisibility(View.VISIBLE);
            }
        }
        // This toast is raised on every recompute while the type 2 limit is exceeded, including
        // each selection change.
        if (!canCreateOrder2){
            ToastUtils.show("秒杀商品超过最大限购量");
        }

        goodCartPrice.setAmount(sumMoney);
        tvTotalCount.setText(buyCount + "件;不含运费");
    }

    /**
     * Syncs both select-all checkboxes together. A false argument unchecks both. A true argument
     * checks both only when every shop has isSelectedAll set.
     */
    public void setCheckBoxCheckOrNot(boolean checkBoxCheckOrNot) {
        if (checkBoxCheckOrNot) {
            int selectedCount = 0;
            for (int i = 0; i < goodCartBeans.size(); i++) {
                GoodCartBean gcb = goodCartBeans.get(i);
                if (gcb.isSelectedAll) {
                    selectedCount += 1;
                }
            }
            if (selectedCount == goodCartBeans.size()) {
                cbSelectAll.setChecked(true);
                cbDeleteAll.setChecked(true);
            } else {
                cbSelectAll.setChecked(false);
                cbDeleteAll.setChecked(false);
            }
        } else {
            cbSelectAll.setChecked(false);
            cbDeleteAll.setChecked(false);
        }
    }


    @Override
    public void showLoading() {
        // Shows the base class's loading state and also this fragment's own dialog. requestDown
        // dismisses only the dialog.
        super.showLoading();
        mLoading.show();
    }

    public void requestDown() {
        mLoading.dismiss();
    }

    /**
     * Reloads the cart after a delete. The rebuilt tree replaces the deleted items and resets the
     * selection.
     */
    public void deleteGoodSuccess() {
        requestDown();
        presenter.getPurchaseDatas();
    }

    /**
     * Shows the presenter's error message and closes the loading dialog opened by
     * deleteGoodFromShoppingCart. The cart stays as it was.
     */
    public void deleteGoodFailed(String localizedMessage) {
        ToastUtils.show(localizedMessage);
        requestDown();
    }
}

/*
 * Shows the shopping cart as a three-level tree of shop, product (spu) and sku, loaded through
 * GoodCartPresenter and rendered by GoodCartAdapter. The presenter calls back into
 * onGetDataSuccess, onGetDataFailed, deleteSkuSuccess and deleteSkuFailed. Selection flags live on
 * the bean objects themselves, shared by reference with the adapter, and are read back by
 * updateGoodCartDatas to compute the item count, the total price and whether checkout is allowed.
 * A toolbar toggle swaps the bottom bar between a pay bar and a delete bar, each with its own
 * select-all checkbox. Checkout copies the selected skus into a new tree passed to
 * MyOrderActivity. Delete sends the presenter one map per selected skuId group.
 */
package com.belmevex.weita.module.goodcart;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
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
import com.belmevex.weita.module.base.BaseActivity;
import com.belmevex.weita.module.goodcart.adapter.GoodCartAdapter;
import com.belmevex.weita.module.goodcart.mvp.GoodCartPresenter;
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
 * 购物车
 */

public class GoodCartActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created in initInjector with this activity and used for every network call; getPresenter
     * exposes it to other classes.
     */
    private GoodCartPresenter presenter;
    /**
     * True while the delete bar is shown instead of the pay bar; flipped only by
     * setBottomBarStatus, which also picks the toolbar label.
     */
    private boolean isDeleteBottomBarVisible = false;
    /**
     * Starts true and is passed to the adapter on each toggle; its value picks the toolbar label.
     */
    private boolean isSubItemOpening = true;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_openOrClose)
    TextView toolbarOpenOrClose;
    @BindView(R.id.toolbar_editOrFinish)
    TextView toolbarEditOrFinish;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.cb_select_all)
    CheckBox cbSelectAll;
    @BindView(R.id.cb_delete_all)
    CheckBox cbDeleteAll;
    @BindView(R.id.tv_delete_good)
    TextView tvDeleteGood;
    @BindView(R.id.tv_payMoney)
    TextView tvPayMoney;
    @BindView(R.id.tv_canNotPayMoney)
    TextView tvCanNotPayMoney;
    @BindView(R.id.tv_goodCart_price)
    MoneyTextView tvGoodCartPrice;
    @BindView(R.id.rl_succeed)
    RelativeLayout rlSucceed;
    @BindView(R.id.tv_total_count)
    TextView tvTotalCount;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.view_divider)
    View viewDivider;
    @BindView(R.id.rl_bottom_delete)
    RelativeLayout rlBottomDelete;
    @BindView(R.id.rl_bottom_countGood)
    RelativeLayout rlBottomCountGood;
    @BindView(R.id.rv_purchase)
    RecyclerView rvPurchase;
    @BindView(R.id.SmartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.SmartRefreshLayout_empty)
    SmartRefreshLayout smartRefreshLayoutEmpty;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.rl_goodCart_empty)
    RelativeLayout rlGoodCartEmpty;
    @BindView(R.id.rl_payStatus)
    RelativeLayout rlPayStatus;
    public Dialog mLoading;//显示加载框
    /**
     * Built with null data in initViews and filled by setDatas after each successful load; it
     * holds the same bean objects this activity mutates, so notifyDataSetChanged is enough to
     * reflect selection changes.
     */
    public GoodCartAdapter purchaseRvAdapter;

    /**
     * Flat list of shops rebuilt on every successful load; all selection, total and delete logic
     * walks this list.
     */
    private List<GoodCartBean> goodCartBeans;
    /**
     * Assigned the return value of getGoodCartBeanLists, which is the same list object as
     * goodCartBeans, so both fields point at one list after a load.
     */
    private List<GoodCartBean> goodCartBeanLists;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_good_cart;
    }

    public GoodCartPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initInjector() {
        // Must run before initViews, because initEvent installs refresh listeners that call the
        // presenter.
        presenter = new GoodCartPresenter(this);

    }

    @Override
    protected void initViews() {
        // Created first so showLoading and requestDown always have a dialog to show or dismiss.
        mLoading = DialogUtils.createLoadingDialog(this);
        initToolBar(toolbar, true, false, 0);
        toolbarTitle.setText("购物车");
        // The edit, expand/collapse and divider views stay hidden until a load returns a non-empty
        // cart.
        toolbarEditOrFinish.setVisibility(View.GONE);
        toolbarOpenOrClose.setVisibility(View.GONE);
        viewDivider.setVisibility(View.GONE);
        smartRefreshLayoutEmpty.setEnableLoadmore(false);
        smartRefreshLayout.setEnableLoadmore(false);
        // The adapter starts empty; rows appear only after onGetDataSuccess calls setDatas.
        purchaseRvAdapter = new GoodCartAdapter(this, null);
        rvPurchase.setLayoutManager(new LinearLayoutManager(this));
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
        // Both the list and the empty-state container refresh the same way, so a pull on either
        // screen reloads the cart.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                presenter.getGoodCartListData();
            }
        });
        smartRefreshLayoutEmpty.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                presenter.getGoodCartListData();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including the first start and a return from the order screen.
        // Selection state is rebuilt from the server data each time.
        presenter.getGoodCartListData();
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_openOrClose://全部展开或全部关闭
                setSubItemOpenOrClose();
                break;
            case R.id.toolbar_editOrFinish://编辑或完成
                setBottomBarStatus();
                break;
            case R.id.cb_select_all://全选按钮
                // Skips the checkbox action when nothing has loaded or the cart is empty, so the
                // select-all loops never run on a null list.
                if (goodCartBeans != null && goodCartBeans.size() > 0) {
                    setCbSelectOrUnSelect();
                }
                break;
            case R.id.cb_delete_all://全选删除按钮
                if (goodCartBeans != null && goodCartBeans.size() > 0) {
                    setCbDeleteAllOrNot();
                }
                break;
            case R.id.tv_delete_good://删除商品按钮
                // Builds a confirm dialog that cannot be cancelled by back or outside touch. Only
                // the sure button calls deleteGoodFromShoppingCart.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                final AlertDialog dialog = builder.create();
                dialog.setCancelable(false);
                dialog.show();
                // Inflated with a null parent; the view is installed with setContentView after
                // show().
                View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_delete_address, null, false);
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
                dialog.setContentView(dialogView);
                break;
            case R.id.tv_payMoney://付钱按钮
                toMyOrderAvtivity();
                break;
        }
    }

    private void toMyOrderAvtivity() {
        // Builds a pruned copy of the tree holding only selected skus. A shop or product node is
        // kept only when it ends up with at least one sku. The sku objects are the originals, not
        // copies.
        ArrayList<GoodCartBean> orderGoodBeans = new ArrayList<>();
        if (goodCartBeanLists != null) {
            for (int i = 0; i < goodCartBeanLists.size(); i++) {
                GoodCartBean bcb = goodCartBeanLists.get(i);
                // Fresh container for one shop; it is filled only with products that contribute
                // selected skus.
                GoodCartBean goodCartBean = new GoodCartBean();
                for (int j = 0; j < bcb.subGoodCartBeanLists.size(); j++) {
                    GoodCartBean.SubGoodCartBean sgcb = bcb.subGoodCartBeanLists.get(j);
                    GoodCartBean.SubGoodCartBean subGoodCartBean = new GoodCartBean.SubGoodCartBean();
                    for (int k = 0; k < sgcb.subGoodBeanLists.size(); k++) {
                        GoodCartBean.SubGoodCartBean.SubGoodBean sgb = sgcb.subGoodBeanLists.get(k);
                        if (sgb.isSelected) {
                            // Writes the product image onto the original sku object, so the sku
                            // carries its own image into the order screen.
                            sgb.picUrl = sgcb.subGoodPic;
                            subGoodCartBean.subGoodBeanLists.add(sgb);
                        }
                    }
                    // Header fields are copied only for products that are kept. For example, a
                    // product with 3 skus of which 1 is selected becomes a node with that 1 sku.
                    if (subGoodCartBean.subGoodBeanLists.size() > 0) {
                        goodCartBean.subGoodCartBeanLists.add(subGoodCartBean);
                        subGoodCartBean.productId = sgcb.productId;
                        subGoodCartBean.subGoodName = sgcb.subGoodName;
                        subGoodCartBean.chargeUnit = sgcb.chargeUnit;
                        subGoodCartBean.subGoodPic = sgcb.subGoodPic;
                    }
                }
                // The shop totals copied here come from the loaded shop bean. getGoodCartBeanLists
                // does not set totalCount or totalPrice, so they keep the bean's defaults.
                if (goodCartBean.subGoodCartBeanLists.size() > 0) {
                    orderGoodBeans.add(goodCartBean);
                    goodCartBean.shopName = bcb.shopName;
                    goodCartBean.supplierId = bcb.supplierId;
                    goodCartBean.companyname = bcb.companyname;
                    goodCartBean.shopCartId = bcb.shopCartId;
                    goodCartBean.totalCount = bcb.totalCount;
                    goodCartBean.totalPrice = bcb.totalPrice;
                }
            }
        }
        // With no selected sku anywhere, a toast is shown and no activity starts.
        if (orderGoodBeans.size() == 0) {
            ToastUtils.show("请选选择要购买的商品");
        } else {
            Intent intent = new Intent(this, MyOrderActivity.class);
            // The ArrayList is passed as a Serializable extra under the key "orderGoodBeans".
            intent.putExtra("orderGoodBeans", orderGoodBeans);
            startActivity(intent);
        }
    }

    private void deleteGoodFromShoppingCart() {
        // The loading dialog is dismissed by requestDown on the empty-selection path, and by the
        // presenter's success or failure callback otherwise.
        showLoading();
        List<Map<String, Object>> skuidLists = new ArrayList<>();
        for (int a = 0; a < goodCartBeans.size(); a++) {
            GoodCartBean goodCartBean = goodCartBeans.get(a);
            for (int b = 0; b < goodCartBean.subGoodCartBeanLists.size(); b++) {
                GoodCartBean.SubGoodCartBean subGoodCartBean = goodCartBean.subGoodCartBeanLists.get(b);
                // A new map for each product groups its selected skus by skuId. The same skuId can
                // appear twice in one product, once as an ordinary entry (type 1) and once as a
                // flash-sale entry (type 2).
                Map<String, List<GoodCartBean.SubGoodCartBean.SubGoodBean>> listMaps = new HashMap<>();
                for (int c = 0; c < subGoodCartBean.subGoodBeanLists.size(); c++) {
                    GoodCartBean.SubGoodCartBean.SubGoodBean subGoodBean = subGoodCartBean.subGoodBeanLists.get(c);
                    if (subGoodBean.isSelected) {
                        // First sku for a skuId starts a new list; later selected skus with the
                        // same id are appended to it.
                        List<GoodCartBean.SubGoodCartBean.SubGoodBean> goodBeanLists = listMaps.get(subGoodBean.skuId);
                        if (goodBeanLists == null) {
                            List<GoodCartBean.SubGoodCartBean.SubGoodBean> goodBeanLists1 = new ArrayList<>();
                            goodBeanLists1.add(subGoodBean);
                            listMaps.put(subGoodBean.skuId, goodBeanLists1);
                        } else {
                            if (goodBeanLists != null) {
                                goodBeanLists.add(subGoodBean);
                            }
                        }
                    }
                }
                // Emits one request map per skuId group. Each map holds productId, skuId and
                // productNum.
                for (Map.Entry<String, List<GoodCartBean.SubGoodCartBean.SubGoodBean>> entry : listMaps.entrySet()) {
                    List<GoodCartBean.SubGoodCartBean.SubGoodBean> subGoodBeanLists = entry.getValue();
                    Map<String, Object> skumap = new HashMap<>();
                    // When both entries sharing a skuId are selected, productNum is 0 for that
                    // sku.
                    if (subGoodBeanLists.size() > 1) {
                        skumap.put("productId", subGoodBeanLists.get(0).productId);
                        skumap.put("productNum", 0);
                        skumap.put("skuId", subGoodBeanLists.get(0).skuId);
                    } else {
                        // A single selected entry: productNum becomes the addCount of the
                        // unselected entry of the other type with the same skuId, or 0 when there
                        // is none.
                        if (subGoodBeanLists.size() == 1) {
                            GoodCartBean.SubGoodCartBean.SubGoodBean selectedSku = subGoodBeanLists.get(0);
                            // Example: sku A has a type 1 entry with addCount 3 (selected) and a
                            // type 2 entry with addCount 2 (not selected). The map sent is
                            // productNum 2 for A.
                            if (selectedSku.type == 1) {
                                GoodCartBean.SubGoodCartBean.SubGoodBean secKillSku = null;   //秒杀
                                // Scans every sku of the product. The last type 2 entry with a
                                // matching skuId wins.
                                for (int z = 0; z < subGoodCartBean.subGoodBeanLists.size(); z++) {
                                    GoodCartBean.SubGoodCartBean.SubGoodBean candidateSku = subGoodCartBean.subGoodBeanLists.get(z);
                                    if (candidateSku.type == 2 && selectedSku.skuId.equals(candidateSku.skuId)) {
                                        secKillSku = candidateSku;
                                    }
                                }
                                if (secKillSku != null) {
                                    skumap.put("productId", selectedSku.productId);
                                    skumap.put("productNum", secKillSku.addCount);
                                    skumap.put("skuId", selectedSku.skuId);
                                } else {
                                    if (secKillSku == null) {
                                        skumap.put("productId", selectedSku.productId);
                                        skumap.put("productNum", 0);
                                        skumap.put("skuId", selectedSku.skuId);
                                    }
                                }
                            } else {
                                // Mirror of the type 1 branch: for a selected flash-sale entry,
                                // the count comes from a matching ordinary entry.
                                if (selectedSku.type == 2) {
                                    GoodCartBean.SubGoodCartBean.SubGoodBean normalSku = null;   //普通商品
                                    for (int z = 0; z < subGoodCartBean.subGoodBeanLists.size(); z++) {
                                        GoodCartBean.SubGoodCartBean.SubGoodBean candidateSku = subGoodCartBean.subGoodBeanLists.get(z);
                                        if (candidateSku.type == 1 && selectedSku.skuId.equals(candidateSku.skuId)) {
                                            normalSku = candidateSku;
                                        }
                                    }
                                    if (normalSku != null) {
                                        skumap.put("productId", selectedSku.productId);
                                        skumap.put("productNum", normalSku.addCount);
                                        skumap.put("skuId", selectedSku.skuId);
                                    } else {
                                        if (normalSku == null) {
                                            skumap.put("productId", selectedSku.productId);
                                            skumap.put("productNum", 0);
                                            skumap.put("skuId", selectedSku.skuId);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The map is added even when no branch filled it, for example a single
                    // selected sku whose type is neither 1 nor 2.
                    skuidLists.add(skumap);
                }

            }
        }
        // Nothing selected in the whole cart: a toast is shown and the loading dialog is closed,
        // since no request was sent.
        if (skuidLists.size() == 0) {
            ToastUtils.show("请选择要删除的商品");
            requestDown();
        } else {
            // The presenter reports back through deleteSkuSuccess or deleteSkuFailed.
            presenter.deleteGoodFromCart(skuidLists);
        }
    }

    private void setCbDeleteAllOrNot() {
        // Reads the checkbox after the click has already toggled it, so a checked box means select
        // every item.
        if (cbDeleteAll.isChecked()) {
            setAllCartGoodSelected();
        } else {
            setAllCartGoodUnSelected();
        }
    }

    private void setCbSelectOrUnSelect() {
        if (cbSelectAll.isChecked()) {
            setAllCartGoodSelected();
        } else {
            setAllCartGoodUnSelected();
        }
    }

    /**
     * Sets the flag at all three levels. Each product's selectCount becomes the sum of its skus'
     * addCount, for example 2 + 5 = 7.
     */
    private void setAllCartGoodSelected() {
        for (int i = 0; i < goodCartBeans.size(); i++) {
            GoodCartBean goodCartBean = goodCartBeans.get(i);
            goodCartBean.isSelectedAll = true;
            for (int j = 0; j < goodCartBean.subGoodCartBeanLists.size(); j++) {
                GoodCartBean.SubGoodCartBean subGoodCartBean = goodCartBean.subGoodCartBeanLists.get(j);
                subGoodCartBean.isSubSelectedAll = true;
                int selectCount = 0;
                for (int k = 0; k < subGoodCartBean.subGoodBeanLists.size(); k++) {
                    GoodCartBean.SubGoodCartBean.SubGoodBean subGoodBean = subGoodCartBean.subGoodBeanLists.get(k);
                    subGoodBean.isSelected = true;
                    selectCount += subGoodBean.addCount;
                }
                subGoodCartBean.selectCount = selectCount;
            }
        }
        purchaseRvAdapter.notifyDataSetChanged();
        // Recomputes the count, price and pay-button state from the flags just set.
        updateGoodCartDatas();
    }

    private void setAllCartGoodUnSelected() {
        for (int i = 0; i < goodCartBeans.size(); i++) {
            GoodCartBean goodCartBean = goodCartBeans.get(i);
            goodCartBean.isSelectedAll = false;
            for (int j = 0; j < goodCartBean.subGoodCartBeanLists.size(); j++) {
                GoodCartBean.SubGoodCartBean subGoodCartBean = goodCartBean.subGoodCartBeanLists.get(j);
                subGoodCartBean.isSubSelectedAll = false;
                // Clearing the selection zeroes the per-product count directly rather than
                // summing.
                subGoodCartBean.selectCount = 0;
                for (int k = 0; k < subGoodCartBean.subGoodBeanLists.size(); k++) {
                    GoodCartBean.SubGoodCartBean.SubGoodBean subGoodBean = subGoodCartBean.subGoodBeanLists.get(k);
                    subGoodBean.isSelected = false;
                }
            }
        }
        purchaseRvAdapter.notifyDataSetChanged();
        updateGoodCartDatas();
    }

    private void setBottomBarStatus() {
        // Before showing a bar, its own select-all checkbox is synced to the current flags,
        // because the two checkboxes are not kept in step with each other.
        if (isDeleteBottomBarVisible) {
            rlBottomCountGood.setVisibility(View.VISIBLE);
            rlBottomDelete.setVisibility(View.GONE);
            setCbSelectCheckOrNot();
        } else {
            rlBottomDelete.setVisibility(View.VISIBLE);
            rlBottomCountGood.setVisibility(View.GONE);
            setCbDeleteCheckOrNot();
        }
        // The label shows the action that ends the current mode: "完成" while the delete bar is up,
        // "编辑" while the pay bar is up.
        isDeleteBottomBarVisible = !isDeleteBottomBarVisible;
        if (isDeleteBottomBarVisible) {
            toolbarEditOrFinish.setText("完成");
        } else {
            toolbarEditOrFinish.setText("编辑");
        }
    }

    private void setCbSelectCheckOrNot() {
        // An empty cart leaves the box unchecked. Otherwise it is checked only if every shop has
        // isSelectedAll set.
        if (goodCartBeans.size() == 0) {
            cbSelectAll.setChecked(false);
        } else {
            int selectedCount = 0;
            for (int i = 0; i < goodCartBeans.size(); i++) {
                GoodCartBean gcb = goodCartBeans.get(i);
                if (gcb.isSelectedAll) {
                    selectedCount++;
                }
            }
            if (selectedCount == goodCartBeans.size()) {
                cbSelectAll.setChecked(true);
            } else {
                cbSelectAll.setChecked(false);
            }
        }
    }

    private void setCbDeleteCheckOrNot() {
        // Same rule as setCbSelectCheckOrNot, applied to the delete bar's checkbox.
        if (goodCartBeans.size() == 0) {
            cbDeleteAll.setChecked(false);
        } else {
            int selectedCount = 0;
            for (int i = 0; i < goodCartBeans.size(); i++) {
                GoodCartBean gcb = goodCartBeans.get(i);
                if (gcb.isSelectedAll) {
                    selectedCount++;
                }
            }
            if (selectedCount == goodCartBeans.size()) {
                cbDeleteAll.setChecked(true);
            } else {
                cbDeleteAll.setChecked(false);
            }
        }
    }

    private void setSubItemOpenOrClose() {
        // The flag is flipped first, so the adapter and the label both get the new state. The
        // first tap after start sends false and shows "展开".
        isSubItemOpening = !isSubItemOpening;
        purchaseRvAdapter.setSkuOpenOrClose(isSubItemOpening);
        if (isSubItemOpening) {
            toolbarOpenOrClose.setText("折叠");
        } else {
            toolbarOpenOrClose.setText("展开");
        }
    }

    //从服务器获取购物车数据成功
    public void onGetDataSuccess(GoodCartListsBean goodCartListsBean) {
        // Both refresh layouts are finished, since either one may have started the reload.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayoutEmpty.finishRefresh();
        // A null or empty shop list shows the empty-cart screen and hides the edit and expand
        // controls. goodCartBeans keeps whatever it held before.
        if (goodCartListsBean.getShopCartList() == null || goodCartListsBean.getShopCartList().size() == 0) {
            smartRefreshLayoutEmpty.setVisibility(View.VISIBLE);
            rlSucceed.setVisibility(View.GONE);
            ivEmpty.setImageResource(R.mipmap.bg_shopping_empty);
            tvState.setText("购物车竟然是空的");
            toolbarEditOrFinish.setVisibility(View.INVISIBLE);
            toolbarOpenOrClose.setVisibility(View.INVISIBLE);
            viewDivider.setVisibility(View.INVISIBLE);
        } else {
            smartRefreshLayoutEmpty.setVisibility(View.GONE);
            rlSucceed.setVisibility(View.VISIBLE);
            toolbarEditOrFinish.setVisibility(View.VISIBLE);
            toolbarOpenOrClose.setVisibility(View.VISIBLE);
            viewDivider.setVisibility(View.VISIBLE);
            // The server beans are rebuilt into a fresh tree, so all selection flags start unset
            // after every load.
            goodCartBeanLists = getGoodCartBeanLists(goodCartListsBean);
            purchaseRvAdapter.setDatas(goodCartBeanLists);
            updateGoodCartDatas();
            // Both checkboxes are synced so that whichever bar is showing matches the new data.
            setCbSelectCheckOrNot();
            setCbDeleteCheckOrNot();
        }
    }

    private List<GoodCartBean> getGoodCartBeanLists(GoodCartListsBean goodCartListsBean) {
        // Replaces goodCartBeans with a new list on every call and returns that same list.
        goodCartBeans = new ArrayList<>();
        for (int i = 0; i < goodCartListsBean.getShopCartList().size(); i++) {
            GoodCartListsBean.ShopCartListBean shopCartListBean = goodCartListsBean.getShopCartList().get(i);
            GoodCartBean goodCartBean = new GoodCartBean();
            goodCartBean.shopName = shopCartListBean.getSuppliername();
            goodCartBean.supplierId = shopCartListBean.getSupplierid();
            goodCartBean.companyname = shopCartListBean.getCompanyname();
            // Each spu becomes a product node holding its price tiers and skus. getSpuList,
            // getPriceEntities and getSkulist are iterated without null checks.
            for (int j = 0; j < shopCartListBean.getSpuList().size(); j++) {
                GoodCartListsBean.ShopCartListBean.SpuListBean spuListBean = shopCartListBean.getSpuList().get(j);
                GoodCartBean.SubGoodCartBean subGoodCartBean = new GoodCartBean.SubGoodCartBean();
                subGoodCartBean.subGoodName = spuListBean.getProductname();
                subGoodCartBean.productId = spuListBean.getProductid();
                subGoodCartBean.subGoodPic = spuListBean.getMainimg();
                subGoodCartBean.minnum = spuListBean.getMinnum();
                subGoodCartBean.spuPurchaseMaxLimit = spuListBean.getSpuPurchaseMaxLimit();
                subGoodCartBean.chargeUnit = spuListBean.getChargeUnit();
                // Price tiers keep the server's order. updateGoodCartDatas relies on this order
                // when it picks a tier.
                for (int h = 0; h < spuListBean.getPriceEntities().size(); h++) {
                    GoodCartListsBean.ShopCartListBean.SpuListBean.PriceEntitiesBean priceEntitiesBean = spuListBean.getPriceEntities().get(h);
                    GoodCartBean.SubGoodCartBean.PriceAndCountBean priceAndCountBean = new GoodCartBean.SubGoodCartBean.PriceAndCountBean();
                    priceAndCountBean.minNum = priceEntitiesBean.getMinNum();
                    priceAndCountBean.minPrice = priceEntitiesBean.getPrice();
                    subGoodCartBean.priceEntities.add(priceAndCountBean);
                }
                for (int k = 0; k < spuListBean.getSkulist().size(); k++) {
                    GoodCartListsBean.ShopCartListBean.SpuListBean.SkulistBean skulistBean = spuListBean.getSkulist().get(k);
                    GoodCartBean.SubGoodCartBean.SubGoodBean subGoodBean = new GoodCartBean.SubGoodCartBean.SubGoodBean();
                    subGoodBean.shopCartId = skulistBean.getShopCartId();
                    subGoodBean.skuId = skulistBean.getSkuid();
                    // The price is narrowed to float, and every later money sum uses float.
                    subGoodBean.singlePrice = (float) skulistBean.getPrice();
                    subGoodBean.storeCount = skulistBean.getInventory();
                    subGoodBean.addCount = skulistBean.getProductNum();
                    subGoodBean.type = skulistBean.getType();
                    subGoodBean.purchaseMaxLimit = skulistBean.getPurchaseMaxLimit();
                    subGoodBean.secKillId = skulistBean.getSecKillId();
                    subGoodBean.secInventory = skulistBean.getSecInventory();
                    subGoodBean.showPrice = skulistBean.getShowPrice();
                    // Each sku keeps its product's id and name, which the delete maps read
                    // directly from the sku.
                    subGoodBean.productId = spuListBean.getProductid();
                    subGoodBean.spuName = spuListBean.getProductname();
                    // Properties are optional: a null list leaves the sku with no property
                    // entries.
                    if (skulistBean.getPropvids() != null) {
                        for (int a = 0; a < skulistBean.getPropvids().size(); a++) {
                            GoodCartListsBean.ShopCartListBean.SpuListBean.SkulistBean.PropvidsBean propvidsBean = skulistBean.getPropvids().get(a);
                            GoodCartBean.SubGoodCartBean.SubGoodBean.PropvidsBean skuPb =
                                    new GoodCartBean.SubGoodCartBean.SubGoodBean.PropvidsBean();
                            skuPb.propName = propvidsBean.getPropName();
                            skuPb.propValue = propvidsBean.getPropValue();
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

    //从服务器获取购物车数据失败
    public void onGetDataFailed() {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayoutEmpty.finishRefresh();
        toolbarEditOrFinish.setVisibility(View.GONE);
        toolbarOpenOrClose.setVisibility(View.GONE);
        viewDivider.setVisibility(View.GONE);
        smartRefreshLayoutEmpty.setVisibility(View.VISIBLE);
        rlSucceed.setVisibility(View.GONE);
        ivEmpty.setImageResource(R.mipmap.ic_internet);
        tvState.setText("网络错误");
    }

    //更新购物车商品数量、总价
    public void updateGoodCartDatas() {
        // Walks every sku once. It sums the selected quantities and price and collects three
        // checkout checks: per-sku stock or flash-sale limit, per-product flash-sale total, and
        // per-product minimum quantity.
        int buyCount = 0;
        float sumMoney = 0f;
        int normalCount;
        int spuSecKillBuyCount;
        int sgcbCount;
        boolean sgcbHasSelected;
        // Flag 1 covers per-sku stock and flash-sale caps, flag 2 the product-wide flash-sale
        // limit, and flag 3 the product minimum quantity. All three must stay true for the pay
        // button to show.
        boolean canCreateOrder1 = true;
        boolean canCreateOrder2 = true;
        boolean canCreateOrder3 = true;
        for (int k = 0; k < goodCartBeans.size(); k++) {
            GoodCartBean gcb = goodCartBeans.get(k);
            for (int i = 0; i < gcb.subGoodCartBeanLists.size(); i++) {
                GoodCartBean.SubGoodCartBean sgcb = gcb.subGoodCartBeanLists.get(i);
                // These per-product accumulators reset for each product; buyCount and sumMoney run
                // across the whole cart.
                normalCount = 0;
                spuSecKillBuyCount = 0;
                sgcbCount = 0;
                sgcbHasSelected = false;
                for (int j = 0; j < sgcb.subGoodBeanLists.size(); j++) {
                    GoodCartBean.SubGoodCartBean.SubGoodBean subGoodBean = sgcb.subGoodBeanLists.get(j);
                    // Only selected skus count toward quantities, price and the checks.
                    if (subGoodBean.isSelected) {
                        buyCount += subGoodBean.addCount;
                        sgcbCount += subGoodBean.addCount;
                        sgcbHasSelected = true;
                        if (subGoodBean.type == 1) {   //普通商品
                            // An ordinary sku fails when its quantity exceeds stock, for example
                            // addCount 6 against storeCount 5.
                            if (subGoodBean.addCount > subGoodBean.storeCount) {   //普通商品的count是否超过它的库存
                                canCreateOrder1 = false;
                            }
                            normalCount += subGoodBean.addCount;
                        } else if (subGoodBean.type == 2) {   //秒杀商品
                            // Flash-sale quantities are summed per product for the product-wide
                            // limit and are priced at their own unit price below, not through the
                            // tiers.
                            spuSecKillBuyCount += subGoodBean.addCount;
                            // The cap check is skipped when either value is empty. Non-numeric
                            // text would make Integer.parseInt throw NumberFormatException.
                            if (!TextUtils.isEmpty(subGoodBean.secInventory) && !TextUtils.isEmpty(subGoodBean.purchaseMaxLimit)) {
                                // The effective cap is the smaller of flash-sale stock and
                                // purchase limit. With stock "50" and limit "5", the cap is 5, so
                                // addCount 6 fails. With stock "3" and limit "5", the cap is 3.
                                if (Integer.parseInt(subGoodBean.secInventory) > Integer.parseInt(subGoodBean.purchaseMaxLimit)) {   //秒杀sku的库存大于最大限购数
                                    if (subGoodBean.addCount > Integer.parseInt(subGoodBean.purchaseMaxLimit)) { //秒杀的count是否超过最大限购数
                                        canCreateOrder1 = false;
                                    }
                                } else if (Integer.parseInt(subGoodBean.secInventory) <= Integer.parseInt(subGoodBean.purchaseMaxLimit)) {   //秒杀sku的库存小于等于最大限购数
                                    if (subGoodBean.addCount > Integer.parseInt(subGoodBean.secInventory)) {  //并且秒杀的count是否超过秒杀sku的库存
                                        canCreateOrder1 = false;
                                    }
                                }
                            }
                            // Flash-sale money is added per sku, for example 2 × 9.9 = 19.8.
                            sumMoney += subGoodBean.addCount * subGoodBean.singlePrice;
                        }
                    }
                }
                // The minimum applies only to products with at least one selected sku. The
                // quantity compared is the sum of ordinary and flash-sale entries.
                if (sgcbHasSelected) {   //如果在相应的spu中被选中
                    // minnum is a string parsed on each pass; for example, a minimum of "10" with
                    // 7 selected clears flag 3.
                    if (sgcbCount < Integer.parseInt(sgcb.minnum)) {   //selectCount小于spu的最小购买量
                        canCreateOrder3 = false;
                    }
                }
                // Checked for every product, selected or not; an unselected product contributes 0
                // here.
                if (spuSecKillBuyCount > sgcb.spuPurchaseMaxLimit) {
                    canCreateOrder2 = false;
                }
                // Reads the first tier as the fallback price, so each product needs at least one
                // price tier or get(0) throws.
                float singlePrice = sgcb.priceEntities.get(0).minPrice;
                // The last tier, in list order, whose minNum is at most normalCount sets the
                // price. With tiers (1, 10.0) and (10, 8.0), 12 ordinary items cost 12 × 8.0 =
                // 96.0.
                for (int h = 0; h < sgcb.priceEntities.size(); h++) {
                    GoodCartBean.SubGoodCartBean.PriceAndCountBean priceAndCountBean = sgcb.priceEntities.get(h);
                    if (normalCount >= priceAndCountBean.minNum) {
                        singlePrice = priceAndCountBean.minPrice;
                    }
                }
                // The whole ordinary quantity of the product is charged at the single chosen tier
                // price. With normalCount 0 this adds nothing.
                sumMoney += normalCount * singlePrice;

            }
        }

        // With nothing selected, only the disabled pay view shows. Otherwise the real pay button
        // shows only when all three checks pass.
        if (buyCount == 0) {
            tvPayMoney.setVisibility(View.INVISIBLE);
            tvCanNotPayMoney.setVisibility(View.VISIBLE);
        } else if (buyCount > 0) {
            if (canCreateOrder3 && canCreateOrder1 && canCreateOrder2) {
                tvPayMoney.setVisibility(View.VISIBLE);
                tvCanNotPayMoney.setVisibility(View.INVISIBLE);
            } else {
                tvPayMoney.setVisibility(View.INVISIBLE);
                tvCanNotPayMoney.setVisibility(View.VISIBLE);
            }
        }
        // The toast fires on every recompute while the flash-sale limit is exceeded, including
        // after each selection click.
        if (!canCreateOrder2) {
            ToastUtils.show("秒杀商品超过最大限购量");
        }
        // A float total goes straight to MoneyTextView, which handles the display format.
        tvGoodCartPrice.setAmount(sumMoney);
        // Renders as, for example, "7件;不含运费": the item count followed by a note that shipping is
        // excluded.
        tvTotalCount.setText(buyCount + "件" + ";" + "不含运费");
    }

    /**
     * Sets both select-all checkboxes at once. Passing false clears them. Passing true checks them
     * only when every shop has isSelectedAll, which also holds for an empty list, because 0 equals
     * 0.
     */
    public void setCheckBoxCheckOrNot(boolean checkBoxCheckOrNot) {
        if (checkBoxCheckOrNot) {
            int selectedCount = 0;
            for (int i = 0; i < goodCartBeans.size(); i++) {
                GoodCartBean gcb = goodCartBeans.get(i);
                if (gcb.isSelectedAll) {
                    selectedCount++;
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
        // Shows the base class's loading state and this activity's own dialog; requestDown
        // dismisses only the dialog.
        super.showLoading();
        mLoading.show();
    }

    /**
     * Closes the dialog opened by showLoading on every delete outcome, including the no-selection
     * case.
     */
    public void requestDown() {
        mLoading.dismiss();
    }

    /**
     * Shows the presenter's error text and closes the dialog; the cart and its selection stay
     * unchanged.
     */
    public void deleteSkuFailed(String localizedMessage) {
        ToastUtils.show(localizedMessage);
        requestDown();
    }

    /**
     * Reloads after a delete, which rebuilds the tree and clears every selection.
     */
    public void deleteSkuSuccess() {
        requestDown();
        presenter.getGoodCartListData();
    }
}

/*
 * Renders one product within a group: its checkbox, image, name, minimum-order text and a
 * below-minimum notice. Depending on the top adapter's isSkuOpening flag, it shows either a
 * product count or a nested SKU list built with GoodCartSKUAdapter. Checking or unchecking the box
 * sets or clears selection on all its SKUs and updates the group's select-all flag. It then
 * rebinds the group row at prePosition and calls the hosting activity's update, checkbox and
 * requestDown methods. Tapping the detail area opens ProductDetailActivity. The adapter must be a
 * GoodCartSubAdapter and the context a GoodCartActivity.
 */
package com.belmevex.weita.module.goodcart.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belmevex.common.base.BaseAdapterRV;
import com.belmevex.common.base.BaseHolderRV;
import com.belmevex.weita.R;
import com.belmevex.weita.model.bean.goodscart.GoodCartBean;
import com.belmevex.weita.module.goodcart.GoodCartActivity;
import com.belmevex.weita.module.productdetail.ProductDetailActivity;
import com.belmevex.weita.utils.GlideUtils;

/**
 * 通过getPurchaseRvAdapter()拿到外层rv的adapter，通过subAdapter的goodCartHolder拿到外层bean
 */

public class GoodCartSubHolder extends BaseHolderRV<GoodCartBean.SubGoodCartBean> {
    private CheckBox cbSubSelect;

    private ImageView ivPurchaseIcon;
    private TextView tvTotalProduct;
    private TextView tvPurchaseName;
    private TextView tvCanBuyCount;
    private RecyclerView rvSubGoodCart;
    private GoodCartSKUAdapter skuAdapter;
    private RelativeLayout rlToDetail;
    private TextView tvBuyCountState;

    public GoodCartSubHolder(Context context, ViewGroup parent, BaseAdapterRV<GoodCartBean.SubGoodCartBean> adapter) {
        super(context, parent, adapter, R.layout.item_sub_good_cart);
    }

    @Override
    public void onFindViews(View itemView) {
        cbSubSelect = (CheckBox) itemView.findViewById(R.id.cb_sub_select);
        ivPurchaseIcon = (ImageView) itemView.findViewById(R.id.iv_purchase_icon);
        tvTotalProduct = (TextView) itemView.findViewById(R.id.tv_totalProduct);
        tvPurchaseName = (TextView) itemView.findViewById(R.id.tv_purchase_name);
        tvCanBuyCount = (TextView) itemView.findViewById(R.id.tv_canBuy_count);
        rvSubGoodCart = (RecyclerView) itemView.findViewById(R.id.rv_sub_goodCart);
        rlToDetail = (RelativeLayout) itemView.findViewById(R.id.rl_to_detail);
        tvBuyCountState = (TextView) itemView.findViewById(R.id.tv_buy_count_state);

        // The SKU adapter has to exist before onRefreshView runs, because every bind calls
        // setDatas on it.
        initRvSubGoodCart();

        InnerClickListener clickListener = new InnerClickListener();
        cbSubSelect.setOnClickListener(clickListener);
        rlToDetail.setOnClickListener(clickListener);
    }

    @Override
    protected void onRefreshView(GoodCartBean.SubGoodCartBean bean, int position) {

        skuAdapter.setDatas(bean.subGoodBeanLists);

        GlideUtils.loadImageViewLoding(context, bean.subGoodPic, ivPurchaseIcon, R.mipmap.bg_bitmap6, R.mipmap.bg_bitmap6);

        // The flag lives on the top adapter, so setSkuOpenOrClose switches every product row at
        // once. The count text and the SKU list are never visible together.
        if (getPurchaseRvAdapter().isSkuOpening) {
            tvTotalProduct.setVisibility(View.GONE);
            rvSubGoodCart.setVisibility(View.VISIBLE);
        } else {
            tvTotalProduct.setVisibility(View.VISIBLE);
            rvSubGoodCart.setVisibility(View.GONE);
        }

        // This counts SKU entries, not quantities: three SKUs show 共3种商品.
        tvTotalProduct.setText("共" + bean.subGoodBeanLists.size() + "种商品");

        if (bean.isSubSelectedAll) {
            cbSubSelect.setChecked(true);
        } else {
            cbSubSelect.setChecked(false);
        }

        // The quantity sums addCount over all SKUs, whether selected or not, unlike the group
        // subtotal.
        int beanCount = 0;
        for (int i = 0; i < bean.subGoodBeanLists.size(); i++) {
            GoodCartBean.SubGoodCartBean.SubGoodBean sgb = bean.subGoodBeanLists.get(i);
            beanCount += sgb.addCount;

        }
        // minnum is text and must parse as an integer, or parseInt throws. With minnum "10" and a
        // summed quantity of 7, the below-minimum notice is shown.
        if (beanCount < Integer.parseInt(bean.minnum)) {
            tvBuyCountState.setVisibility(View.VISIBLE);
        } else {
            tvBuyCountState.setVisibility(View.GONE);
        }
        tvPurchaseName.setText(bean.subGoodName);
        // A null or empty chargeUnit falls back to 件, giving text such as 10件起订.
        tvCanBuyCount.setText(bean.minnum + (TextUtils.isEmpty(bean.chargeUnit) ? "件" : bean.chargeUnit) + "起订");
    }


    private class InnerClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.cb_sub_select:
                    if (cbSubSelect.isChecked()) {
                        setSubGoodCartSelected();
                    } else {
                        setSubGoodCartUnSelected();
                    }
                    break;

                case R.id.rl_to_detail:
                    Intent intent = new Intent(context, ProductDetailActivity.class);
                    // The product id is passed under the extra key productId.
                    intent.putExtra("productId", bean.productId);
                    context.startActivity(intent);
                    break;

            }
        }
    }

    /**
     * Unchecking one product always clears the group's select-all flag, since at least one product
     * is now unselected.
     */
    private void setSubGoodCartUnSelected() {
        ((GoodCartActivity) context).showLoading();

        bean.isSubSelectedAll = false;
        bean.selectCount = 0;
        ((GoodCartSubAdapter) adapter).goodCartHolder.bean.isSelectedAll = false;
        for (int i = 0; i < bean.subGoodBeanLists.size(); i++) {

            GoodCartBean.SubGoodCartBean.SubGoodBean subGoodBean = bean.subGoodBeanLists.get(i);
            subGoodBean.isSelected = false;

        }

        // Rebinding the outer group row re-runs GoodCartHolder.onRefreshView, which reloads this
        // product list and recomputes the group totals.
        int prePosition = ((GoodCartSubAdapter) adapter).prePosition;

        getPurchaseRvAdapter().notifyItemChanged(prePosition);
        ((GoodCartActivity) context).updateGoodCartDatas();
        ((GoodCartActivity) context).setCheckBoxCheckOrNot(false);
        ((GoodCartActivity) context).requestDown();
    }

    /**
     * Selects every SKU of this product and stores the sum of their addCount as selectCount.
     */
    private void setSubGoodCartSelected() {
        ((GoodCartActivity) context).showLoading();


        bean.isSubSelectedAll = true;
        int selectCount = 0;
        for (int i = 0; i < bean.subGoodBeanLists.size(); i++) {

            GoodCartBean.SubGoodCartBean.SubGoodBean subGoodBean = bean.subGoodBeanLists.get(i);
            selectCount += subGoodBean.addCount;
            subGoodBean.isSelected = true;


        }
        bean.selectCount = selectCount;

        // The group flag becomes true only when every product in the group is fully selected. For
        // example, with three products of which two were already selected, checking the third
        // makes the count 3 and sets the flag.
        int count = 0;
        GoodCartBean goodCartBean = ((GoodCartSubAdapter) adapter).goodCartHolder.bean;
        for (int i = 0; i < goodCartBean.subGoodCartBeanLists.size(); i++) {
            GoodCartBean.SubGoodCartBean subGoodCartBean = goodCartBean.subGoodCartBeanLists.get(i);
            if (subGoodCartBean.isSubSelectedAll) {
                count++;
            }
        }

        if (count == goodCartBean.subGoodCartBeanLists.size()) {
            goodCartBean.isSelectedAll = true;
        } else {
            goodCartBean.isSelectedAll = false;
        }

        int prePosition = ((GoodCartSubAdapter) adapter).prePosition;

        getPurchaseRvAdapter().notifyItemChanged(prePosition);
        ((GoodCartActivity) context).updateGoodCartDatas();
        ((GoodCartActivity) context).setCheckBoxCheckOrNot(true);
        ((GoodCartActivity) context).requestDown();

    }


    private void initRvSubGoodCart() {
        // This holder is passed so SKU holders can reach the product row that owns their list.
        skuAdapter = new GoodCartSKUAdapter(context, (GoodCartSubAdapter) adapter, this, null);
        rvSubGoodCart.setLayoutManager(new LinearLayoutManager(context));
        rvSubGoodCart.setAdapter(skuAdapter);

    }

    /**
     * 通过adapter，可以拿到purchase rv的adapter，然后通过adapter操作外部数据
     */
    private GoodCartAdapter getPurchaseRvAdapter() {
        // The top-level adapter is reached through this holder's GoodCartSubAdapter, which
        // received it from GoodCartHolder.
        return ((GoodCartSubAdapter) adapter).goodCartAdapter;
    }

}

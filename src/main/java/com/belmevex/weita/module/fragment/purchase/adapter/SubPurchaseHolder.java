/*
 * Binds one sub-item of a cart group: its picture, name, minimum-order text, a select checkbox,
 * and a nested SKU list served by SKURvAdapter. Whether the SKU list or a product-count summary
 * shows depends on isSkuOpening of the outer PurchaseRvAdapter, reached through the owning
 * SubPurchaseAdapter. Checking or unchecking the box updates this sub-item's SKUs and the parent
 * group's isSelectedAll, rebinds the outer adapter, then makes the same fragment calls as the
 * group header. Tapping the detail area opens ProductDetailActivity for the sub-item's productId.
 */
package com.belmevex.weita.module.fragment.purchase.adapter;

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
import com.belmevex.weita.module.main.MainActivity;
import com.belmevex.weita.module.productdetail.ProductDetailActivity;
import com.belmevex.weita.utils.GlideUtils;

public class SubPurchaseHolder extends BaseHolderRV<GoodCartBean.SubGoodCartBean>{

    private TextView tvTotalProduct;
    private CheckBox cbSubSelect;
    private ImageView ivPurchaseIcon;
    private TextView tvPurchaseName;
    private TextView tvCanBuyCount;
    private TextView tvBuyCountState;
    private RecyclerView rvSubGoodCart;
    private SKURvAdapter skuAdapter;
    private RelativeLayout rlToDetail;




    public SubPurchaseHolder(Context context, ViewGroup parent, BaseAdapterRV<GoodCartBean.SubGoodCartBean> adapter) {
        super(context, parent, adapter,R.layout.item_sub_good_cart);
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
        // The SKU adapter must exist before onRefreshView runs, because that method calls setDatas
        // on it.
        initRvSubGoodCart();

        // One listener serves both the checkbox and the detail area, which are told apart by view
        // id.
        InnerClickListener clickListener = new InnerClickListener();
        cbSubSelect.setOnClickListener(clickListener);
        rlToDetail.setOnClickListener(clickListener);

    }


    @Override
    protected void onRefreshView(GoodCartBean.SubGoodCartBean bean, int position) {
        skuAdapter.setDatas(bean.subGoodBeanLists);
        GlideUtils.loadImageViewLoding(context, bean.subGoodPic,ivPurchaseIcon,R.mipmap.bg_bitmap6,R.mipmap.bg_bitmap6);
        // The flag lives on the outer adapter, so one toggle there applies to every sub-item. Both
        // views are set on every bind because a recycled row may still hold the opposite state.
        if (getPurchaseRvAdapter().isSkuOpening){
            tvTotalProduct.setVisibility(View.GONE);
            rvSubGoodCart.setVisibility(View.VISIBLE);

        }else{
            tvTotalProduct.setVisibility(View.VISIBLE);
            rvSubGoodCart.setVisibility(View.GONE);
        }
        // The summary text is set whatever the visibility, so it is already correct when the flag
        // flips.
        tvTotalProduct.setText("共"+bean.subGoodBeanLists.size()+"种商品");
        if (bean.isSubSelectedAll){
            cbSubSelect.setChecked(true);
        }else{
            cbSubSelect.setChecked(false);

        }

        // Sums addCount over all SKUs, selected or not, to compare against the minimum order.
        int beanCount = 0;
        for (int i = 0; i < bean.subGoodBeanLists.size(); i++) {
            GoodCartBean.SubGoodCartBean.SubGoodBean sgb = bean.subGoodBeanLists.get(i);
            beanCount += sgb.addCount;

        }

        // minnum is stored as a string and parsed on every bind, so a null or non-numeric value
        // throws NumberFormatException. Example: with minnum "10", SKU counts 3 and 4 give 7 < 10,
        // so the warning shows; counts 6 and 4 give 10 and hide it.
        if(beanCount < Integer.parseInt(bean.minnum)){
            tvBuyCountState.setVisibility(View.VISIBLE);
        }else{
            tvBuyCountState.setVisibility(View.GONE);
        }

        //小标题字段
        tvPurchaseName.setText(bean.subGoodName);
        // Joins minnum, the unit and the suffix 起订. chargeUnit replaces the default 件 whenever
        // chargeUnit is not empty.
        tvCanBuyCount.setText(new StringBuilder().append(bean.minnum).append(TextUtils.isEmpty(bean.chargeUnit)?"件":bean.chargeUnit).append("起订").toString());
    }

    /**
     * Unchecking one sub-item always clears the group's isSelectedAll, since the group can no
     * longer be fully selected. The group bean is reached through purchaseRvHolder on the owning
     * SubPurchaseAdapter.
     */
    private void setSubGoodCartUnSelected() {
        ((MainActivity)context).returnPurchaseFragment().showLoading();
        bean.isSubSelectedAll = false;
        bean.selectCount = 0;
        ((SubPurchaseAdapter) adapter).purchaseRvHolder.bean.isSelectedAll = false;
        for (int i = 0; i < bean.subGoodBeanLists.size(); i++) {
            GoodCartBean.SubGoodCartBean.SubGoodBean subGoodBean = bean.subGoodBeanLists.get(i);
            subGoodBean.isSelected = false;
        }
        // The outer adapter is refreshed, not this one, so the group header checkbox redraws along
        // with all sub-items.
        getPurchaseRvAdapter().notifyDataSetChanged();
        ((MainActivity)context).returnPurchaseFragment().updateGoodCartDatas();

        ((MainActivity)context).returnPurchaseFragment().setCheckBoxCheckOrNot(false);
        ((MainActivity)context).returnPurchaseFragment().requestDown();

    }

    /**
     * Selects every SKU and sets selectCount to their addCount total. It then recomputes the
     * group's isSelectedAll by counting the sub-items whose isSubSelectedAll is true.
     */
    private void setSubGoodCartSelected() {
        ((MainActivity)context).returnPurchaseFragment().showLoading();
        bean.isSubSelectedAll = true;
        int selectCount = 0;
        for (int i = 0; i < bean.subGoodBeanLists.size(); i++) {
            GoodCartBean.SubGoodCartBean.SubGoodBean subGoodBean = bean.subGoodBeanLists.get(i);
            selectCount += subGoodBean.addCount;
            subGoodBean.isSelected = true;
        }
        bean.selectCount = selectCount;
        //判断全选状态
        int count = 0;
        GoodCartBean goodCartBean = ((SubPurchaseAdapter) adapter).purchaseRvHolder.bean;
        for (int i = 0; i < goodCartBean.subGoodCartBeanLists.size(); i++) {
            GoodCartBean.SubGoodCartBean subGoodCartBean = goodCartBean.subGoodCartBeanLists.get(i);
            if (subGoodCartBean.isSubSelectedAll){
                count++;
            }
        }
        // Example: a group has three sub-items and two are already fully selected. Checking this
        // one brings the count to 3, which matches the size, so the group becomes selected; with 2
        // of 3 it stays unselected.
        if (count == goodCartBean.subGoodCartBeanLists.size()){
            goodCartBean.isSelectedAll = true;
        }else{
            goodCartBean.isSelectedAll = false;
        }
        getPurchaseRvAdapter().notifyDataSetChanged();
        ((MainActivity)context).returnPurchaseFragment().updateGoodCartDatas();
        ((MainActivity)context).returnPurchaseFragment().setCheckBoxCheckOrNot(true);
        ((MainActivity)context).returnPurchaseFragment().requestDown();
    }

    private void initRvSubGoodCart() {
        // The null list is filled by setDatas in onRefreshView. The cast requires this holder's
        // adapter to be a SubPurchaseAdapter.
        skuAdapter = new SKURvAdapter(context, (SubPurchaseAdapter) adapter,this,null);
        rvSubGoodCart.setLayoutManager(new LinearLayoutManager(context));
        rvSubGoodCart.setAdapter(skuAdapter);

    }


    /**
     * Climbs two levels: this row's SubPurchaseAdapter holds the outer adapter that owns the SKU
     * expand flag.
     */
    private PurchaseRvAdapter getPurchaseRvAdapter() {
        SubPurchaseAdapter fatherAdapter = ((SubPurchaseAdapter) adapter);
        return fatherAdapter.purchaseRvAdapter;
    }


    private class InnerClickListener implements View.OnClickListener{

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.cb_sub_select:
                    if (cbSubSelect.isChecked()){
                        setSubGoodCartSelected();
                    }else{
                        setSubGoodCartUnSelected();
                    }
                    break;
                case R.id.rl_to_detail:
                    // Opens the detail screen for this sub-item, passing its productId under the
                    // "productId" extra key.
                    Intent intent = new Intent(context, ProductDetailActivity.class);
                    intent.putExtra("productId",bean.productId);
                    context.startActivity(intent);
                    break;
            }
        }
    }
}

/*
 * Renders one cart group: a select-all checkbox labelled with the company name, a nested
 * RecyclerView of SubGoodCartBean products through GoodCartSubAdapter, and a count and subtotal
 * line. Each bind recomputes the totals from the selected items and stores them on the bean as
 * totalCount and totalPrice. Clicking the checkbox sets or clears selection on every nested item
 * and rebinds this row, which recomputes the totals. It then calls updateGoodCartDatas,
 * setCheckBoxCheckOrNot and requestDown on the hosting activity. The context must be a
 * GoodCartActivity, and the adapter must be a GoodCartAdapter.
 */
package com.belmevex.weita.module.goodcart.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belmevex.common.base.BaseAdapterRV;
import com.belmevex.common.base.BaseHolderRV;
import com.belmevex.weita.R;
import com.belmevex.weita.model.bean.goodscart.GoodCartBean;
import com.belmevex.weita.module.goodcart.GoodCartActivity;

import org.fabiomsr.moneytextview.MoneyTextView;

/**
 * holder的总线是bean，这里是总单元，而分单元是subBean，作为subAdapter的数据源
 */

public class GoodCartHolder extends BaseHolderRV<GoodCartBean> {


    private CheckBox cbSelectAll;
    private RecyclerView rvPurchase;
    private GoodCartSubAdapter goodCartSubAdapter;
    private TextView tvSubPurchaseCount;
    private MoneyTextView tvSubPurchaseIntMoney;

    public GoodCartHolder(Context context, ViewGroup parent, BaseAdapterRV<GoodCartBean> adapter) {
        super(context, parent, adapter, R.layout.item_parchase_rv);

    }

    @Override
    public void onFindViews(View itemView) {
        cbSelectAll = (CheckBox) itemView.findViewById(R.id.cb_select_all);
        rvPurchase = (RecyclerView) itemView.findViewById(R.id.rv_purchase);
        tvSubPurchaseCount = (TextView) itemView.findViewById(R.id.tv_subPurchase_count);
        tvSubPurchaseIntMoney = (MoneyTextView) itemView.findViewById(R.id.tv_goodCart_price);
        // The nested adapter is created once per holder, with null data, and its list is replaced
        // on every bind.
        initRvPurchase();

        InnerClickListener clickListener = new InnerClickListener();
        cbSelectAll.setOnClickListener(clickListener);

    }

    @Override
    protected void onRefreshView(GoodCartBean bean, int position) {
        // The sub adapter stores this row's outer position, so sub holders can ask the outer
        // adapter to rebind this group. It is reset on each bind because a recycled holder can
        // land at a different position.
        goodCartSubAdapter.setPosition(position);

        goodCartSubAdapter.setDatas(bean.subGoodCartBeanLists);

        if (bean.isSelectedAll) {
            cbSelectAll.setChecked(true);
        } else {
            cbSelectAll.setChecked(false);
        }

        // A null or empty company name shows as a blank label.
        cbSelectAll.setText(TextUtils.isEmpty(bean.companyname) ? "" : bean.companyname);


        // Only selected items count toward the totals. Type 2 items add their own addCount ×
        // singlePrice. Type 1 items are pooled into normalCount and priced by the product's
        // quantity tiers. Items of any other type add to buyCount but add no money.
        int buyCount = 0;
        float sumMoney = 0;
        for (int i = 0; i < bean.subGoodCartBeanLists.size(); i++) {
            GoodCartBean.SubGoodCartBean sgcb = bean.subGoodCartBeanLists.get(i);

            int normalCount = 0;

            for (int j = 0; j < sgcb.subGoodBeanLists.size(); j++) {
                GoodCartBean.SubGoodCartBean.SubGoodBean subGoodBean = sgcb.subGoodBeanLists.get(j);
                if (subGoodBean.isSelected) {
                    buyCount += subGoodBean.addCount;
                    if (subGoodBean.type == 2) {
                        sumMoney += subGoodBean.addCount * subGoodBean.singlePrice;
                    } else if (subGoodBean.type == 1) {
                        normalCount += subGoodBean.addCount;
                    }
                }
            }


            // Tier lookup starts at the first tier's price. Every tier whose minNum is at or below
            // normalCount then overrides it, so the last qualifying tier in list order wins. With
            // tiers (1, 10.0), (5, 8.0), (10, 7.0) and normalCount 6, the price is 8.0 and 48 is
            // added. priceEntities must hold at least one entry, because index 0 is read
            // unconditionally.
            float singlePrice = sgcb.priceEntities.get(0).minPrice;
            for (int h = 0; h < sgcb.priceEntities.size(); h++) {
                GoodCartBean.SubGoodCartBean.PriceAndCountBean priceAndCountBean = sgcb.priceEntities.get(h);
                if (normalCount >= priceAndCountBean.minNum) {
                    singlePrice = priceAndCountBean.minPrice;
                }
            }

            // When no type 1 item is selected, normalCount is 0 and this adds nothing.
            sumMoney += normalCount * singlePrice;
        }

        bean.totalCount = buyCount;
        bean.totalPrice = sumMoney;
        // With 4 items selected, the label reads 共4件，小计：.
        tvSubPurchaseCount.setText("共" + buyCount + "件，小计：");
        tvSubPurchaseIntMoney.setAmount(sumMoney);
    }

    /**
     * Clears selection at all three levels and resets each product's selectCount to 0.
     */
    private void setAllGoodUnSelected() {
        ((GoodCartActivity) context).showLoading();

        bean.isSelectedAll = false;
        for (int i = 0; i < bean.subGoodCartBeanLists.size(); i++) {
            GoodCartBean.SubGoodCartBean subGoodCartBean = bean.subGoodCartBeanLists.get(i);
            subGoodCartBean.isSubSelectedAll = false;
            subGoodCartBean.selectCount = 0;
            for (int j = 0; j < subGoodCartBean.subGoodBeanLists.size(); j++) {
                GoodCartBean.SubGoodCartBean.SubGoodBean subGoodBean = subGoodCartBean.subGoodBeanLists.get(j);
                subGoodBean.isSelected = false;
            }
        }

        // Rebinding this row re-runs onRefreshView, which reloads the nested lists and recomputes
        // the totals.
        adapter.notifyItemChanged(position);
        ((GoodCartActivity) context).updateGoodCartDatas();
        ((GoodCartActivity) context).setCheckBoxCheckOrNot(false);
        ((GoodCartActivity) context).requestDown();
    }

    /**
     * Marks every product and item selected, and sets each product's selectCount to the sum of its
     * items' addCount.
     */
    private void setAllGoodSelected() {
        ((GoodCartActivity) context).showLoading();

        bean.isSelectedAll = true;
        for (int i = 0; i < bean.subGoodCartBeanLists.size(); i++) {
            GoodCartBean.SubGoodCartBean subGoodCartBean = bean.subGoodCartBeanLists.get(i);
            subGoodCartBean.isSubSelectedAll = true;
            int selectCount = 0;
            for (int j = 0; j < subGoodCartBean.subGoodBeanLists.size(); j++) {
                GoodCartBean.SubGoodCartBean.SubGoodBean subGoodBean = subGoodCartBean.subGoodBeanLists.get(j);
                selectCount += subGoodBean.addCount;
                subGoodBean.isSelected = true;
            }
            subGoodCartBean.selectCount = selectCount;
        }

        adapter.notifyItemChanged(position);
        ((GoodCartActivity) context).updateGoodCartDatas();
        ((GoodCartActivity) context).setCheckBoxCheckOrNot(true);
        ((GoodCartActivity) context).requestDown();

    }


    private class InnerClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.cb_select_all:
                    //当点击时，cb已经进行了状态切换
                    if (cbSelectAll.isChecked()) {
                        setAllGoodSelected();

                    } else {
                        setAllGoodUnSelected();

                    }
                    break;


            }
        }
    }


    private void initRvPurchase() {
        // This holder is passed in so sub holders can reach the group bean through the sub
        // adapter's goodCartHolder field. The cast requires the outer adapter to be a
        // GoodCartAdapter.
        goodCartSubAdapter = new GoodCartSubAdapter(context, (GoodCartAdapter) adapter, this, null);
        rvPurchase.setLayoutManager(new LinearLayoutManager(context));
        rvPurchase.setAdapter(goodCartSubAdapter);
    }


}

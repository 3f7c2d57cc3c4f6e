/*
 * Binds one cart group: a header checkbox showing the company name, a nested list of sub-items
 * served by SubPurchaseAdapter, and a count-and-subtotal line. On each bind it recomputes the
 * group's selected quantity and price from the beans and stores them back into totalCount and
 * totalPrice. Toggling the header marks every sub-item and SKU selected or unselected and
 * refreshes the whole adapter. It then calls showLoading, updateGoodCartDatas,
 * setCheckBoxCheckOrNot and requestDown on the fragment obtained through MainActivity, so the
 * context must be a MainActivity.
 */
package com.belmevex.weita.module.fragment.purchase.adapter;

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
import com.belmevex.weita.module.main.MainActivity;

import org.fabiomsr.moneytextview.MoneyTextView;

public class PurchaseRvHolder extends BaseHolderRV<GoodCartBean>{

    /**
     * Built once per holder in initRvPurchase. It receives this holder so that nested rows can
     * reach the group bean through purchaseRvHolder.
     */
    private SubPurchaseAdapter subPurchaseAdapter;
    private CheckBox cbSelectAll;
    private RecyclerView rvPurchase;
    private TextView tvSubPurchaseCount;
    private MoneyTextView tvSubPurchaseIntMoney;

    public PurchaseRvHolder(Context context, ViewGroup parent, BaseAdapterRV<GoodCartBean> adapter) {
        super(context, parent, adapter,R.layout.item_parchase_rv);
    }

    @Override
    public void onFindViews(View itemView) {
        cbSelectAll = (CheckBox) itemView.findViewById(R.id.cb_select_all);
        rvPurchase = (RecyclerView) itemView.findViewById(R.id.rv_purchase);
        tvSubPurchaseCount = (TextView) itemView.findViewById(R.id.tv_subPurchase_count);
        tvSubPurchaseIntMoney = (MoneyTextView) itemView.findViewById(R.id.tv_goodCart_price);
        // The nested list must exist before onRefreshView runs, because that method calls setDatas
        // on subPurchaseAdapter.
        initRvPurchase();
        InnerClickListener clickListener = new InnerClickListener();
        cbSelectAll.setOnClickListener(clickListener);
    }

    @Override
    protected void onRefreshView(GoodCartBean bean, int position) {
        subPurchaseAdapter.setDatas(bean.subGoodCartBeanLists);
        if (bean.isSelectedAll){
            cbSelectAll.setChecked(true);
        }else{
            cbSelectAll.setChecked(false);
        }
        cbSelectAll.setText(TextUtils.isEmpty(bean.companyname)?"":bean.companyname);
        // Only selected SKUs count toward the totals. Type 2 SKUs add their own addCount ×
        // singlePrice. Type 1 SKUs are pooled per sub-item into normalCount and priced by a
        // quantity tier. Other types count toward buyCount but add no money.
        int buyCount = 0;
        float sumMoney = 0;
        for (int i = 0; i < bean.subGoodCartBeanLists.size(); i++) {
            GoodCartBean.SubGoodCartBean sgcb = bean.subGoodCartBeanLists.get(i);
            //购买量
            int normalCount = 0;
            for (int j = 0; j < sgcb.subGoodBeanLists.size(); j++) {
                GoodCartBean.SubGoodCartBean.SubGoodBean subGoodBean = sgcb.subGoodBeanLists.get(j);
                if (subGoodBean.isSelected){
                    buyCount += subGoodBean.addCount;
                    if (subGoodBean.type == 2){
                        sumMoney += subGoodBean.addCount*subGoodBean.singlePrice;
                    }else if(subGoodBean.type == 1){
                        normalCount += subGoodBean.addCount;
                    }
                }
            }

            // Tier pricing starts from the first entry's minPrice. It then scans in list order and
            // takes the minPrice of each entry whose minNum is at or below normalCount, so the
            // last match wins. Example: tiers (1, 10.0), (10, 8.0), (50, 6.0) with normalCount 12
            // pass through 10.0, then 8.0, and skip 50, giving 12 × 8.0 = 96.0. priceEntities must
            // hold at least one entry, since get(0) runs even when normalCount is 0.
            float singlePrice = sgcb.priceEntities.get(0).minPrice;
            for (int h = 0; h < sgcb.priceEntities.size(); h++) {
                GoodCartBean.SubGoodCartBean.PriceAndCountBean priceAndCountBean = sgcb.priceEntities.get(h);
                if (normalCount>=priceAndCountBean.minNum) {
                    singlePrice = priceAndCountBean.minPrice;
                }
            }
            // When normalCount is 0 this adds nothing, whatever tier was chosen.
            sumMoney += normalCount*singlePrice;
        }
        // The totals are written back onto the group bean. They are refreshed only when this row
        // binds.
        bean.totalCount = buyCount;
        bean.totalPrice = sumMoney;
        tvSubPurchaseCount.setText("共" + buyCount + "件，小计：");
        tvSubPurchaseIntMoney.setAmount(sumMoney);
    }


    /**
     * Clears the selection flags at all three levels and zeroes each sub-item's selectCount. This
     * brings the bean state in line with an unchecked header before the adapter rebinds.
     */
    private void setAllGoodUnSelected() {
        ((MainActivity)context).returnPurchaseFragment().showLoading();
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
        // The outer adapter redraws all groups from the updated flags first; the fragment calls
        // follow after it.
        adapter.notifyDataSetChanged();
        ((MainActivity)context).returnPurchaseFragment().updateGoodCartDatas();
        ((MainActivity)context).returnPurchaseFragment().setCheckBoxCheckOrNot(false);
        ((MainActivity)context).returnPurchaseFragment().requestDown();
    }


    /**
     * Mirrors setAllGoodUnSelected but marks everything selected. Each sub-item's selectCount
     * becomes the sum of its SKUs' addCount; for example, SKUs with 2 and 3 give 5.
     */
    private void setAllGoodSelected() {
        ((MainActivity)context).returnPurchaseFragment().showLoading();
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
        adapter.notifyDataSetChanged();
        ((MainActivity)context).returnPurchaseFragment().updateGoodCartDatas();
        ((MainActivity)context).returnPurchaseFragment().setCheckBoxCheckOrNot(true);
        ((MainActivity)context).returnPurchaseFragment().requestDown();
    }

    private void initRvPurchase() {
        // The null list is replaced in onRefreshView by setDatas. The cast means this holder must
        // be created by a PurchaseRvAdapter.
        subPurchaseAdapter = new SubPurchaseAdapter(context, (PurchaseRvAdapter) adapter,this,null);
        rvPurchase.setLayoutManager(new LinearLayoutManager(context));
        rvPurchase.setAdapter(subPurchaseAdapter);
    }


    /**
     * Dispatches on view id. Only the header checkbox is registered with it.
     */
    private class InnerClickListener implements View.OnClickListener{

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.cb_select_all:
                    // The checkbox has already toggled by the time onClick runs, so isChecked
                    // gives the new state to apply.
                    if(cbSelectAll.isChecked()){
                        setAllGoodSelected();
                    }else{
                        setAllGoodUnSelected();
                    }
                    break;
            }
        }
    }
}

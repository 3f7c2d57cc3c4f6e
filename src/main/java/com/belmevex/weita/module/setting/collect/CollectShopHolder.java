/*
 * Binds one collected-shop row. onRefreshView sets the checkbox's state and visibility from the
 * bean and the adapter, loads the head portrait with Glide, and sets the company name and scope
 * text. In edit mode, a checkbox click or a row tap toggles the selection. Outside edit mode, a
 * row tap opens SupplierActivity with the supplier id, unless the adapter's intent state is 1.
 */
package com.belmevex.weita.module.setting.collect;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmevex.common.base.BaseAdapterRV;
import com.belmevex.common.base.BaseHolderRV;
import com.belmevex.weita.R;
import com.belmevex.weita.model.bean.setting.CollectShopBean;
import com.belmevex.weita.module.supplier.SupplierActivity;
import com.belmevex.weita.utils.GlideApp;

/**
 * Row for one collected shop; it writes the selection into the bean and notifies CollectActivity
 * through modifyCollectShopBottomState.
 */
public class CollectShopHolder extends BaseHolderRV<CollectShopBean.ProListBean> {
    private ImageView collectShopIv;
    private TextView collectShopShopname;
    private TextView collectShopShopmsg;
    private CheckBox cbSelectSingle;

    public CollectShopHolder(Context context, ViewGroup parent, BaseAdapterRV adapter) {
        super(context, parent, adapter, R.layout.item_collectshop);
    }

    /**
     * True means the next row tap in edit mode selects; each bind resets it to the inverse of
     * bean.isCbSelected, and each toggle flips it.
     */
    private boolean cbSeleState = true;

    @Override
    public void onFindViews(View itemView) {
        cbSelectSingle = (CheckBox) itemView.findViewById(R.id.cb_select_single);
        collectShopIv = (ImageView) itemView.findViewById(R.id.collect_shop_iv);
        collectShopShopname = (TextView) itemView.findViewById(R.id.collect_shop_shopname);
        collectShopShopmsg = (TextView) itemView.findViewById(R.id.collect_shop_shopmsg);
        InnerOnclick innerOnclick = new InnerOnclick();
        cbSelectSingle.setOnClickListener(innerOnclick);
    }

    @Override
    protected void onRefreshView(CollectShopBean.ProListBean bean, int position) {
        // Reused holders must take the checkbox state from the bean, which is where the selection
        // lives.
        if(bean.isCbSelected){
            cbSelectSingle.setChecked(true);
        }else{
            cbSelectSingle.setChecked(false);
        }
        cbSeleState = !bean.isCbSelected;
        CollectShopAdapter shopAdapter=(CollectShopAdapter)adapter;
        // Both branches set visibility so a recycled row never keeps the previous mode's checkbox.
        if(shopAdapter.getCbVisible()){
            cbSelectSingle.setVisibility(View.VISIBLE);
        }else {
            cbSelectSingle.setVisibility(View.GONE);
        }

        // The requested size is the image view's measured size at bind time, which is 0 for a view
        // that has not yet been measured.
        GlideApp.with(context).load(bean.getHeadPortrait())
                .override(collectShopIv.getMeasuredWidth(),collectShopIv.getMeasuredHeight())
                .placeholder(R.mipmap.bg_bitmap6)
                .into(collectShopIv);
        collectShopShopname.setText(bean.getCompanyName());
        collectShopShopmsg.setText(bean.getScopeDesc());
    }
    class InnerOnclick implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            // Only the checkbox id is handled; the listener is attached to nothing else.
            switch (v.getId()){
                case R.id.cb_select_single:
                    // isChecked() already holds the toggled state by the time the listener runs.
                    if(cbSelectSingle.isChecked()){
                        cbSeleState=false;
                        setCollectShopListSelect();
                    }else{
                        cbSeleState=true;
                        setCollectShopListUnSelect();
                    }
                    break;
                default:
                    break;
            }
        }
    }
    private void setCollectShopListUnSelect() {
        // Writes the holder's bound bean, then tells CollectActivity so it can update the bottom
        // bar.
        bean.isCbSelected = false;
        ((CollectActivity) context).modifyCollectShopBottomState(false);
    }

    private void setCollectShopListSelect() {
        bean.isCbSelected = true;
        ((CollectActivity) context).modifyCollectShopBottomState(true);
    }


    @Override
    protected void onItemClick(View itemView, int position, CollectShopBean.ProListBean bean) {
        CollectShopAdapter collectShopAdapter = (CollectShopAdapter) adapter;
        if (collectShopAdapter.getCbVisible()) {
            //Cb显示的时候点击
            if (cbSeleState & !cbSelectSingle.isChecked()) {
                cbSelectSingle.setChecked(true);
                cbSeleState = false;
                bean.isCbSelected = true;
                setCollectShopListSelect();
            } else {
                cbSelectSingle.setChecked(false);
                cbSeleState = true;
                bean.isCbSelected = false;
                setCollectShopListUnSelect();
            }
        } else {
            //cb未显示时点击跳转店铺页
            CollectShopAdapter adapter = (CollectShopAdapter) this.adapter;
            // Any value other than 1, including the default 0, opens the shop page for this
            // supplier id.
            if (adapter.getIntentState() != 1) {
                SupplierActivity.launchActivity(context, bean.getSupplierId());
            }
        }
    }
}

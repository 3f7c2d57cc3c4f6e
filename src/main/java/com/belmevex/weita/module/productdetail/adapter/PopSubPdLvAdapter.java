/*
 * List adapter for SKU entries that creates a PopSubPdLvHolder for each row. Each holder receives
 * this adapter along with its position and bean, so it can read the type and the purchase limit
 * stored here.
 */
package com.belmevex.weita.module.productdetail.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.belmevex.common.base.BaseAdapterLV;
import com.belmevex.common.base.BaseHolderLV;
import com.belmevex.weita.model.bean.product.ProductDetailBean;

import java.util.ArrayList;

public class PopSubPdLvAdapter extends BaseAdapterLV<ProductDetailBean.SkuEntitiesBean>{

    /**
     * Fixed at construction and exposed only through getType.
     */
    private int type;

    public PopSubPdLvAdapter(Context context, ArrayList<ProductDetailBean.SkuEntitiesBean> listData, int type) {
        super(context, listData);
        this.type = type;
    }


    /**
     * Stays 0 until setCanBuyCount is called. That setter writes this field, and
     * getSpuPurchaseMaxLimit returns it.
     */
    private int spuPurchaseMaxLimit;

    @Override
    public BaseHolderLV<ProductDetailBean.SkuEntitiesBean> createViewHolder(Context context, ViewGroup parent, ProductDetailBean.SkuEntitiesBean bean, int pos) {
        // Passes this adapter to the holder, which gives each row access to the shared type and
        // limit.
        return new PopSubPdLvHolder(context,parent,this,pos,bean);
    }

    public int getType() {
        return type;
    }


    public void setCanBuyCount(int spuPurchaseMaxLimit) {
        this.spuPurchaseMaxLimit = spuPurchaseMaxLimit;
    }

    public int getSpuPurchaseMaxLimit() {
        return spuPurchaseMaxLimit;
    }
}

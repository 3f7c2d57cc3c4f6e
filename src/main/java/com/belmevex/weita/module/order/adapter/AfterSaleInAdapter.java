/*
 * Backs a RecyclerView list whose rows are all built as AfterSaleInHolder, and holds a refund
 * number, product count and refund fee beside the rows, which callers store through the setters
 * and holders can read back through this adapter.
 */
package com.belmevex.weita.module.order.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.belmevex.common.base.BaseAdapterRV;
import com.belmevex.common.base.BaseHolderRV;
import com.belmevex.weita.module.order.holder.AfterSaleInHolder;

import java.util.List;

/**
 * * 页面：售后商品列表
 * 售后进度详情：具体每个商品的adpter
 *
 */
public class AfterSaleInAdapter extends BaseAdapterRV {
    /**
     * Stays null, and productSum and refundFee stay 0, until the matching setter is called.
     */
    String refundNo ;
    private int productSum;
    private double refundFee;
    public AfterSaleInAdapter(Context context, List listData) {
        super(context, listData);
    }

    @Override
    public BaseHolderRV createViewHolder(Context context, ViewGroup parent, int viewType) {
        // viewType is ignored; handing this adapter to every holder lets a row reach the values
        // stored here.
        return new AfterSaleInHolder(context, parent, this) ;
    }

    public void setrefundNo(String refundNo){

        this.refundNo = refundNo ;
    }

    public String geRrefundNo(){

        return refundNo ;
    }


    public void setProductSum(int productSum){

        this.productSum = productSum ;
    }

    public int getProductSum(){
        return productSum ;
    }


    public void setrefundFee(double refundFee){
        this.refundFee = refundFee ;
    }

    public double getrefundFee(){
        return refundFee ;
    }

}

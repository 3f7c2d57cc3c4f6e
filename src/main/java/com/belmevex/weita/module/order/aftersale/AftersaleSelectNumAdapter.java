/*
 * Lists the order lines a customer may return and keeps the currently ticked lines in dataSet.
 * Each row's tick comes from one of two sources. Until setAllCheck is first called, it comes from
 * the preselected keys added by setCheckId; after that, from dataSet as set by the all-or-nothing
 * flag and later taps. convert
 * updates dataSet as rows are bound, the row checkbox listener updates it on taps, and callers
 * read the result through getDataSet.
 */
package com.belmevex.weita.module.order.aftersale;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belmevex.weita.R;
import com.belmevex.weita.model.bean.order.AllOrderJsonDataBean;
import com.belmevex.weita.model.bean.order.OrderDetailsBean;
import com.belmevex.weita.utils.GlideUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class AftersaleSelectNumAdapter extends BaseQuickAdapter<OrderDetailsBean.GetOrderDetailsBean,BaseViewHolder> {
    /**
     * 预先选中的 SkuId_ProductType
     */
    private HashSet<String> preselectedKeys = new HashSet<>();

    /**
     * 记录选中的Item
     */
    private HashSet<OrderDetailsBean.GetOrderDetailsBean> dataSet = new HashSet<>();

    /**
     * Null means select-all has never been used; once setAllCheck runs it is never null again, so
     * preselected keys stop counting.
     */
    private Boolean isChecked = null;
    public AftersaleSelectNumAdapter(@Nullable List<OrderDetailsBean.GetOrderDetailsBean> data) {
        super(R.layout.activity_aftersaleselectnum_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final OrderDetailsBean.GetOrderDetailsBean item) {
        /**
         * 属性转换为属性名和属性值
         */
        List<AllOrderJsonDataBean> allOrderJsonDataBeanList = JSON.parseArray(item.getProductProps(),AllOrderJsonDataBean.class);
        if (allOrderJsonDataBeanList == null) allOrderJsonDataBeanList = Collections.emptyList();
        // Builds the spec line, e.g. props color=red and size=L give "color :  red size :  L ".
        StringBuffer colorAndSize = new StringBuffer();
        for (AllOrderJsonDataBean dataBean : allOrderJsonDataBeanList){
            String propName = dataBean.getPropName();
            String propValue = dataBean.getPropValue();
            colorAndSize.append(propName+" : ");
            colorAndSize.append(" "+propValue+" ");
        }
        // Before select-all is used, only rows that get bound are added to or removed from dataSet
        // here, and membership relies on the bean's equals and hashCode. After it, dataSet already
        // holds the select-all result and any later taps.
        if (isChecked==null){
            // Preselection keys take the form skuId_productType, e.g. sku 101 with type 0 is
            // looked up as "101_0".
            if (preselectedKeys.contains(item.getSkuId()+"_"+item.getProductType())){
                dataSet.add(item);
            }else {
                dataSet.remove(item);
            }
        }
        helper.setOnCheckedChangeListener(R.id.cb_aftersale_select, (CompoundButton.OnCheckedChangeListener) null);
        helper.setChecked(R.id.cb_aftersale_select,isChecked!=null?dataSet.contains(item):preselectedKeys.contains(item.getSkuId()+"_"+item.getProductType()))
                .setText(R.id.tv_aftersale_product_name,item.getProductName())
                .setText(R.id.tv_aftersale_product_spec,colorAndSize.toString())
                .getView(R.id.tv_aftersale_product_type).setVisibility(item.getProductType()==0?View.GONE:View.VISIBLE);
        // Shows what can still be returned: 5 bought with 2 already returned displays "数量 x3".
        helper.setText(R.id.tv_aftersale_product_num,"数量"+" x"+String.valueOf(item.getProductNum()-item.getReturnNum()));
        GlideUtils.loadImageViewLoding(mContext, item.getProductImg(), (ImageView) helper.getView(R.id.iv_aftersale_product_image), R.drawable.bg_default_bitmap4, R.drawable.bg_default_bitmap4);
        /**
         * 勾选变化时同步选中数据
         */
        helper.setOnCheckedChangeListener(R.id.cb_aftersale_select, new CompoundButton.OnCheckedChangeListener() {
            // Keeps dataSet in step with taps made on the row after binding.
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    dataSet.add(item);
                }else {
                    dataSet.remove(item);
                }
            }
        });
    }

    /**
     * 设置选中的SkuId
     * @param SkuId 逗号分隔的SkuId
     */
    public void setCheckId(String SkuId){
        // Entries are matched against skuId_productType keys in convert, so only entries in that
        // form preselect a row; keys pile up across calls and are never removed.
        String[] SkuIds = SkuId.split(",");
        preselectedKeys.addAll(Arrays.asList(SkuIds));
    }

    /**
     * 设置全选/取消 状态标记
     */
    public void setAllCheck(boolean isChecked){
        this.isChecked = isChecked;
        if (isChecked){
            dataSet.addAll(getData());
        }else {
            dataSet.clear();
        }
        // Rebinding the rows applies dataSet to the checkboxes.
        notifyDataSetChanged();
    }

    /**
     * 获取选中的数据
     */
    public HashSet<OrderDetailsBean.GetOrderDetailsBean> getDataSet(){
        // Returns the live set, not a copy, so later ticks change what a caller already holds.
        return dataSet;
    }
}

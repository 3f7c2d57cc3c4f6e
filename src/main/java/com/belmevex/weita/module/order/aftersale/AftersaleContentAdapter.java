/*
 * Binds each order line item into an after-sale selection row. It parses the item's product
 * property JSON into name/value pairs for a spec line, then fills name, price, remaining quantity,
 * image and chosen count. It shows a type tag only for non-zero product types and registers the
 * minus and plus views as child click targets, so the owning screen handles quantity changes.
 */
package com.belmevex.weita.module.order.aftersale;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belmevex.weita.R;
import com.belmevex.weita.model.bean.order.AllOrderJsonDataBean;
import com.belmevex.weita.model.bean.order.OrderDetailsBean;
import com.belmevex.weita.utils.AppBigDecimal;
import com.belmevex.weita.utils.GlideUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 邮寄凭证-选择售后商品Adapter
 */
public class AftersaleContentAdapter extends BaseQuickAdapter<OrderDetailsBean.GetOrderDetailsBean,BaseViewHolder> {

    public AftersaleContentAdapter(@Nullable List<OrderDetailsBean.GetOrderDetailsBean> data) {
        super(R.layout.activity_aftersalecontent_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailsBean.GetOrderDetailsBean item) {


      // fastjson returns null for null input, so the list falls back to empty and the spec text
      // stays blank.
      List<AllOrderJsonDataBean> allOrderJsonDataBeanList = JSON.parseArray(item.getProductProps(),AllOrderJsonDataBean.class);
      if (allOrderJsonDataBeanList == null) allOrderJsonDataBeanList = new ArrayList<>();
        StringBuffer colorAndSize = new StringBuffer();

        for (AllOrderJsonDataBean dataBean : allOrderJsonDataBeanList) {
            String propName = dataBean.getPropName();
            String propValue = dataBean.getPropValue();
            // Each pair becomes "name :  value "; e.g. color/red then size/M gives "color :  red
            // size :  M ".
            colorAndSize.append(propName+" : ");
            colorAndSize.append(" "+  propValue  +" ");

        }

        helper.setText(R.id.tv_aftersale_product_name, item.getProductName());
        helper.setText(R.id.tv_aftersale_money,"￥" + AppBigDecimal.formatMoney1(new BigDecimal(item.getProductPrice())));
        helper.setText(R.id.tv_aftersale_product_spec,colorAndSize.toString());
        // Shows what is still eligible: 3 bought with 1 already returned displays x2.
        helper.setText(R.id.tv_aftersale_product_num,"数量 x" + String.valueOf(item.getProductNum()- item.getReturnNum()));
        GlideUtils.loadImageViewLoding(mContext, item.getProductImg(), (ImageView) helper.getView(R.id.iv_aftersale_product_image), R.drawable.bg_default_bitmap4, R.drawable.bg_default_bitmap4);
        // tv_amount shows the count chosen for after-sale, separate from the remaining quantity
        // above.
        helper.setText(R.id.tv_amount,String.valueOf(item.getAfterSaleNum()));

        //商品类型为0时隐藏类型标签
        helper.getView(R.id.tv_aftersale_product_type).setVisibility(item.getProductType() == 0 ? View.GONE :  View.VISIBLE);
        helper.addOnClickListener(R.id.tv_minus);
        helper.addOnClickListener(R.id.tv_plus);

    }
}

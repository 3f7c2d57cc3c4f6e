/*
 * Binds one product row on the delivered-order details screen. It parses the product's JSON
 * properties into a label, shows a marker when the item's type is 1, loads the product image, and
 * fills the name, unit price and quantity. onFindViews looks up the views and the owning adapter
 * once, onRefreshView does all the binding, and the class adds no click handling of its own.
 */
package com.belmevex.weita.module.order.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.belmevex.common.base.BaseAdapterRV;
import com.belmevex.common.base.BaseHolderRV;
import com.belmevex.weita.R;
import com.belmevex.weita.model.bean.order.AllOrderJsonDataBean;
import com.belmevex.weita.model.bean.order.OrderDetailsBean;
import com.belmevex.weita.module.order.adapter.DeliveredOrderDetailsAdapter;
import com.belmevex.weita.utils.GlideApp;

import java.util.Collections;
import java.util.List;

public class DeliveredOrderDetailsInHolder extends BaseHolderRV<OrderDetailsBean.GetOrderDetailsBean> {

    private ImageView bodyImage;
    private TextView bodyText1L;
    private TextView bodyColorSize;
    private TextView bodyPrice;
    private TextView bodyNumber;
    /**
     * Marker shown only for products whose type is 1.
     */
    private TextView mBodySeckill;
    private DeliveredOrderDetailsAdapter mAdapter;

    public DeliveredOrderDetailsInHolder(Context context, ViewGroup parent, BaseAdapterRV adapter) {
        super(context, parent, adapter, R.layout.item_order_body);
    }

    @Override
    public void onFindViews(View itemView) {
        bodyImage = (ImageView) itemView.findViewById(R.id.body_image);
        bodyText1L = (TextView) itemView.findViewById(R.id.body_text_1L);
        bodyColorSize = (TextView) itemView.findViewById(R.id.body_text_color_size);
        bodyPrice = (TextView) itemView.findViewById(R.id.body_price);
        bodyNumber = (TextView) itemView.findViewById(R.id.body_number);
        mBodySeckill = (TextView) itemView.findViewById(R.id.body_Seckill);
        // The cast requires this holder to be created by a DeliveredOrderDetailsAdapter.
        mAdapter =(DeliveredOrderDetailsAdapter)adapter;
    }

    @Override
    protected void onRefreshView(final OrderDetailsBean.GetOrderDetailsBean bean,  int position) {

        // productProps is a JSON array of name/value pairs; a null parse becomes an empty list, so
        // the label ends up empty.
        List<AllOrderJsonDataBean> allOrderJsonDataBeanList = JSON.parseArray(bean.getProductProps(),AllOrderJsonDataBean.class);
        if (allOrderJsonDataBeanList == null) {
            allOrderJsonDataBeanList = Collections.emptyList();
        }


        // Each pair adds the name, " : " and the value padded on both sides. For example,
        // Color=Red and Size=M give "Color :  Red Size :  M ".
        StringBuffer colorAndSize = new StringBuffer();
        for (AllOrderJsonDataBean item :allOrderJsonDataBeanList){
            String propName = item.getPropName();
            String propValue = item.getPropValue();
            colorAndSize.append(propName +" : ");
            colorAndSize.append(" "+propValue+" ");
        }
        // Visibility is set in both branches so a recycled row does not keep the marker from an
        // earlier item.
        if (bean.getType() == 1){
            mBodySeckill.setVisibility(View.VISIBLE);
        }else {
            mBodySeckill.setVisibility(View.GONE);
        }

        // Requests the image at the ImageView's current measured size, with bg_bitmap6 shown until
        // it loads.
        GlideApp.with(context)
                .load(bean.getProductImg())
                .override(bodyImage.getMeasuredWidth(),bodyImage.getMeasuredHeight())
                .placeholder(R.mipmap.bg_bitmap6)
                .into(bodyImage);
        bodyText1L.setText(bean.getProductName());
        bodyColorSize.setText(colorAndSize);
        bodyPrice.setText("单价 ¥"+bean.getProductPrice());
        bodyNumber.setText("数量 x"+bean.getProductNum());
    }


}

/*
 * Binds one product row of an order card in the all-orders list, and opens that order's detail
 * screen when the row is tapped. onFindViews looks up the row's views once. onRefreshView fills
 * them from an OrderDetailsBean each time the row is bound. onItemClick takes the order number
 * from the owning AllOrderInAdapter, which the outer order card sets on every bind.
 */
package com.belmevex.weita.module.order.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.belmevex.common.base.BaseAdapterRV;
import com.belmevex.common.base.BaseHolderRV;
import com.belmevex.weita.R;
import com.belmevex.weita.model.bean.order.AllOrderJsonDataBean;
import com.belmevex.weita.model.bean.order.OrderListBean;
import com.belmevex.weita.module.order.activity.AllOrderDetailsActivity;
import com.belmevex.weita.module.order.adapter.AllOrderInAdapter;
import com.belmevex.weita.utils.ActivityLaunchUtils;
import com.belmevex.weita.utils.GlideApp;
import com.belmevex.weita.utils.LogUtils;

import java.util.Collections;
import java.util.List;

public class AllOrderInHolder extends BaseHolderRV<OrderListBean.ListBean.OrderDetailsBean> {

    private ImageView bodyImage;
    private TextView bodyText1L;
    private TextView bodyColorSize;
    private TextView bodyPrice;
    private TextView bodyNumber;

    public AllOrderInHolder(Context context, ViewGroup parent, BaseAdapterRV adapter) {
        super(context, parent, adapter, R.layout.item_order_body);
    }

    @Override
    public void onFindViews(View itemView) {
        bodyImage = (ImageView) itemView.findViewById(R.id.body_image);
        bodyText1L = (TextView) itemView.findViewById(R.id.body_text_1L);
        bodyColorSize = (TextView) itemView.findViewById(R.id.body_text_color_size);
        bodyPrice = (TextView) itemView.findViewById(R.id.body_price);
        bodyNumber = (TextView) itemView.findViewById(R.id.body_number);
    }

    @Override
    protected void onRefreshView(OrderListBean.ListBean.OrderDetailsBean bean, int position) {
        // productProps holds a JSON array of name/value pairs, and parsing it gives one
        // AllOrderJsonDataBean per property.
        List<AllOrderJsonDataBean> allOrderJsonDataBeanList = JSON.parseArray(bean.getProductProps(), AllOrderJsonDataBean.class);
        // A null parse result is swapped for an empty list, so the loop runs zero times and the
        // label is set to empty text.
        if (allOrderJsonDataBeanList == null) allOrderJsonDataBeanList = Collections.emptyList();

        // For props Color=Red and Size=M this builds " Color :  Red Size :  M". Each pair starts
        // with a space, and the value gets its own leading space after " : ".
        StringBuffer colorAndSize = new StringBuffer();
        for (AllOrderJsonDataBean item : allOrderJsonDataBeanList) {
            String propName = item.getPropName();
            String propValue = item.getPropValue();
            colorAndSize.append(" " + propName + " : ");
            colorAndSize.append(" " + propValue);
        }

        bodyColorSize.setText(colorAndSize);

        // Requests the image at the ImageView's current measured size and shows bg_bitmap6 until
        // the load finishes.
        GlideApp.with(context)
                .load(bean.getProductImg())
                .override(bodyImage.getMeasuredWidth(), bodyImage.getMeasuredHeight())
                .placeholder(R.mipmap.bg_bitmap6)
                .into(bodyImage);
        bodyText1L.setText(bean.getProductName());
        // Price and quantity are joined to their prefixes as given, with no number formatting.
        bodyPrice.setText("单价 ¥" + bean.getProductPrice());
        bodyNumber.setText("数量 x" + bean.getProductNum());
    }

    @Override
    protected void onItemClick(View itemView, int position, OrderListBean.ListBean.OrderDetailsBean bean) {
        // The cast requires this holder to be created by an AllOrderInAdapter. The order number is
        // read when the row is tapped, so every product row in one card opens the same order.
        AllOrderInAdapter mAdapter = (AllOrderInAdapter) adapter;
        Intent intent = new Intent();
        intent.setClass(context, AllOrderDetailsActivity.class);
        intent.putExtra("orderNo", mAdapter.getOrderNo());
        LogUtils.e("allorderinHolder 跳转 orderNo ="+mAdapter.getOrderNo());
        ActivityLaunchUtils.startActivity(context,intent);
    }
}

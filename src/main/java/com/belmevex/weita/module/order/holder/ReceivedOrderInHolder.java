/*
 * Renders one product row inside an order card of the received-orders list, and opens that order's
 * detail screen when the row is tapped. onRefreshView flattens the JSON product-properties string
 * into one text label and fills the image, name, unit price and quantity. onItemClick sends only
 * the order number to ReceivedDetailsActivity.
 */
package com.belmevex.weita.module.order.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.belmevex.common.base.BaseAdapterRV;
import com.belmevex.common.base.BaseHolderRV;
import com.belmevex.weita.R;
import com.belmevex.weita.model.bean.order.AllOrderJsonDataBean;
import com.belmevex.weita.model.bean.order.OrderListBean;
import com.belmevex.weita.module.order.activity.ReceivedDetailsActivity;
import com.belmevex.weita.utils.ActivityLaunchUtils;

import java.util.Collections;
import java.util.List;

public class ReceivedOrderInHolder extends BaseHolderRV<OrderListBean.ListBean.OrderDetailsBean> {
    private ImageView bodyImage;
    private TextView bodyText1L;
    private TextView bodyColorSize;
    private TextView bodyNumber;
    private TextView bodyPrice;

    public ReceivedOrderInHolder(Context context, ViewGroup parent, BaseAdapterRV adapter) {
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
        List<AllOrderJsonDataBean> allOrderJsonDataBeanList = JSON.parseArray(bean.getProductProps(), AllOrderJsonDataBean.class);
        // A null parse result becomes an empty list, so the properties text is simply blank.
        if (allOrderJsonDataBeanList == null) allOrderJsonDataBeanList = Collections.emptyList();
        StringBuffer colorAndSize = new StringBuffer();
        for (AllOrderJsonDataBean item : allOrderJsonDataBeanList) {
            String propName = item.getPropName();
            String propValue = item.getPropValue();
            // Each property adds " name :  value" with a leading space and none after, e.g. "
            // color :  red size :  L".
            colorAndSize.append(" " + propName + " : ");
            colorAndSize.append(" " + propValue);
        }
        Glide.with(context).load(bean.getProductImg()).into(bodyImage);
        bodyText1L.setText(bean.getProductName());
        bodyColorSize.setText(colorAndSize);
        bodyPrice.setText("单价 ¥" + bean.getProductPrice());
        // Price and quantity are concatenated as returned by the bean, with no number formatting
        // applied here.
        bodyNumber.setText("数量 x" + bean.getProductNum());
    }

    @Override
    protected void onItemClick(View itemView, int position, OrderListBean.ListBean.OrderDetailsBean bean) {
        Intent intent = new Intent();
        intent.setClass(context, ReceivedDetailsActivity.class);
        // ReceivedDetailsActivity reads the order under the "orderNo" key, so the key must match
        // on both sides.
        intent.putExtra("orderNo", bean.getOrderNo());
        ActivityLaunchUtils.startActivity(context, intent);
    }
}

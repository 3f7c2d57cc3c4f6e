/*
 * Binds one product row of an order in the delivered-orders list, and opens that order's delivered
 * details screen on tap. onRefreshView fills the row from an OrderDetailsBean and builds a
 * property label from its JSON productProps. onItemClick reads the order number from the owning
 * DeliveredOrderInAdapter at tap time.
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
import com.belmevex.weita.module.order.activity.DeliveredDetailsActivity;
import com.belmevex.weita.module.order.adapter.DeliveredOrderInAdapter;
import com.belmevex.weita.utils.ActivityLaunchUtils;
import com.belmevex.weita.utils.GlideApp;
import com.belmevex.weita.utils.LogUtils;

import java.util.List;

public class DeliveredOrderInHolder extends BaseHolderRV<OrderListBean.ListBean.OrderDetailsBean> {

    private ImageView bodyImage;
    private TextView bodyText1L;
    private TextView bodyColorSize;
    private TextView bodyPrice;
    private TextView bodyNumber;

    public DeliveredOrderInHolder(Context context, ViewGroup parent, BaseAdapterRV adapter) {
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
        // productProps is parsed as a JSON array of name/value pairs.
        List<AllOrderJsonDataBean> allOrderJsonDataBeanList = JSON.parseArray(bean.getProductProps(),AllOrderJsonDataBean.class);


        // Example: Color=Red and Size=M give " Color :  Red Size :  M".
        StringBuffer colorAndSize = new StringBuffer();
        // A null parse result skips the loop, leaving the label empty.
        if (allOrderJsonDataBeanList != null) {
        for (AllOrderJsonDataBean item :allOrderJsonDataBeanList){
            String propName = item.getPropName();
            String propValue = item.getPropValue();
            colorAndSize.append(" "+propName +" : ");
            colorAndSize.append(" " + propValue);
        }
        }
        // Loads the image at the view's current measured size, with bg_bitmap6 as the placeholder.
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

    @Override
    protected void onItemClick(View itemView, int position, OrderListBean.ListBean.OrderDetailsBean bean) {
        // The cast requires this holder to come from a DeliveredOrderInAdapter. The order number
        // is whatever that adapter holds when the row is tapped, so all rows sharing the adapter
        // open the same order.
        DeliveredOrderInAdapter mAdapter = (DeliveredOrderInAdapter) adapter;
        Intent intent = new Intent();
        intent.setClass(context, DeliveredDetailsActivity.class);
        // The details screen receives the order number under the key orderNo.
        intent.putExtra("orderNo", mAdapter.getOrderNo());
        LogUtils.e("allorderinHolder 跳转 orderNo ="+mAdapter.getOrderNo());
        ActivityLaunchUtils.startActivity(context,intent);
    }


}

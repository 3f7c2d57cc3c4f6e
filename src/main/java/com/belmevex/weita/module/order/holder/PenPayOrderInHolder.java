/*
 * Binds one goods row of a pending-payment order: image, name, a property line built from JSON,
 * unit price and quantity. Tapping the row opens PenOrderDetailsActivity with the order number
 * stored on the owning PenPayOrderInAdapter. Every row of the same order therefore opens the same
 * details screen.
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
import com.belmevex.weita.module.order.activity.PenOrderDetailsActivity;
import com.belmevex.weita.module.order.adapter.PenPayOrderInAdapter;
import com.belmevex.weita.utils.ActivityLaunchUtils;
import com.belmevex.weita.utils.GlideApp;

import java.util.List;

/**
 * 待付款列表中的一种商品，点击进入待付款订单详情
 */
public class PenPayOrderInHolder extends BaseHolderRV<OrderListBean.ListBean.OrderDetailsBean> {

    private ImageView bodyImage;
    private TextView bodyText1L;
    private TextView bodyColorSize;
    private TextView bodyPrice;
    private TextView bodyNumber;

    public PenPayOrderInHolder(Context context, ViewGroup parent, BaseAdapterRV adapter) {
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
        // productProps holds a JSON array of name/value objects. If parseArray returns null, the
        // property line stays empty.
        List<AllOrderJsonDataBean> allOrderJsonDataBeanList = JSON.parseArray(bean.getProductProps(), AllOrderJsonDataBean.class);
        StringBuffer colorAndSize = new StringBuffer();
        if (allOrderJsonDataBeanList != null) {
            // Each pair is appended with no separator between pairs. For example, Color=Red and
            // Size=M give " Color :  Red Size :  M".
            for (AllOrderJsonDataBean item : allOrderJsonDataBeanList) {
                colorAndSize.append(" " + item.getPropName() + " : ");
                colorAndSize.append(" " + item.getPropValue());
            }
        }
        // The placeholder image shows until the product image has loaded.
        GlideApp.with(context)
                .load(bean.getProductImg())
                .placeholder(R.mipmap.bg_bitmap6)
                .into(bodyImage);
        bodyText1L.setText(bean.getProductName());
        bodyColorSize.setText(colorAndSize);
        bodyPrice.setText("单价 ¥" + bean.getProductPrice());
        bodyNumber.setText("数量 x" + bean.getProductNum());
    }

    @Override
    protected void onItemClick(View itemView, int position, OrderListBean.ListBean.OrderDetailsBean bean) {
        Intent intent = new Intent();
        intent.setClass(context, PenOrderDetailsActivity.class);
        // The cast requires that this holder was created by a PenPayOrderInAdapter. The order
        // number comes from the adapter, not from the row bean.
        intent.putExtra("orderNo", ((PenPayOrderInAdapter) adapter).getOrderNo());
        ActivityLaunchUtils.startActivity(context, intent);
    }
}

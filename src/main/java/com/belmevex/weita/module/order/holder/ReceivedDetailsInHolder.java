/*
 * Binds one product line of an order-detail screen into an item_order_body row. It turns the JSON
 * product-properties string into a "name : value" label, loads the product image, and shows the
 * price and quantity. It then decides from the bought and returned counts whether the refund
 * button appears. The owning ReceivedDetailsAdapter is captured in onFindViews, and its order bean
 * is read at the end of every refresh. The refund click therefore passes
 * AftersaleSelectWayActivity the order from the latest bind together with the row's SKU id.
 */
package com.belmevex.weita.module.order.holder;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.belmevex.common.base.BaseAdapterRV;
import com.belmevex.common.base.BaseHolderRV;
import com.belmevex.weita.R;
import com.belmevex.weita.model.bean.order.AllOrderJsonDataBean;
import com.belmevex.weita.model.bean.order.OrderDetailsBean;
import com.belmevex.weita.module.order.adapter.ReceivedDetailsAdapter;
import com.belmevex.weita.module.order.aftersale.AftersaleSelectWayActivity;
import com.belmevex.weita.utils.GlideApp;

import java.util.Collections;
import java.util.List;

public class ReceivedDetailsInHolder extends BaseHolderRV<OrderDetailsBean.GetOrderDetailsBean> {
    private ReceivedDetailsAdapter mAdapter;
    private ImageView bodyImage;
    private TextView bodyText1L;
    private TextView bodyTextColorSize;
    private TextView bodyNumber;
    private TextView bodyPrice;
    private Button bodyButton;
    private TextView mBodySeckill;

    public ReceivedDetailsInHolder(Context context, ViewGroup parent, BaseAdapterRV adapter) {
        super(context, parent, adapter, R.layout.item_order_body);
    }

    @Override
    public void onFindViews(View itemView) {
        bodyImage = (ImageView) itemView.findViewById(R.id.body_image);
        bodyText1L = (TextView) itemView.findViewById(R.id.body_text_1L);
        bodyTextColorSize = (TextView) itemView.findViewById(R.id.body_text_color_size);
        bodyPrice = (TextView) itemView.findViewById(R.id.body_price);
        bodyNumber = (TextView) itemView.findViewById(R.id.body_number);
        bodyButton = (Button) itemView.findViewById(R.id.body_button);
        mBodySeckill = (TextView) itemView.findViewById(R.id.body_Seckill);
        // The cast requires this holder to be created by a ReceivedDetailsAdapter; with any other
        // adapter it throws ClassCastException here.
        mAdapter = (ReceivedDetailsAdapter) adapter;
        InnerOnClickLinsenter linsenter = new InnerOnClickLinsenter();
        // One listener is set per holder; it reads holder state only at click time, so it stays
        // valid after the row is rebound to another product.
        bodyButton.setOnClickListener(linsenter);
    }

    @Override
    protected void onRefreshView(OrderDetailsBean.GetOrderDetailsBean bean, int position) {
        List<AllOrderJsonDataBean> allOrderJsonDataBeanList = JSON.parseArray(bean.getProductProps(), AllOrderJsonDataBean.class);
        // If parsing yields null, an empty list stands in, so the loop below leaves the property
        // label empty instead of failing.
        if (allOrderJsonDataBeanList == null) allOrderJsonDataBeanList = Collections.emptyList();
        StringBuffer colorAndSize = new StringBuffer();
        for (AllOrderJsonDataBean item : allOrderJsonDataBeanList) {
            String propName = item.getPropName();
            String propValue = item.getPropValue();
            // Each property adds "name :  value ", so color/red then size/L gives "color :  red
            // size :  L ".
            colorAndSize.append(propName + " : ");
            colorAndSize.append(" " + propValue + " ");
        }
        // The request is sized to the ImageView's measured dimensions at bind time, and the
        // placeholder shows until the image arrives.
        GlideApp
                .with(context)
                .load(bean.getProductImg())
                .override(bodyImage.getMeasuredWidth(),bodyImage.getMeasuredHeight())
                .placeholder(R.mipmap.bg_bitmap6)
                .into(bodyImage);
        bodyText1L.setText(bean.getProductName());
        bodyTextColorSize.setText(colorAndSize);
        bodyPrice.setText("单价 ¥" + bean.getProductPrice());
        bodyNumber.setText("数量 x" + bean.getProductNum());
        // Units still returnable; for example productNum 3 with returnNum 1 gives 2.
        int ReturnableQuantity = bean.getProductNum() - bean.getReturnNum();
        int returnNum = bean.getReturnNum();
        Log.e("tag","returnNum =" + returnNum);
        Log.e("tag"," bean.getReturnNum() =" + bean.getReturnNum());
        Log.e("tag","ReturnableQuantity =" + ReturnableQuantity);
        // The button is hidden only when some units were returned and none remain: 3 bought and 3
        // returned gives GONE, 3 bought and 1 returned stays visible, and no returns always shows
        // it. Visibility is set in every branch because a recycled row keeps its last state.
        if (returnNum==0) {
            bodyButton.setVisibility(View.VISIBLE);
            bodyButton.setText("退款");
        }else if (ReturnableQuantity ==0){
            bodyButton.setVisibility(View.GONE);
        }else {
            bodyButton.setVisibility(View.VISIBLE);
            bodyButton.setText("退款");
        }
        // Type 1 shows the seckill tag and any other value hides it, again set on every bind for
        // recycled rows.
        if (bean.getType() == 1) {
            mBodySeckill.setVisibility(View.VISIBLE);
        } else {
            mBodySeckill.setVisibility(View.GONE);
        }
        // Kept for the click listener, so the refund flow gets the adapter's order as of the most
        // recent bind.
        mOrderDetailsBean = mAdapter.getBean();
    }

    private OrderDetailsBean.GetOrderDetailsBean mBean1;
    private OrderDetailsBean mOrderDetailsBean;
    /**
     * Reacts only to the refund button's id; clicks from any other view fall through the switch
     * unhandled.
     */
    public class InnerOnClickLinsenter implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.body_button:
                    //退货
                    AftersaleSelectWayActivity.launchActivity(context, mOrderDetailsBean,bean.getSkuId());
                    break;
            }
        }
    }
}

/*
 * Fills one product row of an order's detail screen and decides whether that row offers a refund
 * button. onRefreshView shows the image, name, properties, unit price, quantity and a tag for type
 * 1. It then works out how many units are still returnable from the product count and the returned
 * count. The button appears only when the order held by AllOrderDetailsAdapter is in state 90 or
 * 30 and that count is nonzero. Tapping the button opens AftersaleSelectWayActivity with the order
 * and the row's SKU id. The adapter must be an AllOrderDetailsAdapter, or the casts throw.
 */
package com.belmevex.weita.module.order.holder;

import android.content.Context;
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
import com.belmevex.weita.module.order.adapter.AllOrderDetailsAdapter;
import com.belmevex.weita.module.order.aftersale.AftersaleSelectWayActivity;
import com.belmevex.weita.utils.GlideApp;

import java.util.Collections;
import java.util.List;

/*
 * 订单详情内部采用适配器
 *
 */
public class AllOrderDetailsInHolder extends BaseHolderRV<OrderDetailsBean.GetOrderDetailsBean> {

    private ImageView bodyImage;//单品图标
    private TextView bodyText1L;//单品标题
    private TextView bodyColorSize;//单品的尺码以及颜色
    private TextView bodyPrice;//单品的价格
        private Button mBodyButton;//退款按钮
    private TextView bodyNumber;//单品的数量
    private TextView mBodySeckill;//秒杀标记
    private AllOrderDetailsAdapter mAdapter;

    public AllOrderDetailsInHolder(Context context, ViewGroup root, BaseAdapterRV adapter) {
        super(context, root, adapter, R.layout.item_order_body);
    }

    @Override
    public void onFindViews(View rootView) {


        bodyImage = (ImageView) rootView.findViewById(R.id.body_image);
        bodyText1L = (TextView) rootView.findViewById(R.id.body_text_1L);
        bodyColorSize = (TextView) rootView.findViewById(R.id.body_text_color_size);
        bodyPrice = (TextView) rootView.findViewById(R.id.body_price);
        bodyNumber = (TextView) rootView.findViewById(R.id.body_number);
        mBodyButton = (Button) rootView.findViewById(R.id.body_button);
        mBodySeckill = (TextView) rootView.findViewById(R.id.body_Seckill);
        mAdapter = (AllOrderDetailsAdapter) adapter;
        mAdapter.getOrderDetailsBean();
        // One listener per holder. It reads the bound row only when the button is tapped.
        InnerOnClickLinsenter innerOnClickLinsenter = new InnerOnClickLinsenter();
        mBodyButton.setOnClickListener(innerOnClickLinsenter);

    }


    @Override
    protected void onRefreshView(OrderDetailsBean.GetOrderDetailsBean bean, int position) {

        //将产品属性集合数据转对对象
        String productProps = bean.getProductProps();
        // The props are a JSON array of name and value pairs; a null or empty string gives no
        // pairs, and a non-array string throws.
        List<AllOrderJsonDataBean> allOrderJsonDataBeanList = JSON.parseArray(productProps, AllOrderJsonDataBean.class);
        if (allOrderJsonDataBeanList == null) allOrderJsonDataBeanList = Collections.emptyList();

        StringBuffer colorAndSize = new StringBuffer();

        for (AllOrderJsonDataBean item : allOrderJsonDataBeanList) {
            String propName = item.getPropName();
            String propValue = item.getPropValue();

            // Each pair adds the name, " : " and the value padded with spaces. (Color, Red)
            // followed by (Size, M) gives "Color :  Red Size :  M ".
            colorAndSize.append(propName+" : ");
            colorAndSize.append(" "+propValue+" ");
        }


        GlideApp.with(context)
                .load(bean.getProductImg())
                .override(bodyImage.getMeasuredWidth(),bodyImage.getMeasuredHeight())
                .placeholder(R.mipmap.bg_bitmap6)
                .into(bodyImage);

        bodyText1L.setText(bean.getProductName());
        bodyColorSize.setText(colorAndSize);
        bodyPrice.setText("单价 ¥" + bean.getProductPrice());
        bodyNumber.setText("数量 x" + bean.getProductNum());

        // Type 1 shows the seckill tag and any other type hides it, so a recycled row is always
        // reset.
        if (bean.getType() == 1) {
            mBodySeckill.setVisibility(View.VISIBLE);
        } else {
            mBodySeckill.setVisibility(View.GONE);
        }


        AllOrderDetailsAdapter allOrderDetailsAdapter = (AllOrderDetailsAdapter) adapter;
        // Units still returnable; for example, a product count of 3 with 1 already returned gives
        // 2.
        int ReturnableQuantity = bean.getProductNum() - bean.getReturnNum();

        // The state check uses the whole order held by the adapter, not this row. Only states 90
        // and 30 can show the refund button, and every other state hides it.
        if (allOrderDetailsAdapter.mOrderDetailsBean.getState() == 90 || allOrderDetailsAdapter.mOrderDetailsBean.getState() == 30) {

            // Any nonzero count, negative included, shows an enabled button. A count of 2 shows
            // it, and a count of 0 goes to the next branch and hides it.
            if (ReturnableQuantity != 0) {
                mBodyButton.setEnabled(true);
                mBodyButton.setVisibility(View.VISIBLE);
                mBodyButton.setText("退款");
            }else if (ReturnableQuantity == 0) {
                // The disabled state is set back by the branch above, so a reused row shows a
                // button that can be pressed.
                mBodyButton.setEnabled(false);
                mBodyButton.setVisibility(View.GONE);

            } else {
                mBodyButton.setVisibility(View.VISIBLE);
                mBodyButton.setText("退款");
            }


        }else {
            mBodyButton.setVisibility(View.GONE);
        }
    }

    //内部点击事件
    public class InnerOnClickLinsenter implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.body_button:
                    //跳转进入
                   AftersaleSelectWayActivity.launchActivity(context, ((AllOrderDetailsAdapter) adapter).mOrderDetailsBean, bean.getSkuId());

                    break;
            }


        }
    }
}

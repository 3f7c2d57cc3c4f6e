/*
 * Fills the product row of a refund entry. The image, name and property text come from the row
 * bean. The quantity and refund amount come from the AfterSaleInAdapter, which AfterSaleOutHolder
 * fills for each refund. Tapping the row opens AfterSaleDetails with the adapter's refund number.
 * Both casts of adapter require an AfterSaleInAdapter; any other adapter type throws
 * ClassCastException.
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
import com.belmevex.weita.model.bean.order.AfterSaleListBean;
import com.belmevex.weita.model.bean.order.AllOrderJsonDataBean;
import com.belmevex.weita.module.order.activity.AfterSaleDetails;
import com.belmevex.weita.module.order.adapter.AfterSaleInAdapter;
import com.belmevex.weita.utils.ActivityLaunchUtils;
import com.belmevex.weita.utils.GlideApp;
import com.belmevex.weita.utils.LogUtils;

import java.util.Collections;
import java.util.List;

/*
 * 退款单内部采用适配器
 */
public class AfterSaleInHolder extends BaseHolderRV<AfterSaleListBean.ListBean.AfterSaleDetailVOListBean> {

    private ImageView bodyImage;
    private TextView bodyText1L;
    private TextView bodyColorSize;
    private TextView bodyPrice;
    private TextView bodyNumber;

    public AfterSaleInHolder(Context context, ViewGroup root, BaseAdapterRV adapter) {
        super(context, root, adapter, R.layout.item_order_body);
    }

    @Override
    public void onFindViews(View rootView) {

        bodyImage = (ImageView) rootView.findViewById(R.id.body_image);
        bodyText1L = (TextView) rootView.findViewById(R.id.body_text_1L);
        bodyColorSize = (TextView) rootView.findViewById(R.id.body_text_color_size);
        bodyPrice = (TextView) rootView.findViewById(R.id.body_price);
        bodyNumber = (TextView) rootView.findViewById(R.id.body_number);

    }


    @Override
    protected void onRefreshView(AfterSaleListBean.ListBean.AfterSaleDetailVOListBean bean, int position) {

        //将产品属性集合数据转对对象
        String productProps = bean.getProductProps();
        // If parsing gives null, the next line swaps in an empty list, so the loop runs zero times
        // and the property text stays empty.
        List<AllOrderJsonDataBean> allOrderJsonDataBeanList = JSON.parseArray(productProps, AllOrderJsonDataBean.class);
        if (allOrderJsonDataBeanList == null) allOrderJsonDataBeanList = Collections.emptyList();

        StringBuffer colorAndSize = new StringBuffer();

        for (AllOrderJsonDataBean item : allOrderJsonDataBeanList) {
            String propName = item.getPropName();
            String propValue = item.getPropValue();

            // Pair (Color, Red) adds " Color :  Red". The only thing between pairs is that leading
            // space.
            colorAndSize.append(" " + propName + " : ");
            colorAndSize.append(" " + propValue);
        }




        GlideApp.with(context)
                .load(bean.getProductImg())
                .override(bodyImage.getMeasuredWidth(), bodyImage.getMeasuredHeight())
                .placeholder(R.mipmap.bg_bitmap6)
                .into(bodyImage);


        bodyText1L.setText(bean.getProductName());

        bodyColorSize.setText(colorAndSize);

        AfterSaleInAdapter afterSaleInAdapter1 = (AfterSaleInAdapter) adapter;
        // bodyPrice and bodyNumber show values held by the adapter: the refund's product sum and
        // refund fee. They are not this item's price and count, so every row of the adapter would
        // show the same two numbers.
        bodyPrice.setText("数量 x"  + afterSaleInAdapter1.getProductSum());
        bodyNumber.setText("退款金额：¥ " + afterSaleInAdapter1.getrefundFee());


    }

    @Override
    protected void onItemClick(View view, int position, AfterSaleListBean.ListBean.AfterSaleDetailVOListBean bean) {
        AfterSaleInAdapter afterSaleInAdapter = (AfterSaleInAdapter) adapter;

        // The refund number comes from the adapter, not from the row bean. AfterSaleOutHolder sets
        // it with setrefundNo, or to null for a refund without items.
        String RrefundNo = afterSaleInAdapter.geRrefundNo();

        Intent intent = new Intent();
        // The "refundNo" extra key has to match the key the details screen reads the refund number
        // under.
        intent.setClass(context, AfterSaleDetails.class);
        //传递退款单编号
        intent.putExtra("refundNo", RrefundNo);
        LogUtils.e("跳转 RrefundNo =" + RrefundNo);
        ActivityLaunchUtils.startActivity(context, intent);
    }
}

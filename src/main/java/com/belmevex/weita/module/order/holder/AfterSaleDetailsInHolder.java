/*
 * Fills one product row of a refund's detail list from an AfterSaleDetailVOListBean: the image,
 * name, a tag for product type 1, the property text, the unit price and the quantity. onFindViews
 * looks up the row's views once per holder. onRefreshView rewrites each of them for the given
 * bean, so a reused row shows only that bean's values.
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
import com.belmevex.weita.model.bean.order.AfterSaleDetailsBean;
import com.belmevex.weita.model.bean.order.AllOrderJsonDataBean;
import com.belmevex.weita.utils.GlideApp;

import java.util.Collections;
import java.util.List;

/*
 * 退款单内部采用适配器
 */
public class AfterSaleDetailsInHolder extends BaseHolderRV<AfterSaleDetailsBean.AfterSaleInfoVOBean.AfterSaleDetailVOListBean> {

    private ImageView bodyImage;
    private TextView bodyText1L;
    private TextView bodyColorSize;
    private TextView bodyPrice;
    private Button bodyButton;
    private TextView bodyNumber;
    private TextView mBodySeckill;

    public AfterSaleDetailsInHolder(Context context, ViewGroup root, BaseAdapterRV adapter) {
        // Uses the shared item_order_body row layout, whose body_* ids onFindViews reads.
        super(context, root, adapter, R.layout.item_order_body);
    }

    @Override
    public void onFindViews(View rootView) {

        bodyImage = (ImageView) rootView.findViewById(R.id.body_image);
        bodyText1L = (TextView) rootView.findViewById(R.id.body_text_1L);
        bodyColorSize = (TextView) rootView.findViewById(R.id.body_text_color_size);
        bodyPrice = (TextView) rootView.findViewById(R.id.body_price);
        bodyNumber = (TextView) rootView.findViewById(R.id.body_number);
        mBodySeckill = (TextView) rootView.findViewById(R.id.body_Seckill);

    }


    @Override
    protected void onRefreshView(AfterSaleDetailsBean.AfterSaleInfoVOBean.AfterSaleDetailVOListBean bean, int position) {

        // Product type 1 shows the body_Seckill tag and any other value hides it. Both branches
        // set visibility, so a recycled row cannot keep an old tag.
        if (bean.getProductType() == 1 ) {
            mBodySeckill.setVisibility(View.VISIBLE);
        } else {
            mBodySeckill.setVisibility(View.GONE);
        }

        // Glide loads the image at the view's measured size and shows bg_bitmap6 while it loads.
        GlideApp.with(context)
                .load(bean.getProductImg())
                .override(bodyImage.getMeasuredWidth(), bodyImage.getMeasuredHeight())
                .placeholder(R.mipmap.bg_bitmap6)
                .into(bodyImage);


        bodyText1L.setText(bean.getProductName());


        //将产品属性集合数据转对对象
        String productProps = bean.getProductProps();
        // productProps is a JSON array of name and value pairs; a null or empty one gives no
        // pairs.
        List<AllOrderJsonDataBean> allOrderJsonDataBeanList = JSON.parseArray(productProps, AllOrderJsonDataBean.class);
        // Because the list is never null, the loop below builds an empty string when a product has
        // no properties.
        if (allOrderJsonDataBeanList == null) allOrderJsonDataBeanList = Collections.emptyList();

        StringBuffer colorAndSize = new StringBuffer();

        for (AllOrderJsonDataBean item : allOrderJsonDataBeanList) {
            String propName = item.getPropName();
            String propValue = item.getPropValue();

            // Each pair adds a leading space, the name, " : " and a space before the value. Pairs
            // (Color, Red) and (Size, M) give " Color :  Red Size :  M".
            colorAndSize.append(" " + propName + " : ");
            colorAndSize.append(" " + propValue);
        }

        bodyColorSize.setText(colorAndSize);


        // The labels are put in front of the raw values, so the value's own string form decides
        // how the price looks.
        bodyPrice.setText("单价 ¥" + bean.getProductPrice());
        bodyNumber.setText("数量 x" + bean.getProductNum());


    }


}

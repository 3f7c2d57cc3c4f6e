/*
 * Binds each product of an activity area to a grid cell using the recommended-product layout. The
 * price is shown only when logged in; otherwise a placeholder view takes its place. The cell also
 * gets the name, main image, minimum-order text and sales count.
 */
package com.belmevex.weita.module.activities.activity;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belmevex.weita.R;
import com.belmevex.weita.model.bean.ActivityProductListResult;
import com.belmevex.weita.model.constant.AppConstant;
import com.belmevex.weita.utils.GlideUtils;

import java.math.BigDecimal;
import java.util.List;

import org.fabiomsr.moneytextview.MoneyTextView;

public class ActAreaProductListAdapter extends BaseQuickAdapter<ActivityProductListResult.ProductListBean, BaseViewHolder> {

    public ActAreaProductListAdapter(@Nullable List<ActivityProductListResult.ProductListBean> data) {
        super(R.layout.adapter_home_item_recommendproduct, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityProductListResult.ProductListBean item) {
        if (AppConstant.isLogin()){
            // Rounds showPrice to two decimals, half-up, then narrows it to float; for example
            // 3.456 becomes 3.46.
            float price = new BigDecimal(item.getShowPrice()).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
            MoneyTextView moneyTextView = (MoneyTextView) helper.itemView.findViewById(R.id.home_recommendproduct_price);
            moneyTextView.setAmount(price);
            // The real price view and the placeholder are toggled as a pair, so exactly one of
            // them is visible.
            helper.getView(R.id.home_recommendproduct_price).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_product_price).setVisibility(View.GONE);
        }else {
            // Logged out: the amount view is hidden and tv_product_price is shown in its place.
            helper.getView(R.id.home_recommendproduct_price).setVisibility(View.GONE);
            helper.getView(R.id.tv_product_price).setVisibility(View.VISIBLE);
        }

        helper.setText(R.id.home_recommendproduct_description, item.getName());


        // The same drawable is passed for both fallback arguments of the image load.
        GlideUtils.loadImageViewLoding(mContext, item.getMainImg(),
                (ImageView) helper.itemView.findViewById(R.id.home_recommendproduct_image),
                R.drawable.bg_default_bitmap4, R.drawable.bg_default_bitmap4);

        // unit is always empty here, so the unit is always "件".
        String unit = "";
        if (TextUtils.isEmpty(unit)) unit = "件";
        // With minNum 10 the text reads 10件起订.
        helper.setText(R.id.home_recommendproduct_count, item.getMinNum() + unit + "起订");

        // With saleNum 25 it shows 销量 25, and the sales view is made visible on every bind.
        helper.setText(R.id.home_recommendproduct_sales, "销量 " + item.getSaleNum()).setVisible(R.id.home_recommendproduct_sales, true);
    }
}

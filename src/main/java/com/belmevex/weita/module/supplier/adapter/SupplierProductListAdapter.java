/*
 * Binds a product card in the supplier's product grid: the main image, the title, the
 * minimum-order text and the sales text. The price view depends on the login state. Logged-in
 * users see a two-decimal MoneyTextView price. Other users see the alternate tv_product_price view
 * instead.
 */
package com.belmevex.weita.module.supplier.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belmevex.weita.R;
import com.belmevex.weita.model.bean.GoodsInfo;
import com.belmevex.weita.model.constant.AppConstant;
import com.belmevex.weita.utils.GlideUtils;

import java.math.BigDecimal;
import java.util.List;

import org.fabiomsr.moneytextview.MoneyTextView;

public class SupplierProductListAdapter extends BaseQuickAdapter<GoodsInfo, BaseViewHolder> {
    public SupplierProductListAdapter(@Nullable List<GoodsInfo> data) {
        super(R.layout.adapter_product_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsInfo item) {
        // The same default drawable is passed twice, once for each of the last two image-loading
        // arguments.
        GlideUtils.loadImageViewLoding(mContext, item.getMainImg(), (ImageView) helper.itemView.findViewById(R.id.product_image), R.drawable.bg_default_bitmap4, R.drawable.bg_default_bitmap4);
        // The two price views are toggled in both branches because recycled rows keep the
        // visibility from their previous binding.
        if (AppConstant.isLogin()) {
            // The price is rounded half-up to two places before the float conversion, so a show
            // price of 12.345 displays as 12.35.
            float price = new BigDecimal(item.getShowPrice()).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
            MoneyTextView mtv = helper.itemView.findViewById(R.id.product_price);
            mtv.setAmount(price);
            helper.getView(R.id.product_price).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_product_price).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.product_price).setVisibility(View.GONE);
            helper.getView(R.id.tv_product_price).setVisibility(View.VISIBLE);
        }
        // An empty charge unit falls back to "件". With a min num of 10 and a unit of "箱", the
        // count reads "10箱起订"; with a sale num of 5 and no unit, the sales reads "销量5件".
        helper.setText(R.id.product_title, item.getName())
                .setText(R.id.product_count, item.getMinNum() + (TextUtils.isEmpty(item.getChargeUnit())?"件":item.getChargeUnit()) + "起订")
                .setText(R.id.product_sales, "销量" + item.getSaleNum() + (TextUtils.isEmpty(item.getChargeUnit())?"件":item.getChargeUnit()));
    }
}

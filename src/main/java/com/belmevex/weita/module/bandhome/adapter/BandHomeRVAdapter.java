/*
 * Binds GoodsInfo items into product cards showing the main image, title, minimum order quantity
 * and sales count. The price is shown only to logged-in users. The login check runs on every bind,
 * so a recycled card picks up the current login state.
 */
package com.belmevex.weita.module.bandhome.adapter;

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

public class BandHomeRVAdapter extends BaseQuickAdapter<GoodsInfo, BaseViewHolder> {
    public BandHomeRVAdapter(@Nullable List<GoodsInfo> data) {
        super(R.layout.adapter_product_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsInfo item) {
        GlideUtils.loadImageViewLoding(mContext, item.getMainImg(), (ImageView) helper.itemView.findViewById(R.id.product_image), R.drawable.bg_default_bitmap4, R.drawable.bg_default_bitmap4);

        // Both branches set both price views because holders are reused. The logged-in branch
        // shows the formatted MoneyTextView and hides the alternative text view, and the other
        // branch does the reverse.
        if (AppConstant.isLogin()) {
            // The price is rounded half-up to two decimals before display; for example, 3.456
            // becomes 3.46.
            float price = new BigDecimal(item.getShowPrice()).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
            MoneyTextView tvPrice = (MoneyTextView) helper.itemView.findViewById(R.id.product_price);
            tvPrice.setAmount(price);
            helper.getView(R.id.product_price).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_product_price).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.product_price).setVisibility(View.GONE);
            helper.getView(R.id.tv_product_price).setVisibility(View.VISIBLE);
        }

        // When the charge unit is empty, a fixed default unit string is used in both the minimum
        // order text and the sales text.
        helper.setText(R.id.product_title, item.getName())
                .setText(R.id.product_count, item.getMinNum() + (TextUtils.isEmpty(item.getChargeUnit())?"件":item.getChargeUnit()) + "起订")
                .setText(R.id.product_sales,"销量"+item.getSaleNum()+ (TextUtils.isEmpty(item.getChargeUnit())?"件":item.getChargeUnit()));
    }
}

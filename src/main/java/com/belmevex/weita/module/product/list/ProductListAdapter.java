/*
 * Binds each GoodsInfo into a grid cell: the image, title, minimum-order label and sales label.
 * The price is shown rounded to two decimals only when the user is logged in. Logged-out users see
 * the tv_product_price view instead. Login state is checked on every bind, so notifyDataSetChanged
 * after a login change updates the prices without reloading.
 */
package com.belmevex.weita.module.product.list;

import android.support.annotation.Nullable;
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

public class ProductListAdapter extends BaseQuickAdapter<GoodsInfo, BaseViewHolder> {
    public ProductListAdapter(@Nullable List<GoodsInfo> data) {
        super(R.layout.adapter_product_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsInfo item) {
        GlideUtils.loadImageViewLoding(mContext, item.getMainImg(), (ImageView) helper.itemView.findViewById(R.id.product_image),
                R.drawable.bg_default_bitmap4, R.drawable.bg_default_bitmap4);
        if(AppConstant.isLogin()){
            // The price is rounded half up to two places before it becomes a float, so 2.125 shows
            // as 2.13.
            float amount = new BigDecimal(item.getShowPrice()).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
            ((MoneyTextView)helper.itemView.findViewById(R.id.product_price)).setAmount(amount);
            helper.getView(R.id.product_price).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_product_price).setVisibility(View.GONE);
        }else{
            helper.getView(R.id.product_price).setVisibility(View.GONE);
            helper.getView(R.id.tv_product_price).setVisibility(View.VISIBLE);
        }
        // The minimum quantity and the sales count are joined to fixed labels, for example 5 gives
        // "5件起订" and "销量5".
        helper.setText(R.id.product_title, item.getName())
                .setText(R.id.product_count, item.getMinNum()+"件起订")
                .setText(R.id.product_sales, "销量"+item.getSaleNum());
    }
}

/*
 * Fills one product card in a seckill row using BaseQuickAdapter's convert callback. When the item
 * has a product, it shows the image, the seckill price rounded to two decimals, the product's show
 * price struck through with a prefix, and the product name. Items without a product get a default
 * image, empty texts and a hidden seckill price.
 */
package com.belmevex.weita.module.fragment.home.adapter;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belmevex.weita.R;
import com.belmevex.weita.model.bean.SecKillSpuList;
import com.belmevex.weita.utils.GlideUtils;

import java.math.BigDecimal;
import java.util.List;

import org.fabiomsr.moneytextview.MoneyTextView;

/**
 * Items come from SecKillSpuList. The item carries the seckill price, and its nested product
 * carries the image, name and regular price.
 */
public class HomeSecKillContentAdapter extends BaseQuickAdapter<SecKillSpuList,BaseViewHolder> {

    public HomeSecKillContentAdapter(@Nullable List<SecKillSpuList> data) {
        super(R.layout.adapter_home_item_seckill_content, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SecKillSpuList item) {
        // Items without a product are shown with a default image, empty texts and a hidden seckill price.
        helper.setVisible(R.id.seckill_discount, item.getProduct() != null);
        if (item.getProduct() != null){
            GlideUtils.loadImageViewLoding(mContext, item.getProduct().getMainImg(), (ImageView) helper.itemView.findViewById(R.id.seckill_image), R.drawable.bg_default_bitmap4, R.drawable.bg_default_bitmap4);
            // The item's own price is rounded half-up to two decimals; for example, 3.125 becomes
            // 3.13.
            BigDecimal bigDecimal = new BigDecimal(item.getPrice()).setScale(2, BigDecimal.ROUND_HALF_UP);
            float mPrice = bigDecimal.floatValue();
            ((MoneyTextView) helper.itemView.findViewById(R.id.seckill_discount)).setAmount(mPrice);
            TextView mPriceTv = helper.getView(R.id.seckill_price);
            // setFlags replaces every paint flag with strike-through alone, which drops
            // anti-aliasing. The next line turns anti-aliasing back on.
            mPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            mPriceTv.getPaint().setAntiAlias(true);//抗锯齿
            mPriceTv.setText("\uffe5" + item.getProduct().getShowPrice());
            helper.setText(R.id.seckill_title,item.getProduct().getName());
        } else {
            // The texts are cleared because the holder may be recycled from a card that had a
            // product.
            GlideUtils.loadImageViewLoding(mContext, null, (ImageView) helper.itemView.findViewById(R.id.seckill_image), R.drawable.bg_default_bitmap4, R.drawable.bg_default_bitmap4);
            helper.setText(R.id.seckill_price, "");
            helper.setText(R.id.seckill_title, "");
        }
    }
}

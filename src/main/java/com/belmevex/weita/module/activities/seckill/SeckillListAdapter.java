/*
 * Binds each flash-sale product to a row: image, name, minimum order count, rounded sale price,
 * struck-through show price and a stock progress bar. One status, shared by every row and set
 * through setStatus, chooses the book button's look and whether its click is registered, which is
 * what lets the fragment's child-click listener react. Changing the status rebinds all rows.
 */
package com.belmevex.weita.module.activities.seckill;

import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belmevex.weita.R;
import com.belmevex.weita.model.bean.SecKillSpuList;
import com.belmevex.weita.utils.GlideUtils;
import com.belmevex.weita.utils.LogUtils;
import com.belmevex.weita.widget.SaleProgressView;

import java.math.BigDecimal;
import java.util.List;

import org.fabiomsr.moneytextview.MoneyTextView;

@SuppressWarnings("ALL")
public class SeckillListAdapter extends BaseQuickAdapter<SecKillSpuList, BaseViewHolder> {

    /**
     * Starts at 0 until setStatus is called; convert treats 0, 1 and any other value differently.
     */
    private int mStatus = 0;

    public SeckillListAdapter(@Nullable List<SecKillSpuList> data) {
        super(R.layout.adapter_fragment_seckill_listitem, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SecKillSpuList item) {
        GlideUtils.loadImageViewLoding(mContext, item.getProduct().getMainImg(), (ImageView) helper.itemView.findViewById(R.id.iv_seckill_image), R.drawable.bg_default_bitmap4, R.drawable.bg_default_bitmap4);
        helper.setText(R.id.tv_seckill_title, item.getProduct().getName())
                .setText(R.id.tv_seckill_count, item.getPurchaseMinLimit() + "件起订");
        // Rounds half-up to two decimals before converting to float, e.g. 3.456 becomes 3.46.
        float price = new BigDecimal(item.getPrice()).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        ((MoneyTextView) helper.itemView.findViewById(R.id.seckill_discount)).setAmount(price);
        TextView priceText = helper.getView(R.id.tv_seckill_price);
        priceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        priceText.getPaint().setAntiAlias(true);
        priceText.setText("￥"+item.getProduct().getShowPrice());

        int orderedAmount = 0;
        int inventory = 0;
        // If either value is present both are parsed, inventory first; a parse failure resets only
        // orderedAmount, so an empty ordered amount counts as none ordered against the inventory.
        if (!TextUtils.isEmpty(item.getOrderedAmount()) || !TextUtils.isEmpty(item.getInventory())) {
            try {
                inventory = Integer.valueOf(item.getInventory());
                orderedAmount = Integer.valueOf(item.getOrderedAmount());
            } catch (NumberFormatException e) {
                orderedAmount = 0;
            }
        }
        LogUtils.i("秒杀数量 : OrderedAmount= " + orderedAmount + " ;Inventory = " + inventory);
        ((SaleProgressView) helper.itemView.findViewById(R.id.spv)).setTotalAndCurrentCount(inventory, orderedAmount);
        // Rows are recycled, so the sold-out mask is hidden first and shown again only in the
        // sold-out case.
        helper.setVisible(R.id.iv_seckill_imagemask, false);
        // Status 0 registers no click on the button, so child clicks never reach the fragment.
        if (mStatus == 0) {
            helper.setBackgroundRes(R.id.btn_book, R.drawable.shape_pdcolor_unselected)
                    .setTextColor(R.id.btn_book, Color.GRAY)
                    .setText(R.id.btn_book,"即将开抢");
        } else if (mStatus == 1) {
            // Sold out once orders reach stock, e.g. 50 of 50; with both counts at 0, as when
            // neither value came, the row also shows sold out and stays unclickable.
            if (orderedAmount >= inventory) {
                helper.setVisible(R.id.iv_seckill_imagemask, true);
                helper.setBackgroundRes(R.id.btn_book, R.drawable.btn_round_pink_border)
                        .setTextColor(R.id.btn_book, ContextCompat.getColor(mContext, R.color.app_mian_color))
                        .setText(R.id.btn_book, "已抢光");
            } else {
                helper.setBackgroundRes(R.id.btn_book, R.color.app_mian_color)
                        .setTextColor(R.id.btn_book, Color.WHITE)
                        .setText(R.id.btn_book, "立即抢购")
                        .addOnClickListener(R.id.btn_book);
            }
        } else {
            // Any other status only registers the click and leaves the button's look unchanged.
            helper.addOnClickListener(R.id.btn_book);
        }
    }

    /**
     * Applies the status to every row and rebinds the whole list so all buttons update at once.
     */
    public void setStatus(int status) {
        mStatus = status;
        notifyDataSetChanged();
    }

}

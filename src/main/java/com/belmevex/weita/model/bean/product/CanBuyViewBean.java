/*
 * Pairs one tier's label view with its price view so both can be reached or hidden together.
 */
package com.belmevex.weita.model.bean.product;

import android.view.View;
import android.widget.TextView;

import org.fabiomsr.moneytextview.MoneyTextView;

/**
 * 一档阶梯价的两个控件：起订量文字和价格
 */
public class CanBuyViewBean {
    private TextView textView;
    private MoneyTextView moneyTextView;

    public CanBuyViewBean(TextView textView, MoneyTextView moneyTextView) {
        this.textView = textView;
        this.moneyTextView = moneyTextView;
    }

    public TextView getTextView() {
        return textView;
    }

    public MoneyTextView getMoneyTextView() {
        return moneyTextView;
    }

    /**
     * 没有这一档价格时隐藏
     */
    public void setInVisible() {
        // INVISIBLE, not GONE, keeps the tier's space in the layout; nothing here shows the views
        // again, so callers reset visibility through the getters.
        textView.setVisibility(View.INVISIBLE);
        moneyTextView.setVisibility(View.INVISIBLE);
    }
}

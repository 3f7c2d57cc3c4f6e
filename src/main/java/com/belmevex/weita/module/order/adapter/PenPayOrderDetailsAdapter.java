/*
 * Reuses DeliveredOrderDetailsAdapter unchanged for pending-payment details; only the constructor
 * is declared.
 */
package com.belmevex.weita.module.order.adapter;

import android.content.Context;

import java.util.List;

/**
 * 待付款订单详情：商品行与待发货详情相同
 */
public class PenPayOrderDetailsAdapter extends DeliveredOrderDetailsAdapter {

    public PenPayOrderDetailsAdapter(Context context, List listData) {
        super(context, listData);
    }
}

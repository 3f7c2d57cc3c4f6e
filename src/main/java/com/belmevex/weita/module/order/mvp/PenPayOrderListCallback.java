/*
 * Success and failure callbacks for an order-list request.
 */
package com.belmevex.weita.module.order.mvp;

import com.belmevex.weita.model.bean.order.OrderListBean;

public interface PenPayOrderListCallback {
    void getPenPayOrderSuccess(OrderListBean data);
    void getPenPayOrderFailed(String errorMsg);
}

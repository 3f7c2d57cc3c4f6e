/*
 * Success and failure callbacks for an order-details request: the OrderDetailsBean or an error
 * message.
 */
package com.belmevex.weita.module.order.mvp;

import com.belmevex.weita.model.bean.order.OrderDetailsBean;

public interface PenPayOrderDetailsDataCallback {
    void getOrderAllDetailsSuccess(OrderDetailsBean data);
    void getOrderAllDetailsFailed(String errorMsg);
}

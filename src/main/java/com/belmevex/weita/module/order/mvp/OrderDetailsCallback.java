/*
 * Success and failure callbacks for an order-details request.
 */
package com.belmevex.weita.module.order.mvp;

import com.belmevex.weita.model.bean.order.OrderDetailsBean;

public interface OrderDetailsCallback {
    void getdOrderSuccess(OrderDetailsBean data);
    void getOrderFailed(String errorMsg);
}

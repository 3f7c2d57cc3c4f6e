/*
 * Carries the delivered-order list result, or an error message, from OrderListMode to its caller.
 */
package com.belmevex.weita.module.order.mvp;

import com.belmevex.weita.model.bean.order.OrderListBean;

public interface DeliveredOrderListCallback {
    void getDeliveredOrderSuccess(OrderListBean data);
    void getDeliveredOrderFailed(String errorMsg);
}

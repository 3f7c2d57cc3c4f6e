/*
 * Success and failure callbacks for an order-list request: the loaded OrderListBean or an error
 * message.
 */
package com.belmevex.weita.module.order.mvp;

import com.belmevex.weita.model.bean.order.OrderListBean;

public interface OrderListDataCallback {
    void getOrderAllDataSuccess(OrderListBean data);
    void getOrderAllDataFailed(String errorMsg);
}

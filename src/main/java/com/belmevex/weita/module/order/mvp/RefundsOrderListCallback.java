/*
 * Reports a refunds order list load: the OrderListBean on success, or an error text on failure.
 */
package com.belmevex.weita.module.order.mvp;

import com.belmevex.weita.model.bean.order.OrderListBean;

public interface RefundsOrderListCallback {
	void getRefundsOrderSuccess(OrderListBean bean);
	void getRefundsOrderFailed(String error);
}

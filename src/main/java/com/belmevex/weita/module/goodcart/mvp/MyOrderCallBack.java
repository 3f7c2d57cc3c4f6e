/*
 * Result callbacks for the order flow: order-load failure with a message, order creation success
 * with number and total or failure, an order balance and the default address.
 */
package com.belmevex.weita.module.goodcart.mvp;

import com.belmevex.weita.model.bean.goodscart.OrderBalance;
import com.belmevex.weita.module.address.AddressListBeans;

public interface MyOrderCallBack {

    void obtainMyOrderFailed(String msg);

    void createOrderSuccess(String orderNo,float totalPrice);

    void createOrderFailed();

    void getBalanceOrderSuccess(OrderBalance orderBalance);

    /**
     * 获取默认地址成功
     */
    void getDefaultAddressSuccess(AddressListBeans addressListBeans);
}

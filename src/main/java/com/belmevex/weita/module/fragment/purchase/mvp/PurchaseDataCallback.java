/*
 * Receives the outcome of a cart load or a SKU deletion, as a success or as a failure with a
 * message.
 */
package com.belmevex.weita.module.fragment.purchase.mvp;

import com.belmevex.weita.model.bean.goodscart.GoodCartListsBean;

public interface PurchaseDataCallback{

    void getPurchDataSuccess(GoodCartListsBean goodCartListsBean);

    void getPurchDataFailed(String errorMsg);

    void deleteSkuFailed(String localizedMessage);

    void deleteSkuSuccess();
}

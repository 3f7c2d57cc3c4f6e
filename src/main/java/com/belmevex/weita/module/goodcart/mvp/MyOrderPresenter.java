/*
 * Connects MyOrderActivity to MyOrderModel: each request method hands the stored view and one
 * shared callback to the model, and the callback turns the results into view calls. The callback
 * is built once in the constructor, and for the address list it shows the first entry whose
 * isDefault equals 1, or the no-default state otherwise.
 */
package com.belmevex.weita.module.goodcart.mvp;

import com.belmevex.weita.model.bean.goodscart.OrderBalance;
import com.belmevex.weita.module.address.AddressListBeans;
import com.belmevex.weita.module.base.IBasePresenter;
import com.belmevex.weita.module.goodcart.MyOrderActivity;

import java.util.List;
import java.util.Map;

public class MyOrderPresenter implements IBasePresenter {

    private MyOrderActivity view;
    private MyOrderModel model;
    private MyOrderCallBack callBack;

    public MyOrderPresenter(MyOrderActivity view) {

        this.view = view;
        model = new MyOrderModel();
        // One callback instance serves all three requests and reaches the activity through
        // MyOrderPresenter.this.view, the view passed to this constructor.
        callBack = new MyOrderCallBack() {
            // Left empty, so address and settlement failures leave the view unchanged.
            @Override
            public void obtainMyOrderFailed(String errorMsg) {

            }

            @Override
            public void getDefaultAddressSuccess(AddressListBeans addressListBeans) {
                // A null list and an empty list both lead to the no-default state.
                if (addressListBeans.getAddressList() == null || addressListBeans.getAddressList().size() == 0) {
                    MyOrderPresenter.this.view.shoeNoDefaultAddress();
                } else {
                    // Scans in order and returns at the first match; for example, flags [0,1,1]
                    // show the entry at index 1. If no flag equals 1, the loop ends and control
                    // falls to the no-default call below.
                    for (int i = 0; i < addressListBeans.getAddressList().size(); i++) {

                        AddressListBeans.AddressListBean addressListBean = addressListBeans.getAddressList().get(i);
                        if (addressListBean.getIsDefault() == 1) {
                            MyOrderPresenter.this.view.showDefaultAddress(addressListBean);
                            return;
                        }
                    }
                    MyOrderPresenter.this.view.shoeNoDefaultAddress();
                }
            }

            @Override
            public void getBalanceOrderSuccess(OrderBalance orderBalance) {
                MyOrderPresenter.this.view.getSelectOrderSuccess(orderBalance);
            }

            @Override
            public void createOrderSuccess(String orderNo, float totalPrice) {
                MyOrderPresenter.this.view.createOrderSuccess(orderNo, totalPrice);
            }

            @Override
            public void createOrderFailed() {
                MyOrderPresenter.this.view.createOrderFailed();
            }
        };
    }

    @Override
    public void getData(boolean reset) {
        // Delegates to a model method with an empty body, so nothing is loaded here.
        model.getMyOrderInfo(callBack);
    }

    @Override
    public void getMoreData() {

    }


    public void getDefaultAddress() {
        model.getMyDefaultAddress(view, callBack);
    }

    /**
     * Nothing links this call to createOrder: both take the same address id and spu list, and
     * createOrder does not need a settlement first.
     */
    public void orderJieSuan(String shopAddressId, List<Map<String, Object>> spuList) {
        model.orderBalanceFunction(view, callBack, shopAddressId, spuList);
    }

    public void createOrder(String shopAddressId, List<Map<String, Object>> spuList) {
        model.createOrderFunction(view, callBack, shopAddressId, spuList);
    }
}

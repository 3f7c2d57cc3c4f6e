/*
 * Sends new or edited delivery addresses to the server for NewReceiverAddressActivity. Both
 * requests flatten their arguments into a key-value map and run it through HttpManager, the view's
 * bindToLife and ResultTransformer. On success both call the same addAddressSuccess on the view,
 * so the screen cannot tell an add from an edit by the callback. Errors are logged and passed to
 * BaseObserver, with no view callback.
 */
package com.belmevex.weita.module.address.mvp;

import com.belmevex.weita.http.manager.HttpManager;
import com.belmevex.weita.http.rxjava.observable.ResultTransformer;
import com.belmevex.weita.http.rxjava.observer.BaseObserver;
import com.belmevex.weita.module.address.NewReceiverAddressActivity;
import com.belmevex.weita.module.base.IBasePresenter;
import com.belmevex.weita.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

/***
 * 新增|编辑收件地址
 *
 */

public class NewReceiverAddressActivityPresenter implements IBasePresenter {
    private NewReceiverAddressActivity view;

    public NewReceiverAddressActivityPresenter(NewReceiverAddressActivity view) {
        this.view = view;
    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {
    }

    /**
     * 新增收货地址
     */
    public void addAddress(String provinceCode,
                           String cityCode,
                           String areaCode,
                           String provinceName,
                           String cityName,
                           String areaName,
                           String reciver,
                           String address,
                           String tel) {
        // Keys are the request field names, including the spelling reciver. HashMap accepts null
        // values, so an unset argument is still put under its key.
        Map<String, String> map = new HashMap<>();
        map.put("provinceCode", provinceCode);
        map.put("cityCode", cityCode);
        map.put("areaCode", areaCode);
        map.put("provinceName", provinceName);
        map.put("cityName", cityName);
        map.put("areaName", areaName);
        map.put("reciver", reciver);
        map.put("address", address);
        map.put("tel", tel);

        HttpManager.getApiService()
                .addAddress(map)
                .compose(view.<Object>bindToLife())
                .compose(ResultTransformer.<Object>transformer())
                .subscribe(new BaseObserver<Object>() {

                    @Override
                    public void onError(Throwable e) {
                        // Logging runs before super.onError, the reverse of the address list
                        // presenter, so the message is written even if the base handler throws.
                        LogUtils.e("Throwable" + e.getLocalizedMessage());
                        super.onError(e);
                    }

                    @Override
                    protected void onSuccess(Object obj) {
                        LogUtils.i("添加地址成功");
                        // Only success is reported, and the server's response object is discarded.
                        view.addAddressSuccess();
                    }
                });
    }

    /**
     * 编辑地址
     */
    public void updateAddress(String addressId, String provinceCode, String cityCode, String areaCode,
                              String provinceName, String cityName, String areaName, String reciver,
                              String address, String tel) {
        // Object-valued map with the same keys as addAddress plus id, which selects the record to
        // change.
        Map<String, Object> map = new HashMap<>();
        map.put("id", addressId);
        map.put("provinceCode", provinceCode);
        map.put("cityCode", cityCode);
        map.put("areaCode", areaCode);
        map.put("provinceName", provinceName);
        map.put("cityName", cityName);
        map.put("areaName", areaName);
        map.put("reciver", reciver);
        map.put("address", address);
        map.put("tel", tel);

        HttpManager.getApiService()
                .updateAddress(map)
                .compose(view.<Object>bindToLife())
                .compose(ResultTransformer.<Object>transformer())
                .subscribe(new BaseObserver<Object>() {

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("Throwable" + e.getLocalizedMessage());
                        super.onError(e);
                    }

                    @Override
                    protected void onSuccess(Object obj) {
                        // An edit finishes with the same view call as an addition.
                        view.addAddressSuccess();
                    }
                });

    }
}

/*
 * Connects PurchaseFragment to PurchaseModel. Load and delete outcomes arrive through one
 * PurchaseDataCallback built in the constructor, which forwards them to the fragment's
 * onGetDataSuccess/onGetDataFailed and deleteGoodSuccess/deleteGoodFailed. The cart-change methods
 * pass the fragment and their arguments to the model unchanged. The model then updates the beans
 * and the fragment itself, without going through the callback.
 */
package com.belmevex.weita.module.fragment.purchase.mvp;

import com.belmevex.weita.model.bean.goodscart.GoodCartBean;
import com.belmevex.weita.model.bean.goodscart.GoodCartBean.SubGoodCartBean;
import com.belmevex.weita.model.bean.goodscart.GoodCartListsBean;
import com.belmevex.weita.module.base.IBasePresenter;
import com.belmevex.weita.module.fragment.purchase.PurchaseFragment;

import java.util.List;
import java.util.Map;

public class PurchasePresenter implements IBasePresenter {
    private PurchaseFragment view;
    private PurchaseModel model;
    private PurchaseDataCallback callBack;

    public PurchasePresenter(PurchaseFragment view) {
        this.view = view;
        this.model = new PurchaseModel();
        // Built once and reused by every load and delete request. Each method only forwards to the
        // fragment.
        callBack = new PurchaseDataCallback() {
            @Override
            public void getPurchDataSuccess(GoodCartListsBean goodCartListsBean) {
                PurchasePresenter.this.view.onGetDataSuccess(goodCartListsBean);

            }

            @Override
            public void getPurchDataFailed(String errorMsg) {
                PurchasePresenter.this.view.onGetDataFailed(errorMsg);
            }

            @Override
            public void deleteSkuFailed(String localizedMessage) {
                PurchasePresenter.this.view.deleteGoodFailed(localizedMessage);
            }

            @Override
            public void deleteSkuSuccess() {
                PurchasePresenter.this.view.deleteGoodSuccess();
            }
        };
    }

    @Override
    public void getData(boolean isRefresh) {
        model.loadPurchaseDatas(view,callBack);
    }

    @Override
    public void getMoreData() {

    }
    /**
     * Same as getData, whose argument has no effect.
     */
    public void getPurchaseDatas(){
        getData(false);
    }

    /**
     * Count-changing calls pass no callback, so their results reach the fragment only through the
     * model's direct calls on view.
     */
    public void updateGoodCartData(SubGoodCartBean.SubGoodBean subGoodBean, int type, GoodCartBean.SubGoodCartBean subGoodCartBean, boolean isChecked) {
        model.updateGoodCartDatas(view,subGoodBean,type,subGoodCartBean,isChecked);
    }

    public void deleteGoodFromCart(List<Map<String,Object>> skuidLists) {
        model.deleteSkuFromCart(view,skuidLists,callBack);
    }

    public void notifyGoodCartCount(SubGoodCartBean.SubGoodBean subGoodBean, GoodCartBean.SubGoodCartBean subGoodCartBean, int count, boolean isChecked) {
        model.notifyGoodCartCount(view,subGoodBean,subGoodCartBean,count,isChecked);
    }

    /**
     * type is passed on to the model: 1 or 2 picks which variant's count is added to the
     * request.
     */
    public void notifyDialogGoodCartCount(SubGoodCartBean.SubGoodBean bean, SubGoodCartBean.SubGoodBean normalSku, SubGoodCartBean.SubGoodBean killBuySku, SubGoodCartBean subGoodCartBean, int notifyCount, boolean checked, int type) {
        model.notifyDialogGoodCartCount(view,bean,normalSku,killBuySku,subGoodCartBean,notifyCount,checked,type);
    }

    /**
     * type 1 pairs bean with killBuySku and type 2 with normalSku. killBuySku arrives in the model
     * as its secKillSku parameter.
     */
    public void cutDownGoodCart(SubGoodCartBean.SubGoodBean bean, SubGoodCartBean.SubGoodBean normalSku, SubGoodCartBean.SubGoodBean killBuySku, SubGoodCartBean subGoodCartBean, boolean checked, int type) {
        model.cutDownGoodCart(view,bean,normalSku,killBuySku,subGoodCartBean,checked,type);
    }

    public   void addPlusGoodCart(SubGoodCartBean.SubGoodBean bean, SubGoodCartBean.SubGoodBean normalSku, SubGoodCartBean.SubGoodBean killBuySku, SubGoodCartBean subGoodCartBean, boolean checked, int type){
        model.addPlusGoodCart(view,bean,normalSku,killBuySku,subGoodCartBean,checked,type);
    }
}

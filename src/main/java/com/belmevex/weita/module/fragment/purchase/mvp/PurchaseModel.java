/*
 * Sends shopping-cart requests through HttpManager's API service and applies each result either to
 * a PurchaseDataCallback or directly to the caller's cart beans. Every request composes the
 * fragment's bindToLife() transformer, then ResultTransformer, then subscribes a BaseObserver.
 * Loading and deletion report only through the callback. Count changes mutate SubGoodBean.addCount
 * and SubGoodCartBean.selectCount only in onSuccess, then redraw purchaseRvAdapter and call the
 * fragment's updateGoodCartDatas and requestDown. requestDown runs on both success and failure in
 * every count-changing method. Methods that post a "shopCarts" list send one entry with productId,
 * productNum and skuId, where type 1 pairs the bean with secKillSku and type 2 pairs it with
 * normalSku.
 */
package com.belmevex.weita.module.fragment.purchase.mvp;

import com.belmevex.weita.http.manager.HttpManager;
import com.belmevex.weita.http.rxjava.observable.ResultTransformer;
import com.belmevex.weita.http.rxjava.observer.BaseObserver;
import com.belmevex.weita.model.bean.goodscart.GoodCartBean;
import com.belmevex.weita.model.bean.goodscart.GoodCartBean.SubGoodCartBean;
import com.belmevex.weita.model.bean.goodscart.GoodCartListsBean;
import com.belmevex.weita.module.fragment.purchase.PurchaseFragment;
import com.belmevex.weita.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PurchaseModel {
    /**
     * Fetches the whole cart and hands the GoodCartListsBean or the error message to callback. The
     * view is used only for its bindToLife() transformer.
     */
    public void loadPurchaseDatas(PurchaseFragment view,final PurchaseDataCallback callback) {
        HttpManager.getApiService()
                .getGooDCartListsDatas()
                .compose(view.bindToLife())
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<GoodCartListsBean>() {
                    @Override
                    public void onError(Throwable e) {
                        // A null throwable is dropped here, so neither super.onError nor the
                        // failure callback runs, and the callback receives no result at all.
                        if (e != null){
                            super.onError(e);
                            callback.getPurchDataFailed(e.getMessage());
                        }
                    }

                    @Override
                    protected void onSuccess(GoodCartListsBean obj) {
                        callback.getPurchDataSuccess(obj);
                    }
                });
    }
    /**
     * Changes one cart line by a single unit. Type 0 sends addCount+1 and type 1 sends addCount-1,
     * so an addCount of 2 sends 3 or 1. Any other type sends only the id with no productNum, and
     * on success changes no counts.
     */
    public void updateGoodCartDatas(PurchaseFragment view, SubGoodCartBean.SubGoodBean subGoodBean, int type, GoodCartBean.SubGoodCartBean subGoodCartBean, boolean isChecked) {
        Map<String ,Object> map = new HashMap<>();
        map.put("id",subGoodBean.shopCartId);
        if (type == 0){
            map.put("productNum",subGoodBean.addCount+1);
        }else if (type == 1){
            map.put("productNum",subGoodBean.addCount-1);
        }

        HttpManager.getApiService()
                .updateGoodCartData(map)
                .compose(view.bindToLife())
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<Object>() {

                    @Override
                    public void onError(Throwable e) {
                        // On failure no local count changes, but requestDown is still called.
                        super.onError(e);
                        view.requestDown();
                    }

                    @Override
                    protected void onSuccess(Object obj) {

                        // Local counts move only after the server accepts, which keeps addCount
                        // equal to the productNum just sent. selectCount follows only when the
                        // line is checked.
                        if (type == 0){
                            subGoodBean.addCount++;
                            if (isChecked)
                                subGoodCartBean.selectCount++;

                        } else if (type == 1){
                            subGoodBean.addCount--;
                            if (isChecked)
                                subGoodCartBean.selectCount--;
                        }
                        // The adapter is redrawn first, then updateGoodCartDatas and requestDown
                        // are called. Every count-changing success path uses this same order.
                        view.purchaseRvAdapter.notifyDataSetChanged();
                        view.updateGoodCartDatas();
                        view.requestDown();
                    }
                });

    }
    /**
     * Sends the caller's list unchanged under the "shopCarts" key, so the caller builds every
     * entry. The outcome goes only to callback, and no bean is changed here.
     */
    public void deleteSkuFromCart(PurchaseFragment view, List<Map<String, Object>> skuidLists, PurchaseDataCallback callback) {
        Map<String,List<Map<String, Object>>> map = new HashMap<>();
        map.put("shopCarts",skuidLists);
        HttpManager.getApiService()
                .addOrUpdateOrDeleteGoodCart(map)
                .compose(view.bindToLife())
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Reports getLocalizedMessage, whereas the load path reports getMessage.
                        callback.deleteSkuFailed(e.getLocalizedMessage());
                    }

                    @Override
                    protected void onSuccess(Object obj) {
                        callback.deleteSkuSuccess();
                    }
                });

    }
    /**
     * Sets a line to an absolute count instead of stepping it by one, sending count as productNum
     * for the line's shopCartId.
     */
    public void notifyGoodCartCount(PurchaseFragment view, SubGoodCartBean.SubGoodBean subGoodBean, SubGoodCartBean subGoodCartBean, int count, boolean isChecked) {
        Map<String,Object> map = new HashMap<>();

        map.put("id",subGoodBean.shopCartId);
        map.put("productNum",count);

        HttpManager.getApiService()
                .updateGoodCartData(map)
                .compose(view.bindToLife())
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("Throwable"+e.getLocalizedMessage());
                        super.onError(e);
                        if (isChecked)
                            subGoodCartBean.selectCount = subGoodCartBean.selectCount+subGoodBean.addCount ;
                        view.requestDown();
                    }

                    @Override
                    protected void onSuccess(Object obj) {

                            // Example: with selectCount 5, count 3 and the line checked, addCount
                            // becomes 3 and selectCount becomes 8. The previous addCount is not
                            // subtracted here.
                            subGoodBean.addCount = count ;

                            if (isChecked)
                                subGoodCartBean.selectCount = subGoodCartBean.selectCount+subGoodBean.addCount ;

                        view.purchaseRvAdapter.notifyDataSetChanged();
                        view.updateGoodCartDatas();
                        view.requestDown();
                    }
                });

    }
    /**
     * Sets a count chosen in a dialog, and productId and skuId always come from subGoodBean. For
     * type 1 with a non-null secKillSku, or type 2 with a non-null normalSku, the partner's
     * addCount is added to count. Example: secKillSku.addCount 2 and count 3 send productNum 5.
     * Without a partner, count is sent alone.
     */
    public void notifyDialogGoodCartCount(PurchaseFragment view,SubGoodCartBean.SubGoodBean subGoodBean, SubGoodCartBean.SubGoodBean normalSku, SubGoodCartBean.SubGoodBean secKillSku, SubGoodCartBean subGoodCartBean, int count, boolean checked,int type) {
        Map<String,List<Map<String,Object>>> map = new HashMap<>();
        List<Map<String,Object>> skuMapLists = new ArrayList<>();
        Map<String,Object> skuMap = new HashMap<>();
        if (type == 1){
            if (secKillSku == null){
                skuMap.put("productId",subGoodBean.productId);
                skuMap.put("productNum",count);
                skuMap.put("skuId",subGoodBean.skuId);
            }else if (secKillSku != null){
                skuMap.put("productId",subGoodBean.productId);
                skuMap.put("productNum",secKillSku.addCount+count);
                skuMap.put("skuId",subGoodBean.skuId);
            }
        }else if (type == 2){
            if (normalSku == null){
                skuMap.put("productId",subGoodBean.productId);
                skuMap.put("productNum",count);
                skuMap.put("skuId",subGoodBean.skuId);
            }else if (normalSku != null){
                skuMap.put("productId",subGoodBean.productId);
                skuMap.put("productNum",normalSku.addCount+count);
                skuMap.put("skuId",subGoodBean.skuId);
            }
        }
        // For a type other than 1 or 2, skuMap stays empty but is still added, so the request
        // carries one empty entry.
        skuMapLists.add(skuMap);
        map.put("shopCarts",skuMapLists);
        HttpManager.getApiService()
                .addOrUpdateOrDeleteGoodCart(map)
                .compose(view.bindToLife())
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (checked)
                            subGoodCartBean.selectCount = subGoodCartBean.selectCount+subGoodBean.addCount ;
                        view.requestDown();
                    }

                    @Override
                    protected void onSuccess(Object obj) {

                        // Stores count alone, not the sum sent to the server. In the example above
                        // the bean becomes 3 while the server received 5.
                        subGoodBean.addCount = count ;

                        if (checked)
                            subGoodCartBean.selectCount = subGoodCartBean.selectCount+subGoodBean.addCount ;
                        view.purchaseRvAdapter.notifyDataSetChanged();
                        view.updateGoodCartDatas();
                        view.requestDown();
                    }
                });
    }
    /**
     * Decrements a line by one. Type 1 sends bean.addCount-1, plus secKillSku.addCount when
     * present, so bean 3 and secKill 2 send 4. Type 2 with normalSku sends bean.addCount +
     * normalSku.addCount - 1, so bean 3 and normal 2 also send 4.
     */
    public void cutDownGoodCart(PurchaseFragment view, SubGoodCartBean.SubGoodBean bean, SubGoodCartBean.SubGoodBean normalSku, SubGoodCartBean.SubGoodBean secKillSku, SubGoodCartBean subGoodCartBean, boolean checked, int type){

        Map<String,List<Map<String,Object>>> map = new HashMap<>();
        List<Map<String,Object>> skuMapLists = new ArrayList<>();
        Map<String,Object> skuMap = new HashMap<>();
        if (type == 1){
            if (secKillSku == null){
                skuMap.put("productId",bean.productId);
                skuMap.put("productNum",bean.addCount-1);
                skuMap.put("skuId",bean.skuId);
            }else if (secKillSku != null){
                skuMap.put("productId",bean.productId);
                skuMap.put("productNum",(bean.addCount-1)+secKillSku.addCount);
                skuMap.put("skuId",bean.skuId);
            }
            // The entry is added only for types 1 and 2. Any other type sends an empty shopCarts
            // list.
            skuMapLists.add(skuMap);
        }else if (type == 2){
            if (normalSku == null){
                skuMap.put("productId",bean.productId);
                skuMap.put("productNum",bean.addCount -1);
                skuMap.put("skuId",bean.skuId);
            }else if (normalSku != null){
                skuMap.put("productId",bean.productId);
                skuMap.put("productNum",bean.addCount + ((normalSku.addCount) - 1));
                skuMap.put("skuId",bean.skuId);
            }
            skuMapLists.add(skuMap);
        }
        map.put("shopCarts",skuMapLists);
        HttpManager.getApiService()
                .addOrUpdateOrDeleteGoodCart(map)
                .compose(view.bindToLife())
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.requestDown();
                    }

                    @Override
                    protected void onSuccess(Object obj) {
                        // selectCount drops by one whenever the line is checked, whichever bean
                        // below is decremented or removed.
                        if (checked)
                            subGoodCartBean.selectCount--;

                        if (type == 1){
                            if (secKillSku == null){
                                bean.addCount--;
                            }else if (secKillSku != null){
                                // With a seckill partner, a bean at 1 or less is removed from
                                // subGoodBeanLists instead of being left at 0. Above 1 it is
                                // decremented.
                                if (bean.addCount <= 1){
                                    subGoodCartBean.subGoodBeanLists.remove(bean); }
                                else if (bean.addCount > 1){
                                    bean.addCount--; }
                            }
                        }else if (type == 2){
                            if (normalSku == null){
                                // For type 2 with a normal partner, it is normalSku that is
                                // decremented or removed, not bean.
                                bean.addCount--; }else if (normalSku != null){
                                if (normalSku.addCount <= 1){
                                    subGoodCartBean.subGoodBeanLists.remove(normalSku); }
                                else if (normalSku.addCount > 1){ normalSku.addCount--; }
                            }
                        }
                        view.purchaseRvAdapter.notifyDataSetChanged();
                        view.updateGoodCartDatas();
                        view.requestDown();
                    }
                });
    }
    /**
     * Increments a line by one. productNum is bean.addCount+1 plus the partner's addCount when
     * present, so bean 2 and secKill 1 send 4.
     */
    public void addPlusGoodCart(PurchaseFragment view, SubGoodCartBean.SubGoodBean bean, SubGoodCartBean.SubGoodBean normalSku, SubGoodCartBean.SubGoodBean secKillSku, SubGoodCartBean subGoodCartBean, boolean checked, int type){

        Map<String,List<Map<String,Object>>> map = new HashMap<>();
        List<Map<String,Object>> skuMapLists = new ArrayList<>();
        Map<String,Object> skuMap = new HashMap<>();
        if (type == 1){
            if (secKillSku == null){
                skuMap.put("productId",bean.productId);
                skuMap.put("productNum",bean.addCount+1);
                skuMap.put("skuId",bean.skuId);
            }else if (secKillSku != null){
                skuMap.put("productId",bean.productId);
                skuMap.put("productNum",bean.addCount+1+secKillSku.addCount);
                skuMap.put("skuId",bean.skuId);
            }
            skuMapLists.add(skuMap);
        }else if (type == 2){
            if (normalSku == null){
                skuMap.put("productId",bean.productId);
                skuMap.put("productNum",bean.addCount +1);
                skuMap.put("skuId",bean.skuId);
            }else if (normalSku != null){
                skuMap.put("productId",bean.productId);
                skuMap.put("productNum",bean.addCount + 1 + (normalSku.addCount));
                skuMap.put("skuId",bean.skuId);
            }
            skuMapLists.add(skuMap);
        }
        map.put("shopCarts",skuMapLists);
        HttpManager.getApiService()
                .addOrUpdateOrDeleteGoodCart(map)
                .compose(view.bindToLife())
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.requestDown();
                    }

                    @Override
                    protected void onSuccess(Object obj) {
                        // Type 1 increments bean whether or not secKillSku is present. Type 2
                        // increments normalSku when present and bean otherwise, matching the
                        // removal side in cutDownGoodCart.
                        if (type == 1){
                                bean.addCount++;
                        }else if (type == 2){
                            if (normalSku == null){
                                bean.addCount++;
                            }else if (normalSku != null){
                                normalSku.addCount++;
                            }
                        }
                        if (checked)
                            subGoodCartBean.selectCount++;

                        view.purchaseRvAdapter.notifyDataSetChanged();
                        view.updateGoodCartDatas();
                        view.requestDown();
                    }
                });
    }
}

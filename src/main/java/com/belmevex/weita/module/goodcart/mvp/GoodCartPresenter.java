/*
 * Drives the shopping-cart screen's server calls and keeps the local cart beans in step with them.
 * Every request goes through HttpManager's API service, is bound to GoodCartActivity's lifecycle
 * by bindToLife, unwrapped by ResultTransformer and handled by a BaseObserver that reports back to
 * that activity. The quantity methods send the target count, not a delta, and write the new
 * addCount into the caller's beans only in onSuccess. They then refresh purchaseRvAdapter, call
 * updateGoodCartDatas and finally requestDown, while their error paths log, call super.onError and
 * requestDown. getData and getMoreData do nothing here.
 */
package com.belmevex.weita.module.goodcart.mvp;

import com.belmevex.weita.http.manager.HttpManager;
import com.belmevex.weita.http.rxjava.observable.ResultTransformer;
import com.belmevex.weita.http.rxjava.observer.BaseObserver;
import com.belmevex.weita.model.bean.goodscart.GoodCartBean.SubGoodCartBean;
import com.belmevex.weita.model.bean.goodscart.GoodCartBean.SubGoodCartBean.SubGoodBean;
import com.belmevex.weita.model.bean.goodscart.GoodCartListsBean;
import com.belmevex.weita.module.base.IBasePresenter;
import com.belmevex.weita.module.goodcart.GoodCartActivity;
import com.belmevex.weita.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodCartPresenter implements IBasePresenter {

    /**
     * Supplies bindToLife for every request and receives all of the callbacks, including direct
     * access to purchaseRvAdapter.
     */
    private GoodCartActivity goodCartActivity;

    public GoodCartPresenter(GoodCartActivity goodCartActivity) {
        this.goodCartActivity = goodCartActivity;
    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    /*
    * 获取购物车列表
    * */
    public void getGoodCartListData() {
        // Loads the whole cart; a success hands the GoodCartListsBean straight to
        // onGetDataSuccess, and a failure calls onGetDataFailed after logging.
        HttpManager.getApiService()
                .getGooDCartListsDatas()
                .compose(goodCartActivity.bindToLife())
                .compose(ResultTransformer.<GoodCartListsBean>transformer())
                .subscribe(new BaseObserver<GoodCartListsBean>() {
                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("Throwable" + e.getLocalizedMessage());
                        super.onError(e);
                        goodCartActivity.onGetDataFailed();
                    }

                    @Override
                    protected void onSuccess(GoodCartListsBean obj) {
                        goodCartActivity.onGetDataSuccess(obj);
                    }
                });
    }

    /**
     * 更新多个规格尺寸商品数据
     *
     * @param subGoodBean
     * @param type
     */
    public void updateGoodCartData(final SubGoodBean subGoodBean, final int type, final SubGoodCartBean subGoodCartBean, final boolean isChecked) {
        // Updates one cart row by its shopCartId through updateGoodCartData, which takes a flat
        // map rather than the "shopCarts" list used by addOrUpdateOrDeleteGoodCart.
        Map<String, Object> map = new HashMap<>();
        map.put("id", subGoodBean.shopCartId);
        // 0:加一件，1：减一件
        if (type == 0) {
            map.put("productNum", subGoodBean.addCount + 1);
        } else if (type == 1) {
            map.put("productNum", subGoodBean.addCount - 1);
        }
        HttpManager.getApiService()
                .updateGoodCartData(map)
                .compose(goodCartActivity.bindToLife())
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("Throwable" + e.getLocalizedMessage());
                        super.onError(e);
                        // Failure leaves addCount and selectCount unchanged; only requestDown runs
                        // after logging.
                        goodCartActivity.requestDown();
                    }

                    @Override
                    protected void onSuccess(Object o) {
                        // Local counts move by one only after the server accepts the change;
                        // selectCount moves with it only when the item is checked.
                        if (type == 0) {
                            subGoodBean.addCount += 1;
                            if (isChecked) {
                                subGoodCartBean.selectCount += 1;
                            }
                        } else if (type == 1) {
                            subGoodBean.addCount -= 1;
                            if (isChecked) {
                                subGoodCartBean.selectCount -= 1;
                            }
                        }
                        // Each success ends with the adapter refresh, then updateGoodCartDatas,
                        // then requestDown; requestDown also runs on failure, so it is reached on
                        // both outcomes.
                        goodCartActivity.purchaseRvAdapter.notifyDataSetChanged();
                        goodCartActivity.updateGoodCartDatas();
                        goodCartActivity.requestDown();
                    }
                });
    }

    /**
     * 从购物车删除商品
     */
    public void deleteGoodFromCart(List<Map<String, Object>> skuidLists) {
        // The caller builds each entry of skuidLists; they are sent unchanged under the
        // "shopCarts" key to the same add/update/delete endpoint that cutDownGoodCart and
        // addPlusGoodCart use.
        Map<String, List<Map<String, Object>>> map = new HashMap<>();
        map.put("shopCarts", skuidLists);
        HttpManager.getApiService()
                .addOrUpdateOrDeleteGoodCart(map)
                .compose(goodCartActivity.bindToLife())
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("Throwable" + e.getLocalizedMessage());
                        super.onError(e);
                        // The activity gets the error's localized message; no local bean is
                        // changed by this method on either outcome.
                        goodCartActivity.deleteSkuFailed(e.getLocalizedMessage());
                    }

                    @Override
                    protected void onSuccess(Object o) {
                        LogUtils.i("删除成功");
                        goodCartActivity.deleteSkuSuccess();
                    }
                });
    }

    /**
     * 刷新商品加入购物车的数量
     *
     * @param subGoodBean
     * @param subGoodCartBean
     * @param count
     */
    public void notifyGoodCartCount(final SubGoodBean subGoodBean, final SubGoodCartBean subGoodCartBean,
                                    final int count, final boolean isChecked) {
        // count is the absolute new quantity for the row with this shopCartId, not a change.
        Map<String, Object> map = new HashMap<>();
        map.put("id", subGoodBean.shopCartId);
        map.put("productNum", count);
        HttpManager.getApiService()
                .updateGoodCartData(map)
                .compose(goodCartActivity.bindToLife())
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("Throwable" + e.getLocalizedMessage());
                        super.onError(e);
                        if (isChecked) {
                            // On failure the unchanged addCount is added back to selectCount; on
                            // success the new count is. E.g. selectCount 2, addCount 3, count 5:
                            // failure leaves selectCount 5 and addCount 3, success gives addCount
                            // 5 and selectCount 7.
                            subGoodCartBean.selectCount = subGoodCartBean.selectCount + subGoodBean.addCount;
                        }
                        goodCartActivity.requestDown();
                    }

                    @Override
                    protected void onSuccess(Object o) {
                        // addCount is overwritten before selectCount is updated, so the sum uses
                        // the new count.
                        subGoodBean.addCount = count;
                        if (isChecked) {
                            subGoodCartBean.selectCount = subGoodCartBean.selectCount + subGoodBean.addCount;
                        }
                        goodCartActivity.purchaseRvAdapter.notifyDataSetChanged();
                        goodCartActivity.updateGoodCartDatas();
                        goodCartActivity.requestDown();
                    }
                });
    }

    /**
     * 经典规格的减少购物车商品的数量
     *
     * @param bean
     * @param normalSku
     * @param secKillSku
     * @param subGoodCartBean
     * @param checked
     * @param type
     */
    public void cutDownGoodCart(final SubGoodBean bean, final SubGoodBean normalSku, final SubGoodBean secKillSku,
                                final SubGoodCartBean subGoodCartBean, final boolean checked, final int type) {
        // Sends one "shopCarts" entry for bean's productId and skuId whose productNum is the
        // combined count of the two entries for that sku after taking one away. Type 1 takes it
        // from bean and adds secKillSku's count; type 2 takes it from normalSku and adds bean's
        // count. When the other entry is null, productNum is just bean.addCount minus one. E.g.
        // type 1 with bean 3 and secKillSku 2 sends 4; type 2 with bean 2 and normalSku 3 sends 4.
        // Any other type sends an empty "shopCarts" list.
        Map<String, List<Map<String, Object>>> map = new HashMap<>();
        List<Map<String, Object>> skuMapLists = new ArrayList<>();
        Map<String, Object> skuMap = new HashMap<>();
        if (type == 1) {
            if (secKillSku == null) {
                skuMap.put("productId", bean.productId);
                skuMap.put("productNum", bean.addCount - 1);
                skuMap.put("skuId", bean.skuId);
            } else if (secKillSku != null) {
                skuMap.put("productId", bean.productId);
                skuMap.put("productNum", (bean.addCount - 1) + secKillSku.addCount);
                skuMap.put("skuId", bean.skuId);
            }
            skuMapLists.add(skuMap);
        } else if (type == 2) {
            if (normalSku == null) {
                skuMap.put("productId", bean.productId);
                skuMap.put("productNum", bean.addCount - 1);
                skuMap.put("skuId", bean.skuId);
            } else if (normalSku != null) {
                skuMap.put("productId", bean.productId);
                skuMap.put("productNum", bean.addCount + (normalSku.addCount - 1));
                skuMap.put("skuId", bean.skuId);
            }
            skuMapLists.add(skuMap);
        }
        map.put("shopCarts", skuMapLists);
        HttpManager.getApiService()
                .addOrUpdateOrDeleteGoodCart(map)
                .compose(goodCartActivity.bindToLife())
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("Throwable" + e.getLocalizedMessage());
                        super.onError(e);
                        // On failure neither a count nor the group list changes, so the beans keep
                        // the old quantity.
                        goodCartActivity.requestDown();
                    }

                    @Override
                    protected void onSuccess(Object o) {
                        // selectCount drops by one for a checked item, whichever entry was
                        // reduced.
                        if (checked) {
                            subGoodCartBean.selectCount--;
                        }
                        if (type == 1) {
                            if (secKillSku == null) {
                                bean.addCount--;
                            } else if (secKillSku != null) {
                                // With a seckill entry present, bean is removed from the group's
                                // list once its count is 1 or less instead of being decremented;
                                // without one, bean is simply decremented.
                                if (bean.addCount <= 1) {
                                    subGoodCartBean.subGoodBeanLists.remove(bean);
                                } else if (bean.addCount > 1) {
                                    bean.addCount--;
                                }
                            }
                        } else if (type == 2) {
                            // In type 2, bean itself never changes when normalSku is present;
                            // normalSku is decremented or, at 1 or less, removed from the list.
                            if (normalSku == null) {
                                bean.addCount--;
                            } else if (normalSku != null) {
                                if (normalSku.addCount <= 1) {
                                    subGoodCartBean.subGoodBeanLists.remove(normalSku);
                                } else if (normalSku.addCount > 1) {
                                    normalSku.addCount--;
                                }
                            }
                        }
                        goodCartActivity.purchaseRvAdapter.notifyDataSetChanged();
                        goodCartActivity.updateGoodCartDatas();
                        goodCartActivity.requestDown();
                    }
                });
    }

    /**
     * 经典规格的 增加购物车商品的数量
     *
     * @param bean
     * @param normalSku
     * @param secKillSku
     * @param subGoodCartBean
     * @param checked
     * @param type
     */
    public void addPlusGoodCart(final SubGoodBean bean, final SubGoodBean normalSku, final SubGoodBean secKillSku,
                                final SubGoodCartBean subGoodCartBean, final boolean checked, final int type) {
        // Mirror of cutDownGoodCart with one added: type 1 sends bean.addCount + 1 plus
        // secKillSku's count, type 2 sends bean's count plus normalSku.addCount + 1, and a null
        // other entry leaves just bean.addCount + 1. E.g. type 1 with bean 3 and secKillSku 2
        // sends 6; type 2 with bean 2 and normalSku 3 sends 6.
        Map<String, List<Map<String, Object>>> map = new HashMap<>();
        List<Map<String, Object>> skuMapLists = new ArrayList<>();
        Map<String, Object> skuMap = new HashMap<>();
        if (type == 1) {
            if (secKillSku == null) {
                skuMap.put("productId", bean.productId);
                skuMap.put("productNum", bean.addCount + 1);
                skuMap.put("skuId", bean.skuId);
            } else if (secKillSku != null) {
                skuMap.put("productId", bean.productId);
                skuMap.put("productNum", bean.addCount + 1 + secKillSku.addCount);
                skuMap.put("skuId", bean.skuId);
            }
            skuMapLists.add(skuMap);
        } else if (type == 2) {
            if (normalSku == null) {
                skuMap.put("productId", bean.productId);
                skuMap.put("productNum", bean.addCount + 1);
                skuMap.put("skuId", bean.skuId);
            } else if (normalSku != null) {
                skuMap.put("productId", bean.productId);
                skuMap.put("productNum", bean.addCount + (normalSku.addCount + 1));
                skuMap.put("skuId", bean.skuId);
            }
            skuMapLists.add(skuMap);
        }
        map.put("shopCarts", skuMapLists);
        HttpManager.getApiService()
                .addOrUpdateOrDeleteGoodCart(map)
                .compose(goodCartActivity.bindToLife())
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("Throwable" + e.getLocalizedMessage());
                        super.onError(e);
                        goodCartActivity.requestDown();
                    }

                    @Override
                    protected void onSuccess(Object o) {
                        // Type 1 increments bean even when secKillSku is present, while type 2
                        // increments normalSku when it exists and bean otherwise; any other type
                        // changes no addCount.
                        if (type == 1) {
                            bean.addCount++;
                        } else if (type == 2) {
                            if (normalSku == null) {
                                bean.addCount++;
                            } else if (normalSku != null) {
                                normalSku.addCount++;
                            }
                        }
                        // The selected total grows by one for a checked item, after the addCount
                        // step.
                        if (checked) {
                            subGoodCartBean.selectCount++;
                        }
                        goodCartActivity.purchaseRvAdapter.notifyDataSetChanged();
                        goodCartActivity.updateGoodCartDatas();
                        goodCartActivity.requestDown();
                    }
                });
    }

    /**
     * 对话框改变商品数量
     *
     * @param subGoodBean
     * @param subGoodCartBean
     * @param count
     * @param isChecked
     * @param type:是秒杀还是经典
     */
    public void notifyDialogGoodCartCount(final SubGoodBean subGoodBean,
                                          final SubGoodBean normalSku, final SubGoodBean secKillSku,
                                          final SubGoodCartBean subGoodCartBean,
                                          final int count, final boolean isChecked, final int type) {
        // count is the new quantity for subGoodBean; for the server it is added to the other
        // entry's count (secKillSku for type 1, normalSku for type 2), or sent alone when that
        // entry is null. E.g. type 2 with normalSku 3 and count 4 sends 7.
        Map<String, List<Map<String, Object>>> map = new HashMap<>();
        List<Map<String, Object>> skuMapLists = new ArrayList<>();
        Map<String, Object> skuMap = new HashMap<>();
        if (type == 1) {
            if (secKillSku == null) {
                skuMap.put("productId", subGoodBean.productId);
                skuMap.put("productNum", count);
                skuMap.put("skuId", subGoodBean.skuId);
            } else if (secKillSku != null) {
                skuMap.put("productId", subGoodBean.productId);
                skuMap.put("productNum", secKillSku.addCount + count);
                skuMap.put("skuId", subGoodBean.skuId);
            }
        } else if (type == 2) {
            if (normalSku == null) {
                skuMap.put("productId", subGoodBean.productId);
                skuMap.put("productNum", count);
                skuMap.put("skuId", subGoodBean.skuId);
            } else if (normalSku != null) {
                skuMap.put("productId", subGoodBean.productId);
                skuMap.put("productNum", normalSku.addCount + count);
                skuMap.put("skuId", subGoodBean.skuId);
            }
        }

        // The entry is added whatever the type, so a type other than 1 or 2 sends one empty map.
        skuMapLists.add(skuMap);
        map.put("shopCarts", skuMapLists);
        HttpManager.getApiService()
                .addOrUpdateOrDeleteGoodCart(map)
                .compose(goodCartActivity.bindToLife())
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("Throwable" + e.getLocalizedMessage());
                        super.onError(e);
                        // Same bookkeeping as notifyGoodCartCount: failure adds the old addCount
                        // back to selectCount, while success sets addCount to count for every type
                        // and adds that.
                        if (isChecked) {
                            subGoodCartBean.selectCount = subGoodCartBean.selectCount + subGoodBean.addCount;
                        }
                        goodCartActivity.requestDown();
                    }

                    @Override
                    protected void onSuccess(Object o) {
                        subGoodBean.addCount = count;
                        if (isChecked) {
                            subGoodCartBean.selectCount = subGoodCartBean.selectCount + subGoodBean.addCount;
                        }
                        goodCartActivity.purchaseRvAdapter.notifyDataSetChanged();
                        goodCartActivity.updateGoodCartDatas();
                        goodCartActivity.requestDown();
                    }
                });
    }
}

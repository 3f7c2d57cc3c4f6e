/*
 * Fetches all bands and flattens the response into one SortModel list ordered by index character.
 * The response is read as a JSON object whose keys are index characters, each mapping to an array
 * of bands. Only keys listed in bandChars are read, and they are read in that array's order. The
 * resulting list, or a failure notice, goes back to the owning AllBandActivity.
 */
package com.belmevex.weita.module.bandhome.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belmevex.weita.http.manager.HttpManager;
import com.belmevex.weita.http.rxjava.observable.ResultTransformer;
import com.belmevex.weita.http.rxjava.observer.BaseObserver;
import com.belmevex.weita.model.bean.band.BandGroupBean;
import com.belmevex.weita.model.bean.band.SortModel;
import com.belmevex.weita.module.bandhome.AllBandActivity;
import com.belmevex.weita.module.base.IBasePresenter;
import com.belmevex.weita.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class AllBandPresenter implements IBasePresenter {

    private AllBandActivity allBandActivity;
    /**
     * Index keys in the order they are read: "1", then A to Z, then "#".
     */
    private String[] bandChars;

    public AllBandPresenter(AllBandActivity allBandActivity) {
        this.allBandActivity = allBandActivity;
        this.bandChars = new String[]{"1", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    public void getAllBandInfo() {
        HttpManager.getApiService().getAllBandInfo()
                .compose(allBandActivity.bindToLife())
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<Object>() {
                    // The base handler runs first, then the activity is told the load failed.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.e("Throwable" + e.getLocalizedMessage());
                        allBandActivity.getAllBandInfoFailed();
                    }

                    @Override
                    protected void onSuccess(Object o) {
                        // For example, a response {"B":[x,y],"A":[z]} yields z under A, followed
                        // by x and y under B. A key such as "a" is not in bandChars and is
                        // skipped.
                        JSONObject jsonObjects = (JSONObject) JSON.toJSON(o);
                        List<SortModel> sortModelList = new ArrayList<>();
                        for (int i = 0; i < bandChars.length; i++) {
                            String bandChar = bandChars[i];
                            if (jsonObjects.containsKey(bandChar)) {
                                JSONArray jsonArray = jsonObjects.getJSONArray(bandChar);
                                // Each group array is re-serialized and parsed into BandGroupBean
                                // items; an empty array adds nothing.
                                List<BandGroupBean> bandGroupBeanList = JSON.parseArray(jsonArray.toJSONString(), BandGroupBean.class);
                                for (int j = 0; j < bandGroupBeanList.size(); j++) {
                                    BandGroupBean bandGroupBean = bandGroupBeanList.get(j);
                                    // Each entry keeps the band's name, the key it was found
                                    // under, and the bean itself.
                                    SortModel sortModel = new SortModel(bandGroupBean.getChName(), bandChar, bandGroupBean);
                                    sortModelList.add(sortModel);
                                }
                            }
                        }
                        allBandActivity.getAllBandInfoSuccess(sortModelList);
                    }
                });
    }
}

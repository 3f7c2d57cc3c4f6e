/*
 * Fetches category data for the classification view: getCategoryList requests first-level
 * categories and passes them to updateLeftRecyclerView, while getSecondClassifications requests
 * the children of one category id and passes them to updateRightRecyclerView. Both requests go
 * through the view's bindToLife transformer and then ResultTransformer before a BaseObserver
 * receives them, and both report failures by logging and calling showNetError. The view given to
 * the constructor is the only state and is used by every callback.
 */
package com.belmevex.weita.module.fragment.classification;

import com.belmevex.weita.http.manager.HttpManager;
import com.belmevex.weita.http.rxjava.observable.ResultTransformer;
import com.belmevex.weita.http.rxjava.observer.BaseObserver;
import com.belmevex.weita.model.bean.category.FirstCategorysBeanList;
import com.belmevex.weita.model.bean.category.SecondCategorys;
import com.belmevex.weita.utils.LogUtils;

public class ClassificationFragmentPresenter implements ClassificationContract.Presenter {

    private ClassificationContract.View view;

    public ClassificationFragmentPresenter(ClassificationContract.View view) {
        this.view = view;
    }

    /**
     * Paging and refresh are not used by this presenter, so both interface methods are left empty.
     */
    @Override
    public void getData(boolean isRefresh) {
    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void getCategoryList() {
        //获取一级分类列表
        HttpManager.getApiService().getFirstClassifiCation()
                .compose(view.bindToLife())
                .compose(ResultTransformer.transformer())//对结果进行处理
                .subscribe(new BaseObserver<FirstCategorysBeanList>() {
                    @Override
                    public void onError(Throwable e) {
                        // The base observer handles the error first; after that the message is
                        // logged and the view shows its network error state.
                        super.onError(e);
                        LogUtils.e("Throwable" + e.getLocalizedMessage());
                        view.showNetError();
                    }

                    @Override
                    protected void onSuccess(FirstCategorysBeanList classification) {
                        view.updateLeftRecyclerView(classification);
                    }
                });
    }

    @Override
    public void getSecondClassifications(String classificationId) {
        HttpManager.getApiService().getSecondClassificationLists(classificationId)
                .compose(view.bindToLife())
                .compose(ResultTransformer.transformer())//对结果进行处理
                .subscribe(new BaseObserver<SecondCategorys>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.e("Throwable" + e.getLocalizedMessage());
                        view.showNetError();
                    }

                    @Override
                    protected void onSuccess(SecondCategorys classification) {
                        view.updateRightRecyclerView(classification);
                    }
                });
    }
}

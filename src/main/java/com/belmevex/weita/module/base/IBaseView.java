package com.belmevex.weita.module.base;

import com.trello.rxlifecycle2.LifecycleTransformer;

/**
 * @描述：基类View
 */
public interface IBaseView {

    void finishRefresh();

    void showLoading();

    void hideLoading();

    /**
     * 网络错误
     */
    void showNetError();

    <T> LifecycleTransformer<T> bindToLife();


}

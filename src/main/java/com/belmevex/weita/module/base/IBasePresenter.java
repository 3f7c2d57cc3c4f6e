package com.belmevex.weita.module.base;

/**
 * @描述：基类Presenter
 */
public interface IBasePresenter {
    void getData(boolean isRefresh);

    /**
     * 获取更多数据
     */
    void getMoreData();
}

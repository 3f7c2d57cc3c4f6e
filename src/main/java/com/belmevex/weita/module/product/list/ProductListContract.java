/*
 * The view and presenter sides of the product list screen. The presenter has one query per source
 * (banner, category, recommended goods and keyword search), each paged by pageIndex and pageSize
 * and sorted by qsidx and qorder. The view receives a GoodsResult, or on failure the page number
 * that failed, which it uses to roll back its page counter.
 */
package com.belmevex.weita.module.product.list;

import com.belmevex.weita.model.bean.GoodsResult;
import com.belmevex.weita.module.base.IBasePresenter;
import com.belmevex.weita.module.base.IBaseView;

public interface ProductListContract {
    interface View extends IBaseView{
        void loadData(GoodsResult obj);
        void loadErrorData(int Page);
    }
    interface Presenter extends IBasePresenter {
        void getProductBannerList(int bannerId,int pageIndex,int pageSize,Integer qsidx,Integer qorder);
        void getProductList(String categoryId,int categoryLevel,int pageIndex,int pageSize,Integer qsidx,Integer qorder);
        void getRecommendGoodsList(int pageIndex,int pageSize,Integer qsidx,Integer qorder);
        void getSearchKeyProductList(String searchKey,int pageIndex,int pageSize,Integer qsidx,Integer qorder,String supplierId,String breandId);
    }
}

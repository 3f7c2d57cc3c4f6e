/*
 * Pairs the flash-sale view, which receives a loaded result or a failure signal, with a presenter
 * offering the activity list and paged SKU and SPU list requests.
 */
package com.belmevex.weita.module.activities.seckill;

import com.belmevex.weita.module.base.IBasePresenter;
import com.belmevex.weita.module.base.IBaseView;

public interface SeckillContract {

    interface View extends IBaseView {
        void loadData(Object obj);

        void loadFail();
    }

    interface Presenter extends IBasePresenter {
        void getSeckill();

        void getSeckillSkuList(String seckillActId, int page, int limit, String sidx, String order);

        void getSeckillSpuList(String seckillActId, int page, int limit, String sidx, String order);
    }
}

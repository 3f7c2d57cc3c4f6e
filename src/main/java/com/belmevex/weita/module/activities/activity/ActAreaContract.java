/*
 * Pairs the activity-area screen with its presenter: the view asks for details by id, and one
 * ActivityProductListResult comes back through loadData.
 */
package com.belmevex.weita.module.activities.activity;

import com.belmevex.weita.model.bean.ActivityProductListResult;
import com.belmevex.weita.module.base.IBasePresenter;
import com.belmevex.weita.module.base.IBaseView;

public interface ActAreaContract {

    interface Presenter extends IBasePresenter {

        void getActivityListDetails(long id);
    }

    interface View extends IBaseView {

        void loadData(ActivityProductListResult data);

    }
}

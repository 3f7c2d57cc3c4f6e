/*
 * Pairs the classification screen's view and presenter: the presenter fetches first-level
 * categories for the left list and, given a category id, second-level categories for the right
 * list, handing results back through the two view update methods.
 */
package com.belmevex.weita.module.fragment.classification;

import com.belmevex.weita.model.bean.category.FirstCategorysBeanList;
import com.belmevex.weita.model.bean.category.SecondCategorys;
import com.belmevex.weita.module.base.IBasePresenter;
import com.belmevex.weita.module.base.IBaseView;

public interface ClassificationContract {

    interface View extends IBaseView {

        void updateLeftRecyclerView(FirstCategorysBeanList classification);

        void updateRightRecyclerView(SecondCategorys secondCategory);

    }

    interface Presenter extends IBasePresenter {

        //获取一级分类列表
        void getCategoryList();

        //获取二级分类列表
        void getSecondClassifications(String classificationId);

    }
}

/*
 * Pairs the profile screen's presenter, which fetches shop info and logs out, with the view that
 * renders that info and reacts to a finished logout.
 */
package com.belmevex.weita.module.fragment.me;

import com.belmevex.weita.model.bean.ShopInfo;
import com.belmevex.weita.module.base.IBasePresenter;
import com.belmevex.weita.module.base.IBaseView;

public interface MineContract {
    interface Presenter extends IBasePresenter {
        void getShopInfo();

        /**
         * 退出登录
         */
        void logout();
    }


    interface View extends IBaseView {

        void loadData(ShopInfo data);
        /**
         * 退出登录成功
         */
        void logoutSuccess();

    }
}

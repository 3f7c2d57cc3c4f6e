/*
 * Links MainActivity and MainPresenter: the presenter runs the stored-credential login and the
 * version check, and reports back through loginFail and loginVersionData.
 */
package com.belmevex.weita.module.main;

import com.belmevex.weita.model.bean.AppVersionInfo;
import com.belmevex.weita.module.base.IBasePresenter;
import com.belmevex.weita.module.base.IBaseView;

public interface MainContract {
    interface View extends IBaseView {

        void loginFail();


        void loginVersionData(AppVersionInfo data);
    }

    interface Presenter extends IBasePresenter {
        void login();
        /**
         * @param version  版本号
         */
        void checkAppVersion(int version);


    }
}

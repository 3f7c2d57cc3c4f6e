/*
 * Pairs the login view, which reacts to a finished login through loadData, with a presenter that
 * logs in by phone and password.
 */
package com.belmevex.weita.module.login;

import com.belmevex.weita.module.base.IBasePresenter;
import com.belmevex.weita.module.base.IBaseView;

public interface LoginContract {

  public  interface View extends IBaseView {
        void  loadData();
    }

   public interface Presenter extends IBasePresenter {
        void login(String phone,String pwd);

    }
}

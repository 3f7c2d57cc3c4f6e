/*
 * Declares the view and presenter contracts for both registration steps: sending and verifying the
 * SMS code, then loading register options and addresses and submitting the details.
 */
package com.belmevex.weita.module.login;

import com.belmevex.weita.model.bean.ShopDetails;
import com.belmevex.weita.model.bean.ShopParams;
import com.belmevex.weita.model.bean.address.Address;
import com.belmevex.weita.module.base.IBasePresenter;
import com.belmevex.weita.module.base.IBaseView;

import java.util.List;

import okhttp3.RequestBody;

public interface RegisterContract {

  public  interface View extends IBaseView {
        /**
         * Receives the ShopDetails returned by a successful code check.
         */
        void loadData(ShopDetails data);
    }

   public interface Presenter extends IBasePresenter {
        void sendRegisterCode(String mobile);
       void verifyRegisterCode(String mobile, String code);

    }

  public interface  RegisterDetailView extends IBaseView{
      void loadData(ShopParams shopparams);

      void getAddressSuccess(List<Address> list);

      void loadDataSuccess();
  }

    public interface RegisterDetailPresenter extends IBasePresenter{

        void getAddress();
        void getRegisterInfo();

        /**
         * Submits the completed details as a ready-built request body.
         */
        void register(RequestBody body);
    }
}

/*
 * Declares two view/presenter pairs: one for querying an after-sale list by order number, and one
 * for submitting an application and uploading an image, each view having callbacks that take
 * result beans.
 */
package com.belmevex.weita.module.order.aftersale;

import com.belmevex.weita.model.bean.AftersaleResult;
import com.belmevex.weita.model.bean.ResultAftersaleData;
import com.belmevex.weita.module.base.IBasePresenter;
import com.belmevex.weita.module.base.IBaseView;

import java.util.Map;

import okhttp3.RequestBody;

public interface AftersaleContract {
    //售后列表
    interface View extends IBaseView {
        void loadData(AftersaleResult aftersaleResult);
    }
    //售后提交申请
    interface DetailsView extends IBaseView{
        void loadData(ResultAftersaleData aftersaleData);
        void loadPicData(ResultAftersaleData data);
    }
    //售后提交申请
    interface DetailsPresenter extends IBasePresenter{
        void applyAfterSale(Map<String, Object> map);
        /**
         * Takes a prebuilt OkHttp RequestBody, so the caller encodes the image.
         */
        void uploadImg(RequestBody body);
    }

    //售后列表查询
    interface Presenter extends IBasePresenter{
         void refundProGet(String orderNo);
    }
}

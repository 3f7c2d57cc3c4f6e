/*
 * Gathers the string keys used for extras and stored values, and wraps Hawk reads and writes for
 * the login flag, the phone number and the login info. It also turns numeric order and after-sale
 * status codes into display text, and copies a TextView's text to the clipboard with a toast. Hawk
 * must be initialised before any of the storage getters or setters are called.
 */
package com.belmevex.weita.model.constant;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import com.belmevex.weita.model.bean.LoginInfo;
import com.belmevex.weita.utils.ToastUtils;
import com.orhanobut.hawk.Hawk;

/**
 * @描述：常量（Intent、Hawk、SharedPreferences 的键）与登录状态；登录状态和登录信息存于 Hawk，重启后仍在
 */
public class AppConstant {

    /**
     * These keys are plain strings. Mobile is also the Hawk key that getMobile and setMobile use,
     * so renaming it changes both the extra name and the stored entry.
     */
    public static final String Id = "id";
    public static final String Title = "title";
    public static final String Type = "type";
    public static final String List = "list";
    public static final String Mobile = "mobile";
    public static final String PassWord = "password";
    public static final String Introducer = "introducer";
    public static final String ShopDetails = "shopDetails";
    public static final String ShopInfo = "shopInfo";
    public static final String IsSaveAddress = "isSaveAddress";
    public static final String ProductId = "productId";
    public static final String SkuId = "skuId";
    public static final String SupplierId = "supplierId";
    public static final String BrandId = "brandId";
    public static final String SubBandId = "subBandId";
    public static final String BannerId = "bannerId";
    public static final String CategoryId = "categoryId";
    public static final String CategoryLevel = "categoryLevel";
    public static final String SeckillActId = "seckillActId";
    public static final String SearchKey = "searchKey";
    public static final String BandSearchKey = "bandSearchKey";
    public static final String IndexPosition = "indexPosition";
    public static final String FromHome = "fromHome";
    public static final String FromBand = "fromBand";
    public static final String FromAllBand = "fromAllBand";
    public static final String OrderDetails = "orderDetails";
    public static final String orderNo = "orderNo";
    public static final String RefundNo = "refundNo";

    /**
     * These two keys are private, so the login flag and login info can only be read or changed
     * through the accessors below.
     */
    private static final String IsLogin = "isLogin";
    private static final String AppLoginInfo = "appLoginInfo";

    public static boolean isLogin() {
        // Returns false when nothing has been stored yet, for example before the first successful
        // login.
        return Hawk.get(IsLogin, false);
    }

    public static void setIsLogin(boolean isLogin) {
        Hawk.put(IsLogin, isLogin);
    }

    public static String getMobile() {
        // Returns an empty string rather than null when no number has been saved.
        return Hawk.get(Mobile, "");
    }

    public static void setMobile(String mobile) {
        Hawk.put(Mobile, mobile);
    }

    public static LoginInfo getAppLoginInfo() {
        // No default value is passed, so callers must handle the case where no login info has ever
        // been saved.
        return Hawk.get(AppLoginInfo);
    }

    public static void setAppLoginInfo(LoginInfo loginInfo) {
        // Overwrites any previously saved login info under the same key.
        Hawk.put(AppLoginInfo, loginInfo);
    }

    /**
     * 订单状态
     */
    public static String getOrderState(int state) {
        // For example, 30 returns "卖家已发货", while any unlisted code such as 40 returns an empty
        // string and shows as blank text.
        switch (state) {
            case 10:
                return "等待买家付款";
            case 20:
                return "买家已付款";
            case 30:
                return "卖家已发货";
            case 90:
                return "交易成功";
            case 4001:
                return "交易关闭";
            default:
                return "";
        }
    }

    /**
     * 售后状态
     */
    public static String getAfterSale(int state) {
        // Codes 60 and 70 fall through to the same "退款中" text; any other code, including 0,
        // returns an empty string.
        switch (state) {
            case 10:
                return "售后申请中";
            case 20:
                return "等待买家退货";
            case 30:
                return "卖家已拒绝";
            case 40:
                return "售后已关闭";
            case 50:
                return "退款成功";
            case 60:
            case 70:
                return "退款中";
            default:
                return "";
        }
    }

    /**
     * 复制TextView的文字到剪贴板
     */
    public static void getClickCopy(TextView textView, Context context, String toast) {
        // The cast is needed because getSystemService returns Object; any Context can supply the
        // clipboard service.
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is null, and the text is whatever the TextView shows at the moment of the
        // call.
        cm.setPrimaryClip(ClipData.newPlainText(null, textView.getText()));
        // The caller supplies the confirmation text, so each call site picks its own message.
        ToastUtils.show(toast);
    }
}

/*
 * Lets the SDK parse each Intent that reaches this screen, in onCreate or later in onNewIntent,
 * through the one api object. The parsed result comes back in onResp, which posts the pay outcome
 * on the default EventBus and closes the screen.
 */
package com.belmevex.weita.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belmevex.weita.model.bean.goodscart.MessageBean;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果回调页（微信 SDK 按约定启动 包名.wxapi.WXPayEntryActivity）：
 * errCode 为 0 时发出 MessageBean("Success")，否则 MessageBean("Failed")，然后关闭
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // appId 由服务器随支付参数下发，这里只用来解析微信回传的 Intent
        api = WXAPIFactory.createWXAPI(this, null);
        // An Intent the SDK does not accept will bring no onResp, so the screen closes here
        // instead of staying open and empty.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored Intent so a later getIntent returns this one and not the first.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of other types post nothing but still close the screen.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(new MessageBean(resp.errCode == BaseResp.ErrCode.ERR_OK ? "Success" : "Failed"));
        }
        finish();
    }
}

/*
 * Checks that a WeChat pay response reaches the order screen. weChatAnswers() sends it as the
 * WeChat SDK does and expects WXPayEntryActivity to finish at once. The test then expects the open
 * MyOrderActivity to finish, toast the outcome and start OrderActivity with a payStatus extra. It
 * runs once for success and once for a user cancel, each time on a new settled order screen.
 */
package com.belmevex.weita.wxapi;

import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;

import com.belmevex.weita.TestSupport;
import com.belmevex.weita.module.goodcart.CartFixture;
import com.belmevex.weita.module.goodcart.MyOrderActivity;
import com.belmevex.weita.module.goodcart.MyOrderActivityTest;
import com.belmevex.weita.module.order.activity.OrderActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    /** WeChat hands a payment's result back as its SDK does: through MMessageActV2 from the package com.tencent.mm. */
    private static void weChatAnswers(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        // toBundle writes the response, errCode among its fields, into the bundle the message
        // carries.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        args.token = "com.tencent.mm.openapi.token";
        args.bundle = bundle;
        // The context given to send reports the package com.tencent.mm, so the message goes out as
        // WeChat's.
        MMessageActV2.send(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args);
        Intent fromWeChat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The intent send started is built into WXPayEntryActivity, which must finish during
        // create.
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat).create().get().isFinishing());
    }

    @Test
    public void weChatsResultReachesTheOrderScreen() {
        int[] codes = {BaseResp.ErrCode.ERR_OK, BaseResp.ErrCode.ERR_USER_CANCEL};
        String[] toasts = {"付款成功", "支付失败"};
        for (int i = 0; i < 2; i++) {
            MyOrderActivity order = MyOrderActivityTest.settled(MyOrderActivityTest.SHOP);
            weChatAnswers(codes[i]);
            TestSupport.settle();
            assertTrue(order.isFinishing());
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            Intent next = shadowOf(order).getNextStartedActivity();
            assertEquals(OrderActivity.class.getName(), next.getComponent().getClassName());
            // Expected as 1 - i: 1 after success, 0 after the cancel; -1 would mean the extra is
            // missing.
            assertEquals(1 - i, next.getIntExtra("payStatus", -1));
            CartFixture.closeAll();
        }
    }
}

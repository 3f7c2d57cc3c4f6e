/*
 * Drives AfterSaleDetails for after-sale requests of account 13800000009, each created by the test
 * itself through AfterSales.apply just before the screen is opened. The screen gets the refund
 * number as the "refundNo" extra and is only used once its state label has text, because the
 * details arrive after setup returns. Results are checked on screen and, where a request changes,
 * in the request as Store holds it, read through AfterSales.held.
 */
package com.belmevex.weita.module.order.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.mobileim.ui.ChatActivity;
import com.belmevex.weita.R;
import com.belmevex.weita.TestSupport;
import com.belmevex.weita.module.order.AfterSales;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J10-J13 on a request's details: its state, cancelling, the return shipment, customer service. */
@RunWith(RobolectricTestRunner.class)
public class AfterSaleDetailsTest {

    @Before
    public void setUp() {
        // The session set here is what AfterSales.apply and the screens send their requests with.
        AfterSales.logIn();
    }

    private AfterSaleDetails open(String refundNo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AfterSaleDetails.class).putExtra("refundNo", refundNo);
        final AfterSaleDetails a = Robolectric.buildActivity(AfterSaleDetails.class, intent).setup().get();
        // Without this wait the assertions would read the layout before the details answer has
        // filled it.
        TestSupport.waitFor(() -> text(a, R.id.details_aftersate).length() > 0);
        return a;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void anAppliedRefundCountsDownReachesServiceAndIsCancelled() {
        // Type 1 asks for a refund only, for one piece of the line with SKU 101703.
        String refundNo = AfterSales.apply("101703", 1);
        AfterSaleDetails a = open(refundNo);
        assertEquals("售后申请中", text(a, R.id.details_aftersate));
        // The pattern accepts a countdown of just under three days, 2天23时50 to 59分 or exactly
        // 3天0时0分, so it holds whether or not a minute boundary passes between applying and
        // rendering.
        assertTrue(text(a, R.id.details_aftertime).matches("(2天23时5\\d|3天0时0)分自动确认"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.details_button2).getVisibility());

        TestSupport.click(a, R.id.details_button1);
        // Only the started intent is checked; the chat screen itself is never built.
        assertEquals(ChatActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        TestSupport.click(a, R.id.details_button2);
        // Cancelling first shows the confirm dialog; the request is only sent once it is answered.
        AfterSales.confirm();
        // The screen finishes only after the cancel answer arrives, so the test polls for it.
        TestSupport.waitFor(a::isFinishing);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        // Reading the store shows the cancel reached the server, not just that a toast appeared.
        assertEquals(40, AfterSales.held(refundNo).getIntValue("afterSaleState"));
    }

    @Test
    public void aRefundPastItsAgreeDateIsBeingHandled() {
        String refundNo = AfterSales.apply("101703", 1);
        // The held request is edited in place before the screen loads, so the details it receives
        // carry an agree date already past.
        AfterSales.held(refundNo).put("latestAgreeDate", "2020-01-01 00:00:00");
        AfterSaleDetails a = open(refundNo);
        assertEquals("退款处理中", text(a, R.id.details_aftersate));
        assertEquals(View.GONE, a.findViewById(R.id.details_aftertime).getVisibility());
    }

    @Test
    public void theReturnShipmentIsEnteredOnceAndShownAfter() {
        // Type 2 is a return; such a request waits for the buyer's shipment, and the cancel button
        // stays hidden.
        String refundNo = AfterSales.apply("101704", 2);
        AfterSaleDetails a = open(refundNo);
        assertEquals("等待买家退货", text(a, R.id.details_aftersate));
        assertEquals(View.GONE, a.findViewById(R.id.details_button2).getVisibility());
        TestSupport.click(a, R.id.xxx);
        // Clicking xxx asks for an AfterSaleExpressDateActivity result; the captured intent is
        // what the express screens below are built from.
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        final AfterSaleExpressDateActivity express = Robolectric.buildActivity(AfterSaleExpressDateActivity.class, asked.intent).setup().get();
        // A second express screen, set up before anything is saved, later plays an entry made from
        // out-of-date data.
        AfterSaleExpressDateActivity stale = Robolectric.buildActivity(AfterSaleExpressDateActivity.class, asked.intent).setup().get();
        TestSupport.settle(); // the couriers are in

        // no courier, then no number: the save does nothing
        TestSupport.click(express, R.id.toolbar_editOradd);
        // A number without a courier: the save below must leave the screen open.
        TestSupport.type(express, R.id.aftersale_expressNo, "ZT123456789");
        TestSupport.click(express, R.id.toolbar_editOradd);
        TestSupport.settle();
        assertFalse(express.isFinishing());
        TestSupport.click(express, R.id.selectExpress);
        // Entry 1 of the courier sheet is the one whose name the next line expects.
        AfterSales.pick(1);
        assertEquals("中通快递", text(express, R.id.express));
        // Now a courier without a number, which must also be refused locally.
        TestSupport.type(express, R.id.aftersale_expressNo, "");
        TestSupport.click(express, R.id.toolbar_editOradd);
        TestSupport.settle();
        assertFalse(express.isFinishing());

        TestSupport.type(express, R.id.aftersale_expressNo, "ZT123456789");
        TestSupport.click(express, R.id.toolbar_editOradd);
        TestSupport.waitFor(express::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Robolectric does not hand results back by itself, so the express screen's result code
        // and intent are delivered to the details screen here.
        shadowOf(a).receiveResult(asked.intent, shadowOf(express).getResultCode(), shadowOf(express).getResultIntent());
        // The express number is what the wait watches; the state and company checked after it come
        // from the same reload.
        TestSupport.waitFor(() -> "ZT123456789".equals(text(a, R.id.express_no)));
        assertEquals("退款中", text(a, R.id.details_aftersate));
        assertEquals("中通快递", text(a, R.id.express_company));
        assertEquals(View.GONE, a.findViewById(R.id.xxx).getVisibility()); // no second entry offered

        // a second entry for the same request is refused by the server
        TestSupport.click(stale, R.id.selectExpress);
        // Any courier will do: the refusal comes from the request already having a shipment, not
        // from the entry.
        AfterSales.pick(0);
        TestSupport.type(stale, R.id.aftersale_expressNo, "SF1");
        TestSupport.click(stale, R.id.toolbar_editOradd);
        TestSupport.waitFor(() -> "保存失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(stale.isFinishing());
    }
}

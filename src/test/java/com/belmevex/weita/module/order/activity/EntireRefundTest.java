/*
 * Refunds a whole paid, unshipped order of account 13800000009 from DeliveredDetailsActivity and
 * checks the button, the toast, a freshly opened screen and the order as the API reports it. Two
 * screens on the same order are opened before the refund, so the one opened first still offers the
 * refund and shows how a second request is refused and undone on screen.
 */
package com.belmevex.weita.module.order.activity;

import android.content.Intent;
import android.widget.Button;

import com.belmevex.weita.R;
import com.belmevex.weita.TestSupport;
import com.belmevex.weita.module.order.AfterSales;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J8: the full refund of a paid order that is not shipped yet, from DeliveredDetailsActivity. */
@RunWith(RobolectricTestRunner.class)
public class EntireRefundTest {

    @Before
    public void setUp() {
        AfterSales.logIn();
    }

    private DeliveredDetailsActivity open(String orderNo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeliveredDetailsActivity.class).putExtra("orderNo", orderNo);
        final DeliveredDetailsActivity a = Robolectric.buildActivity(DeliveredDetailsActivity.class, intent).setup().get();
        // The button's text is set only when the details answer arrives, so an empty text means
        // the screen is not loaded yet.
        TestSupport.waitFor(() -> ((Button) a.findViewById(R.id.details_button)).getText().length() > 0);
        return a;
    }

    @Test
    public void refundingAPaidOrderTurnsTheButtonToRefundingForGood() {
        // The order is found through the API by the SKU it holds, as orderWith looks it up.
        String orderNo = AfterSales.orderWith("100801");
        // Opened first and left alone until the end, this screen keeps the state from before the
        // refund.
        DeliveredDetailsActivity stale = open(orderNo);
        DeliveredDetailsActivity a = open(orderNo);
        final Button button = a.findViewById(R.id.details_button);
        assertEquals("退款", button.getText().toString());
        TestSupport.click(a, R.id.details_button);
        // The refund goes out only once the confirm dialog is answered.
        AfterSales.confirm();
        // The button changes after the answer, so the test waits on its text before reading the
        // toast.
        TestSupport.waitFor(() -> "退款中".equals(button.getText().toString()));
        assertEquals("操作成功，订单处理中", ShadowToast.getTextOfLatestToast());
        assertFalse(button.isEnabled());
        // the server holds the request for the whole order: the screen opened again says so
        Button again = open(orderNo).findViewById(R.id.details_button);
        assertEquals("退款中", again.getText().toString());
        assertFalse(again.isEnabled());
        // Read through the API rather than a screen, so the value is what the server reports for
        // the order's first line.
        assertEquals(0, AfterSales.order(orderNo).getOrderDetails().get(0).getAfterSaleNum());
        // a screen loaded before the refund asks again: the server refuses, the button comes back
        TestSupport.click(stale, R.id.details_button);
        AfterSales.confirm();
        final Button staleButton = stale.findViewById(R.id.details_button);
        // The refusal arrives asynchronously; the toast is what the test waits on before checking
        // the button was restored.
        TestSupport.waitFor(() -> "退款失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(staleButton.isEnabled());
        assertEquals("退款", staleButton.getText().toString());
    }
}

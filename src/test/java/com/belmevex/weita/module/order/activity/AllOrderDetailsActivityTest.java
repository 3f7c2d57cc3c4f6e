/*
 * Opens AllOrderDetailsActivity from the all-orders tab of account 13800000004 and checks which
 * sections and buttons it shows for a finished and for an unpaid order. The helper details follows
 * a user's path: it finds the card by product name, clicks its first product row, takes the intent
 * the list screen started, builds the activity from it and waits until the shown order number is
 * the card's.
 */
package com.belmevex.weita.module.order.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belmevex.weita.R;
import com.belmevex.weita.TestSupport;
import com.belmevex.weita.module.order.fragment.AllOrderFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.belmevex.weita.module.order.OrderTestSupport.card;
import static com.belmevex.weita.module.order.OrderTestSupport.loadedList;
import static com.belmevex.weita.module.order.OrderTestSupport.openOrders;
import static com.belmevex.weita.module.order.OrderTestSupport.tab;
import static com.belmevex.weita.module.order.OrderTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** An order's details from the all-orders tab, laid out by its state (account 13800000004). */
@RunWith(RobolectricTestRunner.class)
public class AllOrderDetailsActivityTest {

    @After
    public void letAnswersInFlightLand() {
        // Settling after each test lets answers still pending be delivered while this test's
        // screens still exist.
        TestSupport.settle();
    }

    private static View details(OrderActivity orders, RecyclerView list, String product) {
        View c = card(list, product);
        // The number is read before the click so the wait below knows which order's details to
        // expect.
        final String orderNo = text(c, R.id.head_orderid);
        ((RecyclerView) c.findViewById(R.id.head_rv)).getChildAt(0).performClick();
        Intent intent = shadowOf(orders).getNextStartedActivity();
        // Robolectric records started activities without launching them, so the activity is built
        // by hand from the recorded intent.
        assertEquals(AllOrderDetailsActivity.class.getName(), intent.getComponent().getClassName());
        final View v = Robolectric.buildActivity(AllOrderDetailsActivity.class, intent).setup().get().getWindow().getDecorView();
        // The details come from the server, so the test polls until the order number on screen
        // matches the card.
        TestSupport.waitFor(() -> orderNo.equals(text(v, R.id.details_id)));
        return v;
    }

    @Test
    public void productRowsOpenTheirOrdersDetailsByState() {
        TestSupport.logIn("13800000004", "123456");
        OrderActivity orders = openOrders(0);
        RecyclerView list = loadedList(tab(orders, AllOrderFragment.class));

        View done = details(orders, list, "暖阳纯棉睡裙");
        assertEquals("交易成功", text(done, R.id.details_state));
        // The details list holds all three lines of this order, where its card folds them to two.
        assertEquals(3, ((RecyclerView) done.findViewById(R.id.order_rv_details)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, done.findViewById(R.id.details_receiptlayout).getVisibility());
        assertEquals(View.GONE, done.findViewById(R.id.remainingtime).getVisibility());
        assertEquals(View.GONE, done.findViewById(R.id.button).getVisibility());

        // The same list and OrderActivity serve a second order; details clicks its row again and
        // reads the next recorded intent.
        View unpaid = details(orders, list, "暖阳莫代尔保暖背心");
        assertEquals("等待买家付款", text(unpaid, R.id.details_state));
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.remainingtime).getVisibility());
        assertEquals(View.GONE, unpaid.findViewById(R.id.details_paylayout).getVisibility());
        assertEquals("关闭交易", text(unpaid, R.id.details_button1));
        assertEquals("去支付", text(unpaid, R.id.details_button2));
    }
}

/*
 * Checks that a row on the to-ship tab of account 13800000001 opens DeliveredDetailsActivity for
 * that order, and that the screen shows the paid state, the time left to ship formatted from the
 * seconds it received, and only its first button. The test reads orders and changes none.
 */
package com.belmevex.weita.module.order.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belmevex.weita.R;
import com.belmevex.weita.TestSupport;
import com.belmevex.weita.model.bean.order.OrderDetailsBean;
import com.belmevex.weita.module.order.fragment.DeliveredOrderFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import static com.belmevex.weita.module.order.OrderTestSupport.loadedList;
import static com.belmevex.weita.module.order.OrderTestSupport.openOrders;
import static com.belmevex.weita.module.order.OrderTestSupport.tab;
import static com.belmevex.weita.module.order.OrderTestSupport.text;
import static com.belmevex.weita.module.order.OrderTestSupport.timeLeft;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A paid order's details, opened from its row on the to-ship tab (13800000001's seeded orders, read only). */
@RunWith(RobolectricTestRunner.class)
public class DeliveredDetailsActivityTest {

    @After
    public void letAnswersInFlightLand() {
        // Settling lets answers still pending arrive before the test ends.
        TestSupport.settle();
    }

    @Test
    public void rowOpensThePaidOrdersDetailsWithTheTimeLeftToShip() {
        TestSupport.logIn("13800000001", "123456");
        // Page 2 is the to-ship tab, opened as the Me tab's entry opens it.
        OrderActivity orders = openOrders(2);
        RecyclerView list = loadedList(tab(orders, DeliveredOrderFragment.class));
        // The first card on screen; its order number is what the details screen is waited on
        // below.
        View c = list.getChildAt(0);
        final String orderNo = text(c, R.id.head_orderid);
        // Cards on this tab hide their action buttons.
        assertEquals(View.GONE, c.findViewById(R.id.button).getVisibility());
        ((RecyclerView) c.findViewById(R.id.head_rv)).getChildAt(0).performClick();
        Intent intent = shadowOf(orders).getNextStartedActivity();
        assertEquals(DeliveredDetailsActivity.class.getName(), intent.getComponent().getClassName());
        final DeliveredDetailsActivity d = Robolectric.buildActivity(DeliveredDetailsActivity.class, intent).setup().get();
        final View v = d.getWindow().getDecorView();
        // Details arrive asynchronously, so the test polls until the number matches the row's.
        TestSupport.waitFor(() -> orderNo.equals(text(v, R.id.details_id)));
        assertEquals("买家已付款", text(v, R.id.details_state));
        // The expected text is built from the seconds the activity itself holds in mBean1, read by
        // reflection; for example 93784 seconds gives 26时03分04秒 through timeLeft.
        long left = ReflectionHelpers.<OrderDetailsBean>getField(d, "mBean1").getRemainingTime(); // seconds, as sent
        assertTrue("a paid order has time left to be shipped", left > 0);
        assertEquals(timeLeft(left), text(v, R.id.details_remaining_time));
        assertEquals(View.VISIBLE, v.findViewById(R.id.details_button).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.details_button2).getVisibility());
    }
}

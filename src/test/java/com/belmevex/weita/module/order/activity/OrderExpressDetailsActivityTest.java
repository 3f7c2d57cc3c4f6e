/*
 * Checks the shipment-tracking screen under Robolectric for a logged-in account. It reaches the
 * screen once by tapping the head button of a shipped card on orders page 3, and once by starting
 * it directly for an order the server cannot track. Every check on loaded data first waits with
 * TestSupport.waitFor, because the screen fills in only after its request answers.
 */
package com.belmevex.weita.module.order.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belmevex.weita.R;
import com.belmevex.weita.TestSupport;
import com.belmevex.weita.module.order.fragment.ReceivedOrderFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.belmevex.weita.module.order.OrderTestSupport.card;
import static com.belmevex.weita.module.order.OrderTestSupport.loadedList;
import static com.belmevex.weita.module.order.OrderTestSupport.openOrders;
import static com.belmevex.weita.module.order.OrderTestSupport.tab;
import static com.belmevex.weita.module.order.OrderTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Tracking a shipment (account 13800000004). */
@RunWith(RobolectricTestRunner.class)
public class OrderExpressDetailsActivityTest {

    /**
     * Calls TestSupport.settle after each test, whatever its outcome, before the next test starts.
     */
    @After
    public void letAnswersInFlightLand() {
        TestSupport.settle();
    }

    @Test
    public void aShippedCardShowsItsCourierAndTraces() {
        TestSupport.logIn("13800000004", "123456");
        OrderActivity orders = openOrders(3);
        RecyclerView list = loadedList(tab(orders, ReceivedOrderFragment.class));
        card(list, "9号针织莫代尔打底衫").findViewById(R.id.head_button1).performClick();
        // Robolectric records started activities instead of launching them, so the intent is taken
        // from the orders screen's shadow and the tracking screen is built from it by hand.
        Intent intent = shadowOf(orders).getNextStartedActivity();
        final View v = Robolectric.buildActivity(OrderExpressDetailsActivity.class, intent).setup().get().getWindow().getDecorView();
        // The tracking number is the signal that the answer has arrived, and the company, state
        // and trace checks below rely on it.
        TestSupport.waitFor(() -> "SF1300998877665".equals(text(v, R.id.logistice_details_id)));
        assertEquals("顺丰速运", text(v, R.id.logistice_details_company));
        assertEquals("运输中", text(v, R.id.logistice_details_state));
        RecyclerView traces = (RecyclerView) v.findViewById(R.id.rvTrace);
        assertEquals(3, traces.getAdapter().getItemCount());
        assertEquals("【杭州市】快件已到达 西湖营业点，正在派送", text(traces.getChildAt(0), R.id.trace_content));
    }

    @Test
    public void anOrderTheServerCannotTrackShowsTheFailureView() {
        TestSupport.logIn("13800000004", "123456");
        // The screen is built without going through the list, with order_id "0" as the order the
        // server is expected to refuse.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderExpressDetailsActivity.class).putExtra("order_id", "0");
        final View v = Robolectric.buildActivity(OrderExpressDetailsActivity.class, intent).setup().get().getWindow().getDecorView();
        // In the failure case the failure view shows, while the trace list and the state row both
        // stay hidden.
        TestSupport.waitFor(() -> v.findViewById(R.id.intentnetfail).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, v.findViewById(R.id.rvTrace).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.linearLayoutstate).getVisibility());
    }
}

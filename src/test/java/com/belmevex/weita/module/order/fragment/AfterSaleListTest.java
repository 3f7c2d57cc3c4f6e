/*
 * Covers the after-sale tab of OrderActivity opened as from MineFragment, with two requests made
 * through AfterSales before the tab loads. A card is found by asking each row's inner adapter for
 * its refund number. The test checks a card's order number and amount, and that its row opens the
 * request's details. It also checks that the card's first button starts the customer service chat.
 * Finally it checks that cancelling hides the cancel button and changes the state the server
 * holds.
 */
package com.belmevex.weita.module.order.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.mobileim.ui.ChatActivity;
import com.belmevex.weita.R;
import com.belmevex.weita.TestSupport;
import com.belmevex.weita.module.order.AfterSales;
import com.belmevex.weita.module.order.activity.AfterSaleDetails;
import com.belmevex.weita.module.order.activity.OrderActivity;
import com.belmevex.weita.module.order.adapter.AfterSaleInAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1 tab 4, J10, J11, J13: the after-sale tab of OrderActivity, a request's details from it, cancelling, customer service. */
@RunWith(RobolectricTestRunner.class)
public class AfterSaleListTest {
    /**
     * Set by openTab from the AfterSaleFragment's view, and null until openTab runs.
     */
    private RecyclerView list;

    @Before
    public void setUp() {
        AfterSales.logIn();
    }

    /** OrderActivity as MineFragment's "退款/售后" opens it, on the after-sale tab. */
    private void openTab() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class).putExtra("fromWhere", "MineFragment").putExtra("page", 4);
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class, intent).setup().get();
        // The tab's fragment is found by type among the fragments the manager holds; if none is an
        // AfterSaleFragment, list stays null.
        for (Fragment f : orders.getSupportFragmentManager().getFragments())
            if (f instanceof AfterSaleFragment) list = f.getView().findViewById(R.id.order_recyclerview);
    }

    /** The card of the request, or null when the list does not hold it. */
    private View card(String refundNo) {
        // Walks every adapter position, compares the refund number of each card's inner list, and
        // returns the first match.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View card = AfterSales.row(list, i);
            RecyclerView inner = card.findViewById(R.id.head_rv);
            if (refundNo.equals(((AfterSaleInAdapter) inner.getAdapter()).geRrefundNo())) return card;
        }
        return null;
    }

    @Test
    public void aRequestIsListedOpensItsDetailsReachesServiceAndIsCancelled() {
        // Both requests are made on the same sku before the tab opens, so its first load holds
        // both.
        final String refundNo = AfterSales.apply("101701", 1), returning = AfterSales.apply("101701", 2);
        String orderNo = AfterSales.orderWith("101701");
        openTab();
        // The adapter check comes first because card reads the adapter, and the list loads only
        // after the screen is built.
        TestSupport.waitFor(() -> list.getAdapter() != null && card(refundNo) != null);
        assertEquals(View.GONE, card(returning).findViewById(R.id.head_button2).getVisibility()); // agreed returns cannot be cancelled here
        View card = card(refundNo);
        assertEquals(orderNo, ((TextView) card.findViewById(R.id.head_orderid)).getText().toString());
        assertEquals("退款金额：¥ 1.0", ((TextView) AfterSales.row((RecyclerView) card.findViewById(R.id.head_rv), 0).findViewById(R.id.body_number)).getText().toString());

        AfterSales.row((RecyclerView) card.findViewById(R.id.head_rv), 0).performClick();
        AfterSaleDetails details = AfterSales.next(AfterSaleDetails.class);
        final TextView id = details.findViewById(R.id.aftersale_id);
        // The details load on their own, so the test waits until the shown refund number is the
        // tapped one.
        TestSupport.waitFor(() -> refundNo.equals(id.getText().toString()));

        card.findViewById(R.id.head_button1).performClick();
        // The chat is started through the application, so its intent is read from the
        // application's shadow.
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertTrue(chat.getStringExtra(ChatActivity.EXTRA_TITLE).startsWith("客服"));

        assertEquals("取消退款", ((TextView) card.findViewById(R.id.head_button2)).getText().toString());
        card.findViewById(R.id.head_button2).performClick();
        AfterSales.confirm();
        TestSupport.waitFor(() -> "取消退款成功".equals(ShadowToast.getTextOfLatestToast()));
        // The card is looked up afresh on each poll, since the row view may change as the list
        // reloads after the cancel.
        TestSupport.waitFor(() -> card(refundNo).findViewById(R.id.head_button2).getVisibility() == View.GONE);
        // The server's record of the request now holds the asserted afterSaleState.
        assertEquals(40, AfterSales.held(refundNo).getIntValue("afterSaleState"));
    }
}

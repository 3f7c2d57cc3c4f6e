/*
 * Exercises the unpaid-order details screen under Robolectric. Each test logs in, opens orders
 * page 1, waits for the unpaid tab's list, and reaches the details by tapping an order's first
 * product row. The details helper returns only once the screen shows the same order number as the
 * card, so later checks see loaded data. The tests cover copying the order number and closing the
 * order, which the list drops only after a pull to refresh. They also cover paying, which finishes
 * the screen and reopens orders on the unpaid tab.
 */
package com.belmevex.weita.module.order.activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belmevex.weita.R;
import com.belmevex.weita.TestSupport;
import com.belmevex.weita.module.order.fragment.PenPaymentOrderFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.belmevex.weita.module.order.OrderTestSupport.card;
import static com.belmevex.weita.module.order.OrderTestSupport.confirm;
import static com.belmevex.weita.module.order.OrderTestSupport.loadedList;
import static com.belmevex.weita.module.order.OrderTestSupport.openOrders;
import static com.belmevex.weita.module.order.OrderTestSupport.position;
import static com.belmevex.weita.module.order.OrderTestSupport.pull;
import static com.belmevex.weita.module.order.OrderTestSupport.tab;
import static com.belmevex.weita.module.order.OrderTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An unpaid order's details, opened from its row on the unpaid tab (account 13800000004). */
@RunWith(RobolectricTestRunner.class)
public class PenOrderDetailsActivityTest {

    /**
     * orders, unpaidTab and list are filled by openTheUnpaidTab before each test and read by
     * details and by the tests.
     */
    private OrderActivity orders;
    private Fragment unpaidTab;
    private RecyclerView list;

    @Before
    public void openTheUnpaidTab() {
        TestSupport.logIn("13800000004", "123456");
        orders = openOrders(1);
        unpaidTab = tab(orders, PenPaymentOrderFragment.class);
        list = loadedList(unpaidTab);
    }

    @After
    public void letAnswersInFlightLand() {
        TestSupport.settle();
    }

    /** Taps the order's first product row and opens the screen it starts, once its details are in. */
    private PenOrderDetailsActivity details(String product) {
        View c = card(list, product);
        // The number is read before the click so the wait below can tell when the new screen has
        // loaded this same order.
        final String orderNo = text(c, R.id.head_orderid);
        ((RecyclerView) c.findViewById(R.id.head_rv)).getChildAt(0).performClick();
        Intent intent = shadowOf(orders).getNextStartedActivity();
        // Guards that the row routes to this details screen and not to another order details
        // activity.
        assertEquals(PenOrderDetailsActivity.class.getName(), intent.getComponent().getClassName());
        final PenOrderDetailsActivity d = Robolectric.buildActivity(PenOrderDetailsActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> orderNo.equals(text(d.getWindow().getDecorView(), R.id.details_id)));
        return d;
    }

    @Test
    public void rowOpensTheDetailsWhoseOrderNumberCopies() {
        PenOrderDetailsActivity d = details("暖阳莫代尔保暖背心");
        View v = d.getWindow().getDecorView();
        assertEquals("等待买家付款", text(v, R.id.details_state));
        assertEquals("汕头暖衣针织厂", text(v, R.id.details_shop_name));
        assertEquals(1, ((RecyclerView) v.findViewById(R.id.order_rv_details)).getAdapter().getItemCount());
        assertEquals("¥75.00", text(v, R.id.details_pay));
        TestSupport.click(d, R.id.details_copy);
        ClipboardManager cm = (ClipboardManager) d.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text(v, R.id.details_id), cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closingFromTheDetailsClosesTheOrderAndAPullDropsIt() {
        final Activity d = details("柔美纯棉中腰内裤");
        TestSupport.click(d, R.id.details_button1);
        // Accepts the confirmation dialog that the close button raises.
        confirm();
        TestSupport.waitFor(() -> d.isFinishing() && "关闭成功".equals(ShadowToast.getTextOfLatestToast()));
        // The tab does not update by itself, so right after the close the card is still listed.
        assertTrue(position(list, "柔美纯棉中腰内裤") >= 0);
        // Pulling the refresh layout reloads the list, after which the closed order is gone.
        pull(unpaidTab.getView().findViewById(R.id.SmartRefreshLayout));
        TestSupport.waitFor(() -> position(list, "柔美纯棉中腰内裤") < 0);
    }

    @Test
    public void payingFromTheDetailsReturnsToTheUnpaidTab() {
        final Activity d = details("暖阳莫代尔保暖背心");
        TestSupport.click(d, R.id.details_button2);
        // The pay button opens a dialog, and its pay-now view starts the payment.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay_now).performClick();
        TestSupport.waitFor(d::isFinishing);
        // The pay attempt ends in the install-prompt toast, and the details screen finishes
        // regardless.
        assertEquals("请安装微信", ShadowToast.getTextOfLatestToast());
        Intent back = shadowOf(d).getNextStartedActivity();
        OrderActivity o = Robolectric.buildActivity(OrderActivity.class, back).setup().get();
        // The finishing screen starts OrderActivity, which opens on page 1, the unpaid tab, where
        // the order is still waiting for payment.
        assertEquals(1, ((ViewPager) o.findViewById(R.id.order_viewpager)).getCurrentItem());
        RecyclerView rv = loadedList(tab(o, PenPaymentOrderFragment.class));
        assertEquals("等待买家付款", text(card(rv, "暖阳莫代尔保暖背心"), R.id.head_state));
    }
}

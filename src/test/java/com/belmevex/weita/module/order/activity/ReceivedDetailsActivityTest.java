/*
 * Exercises the details screen for a shipped order, reached after logging in by tapping a card's
 * first product row on orders page 3. The details helper waits until the screen shows the card's
 * order number. One test checks the countdown, address, state and latest trace, and that the
 * tracking button passes the list's order id to the tracking screen. The other test confirms
 * receipt and then finds the order completed on the all-orders tab.
 */
package com.belmevex.weita.module.order.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belmevex.common.base.BaseAdapterRV;
import com.belmevex.weita.R;
import com.belmevex.weita.TestSupport;
import com.belmevex.weita.model.bean.order.OrderDetailsBean;
import com.belmevex.weita.model.bean.order.OrderListBean;
import com.belmevex.weita.module.order.fragment.AllOrderFragment;
import com.belmevex.weita.module.order.fragment.ReceivedOrderFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.TimeZone;

import static com.belmevex.weita.module.order.OrderTestSupport.card;
import static com.belmevex.weita.module.order.OrderTestSupport.confirm;
import static com.belmevex.weita.module.order.OrderTestSupport.loadedList;
import static com.belmevex.weita.module.order.OrderTestSupport.openOrders;
import static com.belmevex.weita.module.order.OrderTestSupport.position;
import static com.belmevex.weita.module.order.OrderTestSupport.tab;
import static com.belmevex.weita.module.order.OrderTestSupport.text;
import static com.belmevex.weita.module.order.OrderTestSupport.timeLeft;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A shipped order's details, opened from its row on the to-receive tab (account 13800000004). */
@RunWith(RobolectricTestRunner.class)
public class ReceivedDetailsActivityTest {

    /**
     * Filled by openTheToReceiveTab before each test; details taps rows of list and reads the
     * intent that the orders screen started.
     */
    private OrderActivity orders;
    private RecyclerView list;

    @Before
    public void openTheToReceiveTab() {
        TestSupport.logIn("13800000004", "123456");
        orders = openOrders(3);
        list = loadedList(tab(orders, ReceivedOrderFragment.class));
    }

    @After
    public void letAnswersInFlightLand() {
        TestSupport.settle();
    }

    /**
     * Follows the route a user takes: the card's first product row starts the details screen,
     * which is built from that intent and returned once its order number matches the card's.
     */
    private ReceivedDetailsActivity details(String product) {
        View c = card(list, product);
        final String orderNo = text(c, R.id.head_orderid);
        ((RecyclerView) c.findViewById(R.id.head_rv)).getChildAt(0).performClick();
        Intent intent = shadowOf(orders).getNextStartedActivity();
        assertEquals(ReceivedDetailsActivity.class.getName(), intent.getComponent().getClassName());
        final ReceivedDetailsActivity d = Robolectric.buildActivity(ReceivedDetailsActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> orderNo.equals(text(d.getWindow().getDecorView(), R.id.details_id)));
        return d;
    }

    @Test
    public void rowOpensTheShipmentsDetailsWhichTrackIt() {
        TimeZone zone = TimeZone.getDefault();
        // The default zone is changed only while the screen is built and is restored in finally
        // even if the lookup fails, because the default is shared by the whole JVM and by later
        // tests.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai")); // a span reads the same in any zone
        ReceivedDetailsActivity d;
        try {
            d = details("9号针织莫代尔打底衫");
        } finally {
            TimeZone.setDefault(zone);
        }
        View v = d.getWindow().getDecorView();
        // The remaining time is taken from the screen's own bean and formatted with timeLeft, so
        // the check does not depend on when the test runs.
        long left = ReflectionHelpers.<OrderDetailsBean>getField(d, "mBean1").getRemainingTime(); // seconds, as sent
        assertEquals(timeLeft(left), text(v, R.id.details_remaining_time));
        assertEquals("收货地址: 浙江省杭州市西湖区文三路88号", text(v, R.id.details_address));
        assertEquals("卖家已发货", text(v, R.id.details_state));
        assertEquals("【杭州市】快件已到达 西湖营业点，正在派送", text(v, R.id.details_statetext));
        assertEquals(View.VISIBLE, v.findViewById(R.id.send).getVisibility());
        assertEquals("查看物流", text(v, R.id.details_button1));
        TestSupport.click(d, R.id.details_button1);
        // The tracking intent is read from the application's shadow rather than from the details
        // activity's.
        Intent track = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderExpressDetailsActivity.class.getName(), track.getComponent().getClassName());
        // The order bean is read from the list adapter's data at the card's position, so the id
        // compared is the one the list was built from.
        OrderListBean.ListBean order = (OrderListBean.ListBean) ((BaseAdapterRV<?>) list.getAdapter()).listData.get(position(list, "9号针织莫代尔打底衫"));
        assertEquals(order.getId(), track.getStringExtra("order_id"));
    }

    @Test
    public void confirmingReceiptFromTheDetailsCompletesTheOrder() {
        final ReceivedDetailsActivity d = details("海韵连体显瘦泳衣");
        assertEquals("确认收货", text(d.getWindow().getDecorView(), R.id.details_button2));
        TestSupport.click(d, R.id.details_button2);
        // Accepts the confirmation dialog before waiting for the screen to finish with the success
        // toast.
        confirm();
        TestSupport.waitFor(() -> d.isFinishing() && "收货成功".equals(ShadowToast.getTextOfLatestToast()));
        // A fresh orders screen on page 0 reloads the all tab, where the same order now reads as a
        // successful trade.
        RecyclerView all = loadedList(tab(openOrders(0), AllOrderFragment.class));
        assertEquals("交易成功", text(card(all, "海韵连体显瘦泳衣"), R.id.head_state));
    }
}

/*
 * Covers my orders: each of the Me tab's five entries opening OrderActivity on its own page, tabs
 * with no orders, card buttons by order state, folding a card's product lines, and closing,
 * paying, confirming receipt and deleting from a card. The entry test reads the orders of
 * 13800000001; the other tests use 13800000004, several of them changing its orders. Cards are
 * found by a product name through OrderTestSupport.card, which scrolls and lays the list out, and
 * each action's outcome is awaited on a toast or on the list's data because answers come back
 * asynchronously.
 */
package com.belmevex.weita.module.order.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belmevex.common.base.BaseAdapterRV;
import com.belmevex.weita.R;
import com.belmevex.weita.TestSupport;
import com.belmevex.weita.model.bean.order.OrderListBean;
import com.belmevex.weita.module.main.MainActivity;
import com.belmevex.weita.module.order.fragment.AfterSaleFragment;
import com.belmevex.weita.module.order.fragment.AllOrderFragment;
import com.belmevex.weita.module.order.fragment.DeliveredOrderFragment;
import com.belmevex.weita.module.order.fragment.PenPaymentOrderFragment;
import com.belmevex.weita.module.order.fragment.ReceivedOrderFragment;
import com.belmevex.weita.widget.PaymentDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import static com.belmevex.weita.module.order.OrderTestSupport.card;
import static com.belmevex.weita.module.order.OrderTestSupport.confirm;
import static com.belmevex.weita.module.order.OrderTestSupport.loadedList;
import static com.belmevex.weita.module.order.OrderTestSupport.openOrders;
import static com.belmevex.weita.module.order.OrderTestSupport.position;
import static com.belmevex.weita.module.order.OrderTestSupport.pull;
import static com.belmevex.weita.module.order.OrderTestSupport.tab;
import static com.belmevex.weita.module.order.OrderTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My orders: the five tabs and what their cards do (account 13800000004's seeded orders; 13800000001's to read). */
@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest {

    @After
    public void letAnswersInFlightLand() {
        // Settling lets answers still pending be delivered before the test ends.
        TestSupport.settle();
    }

    private static void waitForToast(final String text) {
        // Toasts appear only once the server's answer is handled, so the latest one is polled
        // rather than read once.
        TestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void meTabEntriesOpenMyOrdersOnTheTabTheyName() {
        TestSupport.logIn("13800000001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clicking tab_food brings up the page that holds the entries clicked below.
        TestSupport.click(main, R.id.tab_food);
        // The three arrays run in parallel: entry i must open page i, holding tabs[i], whose cards
        // show states[i]; index 0 is null because all-orders mixes states.
        int[] entries = {R.id.mine_allorder, R.id.mine_pay, R.id.mine_deliver, R.id.received, R.id.mine_refunds};
        Class<?>[] tabs = {AllOrderFragment.class, PenPaymentOrderFragment.class, DeliveredOrderFragment.class,
                ReceivedOrderFragment.class, AfterSaleFragment.class};
        String[] states = {null, "等待买家付款", "买家已付款", "卖家已发货"};
        for (int i = 0; i < entries.length; i++) {
            TestSupport.click(main, entries[i]);
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(OrderActivity.class.getName(), intent.getComponent().getClassName());
            OrderActivity orders = Robolectric.buildActivity(OrderActivity.class, intent).setup().get();
            // The page shown must equal the entry's index, 0 for all orders through 4.
            assertEquals(i, ((ViewPager) orders.findViewById(R.id.order_viewpager)).getCurrentItem());
            // Only the page is checked for the last entry; the loop ends before any list is read
            // for it.
            if (i == 4) break;
            // The cast is needed because the array holds Class<?>.
            RecyclerView rv = loadedList(tab(orders, (Class<? extends Fragment>) tabs[i]));
            if (i == 0) {
                // the all-orders query names no state: every state comes back
                Set<Integer> seen = new HashSet<>();
                for (Object o : ((BaseAdapterRV<?>) rv.getAdapter()).listData)
                    seen.add(((OrderListBean.ListBean) o).getState());
                // The set is put in the failure message so a miss shows which states did come
                // back.
                assertTrue(seen.toString(), seen.containsAll(Arrays.asList(10, 20, 30)));
            } else {
                // Only the cards laid out as children are checked; each must show the tab's state.
                for (int c = 0; c < rv.getChildCount(); c++)
                    assertEquals(states[i], text(rv.getChildAt(c), R.id.head_state));
            }
        }
    }

    @Test
    public void tabsWithoutOrdersShowTheirEmptyViews() {
        TestSupport.logIn("13800000004", "123456");
        // Account 13800000004 has no orders on the to-ship tab, so its empty layout must replace
        // the list.
        final OrderActivity toShip = openOrders(2);
        final View empty = tab(toShip, DeliveredOrderFragment.class).getView();
        // The empty view is shown only after the answer, hence the wait.
        TestSupport.waitFor(() -> empty.findViewById(R.id.SmartRefreshLayoutEmpty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.findViewById(R.id.SmartRefreshLayout).getVisibility());
        final View afterSale = tab(openOrders(4), AfterSaleFragment.class).getView();
        // The after-sale tab shows emptiness through order_null rather than
        // SmartRefreshLayoutEmpty.
        TestSupport.waitFor(() -> afterSale.findViewById(R.id.order_null).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, afterSale.findViewById(R.id.SmartRefreshLayout).getVisibility());
    }

    @Test
    public void cardsOfferTheActionsOfTheirStateAndUnfoldTheirProducts() {
        TestSupport.logIn("13800000004", "123456");
        RecyclerView rv = loadedList(tab(openOrders(0), AllOrderFragment.class));
        // Each card is found by a product of an order in a different state, so each pair of button
        // texts belongs to one state.
        View unpaid = card(rv, "暖阳莫代尔保暖背心");
        assertEquals("关闭交易", text(unpaid, R.id.head_button1));
        assertEquals("去支付", text(unpaid, R.id.head_button2));
        View shipped = card(rv, "9号针织莫代尔打底衫");
        assertEquals("查看物流", text(shipped, R.id.head_button1));
        assertEquals("确认收货", text(shipped, R.id.head_button2));
        View done = card(rv, "暖阳纯棉睡裙");
        assertEquals("交易成功", text(done, R.id.head_state));
        // A finished order's card hides its whole button layout.
        assertEquals(View.GONE, done.findViewById(R.id.button).getVisibility());

        RecyclerView lines = (RecyclerView) done.findViewById(R.id.head_rv);
        // Folded, the card shows two of the order's three lines; head_open toggles between two and
        // three and flips its own text each time.
        assertEquals(2, lines.getAdapter().getItemCount());
        done.findViewById(R.id.head_open).performClick();
        assertEquals(3, lines.getAdapter().getItemCount());
        assertEquals("点击收起", text(done, R.id.head_open));
        done.findViewById(R.id.head_open).performClick();
        assertEquals(2, lines.getAdapter().getItemCount());
        assertEquals("点击展开", text(done, R.id.head_open));
    }

    @Test
    public void closingAnUnpaidOrderFromTheListClosesIt() {
        TestSupport.logIn("13800000004", "123456");
        final RecyclerView rv = loadedList(tab(openOrders(0), AllOrderFragment.class));
        View c = card(rv, "柔美无钢圈舒适文胸");
        assertEquals("等待买家付款", text(c, R.id.head_state));
        // Button 1 of an unpaid card closes the order after the confirm dialog.
        c.findViewById(R.id.head_button1).performClick();
        confirm();
        waitForToast("关闭成功");
        // card is called on every poll, so the list is scrolled and laid out again and shows the
        // rebound state once the reload lands.
        TestSupport.waitFor(() -> "交易关闭".equals(text(card(rv, "柔美无钢圈舒适文胸"), R.id.head_state)));
        // A closed order's second button becomes the delete action.
        assertEquals("删除订单", text(card(rv, "柔美无钢圈舒适文胸"), R.id.head_button2));
    }

    @Test
    public void payingFromTheListLeavesTheOrderUnpaid() {
        TestSupport.logIn("13800000004", "123456");
        // The unpaid tab is kept so its refresh layout can be pulled at the end.
        final Fragment unpaidTab = tab(openOrders(1), PenPaymentOrderFragment.class);
        final RecyclerView rv = loadedList(unpaidTab);
        card(rv, "暖阳莫代尔保暖背心").findViewById(R.id.head_button2).performClick();
        final Dialog pay = ShadowDialog.getLatestDialog();
        assertTrue(pay instanceof PaymentDialog);
        // The dialog shows the order's price as formatted for this order.
        assertEquals("¥75.00", text(pay.getWindow().getDecorView(), R.id.tv_payPrice));
        pay.findViewById(R.id.tv_pay_now).performClick();
        // With the dialog's default choice the attempt ends with this toast, and the dialog is
        // dismissed.
        waitForToast("请安装微信");
        assertFalse(pay.isShowing());

        card(rv, "暖阳莫代尔保暖背心").findViewById(R.id.head_button2).performClick();
        Dialog ali = ShadowDialog.getLatestDialog();
        // cb_zhifubao switches the payment choice before the second attempt, which ends with the
        // failure toast.
        ali.findViewById(R.id.cb_zhifubao).performClick();
        ali.findViewById(R.id.tv_pay_now).performClick();
        waitForToast("支付失败");
        assertFalse(ali.isShowing());

        // The pull reloads the tab from the server; settling lets that answer land before the card
        // is read.
        pull(unpaidTab.getView().findViewById(R.id.SmartRefreshLayout));
        TestSupport.settle();
        // Neither attempt paid, so the reloaded card still shows the unpaid state.
        assertEquals("等待买家付款", text(card(rv, "暖阳莫代尔保暖背心"), R.id.head_state));
    }

    @Test
    public void confirmingReceiptFromTheListMovesTheOrderOffTheTab() {
        TestSupport.logIn("13800000004", "123456");
        final RecyclerView rv = loadedList(tab(openOrders(3), ReceivedOrderFragment.class));
        // Button 2 of a shipped card confirms receipt after the dialog.
        card(rv, "柔美男士平角内裤").findViewById(R.id.head_button2).performClick();
        confirm();
        waitForToast("收货成功");
        // The card leaves the received tab's data once the list reloads, so the test polls its
        // position.
        TestSupport.waitFor(() -> position(rv, "柔美男士平角内裤") < 0);
        // A new all-orders screen loads afresh and shows the order now finished.
        RecyclerView all = loadedList(tab(openOrders(0), AllOrderFragment.class));
        assertEquals("交易成功", text(card(all, "柔美男士平角内裤"), R.id.head_state));
    }

    @Test
    public void deletingAClosedOrderRemovesItsCard() {
        TestSupport.logIn("13800000004", "123456");
        final RecyclerView rv = loadedList(tab(openOrders(0), AllOrderFragment.class));
        View c = card(rv, "柔美塑身连体衣");
        assertEquals("交易关闭", text(c, R.id.head_state));
        // A closed order's card offers no first button, only delete.
        assertEquals(View.GONE, c.findViewById(R.id.head_button1).getVisibility());
        c.findViewById(R.id.head_button2).performClick();
        confirm();
        waitForToast("删除成功");
        // The card is gone from the list data as soon as the delete toast shows.
        assertEquals(-1, position(rv, "柔美塑身连体衣"));
        TestSupport.settle();
        // Checked again after settling so a later reload does not bring the deleted order back.
        assertEquals(-1, position(rv, "柔美塑身连体衣"));
    }
}

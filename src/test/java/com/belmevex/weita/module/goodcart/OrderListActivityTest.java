/*
 * Robolectric test that checks out three goods of one shop and taps the order-list link in row 1
 * of the order screen. It then builds OrderListActivity from the intent that tap started and
 * asserts the goods list it shows. CartFixture.closeAll runs after each test so screens opened
 * through the checkout helpers do not carry over into the next test.
 */
package com.belmevex.weita.module.goodcart;

import android.content.Intent;
import android.widget.ListView;

import com.belmevex.weita.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest {

    @After
    public void closeScreens() {
        CartFixture.closeAll();
    }

    @Test
    public void showsTheGoodsOfOneShopInTheOrder() {
        MyOrderActivity order = CheckoutSupport.checkout(MyOrderActivityTest.SHOP,
                "100101", 2, "100104", 1, "100701", 10);
        ListView rows = order.findViewById(R.id.rv_my_Order);
        // Row 1 is taken straight from the adapter, with no recycled view, and its order-list link
        // is clicked rather than the row itself.
        rows.getAdapter().getView(1, null, rows).findViewById(R.id.rl_toOrderList).performClick();
        Intent next = shadowOf(order).getNextStartedActivity();
        assertEquals(OrderListActivity.class.getName(), next.getComponent().getClassName());

        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class, next).setup().get();
        // CheckoutSupport.texts joins the visible texts in view order, each followed by |. The
        // list holds two entries, with quantities 2 and 1, the same as the first two goods passed
        // to checkout.
        assertEquals("货品清单|柔美无钢圈舒适文胸|颜色:肤色;尺码:75B|¥45.00|x2|柔美无钢圈舒适文胸|颜色:黑色;尺码:75B|¥45.00|x1|",
                CheckoutSupport.texts(list.getWindow().getDecorView()));
    }
}

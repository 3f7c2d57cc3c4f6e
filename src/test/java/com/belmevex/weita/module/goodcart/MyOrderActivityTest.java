/*
 * Checks the order screen reached from the cart. settled() checks out GOODS through
 * CheckoutSupport.checkout and waits until the total is priced. The cases then read the order list
 * rows, swap the address through the address screen's result, and submit. They pay or close the
 * payment dialog and check started activities, toasts, and the orders and cart read back through
 * the API. Screens started through CartFixture are destroyed after each case.
 */
package com.belmevex.weita.module.goodcart;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belmevex.weita.R;
import com.belmevex.weita.TestSupport;
import com.belmevex.weita.http.manager.HttpManager;
import com.belmevex.weita.model.bean.order.OrderListBean;
import com.belmevex.weita.module.address.AddressManagerActivity;
import com.belmevex.weita.module.order.activity.OrderActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {

    /** An approved shop with a default address (周洁) and a second one (周明); no other test uses it. */
    public static final String SHOP = "13800000007";
    /** 3 bras (supplier 301, ¥45, no freight) and 10 socks (supplier 303, ¥4.8, freight ¥10). */
    static final Object[] GOODS = {"100101", 3, "100701", 10};

    /**
     * Waits until tv_order_price is neither empty nor "¥0.00", meaning the order screen has priced
     * the goods.
     */
    public static MyOrderActivity settled(String mobile) {
        final MyOrderActivity order = CheckoutSupport.checkout(mobile, GOODS);
        TestSupport.waitFor(() -> !"¥0.00".equals(text(order, R.id.tv_order_price)) && text(order, R.id.tv_order_price).length() > 0);
        return order;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Builds the view for a position straight from the adapter with no convert view, so it works
     * whether or not that child is laid out. Position 0 is the address header, then one row per
     * shop.
     */
    static View row(MyOrderActivity order, int position) {
        ListView lv = order.findViewById(R.id.rv_my_Order);
        return lv.getAdapter().getView(position, null, lv);
    }

    /**
     * Reads the first page of at most 50 orders through the app's ApiService.
     */
    static List<OrderListBean.ListBean> orders() {
        Map<String, Object> q = new HashMap<>();
        q.put("page", 1);
        q.put("limit", 50);
        return HttpManager.getApiService().getOrderList(q).blockingFirst().getData().getList();
    }

    /**
     * Clicks submit and waits for a showing dialog, which these cases treat as the payment dialog.
     */
    static Dialog submit(MyOrderActivity order) {
        TestSupport.click(order, R.id.tv_commitOrder);
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @After
    public void closeScreens() {
        CartFixture.closeAll();
    }

    @Test
    public void confirmsAnOrderWithAnotherAddressAndSubmitsItUnpaid() {
        MyOrderActivity order = settled(SHOP);
        String header = CheckoutSupport.texts(row(order, 0));
        assertEquals("周洁|13800000007|收货地址：广东省广州市荔湾区中山路7号|", header);
        assertEquals("广州柔美内衣有限公司|共3件|商品金额|¥135.00|运费|¥0.00|小计|¥135.00|", CheckoutSupport.texts(row(order, 1)));
        assertEquals("诸暨足悦袜业有限公司|共10双|商品金额|¥48.00|运费|¥10.00|小计|¥58.00|", CheckoutSupport.texts(row(order, 2)));
        // 3 x 45 = 135 with no freight, 10 x 4.8 = 48 plus 10 freight = 58, and 135 + 58 = 193.
        assertEquals("¥193.00", text(order, R.id.tv_order_price));

        // change the address: the header opens the address list to pick from
        ListView lv = order.findViewById(R.id.rv_my_Order);
        // Clicking the header starts the address list for a result.
        lv.getChildAt(0).performClick();
        Intent pick = shadowOf(order).getNextStartedActivityForResult().intent;
        assertEquals(AddressManagerActivity.class.getName(), pick.getComponent().getClassName());
        final AddressManagerActivity list = Robolectric.buildActivity(AddressManagerActivity.class, pick).setup().get();
        final RecyclerView rv = list.findViewById(R.id.rv_address_manager);
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 2);
        // Measures and lays out the list so the RecyclerView makes its rows before the second
        // address is clicked.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        rv.getChildAt(1).performClick();
        assertTrue(list.isFinishing());
        // Hands the list's result back to the order screen, which rewrites the header with the
        // picked address.
        shadowOf(order).receiveResult(pick, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals("周明|13900000007|收货地址：浙江省杭州市上城区解放路8号|", CheckoutSupport.texts(row(order, 0)));

        // Submitting makes one order per shop, both in state 10, with payments summing to 193. It
        // disables the submit button, removes both SKUs from the cart and stores the picked
        // address's receiver.
        Dialog pay = submit(order);
        assertEquals("¥193.00", ((TextView) pay.findViewById(R.id.tv_payPrice)).getText().toString());
        assertFalse(order.findViewById(R.id.tv_commitOrder).isEnabled());
        List<OrderListBean.ListBean> made = orders();
        assertEquals(10, made.get(0).getState());
        assertEquals(10, made.get(1).getState());
        assertEquals(193.0, made.get(0).getPayment() + made.get(1).getPayment(), 0.001);
        assertFalse(CartFixture.cart().containsKey("100101:1") || CartFixture.cart().containsKey("100701:1"));
        assertEquals("周明", HttpManager.getApiService().getOrderDetailsList(made.get(0).getOrderNo()).blockingFirst().getData().getReciver());
    }

    /** Submits and pays by way (0: WeChat, the default; cb_zhifubao: Alipay; iv_cancel_pay: closes the dialog); the
     *  order screen then finishes and opens the orders with the code's status. */
    static Intent pay(MyOrderActivity order, int way) {
        Dialog pay = submit(order);
        // Only the Alipay choice needs its box clicked. Any other way goes straight to pay-now,
        // except the close icon, which is clicked itself.
        if (way == R.id.cb_zhifubao) pay.findViewById(way).performClick();
        pay.findViewById(way == R.id.iv_cancel_pay ? way : R.id.tv_pay_now).performClick();
        TestSupport.waitFor(order::isFinishing);
        assertFalse(pay.isShowing());
        Intent next = shadowOf(order).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), next.getComponent().getClassName());
        // Every way ends with the order screen finishing and OrderActivity started, marked as
        // coming from the payment dialog.
        assertEquals("PayDialogActivity", next.getStringExtra("fromWhere"));
        return next;
    }

    @Test
    public void alipayStandInAnswersUnpaid() {
        Intent next = pay(settled(SHOP), R.id.cb_zhifubao);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // The default of -1 makes a missing payStatus extra fail; 0 is unpaid, and the order stays
        // in state 10.
        assertEquals(0, next.getIntExtra("payStatus", -1));
        assertEquals(10, orders().get(0).getState());
    }

    @Test
    public void weChatPayWithoutWeChatInstalledAsksToInstallIt() {
        Intent next = pay(settled(SHOP), 0);
        assertEquals("请安装微信", ShadowToast.getTextOfLatestToast());
        assertEquals(0, next.getIntExtra("payStatus", -1));
        assertEquals(10, orders().get(0).getState());
    }

    @Test
    public void closingThePaymentLeavesTheOrderUnpaid() {
        Intent next = pay(settled(SHOP), R.id.iv_cancel_pay);
        assertEquals(0, next.getIntExtra("payStatus", -1));
        assertEquals(10, orders().get(0).getState());
    }

    @Test
    public void withoutADefaultAddressTheHintShowsAndSubmittingIsRefused() {
        final MyOrderActivity order = CheckoutSupport.checkout("13800000027", GOODS);
        ListView lv = order.findViewById(R.id.rv_my_Order);
        // This account has no default address, so the header shows the selection hint and hides
        // the address block.
        TestSupport.waitFor(() -> lv.getChildAt(0).findViewById(R.id.tv_selectedAddress).getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, lv.getChildAt(0).findViewById(R.id.ll_address).getVisibility());
        int orders = orders().size();
        TestSupport.click(order, R.id.tv_commitOrder);
        // After the refusal the submit button is enabled again, no order is added and the screen
        // stays open.
        TestSupport.waitFor(() -> order.findViewById(R.id.tv_commitOrder).isEnabled());
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        assertEquals(orders, orders().size());
        assertFalse(order.isFinishing());
    }
}

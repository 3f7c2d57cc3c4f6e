/*
 * Runs one set of cart cases against whichever screen a subclass opens. Each case logs in, sets
 * the server cart with setCart, opens the screen and waits until rows show. It then clicks views
 * found by id and text and checks the bottom bar, row states, the server cart from cart() and any
 * started activities. After each click, click() waits until busy() is false, settles and lays out
 * again. sku() and product() look rows up anew after each click rather than keep old views.
 * tearDown destroys every activity started through CartFixture.start.
 */
package com.belmevex.weita.module.goodcart;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belmevex.weita.R;
import com.belmevex.weita.TestSupport;
import com.belmevex.weita.model.bean.goodscart.GoodCartBean;
import com.belmevex.weita.module.productdetail.ProductDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import static com.belmevex.weita.module.goodcart.CartFixture.cart;
import static com.belmevex.weita.module.goodcart.CartFixture.clickForToast;
import static com.belmevex.weita.module.goodcart.CartFixture.find;
import static com.belmevex.weita.module.goodcart.CartFixture.findAll;
import static com.belmevex.weita.module.goodcart.CartFixture.layout;
import static com.belmevex.weita.module.goodcart.CartFixture.row;
import static com.belmevex.weita.module.goodcart.CartFixture.setCart;
import static com.belmevex.weita.module.goodcart.CartFixture.text;
import static com.belmevex.weita.module.goodcart.CartFixture.up;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The cart's jobs, run on each of its two screens (the cart tab PurchaseFragment and GoodCartActivity) by
 * the subclasses. The shop is CartFixture.MOBILE; each case starts from the cart it sets on the server.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class CartScreenCases {
    /**
     * Property texts exactly as tv_colorAndSize shows them; sku() matches rows by the whole text.
     */
    private static final String SKIN_75B = "颜色:肤色;尺码:75B", BLACK_75B = "颜色:黑色;尺码:75B", NAVY_M = "颜色:藏青;尺码:M";

    /**
     * Activity that layout() measures. The fragment case sets it to MainActivity; the activity
     * case sets it to the cart activity itself.
     */
    protected Activity host;
    /**
     * Root that every lookup searches: the fragment's view on the tab, the window's decor view on
     * the activity.
     */
    protected View screen;

    /** Opens the screen logged in (sets host and screen); the screen then loads the cart. */
    protected abstract void open();

    /** Whether the screen's loading dialog shows (a change is on its way to the server). */
    protected abstract boolean busy();

    @After
    public void tearDown() {
        CartFixture.closeAll();
    }

    /**
     * Logs in first, so setCart reads and writes this shop's cart through the API before the
     * screen loads it.
     */
    private void openWith(Object... skuAndCount) {
        CartFixture.logIn();
        setCart(skuAndCount);
        open();
        // Polls with a fresh layout each time, because rows appear only after the screen's cart
        // request returns and the list is laid out. With no pairs there is no row to wait for, so
        // the first poll ends the wait.
        TestSupport.waitFor(() -> {
            layout(host);
            return skuAndCount.length == 0 || find(screen, R.id.tv_colorAndSize, null) != null;
        });
    }

    /** The SKU row showing these properties, the flash-sale one or the normal one. */
    private View sku(String props, boolean flash) {
        // Lays out first so the lists have made rows for the current data.
        layout(host);
        for (View v : findAll(screen, R.id.tv_colorAndSize, props)) {
            // One SKU can show in a flash-sale row and a normal row with the same text. The
            // visibility of tv_sku_buy_state tells them apart. For example, "100801" with 4 in the
            // cart shows NAVY_M twice, once as a flash row holding 3 and once as a normal row
            // holding 1.
            View row = up(v, R.id.rv_sub_goodCart);
            if ((row.findViewById(R.id.tv_sku_buy_state).getVisibility() == View.VISIBLE) == flash) return row;
        }
        throw new AssertionError("no row " + props);
    }

    private View product(String name) {
        layout(host);
        // A product's row is the direct child of rv_purchase that holds the name view with exactly
        // this text.
        return row(screen, R.id.rv_purchase, R.id.tv_purchase_name, name);
    }

    private void click(View view) {
        view.performClick();
        // Waits until the loading dialog closes, so the change has gone to the server and its
        // answer has been handled. It then settles and lays out, so the next lookup sees the new
        // rows. A click that sends nothing leaves busy() false, and the wait ends at once.
        TestSupport.waitFor(() -> !busy());
        TestSupport.settle();
        layout(host);
    }

    private void check(View row, int checkBox) {
        click(row.findViewById(checkBox));
    }

    private void shop(String company) {
        layout(host);
        // A shop header reuses the cb_select_all id and shows the company name as its text, so
        // find() with that text picks one shop's box rather than the screen-wide one.
        click(find(screen, R.id.cb_select_all, company));
    }

    private String bottom() {
        // Both bottom-bar texts joined by one space; the cases compare the whole string.
        return text(screen, R.id.tv_total_count) + " " + text(screen, R.id.tv_goodCart_price);
    }

    private boolean canPay() {
        // Checks both views, so a screen that shows the pay button and the can't-pay view together
        // counts as unable to pay.
        return screen.findViewById(R.id.tv_payMoney).getVisibility() == View.VISIBLE
                && screen.findViewById(R.id.tv_canNotPayMoney).getVisibility() != View.VISIBLE;
    }

    private static Map<String, Integer> map(Object... keyAndCount) {
        // Builds keys in the same "skuId:type" form that cart() returns, from alternating key and
        // count arguments.
        Map<String, Integer> m = new TreeMap<>();
        for (int i = 0; i < keyAndCount.length; i += 2) m.put((String) keyAndCount[i], (Integer) keyAndCount[i + 1]);
        return m;
    }

    /** Types into the quantity dialog of a row; returns what the field then reads. */
    private String type(View row, String count) {
        // Clicking the amount opens the quantity dialog. The field is read back after setText
        // because the dialog may rewrite the typed value, as when "20" becomes "8" against a stock
        // of 8.
        row.findViewById(R.id.tv_cart_goods_amount).performClick();
        TextView field = ShadowDialog.getLatestDialog().findViewById(R.id.et_notify_goodCart_count);
        field.setText(count);
        return field.getText().toString();
    }

    @Test
    public void selectsSkusProductsShopsAndAllWithTheirTotals() {
        openWith("100101", 5, "100104", 2, "100801", 2);
        assertEquals("0件;不含运费 ¥0.00", bottom());
        assertFalse(canPay());
        check(sku(SKIN_75B, false), R.id.cb_select_single);
        assertEquals("5件;不含运费 ¥225.00", bottom()); // 5 x 45
        assertTrue(canPay());
        assertFalse(((CheckBox) product("柔美无钢圈舒适文胸").findViewById(R.id.cb_sub_select)).isChecked());
        // Checking the product box also selects its other SKU, 2 of 100104: 7 pieces, and 225 + 2
        // x 45 = 315. The shop box turns on, but the overall box stays off while the second shop
        // is unselected.
        check(product("柔美无钢圈舒适文胸"), R.id.cb_sub_select);
        assertEquals("7件;不含运费 ¥315.00", bottom());
        assertTrue(((CheckBox) find(screen, R.id.cb_select_all, "广州柔美内衣有限公司")).isChecked());
        assertTrue(find(screen, R.id.tv_subPurchase_count, "共7件，小计：") != null);
        assertFalse(((CheckBox) screen.findViewById(R.id.cb_select_all)).isChecked());
        shop("晋江海韵泳装有限公司");
        assertEquals("9件;不含运费 ¥433.00", bottom()); // and 2 x 59 at the flash-sale price
        assertTrue(((CheckBox) screen.findViewById(R.id.cb_select_all)).isChecked());
        // The overall box clears every selection, including the shop boxes; clicking it again
        // restores all 9 pieces.
        click(screen.findViewById(R.id.cb_select_all));
        assertEquals("0件;不含运费 ¥0.00", bottom());
        assertFalse(((CheckBox) find(screen, R.id.cb_select_all, "广州柔美内衣有限公司")).isChecked());
        click(screen.findViewById(R.id.cb_select_all));
        assertEquals("9件;不含运费 ¥433.00", bottom());
        // Unchecking the NAVY_M flash row takes away 2 pieces and 118 (back to 7 and 315), and the
        // overall box turns off.
        check(sku(NAVY_M, true), R.id.cb_select_single);
        assertEquals("7件;不含运费 ¥315.00", bottom());
        assertFalse(((CheckBox) screen.findViewById(R.id.cb_select_all)).isChecked());
    }

    @Test
    public void payIsOfferedOnlyWithinTheMinimumOrderAndTheFlashSaleLimit() {
        openWith("100104", 2, "100801", 3, "100802", 3, "100803", 1);
        // Product 1001 holds only 2 pieces here, fewer than the 3 it starts at, so its
        // tv_buy_count_state shows.
        assertEquals(View.VISIBLE, product("柔美无钢圈舒适文胸").findViewById(R.id.tv_buy_count_state).getVisibility());
        // The toast count is taken first, so the check below needs a new toast and not an old one.
        int shown = ShadowToast.shownToastCount();
        check(product("海韵连体显瘦泳衣"), R.id.cb_sub_select); // 7 at the flash price, 6 allowed
        assertTrue(ShadowToast.shownToastCount() > shown);
        assertEquals("秒杀商品超过最大限购量", ShadowToast.getTextOfLatestToast());
        assertFalse(canPay());
        // Dropping this row's single piece leaves 6 at the flash price, within the limit, so pay
        // is offered again.
        check(sku("颜色:藏青;尺码:XL", true), R.id.cb_select_single);
        assertTrue(canPay());
        check(sku(BLACK_75B, false), R.id.cb_select_single); // 2 of 1001, which starts at 3
        assertFalse(canPay());
        // 8 pieces is the 6 flash pieces plus 2 x 45, so the 6 flash pieces come to 444 - 90 =
        // 354.
        assertEquals("8件;不含运费 ¥444.00", bottom());
    }

    @Test
    public void foldsAndUnfoldsTheSkusSwitchesToEditModeAndOpensAProduct() {
        openWith("100101", 5, "100102", 1);
        TextView fold = (TextView) screen.findViewById(R.id.toolbar_openOrClose), edit = (TextView) screen.findViewById(R.id.toolbar_editOrFinish);
        assertEquals("折叠", fold.getText().toString());
        // Folding removes every SKU row, so no tv_colorAndSize is left, and shows the product
        // summary instead.
        click(fold);
        assertEquals("展开", fold.getText().toString());
        assertNull(find(screen, R.id.tv_colorAndSize, null));
        assertTrue(find(screen, R.id.tv_totalProduct, "共2种商品") != null);
        click(fold);
        assertEquals("折叠", fold.getText().toString());
        assertTrue(find(screen, R.id.tv_colorAndSize, SKIN_75B) != null);

        assertEquals("编辑", edit.getText().toString());
        // Edit mode swaps the bottom bars: the delete bar shows and the count bar is gone until
        // "完成" switches back.
        click(edit);
        assertEquals("完成", edit.getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_bottom_delete).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.rl_bottom_countGood).getVisibility());
        click(edit);
        assertEquals("编辑", edit.getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_bottom_countGood).getVisibility());

        // Clicked without click() because opening the product page sends nothing to the server.
        // The productId extra is the product of SKU 100101.
        product("柔美无钢圈舒适文胸").findViewById(R.id.rl_to_detail).performClick();
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1001", detail.getStringExtra("productId"));
    }

    @Test
    public void changesQuantitiesWithPlusMinusAndTypingWithinTheStock() {
        openWith("100101", 5, "100104", 7);
        check(sku(SKIN_75B, false), R.id.cb_select_single);
        // One plus gives 5 to 6, then two minus clicks give 4. The server holds 4, and the bottom
        // bar shows 4 x 45 = 180, so each click is sent.
        click(sku(SKIN_75B, false).findViewById(R.id.ib_subPd_plus));
        assertEquals("6", text(sku(SKIN_75B, false), R.id.tv_cart_goods_amount));
        click(sku(SKIN_75B, false).findViewById(R.id.ib_subPd_minus));
        click(sku(SKIN_75B, false).findViewById(R.id.ib_subPd_minus));
        assertEquals(map("100101:1", 4, "100104:1", 7), cart());
        assertEquals("4件;不含运费 ¥180.00", bottom());

        click(sku(BLACK_75B, false).findViewById(R.id.ib_subPd_plus));
        // Started at 7: the first plus reaches the stock of 8 and the second is refused.
        click(sku(BLACK_75B, false).findViewById(R.id.ib_subPd_plus)); // the stock is 8
        assertEquals("8", text(sku(BLACK_75B, false), R.id.tv_cart_goods_amount));
        assertEquals("库存8件", text(sku(BLACK_75B, false), R.id.tv_storeCount));
        // Typing 20 is put back to the stock of 8 with a stock toast. Cancel then closes the
        // dialog and sends nothing.
        assertEquals("8", type(sku(BLACK_75B, false), "20"));
        assertEquals("库存8件", ShadowToast.getTextOfLatestToast());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();

        assertEquals("12", type(sku(SKIN_75B, false), "12"));
        // Confirming sends the typed 12. The total 504 = 12 x 42, below the 45 charged for fewer
        // pieces.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        assertEquals("12", text(sku(SKIN_75B, false), R.id.tv_cart_goods_amount));
        assertEquals("12件;不含运费 ¥504.00", bottom()); // the 10-piece tier
        // 100104 stays at 8 from the earlier plus clicks; the cancelled 20 was never sent.
        assertEquals(map("100101:1", 12, "100104:1", 8), cart());
    }

    @Test
    public void aFlashSaleSkuSendsItsTotalAcrossItsFlashAndNormalRows() {
        openWith("100801", 4, "100104", 1); // 3 at the flash price (its limit), 1 normal
        assertEquals("3", text(sku(NAVY_M, true), R.id.tv_cart_goods_amount));
        // The flash row is at its limit of 3, so plus raises the normal row from 1 to 2 and the
        // server keeps type 2 at 3 and type 1 at 2.
        click(sku(NAVY_M, true).findViewById(R.id.ib_subPd_plus));
        assertEquals("2", text(sku(NAVY_M, false), R.id.tv_cart_goods_amount));
        assertEquals(map("100801:2", 3, "100801:1", 2, "100104:1", 1), cart());
        // Minus on the flash row lowers the total from 5 to 4, which stays 3 flash and 1 normal.
        // The normal-row minus then empties the normal row.
        click(sku(NAVY_M, true).findViewById(R.id.ib_subPd_minus));
        click(sku(NAVY_M, false).findViewById(R.id.ib_subPd_minus)); // the normal row goes
        assertEquals(1, findAll(screen, R.id.tv_colorAndSize, NAVY_M).size());
        assertEquals(map("100801:2", 3, "100104:1", 1), cart());

        click(sku(NAVY_M, true).findViewById(R.id.ib_subPd_plus)); // at the limit with no normal row: refused
        click(sku(BLACK_75B, false).findViewById(R.id.ib_subPd_minus)); // 1 with no flash row: refused
        assertEquals(map("100801:2", 3, "100104:1", 1), cart());
        // Typing 5 in the flash row's dialog is put back to the limit of 3 with a limit toast.
        assertEquals("3", type(sku(NAVY_M, true), "5"));
        assertEquals("限购3件", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theDialogsPlusStopsAFlashSaleSkuAtItsStockWhenThatIsUnderItsLimit() {
        openWith("100907", 1); // flash-sale stock 2, limit 3
        // Opens the dialog directly rather than through type(), because this case clicks the
        // dialog's own minus and plus buttons.
        sku("颜色:白色;尺码:S", true).findViewById(R.id.tv_cart_goods_amount).performClick();
        TextView field = ShadowDialog.getLatestDialog().findViewById(R.id.et_notify_goodCart_count);
        View plus = ShadowDialog.getLatestDialog().findViewById(R.id.ib_plus);
        plus.performClick();
        assertEquals("2", field.getText().toString());
        int shown = ShadowToast.shownToastCount();
        plus.performClick(); // refused by "+" itself: one toast (an overshoot to 3 would be put back by the field with a second)
        assertEquals("2", field.getText().toString());
        assertEquals(shown + 1, ShadowToast.shownToastCount());
        assertEquals("库存2套", ShadowToast.getTextOfLatestToast());
        field.setText(""); // cleared: "-" and "+" leave it empty
        ShadowDialog.getLatestDialog().findViewById(R.id.ib_minus).performClick();
        plus.performClick();
        assertEquals("", field.getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
    }

    @Test
    public void deletesTheSelectedItemsOnceConfirmed() {
        openWith("100101", 5, "100104", 2, "100801", 4);
        // Edit mode brings up the delete bar that holds tv_delete_good.
        click(screen.findViewById(R.id.toolbar_editOrFinish));
        View delete = screen.findViewById(R.id.tv_delete_good);
        delete.performClick();
        // Confirming with nothing selected shows the toast, and nothing is deleted.
        clickForToast(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure), "请选择要删除的商品");

        check(sku(BLACK_75B, false), R.id.cb_select_single);
        delete.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        // After cancel, the server cart still holds all four entries, with 100801 split into 3
        // flash and 1 normal.
        assertEquals(map("100101:1", 5, "100104:1", 2, "100801:2", 3, "100801:1", 1), cart());
        delete.performClick();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        // Waits with a fresh layout until the deleted row is gone; the server cart then lacks
        // 100104.
        TestSupport.waitFor(() -> {
            layout(host);
            return find(screen, R.id.tv_colorAndSize, BLACK_75B) == null;
        });
        assertEquals(map("100101:1", 5, "100801:2", 3, "100801:1", 1), cart());

        check(sku(NAVY_M, false), R.id.cb_select_single); // the normal row only: the flash row stays
        delete.performClick();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        // Waits on the server cart itself, since the screen reloads after the deletion.
        TestSupport.waitFor(() -> cart().equals(map("100101:1", 5, "100801:2", 3)));

        // Two rows remain, SKIN_75B and the NAVY_M flash row, before everything is selected and
        // deleted.
        TestSupport.waitFor(() -> {
            layout(host);
            return findAll(screen, R.id.tv_colorAndSize, null).size() == 2;
        });
        click(screen.findViewById(R.id.cb_delete_all));
        delete.performClick();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        // An emptied cart shows the empty-cart text in tv_state and hides rl_succeed; the server
        // cart is then an empty map.
        TestSupport.waitFor(() -> "购物车竟然是空的".equals(text(screen, R.id.tv_state)) && screen.findViewById(R.id.rl_succeed).getVisibility() == View.GONE);
        assertEquals(map(), cart());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void checksOutTheSelectedItems() {
        openWith("100101", 5, "100104", 2, "100801", 2);
        // Pressing pay with nothing selected gives only the toast.
        clickForToast(screen.findViewById(R.id.tv_payMoney), "请选选择要购买的商品");
        check(sku(SKIN_75B, false), R.id.cb_select_single);
        // Selects 5 of 100101 and the whole second product, 2 of 100801 at the flash price.
        check(product("海韵连体显瘦泳衣"), R.id.cb_sub_select);
        screen.findViewById(R.id.tv_payMoney).performClick();
        Intent order = shadowOf(host).getNextStartedActivity();
        assertEquals(MyOrderActivity.class.getName(), order.getComponent().getClassName());
        // The order screen gets one GoodCartBean per shop, in screen order. The first holds only
        // the selected SKU 100101 and not the unselected 100104 of the same product: 5 pieces and
        // 225. Its SKU carries the product's picture.
        ArrayList<GoodCartBean> shops = (ArrayList<GoodCartBean>) order.getSerializableExtra("orderGoodBeans");
        assertEquals(2, shops.size());
        assertEquals("301", shops.get(0).supplierId);
        assertEquals(5, shops.get(0).totalCount);
        assertEquals(225f, shops.get(0).totalPrice, 0.001);
        GoodCartBean.SubGoodCartBean product = shops.get(0).subGoodCartBeanLists.get(0);
        assertEquals("1001", product.productId);
        assertEquals(1, product.subGoodBeanLists.size());
        assertEquals("100101", product.subGoodBeanLists.get(0).skuId);
        assertEquals(product.subGoodPic, product.subGoodBeanLists.get(0).picUrl);
        assertEquals("晋江海韵泳装有限公司", shops.get(1).companyname);
        assertEquals(2, shops.get(1).subGoodCartBeanLists.get(0).subGoodBeanLists.get(0).addCount);
    }
}

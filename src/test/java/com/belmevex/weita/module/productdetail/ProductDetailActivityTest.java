/*
 * Robolectric tests that drive the product detail screen against the test server. Each test opens
 * a product the way the lists do, waits for its details to load, then reads views, taps controls
 * and checks toasts, started intents and the cart. Opening goes through open, which returns the
 * activity only after the description is filled and the layout has run, so assertions see loaded
 * views. The choice sheet is driven through pickColour and plus, and each of them lays the
 * activity out again so its rows show the new counts. Log-in state and cart contents are set
 * through CartFixture and TestSupport before the product is opened, and tearDown calls
 * CartFixture.closeAll after each test.
 */
package com.belmevex.weita.module.productdetail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.mobileim.ui.ChatActivity;
import com.belmevex.pictureviewer.ImagePagerActivity;
import com.belmevex.weita.R;
import com.belmevex.weita.TestSupport;
import com.belmevex.weita.model.constant.AppConstant;
import com.belmevex.weita.model.event.LoginEvent;
import com.belmevex.weita.module.goodcart.CartFixture;
import com.belmevex.weita.module.goodcart.GoodCartActivity;
import com.belmevex.weita.module.login.LoginActivity;
import com.belmevex.weita.module.supplier.SupplierActivity;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.TreeMap;

import static com.belmevex.weita.module.goodcart.CartFixture.cart;
import static com.belmevex.weita.module.goodcart.CartFixture.clickForToast;
import static com.belmevex.weita.module.goodcart.CartFixture.find;
import static com.belmevex.weita.module.goodcart.CartFixture.layout;
import static com.belmevex.weita.module.goodcart.CartFixture.row;
import static com.belmevex.weita.module.goodcart.CartFixture.setCart;
import static com.belmevex.weita.module.goodcart.CartFixture.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailActivityTest {

    /** Opens a product as the lists do (ProductDetailActivity.launchActivity) and waits for its details. */
    private ProductDetailActivity open(String productId, String seckillId) {
        // A bare activity acts as the caller, so the intent from launchActivity can be captured
        // from its shadow instead of being started for real.
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        ProductDetailActivity.launchActivity(list, productId, seckillId);
        // The captured intent goes to CartFixture.start, so the detail screen gets exactly the
        // extras that launchActivity put in it.
        final ProductDetailActivity pd = CartFixture.start(ProductDetailActivity.class, shadowOf(list).getNextStartedActivity());
        // Details arrive asynchronously and an empty description means the product has not loaded
        // yet, so the page is returned only once that field has text.
        TestSupport.waitFor(() -> text(pd.getWindow().getDecorView(), R.id.tv_product_des).length() > 0);
        TestSupport.settle();
        // Laying out after settling gives the list and recycler views real child rows, which the
        // find and row lookups in the tests need.
        layout(pd);
        return pd;
    }

    @After
    public void tearDown() {
        // JUnit runs this after every test, whether it passed or failed.
        CartFixture.closeAll();
    }

    /**
     * Reads and consumes the next intent the activity started and returns its target class name.
     * If nothing was started, it throws a NullPointerException, so a tap that starts nothing fails
     * the test.
     */
    private static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsAProductWithItsTieredPricesTabsAndSupplier() {
        // When logged in, prices are shown, so the log-in banner must be gone and the tier counts
        // and prices filled in.
        CartFixture.logIn();
        ProductDetailActivity pd = open("1001", null);
        View page = pd.getWindow().getDecorView();
        assertEquals("柔美无钢圈舒适文胸", text(page, R.id.tv_product_des));
        assertEquals("¥129.00", text(page, R.id.tv_market_price));
        assertEquals(View.GONE, pd.findViewById(R.id.rl_login).getVisibility());
        assertEquals("3件起订", text(page, R.id.tv_canBuy_count_1));
        assertEquals("¥42.00", text(page, R.id.tv_canBuy_price_2));
        assertEquals("¥38.00", text(page, R.id.tv_canBuy_price_3));
        assertEquals(View.VISIBLE, pd.findViewById(R.id.ll_sure_money).getVisibility());
        assertEquals("销量860件", text(page, R.id.tv_sell_count));
        assertEquals("包邮", text(page, R.id.tv_free_post));
        assertEquals("广东省广州市", text(page, R.id.tv_store_address));
        assertEquals("广州柔美内衣有限公司", text(page, R.id.tvSupplierName));
        assertEquals("文胸 内裤 塑身衣", text(page, R.id.tv_supplier_type));
        // Product 1001 is a normal product, so no view with the flash-sale block's id is in the
        // hierarchy at all; it is not just hidden.
        assertNull(pd.findViewById(R.id.ll_pd_limitBuy));
        // the picture-detail tab shows the detail HTML, the parameter tab the product's parameters
        WebView web = (WebView) find(page, R.id.wv_product_detail, null);
        // The detail tab loads its HTML through loadDataWithBaseURL, so the shadow's last such
        // call is where the product text can be checked.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("柔美无钢圈舒适文胸，棉面料"));
        ListView params = (ListView) find(page, R.id.lv_product_parm, null);
        // The product has three parameter rows, and one of them carries the store's region.
        assertEquals(3, params.getAdapter().getCount());
        assertTrue(find(params, R.id.tv_keyValue, "广东省广州市") != null);
    }

    @Test
    public void aFlashSaleProductShowsItsSalePriceAndCountdown() {
        CartFixture.logIn();
        ProductDetailActivity pd = open("1008", null);
        View page = pd.getWindow().getDecorView();
        // Product 1008 is on flash sale, so the sale block replaces the normal tier block, as the
        // assertNull below confirms.
        assertEquals("¥59.00", text(page, R.id.tv_limitBuy_price));
        assertEquals("￥88", text(page, R.id.tv_limitBuy_marketPrice));
        assertEquals("1件起订", text(page, R.id.tv_limitBuy_orderCount));
        String left = text(page, R.id.home_seckill_countdownview);
        // The countdown reads hours:minutes:seconds. The pattern accepts only 00 or 01 hours, so
        // the sale must have under two hours left, and all zeros would mean it had already ended.
        // Passing left as the message shows the actual text on failure.
        assertTrue(left, left.matches("0[01]:\\d\\d:\\d\\d") && !left.equals("00:00:00"));
        assertNull(pd.findViewById(R.id.ll_pd_normal));
        assertEquals("包邮", text(page, R.id.tv_free_post));
    }

    @Test
    public void loggedOutThePageHidesPricesAndEveryActionAsksToLogIn() {
        TestSupport.startServer();
        // Removing the sticky LoginEvent keeps a log-in posted by an earlier test from reaching
        // this screen through the shared default bus.
        EventBus.getDefault().removeStickyEvent(LoginEvent.class); // a fresh start: no log-in this run
        ProductDetailActivity pd = open("1007", "");
        View page = pd.getWindow().getDecorView();
        assertEquals(View.VISIBLE, pd.findViewById(R.id.tv_noMoney).getVisibility());
        assertEquals(View.VISIBLE, pd.findViewById(R.id.rl_login).getVisibility());
        assertEquals(View.VISIBLE, pd.findViewById(R.id.ll_no_money).getVisibility());
        assertEquals("10双起订", text(page, R.id.tv_canBuy_count_1));
        assertEquals("不包邮", text(page, R.id.tv_free_post));
        // Every action on the page, including the log-in banner itself, must lead to the log-in
        // screen. Because started consumes each intent, each tap is checked on its own.
        for (int id : new int[]{R.id.tv_add_to_cart, R.id.tv_product_spec, R.id.rb_collection_product, R.id.ll_collect_supplier,
                R.id.rb_contact_supplier, R.id.rb_to_cart, R.id.iv_toolbar_share, R.id.rl_login}) {
            TestSupport.click(pd, id);
            assertEquals(LoginActivity.class.getName(), started(pd));
        }
        // None of those taps may open the choice sheet.
        assertEquals(View.GONE, pd.findViewById(R.id.rl_from_bottom_layout).getVisibility());
    }

    @Test
    public void aBannerTapShowsTheGalleryFullScreen() {
        TestSupport.startServer();
        ProductDetailActivity pd = open("1001", "");
        // The Banner's first child is its ViewPager, and tapping the pager's first page opens the
        // picture viewer.
        ViewPager banner = (ViewPager) ((Banner) pd.findViewById(R.id.imageBanners)).getChildAt(0);
        banner.getChildAt(0).performClick();
        Intent gallery = shadowOf(pd).getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), gallery.getComponent().getClassName());
        // The viewer is built from the captured intent, so it receives the same image list the
        // banner sent.
        ImagePagerActivity viewer = Robolectric.buildActivity(ImagePagerActivity.class, gallery).setup().get();
        View root = ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0);
        ViewPager pager = (ViewPager) ((ViewGroup) root).getChildAt(0);
        // There are three images and the indicator counts from 1, so page index 2 shows 3/3.
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(find(root, View.NO_ID, "1/3") != null);
        pager.setCurrentItem(2);
        assertTrue(find(root, View.NO_ID, "3/3") != null);
        assertTrue(find(root, View.NO_ID, "保存") != null);
    }

    @Test
    public void addsTheChosenSizesOfEachColourToTheCart() {
        CartFixture.logIn();
        setCart();
        ProductDetailActivity pd = open("1001", "");
        View sheet = pd.findViewById(R.id.rl_from_bottom_layout);
        TestSupport.click(pd, R.id.tv_add_to_cart);
        assertEquals(View.VISIBLE, sheet.getVisibility());
        // Confirming with nothing chosen only shows a toast and must leave the button enabled, or
        // the real choice below could not be sent.
        TestSupport.click(pd, R.id.tv_add_sure);
        assertEquals("请选择要加入购物车的商品", ShadowToast.getTextOfLatestToast());
        assertTrue(pd.findViewById(R.id.tv_add_sure).isEnabled()); // so the choice below can be added

        pickColour(pd, "黑色");
        // Nine taps against a stock of 8 stop at 8. Size 85B has a stock of 0, so its single tap
        // leaves it at 0.
        for (int i = 0; i < 9; i++) plus(pd, "75B"); // stock 8
        plus(pd, "85B"); // stock 0
        assertEquals("8", text(row(sheet, R.id.rv_pop_subPb, R.id.tv_pd_size, "75B"), R.id.tv_cart_goods_amount));
        assertEquals("0", text(row(sheet, R.id.rv_pop_subPb, R.id.tv_pd_size, "85B"), R.id.tv_cart_goods_amount));
        assertEquals("库存8", text(row(sheet, R.id.rv_pop_subPb, R.id.tv_pd_size, "75B"), R.id.tv_pd_store));
        assertEquals("¥360.00", text(sheet, R.id.tv_total_price)); // 8 x 45, the 3-piece tier
        // Switching colour keeps the first colour's choice: its tag now shows the chosen count as
        // 黑色(8), and the 80B taps are counted under 肤色.
        pickColour(pd, "肤色");
        assertTrue(find(sheet, R.id.tv_pop_pdColor, "肤色").isSelected());
        assertFalse(find(sheet, R.id.tv_pop_pdColor, "黑色(8)").isSelected());
        plus(pd, "80B");
        plus(pd, "80B");
        assertTrue(find(sheet, R.id.tv_pop_pdColor, "黑色(8)") != null);
        assertTrue(find(sheet, R.id.tv_pop_pdColor, "肤色(2)") != null);
        // 8 of 黑色 and 2 of 肤色 make 10 pieces, so the price tier follows the product's total across
        // colours, not each colour's own count.
        assertEquals("10", text(sheet, R.id.tv_add_cart_count));
        assertEquals("¥420.00", text(sheet, R.id.tv_total_price)); // 10 x 42, the 10-piece tier

        // A successful add closes the sheet and writes one cart line for each chosen size, keyed
        // in the form that cart() returns.
        clickForToast(pd.findViewById(R.id.tv_add_sure), "成功添加进购物车");
        assertEquals(View.GONE, sheet.getVisibility());
        Map<String, Integer> expected = new TreeMap<>();
        expected.put("100102:1", 2);
        expected.put("100104:1", 8);
        assertEquals(expected, cart());
        // adding again adds to what is in the cart; the stock refuses more than it holds
        TestSupport.click(pd, R.id.tv_product_spec);
        pickColour(pd, "肤色");
        plus(pd, "80B");
        clickForToast(pd.findViewById(R.id.tv_add_sure), "成功添加进购物车");
        assertEquals(Integer.valueOf(3), cart().get("100102:1"));
        TestSupport.click(pd, R.id.tv_add_to_cart);
        pickColour(pd, "黑色");
        plus(pd, "75B");
        // The cart already holds all 8 in stock of 75B, so one more is refused with the stock
        // toast, the sheet stays open and the line stays at 8.
        clickForToast(pd.findViewById(R.id.tv_add_sure), "库存不足");
        assertEquals(View.VISIBLE, sheet.getVisibility());
        assertEquals(Integer.valueOf(8), cart().get("100104:1"));
    }

    /**
     * Picks a colour by clicking the parent of its label, which is the clickable tag. The layout
     * before the click lets the tag be found, and the one after lets that colour's size rows be
     * read.
     */
    private static void pickColour(ProductDetailActivity pd, String colour) {
        layout(pd);
        ((View) find(pd.findViewById(R.id.afl_content), R.id.tv_pop_pdColor, colour).getParent()).performClick();
        layout(pd);
    }

    /**
     * Taps the plus button in the row whose size label matches, then lays out so the row count and
     * the total reflect the tap.
     */
    private static void plus(ProductDetailActivity pd, String size) {
        row(pd.findViewById(R.id.rl_from_bottom_layout), R.id.rv_pop_subPb, R.id.tv_pd_size, size).findViewById(R.id.ib_subPd_plus).performClick();
        layout(pd);
    }

    @Test
    public void aFlashSaleSheetCapsEachSizeAtItsLimitAndTheProductAtItsTotal() {
        CartFixture.logIn();
        ProductDetailActivity pd = open("1008", "");
        View sheet = pd.findViewById(R.id.rl_from_bottom_layout);
        TestSupport.click(pd, R.id.tv_add_to_cart);
        pickColour(pd, "藏青");
        // The product-wide limit shows on the sheet, and each size row shows its own limit, which
        // is 3 for M.
        assertEquals("限购6件", text(sheet, R.id.tv_canBuy_order_count));
        assertEquals("限购3件", text(row(sheet, R.id.rv_pop_subPb, R.id.tv_pd_size, "M"), R.id.tv_sku_kill_price));
        // Four taps on M stop at its limit of 3, and three taps on L reach 3, which makes 6, the
        // product's total limit.
        for (int i = 0; i < 4; i++) plus(pd, "M");
        for (int i = 0; i < 3; i++) plus(pd, "L");
        assertEquals("3", text(row(sheet, R.id.rv_pop_subPb, R.id.tv_pd_size, "M"), R.id.tv_cart_goods_amount));
        // One XL would make 7, over the total of 6, so it is refused with a toast naming the limit
        // and its count stays 0.
        plus(pd, "XL");
        assertEquals("超过总限购量(6)", ShadowToast.getTextOfLatestToast());
        assertEquals("0", text(row(sheet, R.id.rv_pop_subPb, R.id.tv_pd_size, "XL"), R.id.tv_cart_goods_amount));
        assertEquals("¥354.00", text(sheet, R.id.tv_total_price)); // 6 x 59
        // typed quantities are capped the same way: first at the size's limit, then at what the total leaves
        row(sheet, R.id.rv_pop_subPb, R.id.tv_pd_size, "L").findViewById(R.id.tv_cart_goods_amount).performClick();
        // Tapping a row's count opens a dialog where the quantity is typed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView count = dialog.findViewById(R.id.et_notify_goodCart_count);
        // Typing 1 for L, with M at 3, gives 4 in all.
        count.setText("1");
        dialog.findViewById(R.id.tv_sure).performClick();
        layout(pd);
        assertEquals("4", text(sheet, R.id.tv_add_cart_count));
        row(sheet, R.id.rv_pop_subPb, R.id.tv_pd_size, "XL").findViewById(R.id.tv_cart_goods_amount).performClick();
        count = ShadowDialog.getLatestDialog().findViewById(R.id.et_notify_goodCart_count);
        // Typing 9 for XL is cut first to its size limit of 3, then to 2, which is what 6 minus
        // the 4 already chosen leaves. The field shows the capped value at once, before anything
        // is confirmed.
        count.setText("9");
        assertEquals("2", count.getText().toString());
        // closing the sheet forgets the choice
        TestSupport.click(pd, R.id.iv_dismiss_pop);
        // Dismissing the sheet resets its chosen count to 0.
        assertEquals("0", text(sheet, R.id.tv_add_cart_count));
    }

    @Test
    public void followsAndUnfollowsTheProductAndItsSupplier() {
        CartFixture.logIn();
        ProductDetailActivity pd = open("1001", "");
        // Before anything is followed, the product and supplier controls show their follow labels.
        assertEquals("收藏", text(pd.getWindow().getDecorView(), R.id.rb_collection_product));
        assertEquals("收藏商家", text(pd.getWindow().getDecorView(), R.id.tv_collection));
        clickForToast(pd.findViewById(R.id.rb_collection_product), "商品收藏成功");
        clickForToast(pd.findViewById(R.id.ll_collect_supplier), "店铺收藏成功");
        assertEquals("取消收藏", text(pd.getWindow().getDecorView(), R.id.tv_collection));

        // read back: another product of the same supplier, then this one again
        ProductDetailActivity other = open("1002", "");
        assertEquals("收藏", text(other.getWindow().getDecorView(), R.id.rb_collection_product));
        assertEquals("取消收藏", text(other.getWindow().getDecorView(), R.id.tv_collection));
        pd = open("1001", "");
        assertEquals("取消收藏", text(pd.getWindow().getDecorView(), R.id.rb_collection_product));

        clickForToast(pd.findViewById(R.id.rb_collection_product), "商品取消收藏成功");
        clickForToast(pd.findViewById(R.id.ll_collect_supplier), "店铺取消收藏成功");
        // After unfollowing both, a fresh open shows the first labels again, so the unfollow
        // reached the server.
        pd = open("1001", "");
        assertEquals("收藏", text(pd.getWindow().getDecorView(), R.id.rb_collection_product));
        assertEquals("收藏商家", text(pd.getWindow().getDecorView(), R.id.tv_collection));
    }

    @Test
    public void sharesTheProductPageToWeChat() {
        CartFixture.logIn();
        ProductDetailActivity pd = open("1001", "");
        TestSupport.click(pd, R.id.iv_toolbar_share);
        // The share dialog appears asynchronously, so the test waits until it is showing before
        // tapping.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_wx_moments).performClick();
        // Choosing moments dismisses the dialog and starts a system chooser wrapping the share
        // intent.
        assertFalse(dialog.isShowing());
        Intent chooser = shadowOf(pd).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The shared text is the supplier name, the product name and the test server's share link
        // for product 1001, one per line.
        assertTrue(shared, shared.startsWith("广州柔美内衣有限公司\n柔美无钢圈舒适文胸\nhttp://127.0.0.1:8765/goods/share/1001"));
    }

    @Test
    public void chatsWithTheSupplierAndOpensItsShop() {
        CartFixture.logIn();
        // Product 1010 belongs to supplier 302, and both the chat intent and the shop intents
        // carry that id.
        ProductDetailActivity pd = open("1010", "");
        TestSupport.click(pd, R.id.rb_contact_supplier);
        Intent chat = shadowOf(pd).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("wt_s302", chat.getStringExtra(ChatActivity.EXTRA_PEER));
        // Both the supplier button and the supplier row must open the same shop.
        for (int id : new int[]{R.id.rb_to_supplier, R.id.ll_to_supplier}) {
            TestSupport.click(pd, id);
            Intent shop = shadowOf(pd).getNextStartedActivity();
            assertEquals(SupplierActivity.class.getName(), shop.getComponent().getClassName());
            assertEquals("302", shop.getStringExtra(AppConstant.SupplierId));
        }
        TestSupport.click(pd, R.id.rb_to_cart);
        assertEquals(GoodCartActivity.class.getName(), started(pd));
    }
}

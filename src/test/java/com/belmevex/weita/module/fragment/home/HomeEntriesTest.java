/*
 * Opens the home tab against the test server, taps its entries and checks which screen each one
 * starts and what that screen loads. setUp builds a fresh main activity for every test and waits
 * for the home list, so each test begins from a loaded page. Banners sit in row 0 and are tapped
 * through tapBanner. Product lists are checked by title text and by polling their item count; the
 * chat entry is checked by going through log-in first.
 */
package com.belmevex.weita.module.fragment.home;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.mobileim.ui.ChatActivity;
import com.belmevex.weita.Browse;
import com.belmevex.weita.R;
import com.belmevex.weita.TestSupport;
import com.belmevex.weita.module.login.LoginActivity;
import com.belmevex.weita.module.main.MainActivity;
import com.belmevex.weita.module.product.list.ProductListActivity;
import com.belmevex.weita.module.webview.CommonActivity;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab's entries: banners, category icons, all recommended products, the chat list. */
@RunWith(RobolectricTestRunner.class)
public class HomeEntriesTest {

    private MainActivity main;
    private RecyclerView home;

    @Before
    public void setUp() {
        TestSupport.startServer();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        home = main.findViewById(R.id.recyclerview);
        Browse.waitForHome(home);
    }

    /** Shows banner page `position` and taps it; a rebind of the banner row would put it back on page 0. */
    private void tapBanner(int position) {
        // The banner's first child is its ViewPager. Pages are switched without animation so the
        // settle below is enough.
        ViewPager pager = (ViewPager) ((Banner) Browse.item(home, 0)).getChildAt(0);
        pager.setCurrentItem(position, false);
        TestSupport.settle();
        // Fails here if the banner row was rebound after the switch.
        assertEquals(position, pager.getCurrentItem());
        // Only the child whose left edge equals the pager's scroll offset is the page on screen,
        // so only that page is clicked. Neighbouring pages the pager keeps are skipped.
        for (int i = 0; i < pager.getChildCount(); i++)
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) pager.getChildAt(i).performClick();
    }

    /**
     * Reads the product title of one row in a product list's recycler view.
     */
    private static String title(ProductListActivity list, int position) {
        return ((TextView) Browse.item((RecyclerView) list.findViewById(R.id.recyclerview), position).findViewById(R.id.product_title)).getText().toString();
    }

    @Test
    public void aLinkBannerOpensItsPageAndAProductBannerItsProducts() {
        // Page 2 is a link banner: it opens the web screen with its own title and loads a page
        // from the local test server.
        tapBanner(2);
        CommonActivity web = Browse.next(main, CommonActivity.class);
        assertEquals("微她批发须知", ((TextView) web.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("http://127.0.0.1:8765/html/3", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());

        // Page 0 is a product banner: its list is titled after the banner and holds 3 products.
        tapBanner(0);
        final ProductListActivity list = Browse.next(main, ProductListActivity.class);
        assertEquals("春季新品", ((TextView) list.findViewById(R.id.tv_banner_title)).getText().toString());
        Browse.waitForCount((RecyclerView) list.findViewById(R.id.recyclerview), 3);
        assertEquals("柔美无钢圈舒适文胸", title(list, 0));
    }

    @Test
    public void aCategoryIconOpensTheCategorysProducts() {
        Browse.tapItem(home, "泳装");
        ProductListActivity list = Browse.next(main, ProductListActivity.class);
        assertEquals("泳装", ((TextView) list.findViewById(R.id.tv_banner_title)).getText().toString());
        Browse.waitForCount((RecyclerView) list.findViewById(R.id.recyclerview), 2);
        assertTrue(title(list, 0).startsWith("海韵"));
    }

    @Test
    public void theRecommendedTitleOpensAllRecommendedProducts() {
        // The recommended header opens a search-style list that loads 10 products.
        Browse.tapHomeTitle(home, "推荐产品");
        ProductListActivity list = Browse.next(main, ProductListActivity.class);
        assertEquals("搜索商品", ((TextView) list.findViewById(R.id.tv_search_title)).getText().toString());
        Browse.waitForCount((RecyclerView) list.findViewById(R.id.recyclerview), 10);
    }

    @Test
    public void theMessageIconOpensTheChatListAfterLoggingIn() {
        // Logged out, the message icon only starts log-in. After logging in, the same tap opens
        // the IM chat list, whose content is just its title and the empty notice.
        TestSupport.click(main, R.id.iv_toolbar_message);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        TestSupport.logIn("13800000004", "123456");
        TestSupport.click(main, R.id.iv_toolbar_message);
        ChatActivity chats = Browse.next(main, ChatActivity.class);
        assertEquals(Arrays.asList("会话列表", "暂无会话"), Browse.texts(chats.getWindow().getDecorView().findViewById(android.R.id.content)));
    }
}

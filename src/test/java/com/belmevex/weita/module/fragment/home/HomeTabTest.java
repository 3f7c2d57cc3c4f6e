/*
 * Checks that every block of the home tab is filled from the server and that product prices depend
 * on log-in. The screen is tall enough to lay out every block. loadedHome waits for the home list
 * and then for a text from the last block, so the assertions read a fully loaded page, and banner
 * finds the carousel by searching the view tree. The second test logs in before starting and pulls
 * to refresh, expecting load-more to be off before the refresh and on after it.
 */
package com.belmevex.weita.module.fragment.home;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belmevex.weita.Browse;
import com.belmevex.weita.R;
import com.belmevex.weita.TestSupport;
import com.belmevex.weita.module.main.MainActivity;
import com.belmevex.weita.module.main.MainScreen;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The home tab on a tall screen, so that every block is laid out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class HomeTabTest {

    /**
     * Waiting for lastText matters because blocks load separately: the home list being ready does
     * not mean the lower blocks are.
     */
    private static View loadedHome(MainActivity activity, final String lastText) {
        final View home = MainScreen.shown(activity).getView();
        Browse.waitForHome((RecyclerView) home.findViewById(R.id.recyclerview));
        TestSupport.waitFor(() -> Browse.texts(home).contains(lastText));
        return home;
    }

    /**
     * Depth-first search that returns the first Banner in child order, or null when the tree has
     * none.
     */
    private static Banner banner(View view) {
        if (view instanceof Banner) return (Banner) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                Banner b = banner(((android.view.ViewGroup) view).getChildAt(i));
                if (b != null) return b;
            }
        }
        return null;
    }

    @Test
    public void everyBlockComesFromTheServerAndPricesWaitForLogIn() {
        View home = loadedHome(MainScreen.start(), "足悦纯棉船袜");
        List<String> texts = Browse.texts(home);
        assertEquals(3, ((ViewPager) banner(home).getChildAt(0)).getAdapter().getCount());
        assertTrue(texts.containsAll(Arrays.asList("文胸", "内裤", "袜子", "泳装", "家居服", "保暖", "塑身衣", "打底百搭")));
        // the running flash sale ends two hours after the server started
        String left = ((TextView) home.findViewById(R.id.home_seckill_countdownview)).getText().toString();
        // The hours must be 00 or 01 and the value nonzero, so the countdown is running with under
        // two hours left. The message argument reports the actual text on failure.
        assertTrue(left, left.matches("0[01]:\\d\\d:\\d\\d") && !left.equals("00:00:00"));
        assertTrue(texts.containsAll(Arrays.asList("活动专区", "暖冬保暖专场", "夏日泳装预售", "推荐产品")));
        assertFalse(texts.contains("袜子清仓"));
        // Logged out, products show the log-in hint, the order minimum and the sales count, but no
        // price.
        assertTrue(texts.contains("登录后查看价格"));
        assertTrue(texts.contains("10件起订") && texts.contains("销量 5200"));
        assertFalse(texts.contains("¥3.50"));
    }

    @Test
    public void loggedInPricesShowAndAPullReloads() {
        TestSupport.logIn("13800000004", "123456");
        View home = loadedHome(MainScreen.start(), "¥3.50");
        assertFalse(Browse.texts(home).contains("登录后查看价格"));

        final SmartRefreshLayout refresh = home.findViewById(R.id.SmartRefreshLayout);
        // Load-more is off before the first pull and on once the refresh completes.
        assertFalse(refresh.isEnableLoadmore());
        refresh.autoRefresh();
        assertTrue(refresh.isRefreshing());
        TestSupport.waitFor(new TestSupport.Condition() {
            @Override
            public boolean holds() {
                return !refresh.isRefreshing();
            }
        });
        assertTrue(refresh.isEnableLoadmore());
        assertTrue(Browse.texts(home).contains("¥3.50"));
    }
}

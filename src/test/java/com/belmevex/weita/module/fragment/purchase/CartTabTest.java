/*
 * Checks the cart tab for an account whose cart starts empty. The test then fills that cart
 * through the API and pulls to refresh, expecting the list grouped by shop, product and SKU in a
 * set order. The final loop walks the expected texts through the page's texts one match at a time,
 * which enforces order while allowing unrelated texts in between.
 */
package com.belmevex.weita.module.fragment.purchase;

import android.view.View;
import android.widget.TextView;

import com.belmevex.weita.Browse;
import com.belmevex.weita.R;
import com.belmevex.weita.TestSupport;
import com.belmevex.weita.http.manager.HttpManager;
import com.belmevex.weita.module.main.MainActivity;
import com.belmevex.weita.module.main.MainScreen;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A tall screen gives room for all rows of the filled cart.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CartTabTest {

    /**
     * Builds one cart entry as the update call takes it: SKU id, quantity and type 1.
     */
    private static Map<String, Object> row(String skuId, int count) {
        Map<String, Object> m = new HashMap<>();
        m.put("skuId", skuId);
        m.put("productNum", count);
        m.put("type", 1);
        return m;
    }

    @Test
    public void anEmptyCartSaysSoAndAFilledOneIsListedByShopProductAndSku() {
        TestSupport.logIn("13800000031", "123456");
        MainActivity activity = MainScreen.start();
        MainScreen.tab(activity, R.id.tab_friends);
        final View cart = MainScreen.shown(activity).getView();
        final TextView state = cart.findViewById(R.id.tv_state);
        TestSupport.waitFor(new TestSupport.Condition() {
            @Override
            public boolean holds() {
                return state.isShown() && "购物车竟然是空的".equals(state.getText().toString());
            }
        });

        List<Map<String, Object>> rows = new ArrayList<>();
        rows.add(row("100101", 3));
        rows.add(row("100102", 2));
        rows.add(row("100301", 5));
        rows.add(row("100801", 2));
        // The cart is filled directly through the API, blocking until the reply, so the refresh
        // below sees the filled cart.
        HttpManager.getApiService().addOrUpdateOrDeleteGoodCart(Collections.singletonMap("shopCarts", rows)).blockingFirst();
        ((SmartRefreshLayout) cart.findViewById(R.id.SmartRefreshLayout_empty)).autoRefresh();
        TestSupport.waitFor(new TestSupport.Condition() {
            @Override
            public boolean holds() {
                return cart.findViewById(R.id.rv_purchase).isShown() && Browse.texts(cart).contains("晋江海韵泳装有限公司");
            }
        });
        List<String> texts = Browse.texts(cart);
        int at = -1;
        for (String t : new String[]{"广州柔美内衣有限公司", "柔美无钢圈舒适文胸", "3件起订", "颜色:肤色;尺码:75B", "¥45.00", "3",
                "颜色:肤色;尺码:80B", "2", "Lovely Lace 蕾丝三角内裤", "5条起订", "颜色:粉色;尺码:M", "¥12.50", "5",
                "晋江海韵泳装有限公司", "海韵连体显瘦泳衣", "颜色:藏青;尺码:M", "秒杀", "¥59.00", "¥88.00", "2"}) {
            // Searches only after the last match, so a repeated text such as 2 or 3 must occur
            // again later. next is relative to that start: with at = 4, a find at offset 0 gives
            // at = 5.
            int next = texts.subList(at + 1, texts.size()).indexOf(t);
            assertTrue(t + " in order in " + texts, next >= 0);
            at += next + 1;
        }
        // Once the cart is filled, the empty-state layout is gone rather than just hidden.
        assertEquals(View.GONE, cart.findViewById(R.id.SmartRefreshLayout_empty).getVisibility());
    }
}

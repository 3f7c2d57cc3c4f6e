/*
 * Opens the activities list from the home tab's "活动专区" title and checks its three titles in order.
 * It then refreshes with the network down and waits only for the refresh to stop; the rows are
 * still tapped afterwards. It opens a running activity's area and checks its title, five products,
 * end label, a countdown that starts with days, the login layout and a product tap. It then opens
 * an upcoming activity's area and checks its two products and start label.
 */
package com.belmevex.weita.module.activitypage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belmevex.weita.Browse;
import com.belmevex.weita.R;
import com.belmevex.weita.TestSupport;
import com.belmevex.weita.model.constant.AppConstant;
import com.belmevex.weita.module.activities.activity.ActAreaActivity;
import com.belmevex.weita.module.main.MainActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The activities list from the home tab, and an activity's area with its products and countdown. */
@RunWith(RobolectricTestRunner.class)
public class ActivitiesActivityTest {

    /**
     * Reads a view's text by id; the overload at the end reads a list row's title by position.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void theListOpensAnActivitysAreaWithItsProductsAndCountdown() {
        TestSupport.startServer();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView home = main.findViewById(R.id.recyclerview);
        Browse.waitForHome(home);
        Browse.tapHomeTitle(home, "活动专区");
        ActivitiesActivity list = Browse.next(main, ActivitiesActivity.class);
        RecyclerView acts = list.findViewById(R.id.recyclerview);
        Browse.waitForCount(acts, 3);
        assertEquals(Arrays.asList("春季内衣节", "暖冬保暖专场", "夏日泳装预售"), Arrays.asList(
                text(list, 0, acts), text(list, 1, acts), text(list, 2, acts)));
        final SmartRefreshLayout refresh = list.findViewById(R.id.actSmartRefreshLayout);
        // The finally block turns the network back on even when the wait times out, so later steps
        // and tests reach the server.
        TestSupport.networkDown(true);
        try {
            refresh.autoRefresh();
            // Ends once the refresh indicator stops, whatever the request's outcome.
            TestSupport.waitFor(() -> !refresh.isRefreshing());
        } finally {
            TestSupport.networkDown(false);
        }

        Browse.tapItem(acts, "暖冬保暖专场");
        ActAreaActivity area = Browse.next(list, ActAreaActivity.class);
        assertEquals("暖冬保暖专场", text(area, R.id.toolbar_title));
        RecyclerView products = area.findViewById(R.id.recyclerview);
        Browse.waitForCount(products, 5);
        assertEquals("距结束还剩", text(area, R.id.tv_act_label));
        // A countdown of 20 days or more starts with the day count and a space.
        assertTrue(text(area, R.id.countdownview).startsWith("20天 "));
        assertEquals(View.VISIBLE, area.findViewById(R.id.layout_login).getVisibility());
        Browse.item(products, 0).performClick();
        // Items of the area list start the product page themselves, so the intent is on the area's
        // shadow.
        assertEquals("1010", shadowOf(area).getNextStartedActivity().getStringExtra(AppConstant.ProductId));

        // The acts list still belongs to the list screen, so a second tap there opens another area
        // screen.
        Browse.tapItem(acts, "夏日泳装预售");
        ActAreaActivity later = Browse.next(list, ActAreaActivity.class);
        Browse.waitForCount((RecyclerView) later.findViewById(R.id.recyclerview), 2);
        assertEquals("距开始还剩", text(later, R.id.tv_act_label));
    }

    /**
     * Reads the title of the activities row at that adapter position.
     */
    private static String text(ActivitiesActivity list, int position, RecyclerView acts) {
        return ((TextView) Browse.item(acts, position).findViewById(R.id.home_activities_title)).getText().toString();
    }
}

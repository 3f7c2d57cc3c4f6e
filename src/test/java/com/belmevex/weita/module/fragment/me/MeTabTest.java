/*
 * Checks the Me tab's header both logged out and logged in. Logged out, the header reads as a
 * log-in link that starts LoginActivity. Logged in, it shows the account mobile, is disabled, and
 * the hotline appears. The order badges are compared with counts fetched directly from the
 * server's shop info and read by reflection from the fragment's badges map.
 */
package com.belmevex.weita.module.fragment.me;

import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.belmevex.weita.R;
import com.belmevex.weita.TestSupport;
import com.belmevex.weita.http.manager.HttpManager;
import com.belmevex.weita.model.bean.ShopInfo;
import com.belmevex.weita.module.login.LoginActivity;
import com.belmevex.weita.module.main.MainActivity;
import com.belmevex.weita.module.main.MainScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    /** The number a badge of the Me tab shows. */
    private static int badge(MineFragment fragment, int id) throws Exception {
        // Looks the badge up by the id of the view it belongs to and reads its private number
        // field by reflection. An id with no badge leaves badge null, and the call throws.
        Object badge = fragment.badges.get(id);
        Field number = badge.getClass().getDeclaredField("number");
        number.setAccessible(true);
        return number.getInt(badge);
    }

    @Test
    public void loggedOutTheHeaderOpensLogIn() {
        MainActivity activity = MainScreen.start();
        // tab_food is the tab that shows MineFragment, which the cast below relies on.
        MainScreen.tab(activity, R.id.tab_food);
        TextView login = activity.findViewById(R.id.me_login);
        assertEquals("点击登录", login.getText().toString());
        TestSupport.click(activity, R.id.me_login);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedInTheAccountSummaryShowsWithTheOrderCounts() throws Exception {
        TestSupport.logIn("13800000001", "123456");
        MainActivity activity = MainScreen.start();
        MainScreen.tab(activity, R.id.tab_food);
        final TextView login = activity.findViewById(R.id.me_login);
        // The header text changes only after shop info arrives, so the test polls for the mobile.
        TestSupport.waitFor(new TestSupport.Condition() {
            @Override
            public boolean holds() {
                return "13800000001".equals(login.getText().toString());
            }
        });
        assertFalse(login.isEnabled());
        assertEquals("400-800-1234", ((SuperTextView) activity.findViewById(R.id.mine_askPhone)).getRightString());
        // Fetching the counts here, blocking, keeps the test independent of the server's seeded
        // numbers.
        ShopInfo counts = HttpManager.getApiService().getShopInfo().blockingFirst().getData();
        MineFragment me = (MineFragment) MainScreen.shown(activity);
        assertEquals(counts.getWaitPayCount(), badge(me, R.id.mine_pay));
        assertEquals(counts.getWaitSendCount(), badge(me, R.id.mine_deliver));
        assertEquals(counts.getWaitReceiveCount(), badge(me, R.id.received));
        assertEquals(counts.getWaitHandleCount(), badge(me, R.id.mine_refunds));
    }
}

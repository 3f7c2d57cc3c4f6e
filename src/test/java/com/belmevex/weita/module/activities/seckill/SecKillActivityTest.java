/*
 * Drives the flash-sale screen from the home tab. It waits for the home list, taps the flash-sale
 * block's "more" and waits for three session tabs and the first session's three products. It then
 * checks the mark, label, countdown format and button text per row, and that tapping a product
 * starts a detail page with its product and activity ids. Selecting the second tab then switches
 * the screen to the upcoming state. The helpers read views through the seckill field, which must
 * be set before any of them runs.
 */
package com.belmevex.weita.module.activities.seckill;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belmevex.weita.Browse;
import com.belmevex.weita.R;
import com.belmevex.weita.TestSupport;
import com.belmevex.weita.model.constant.AppConstant;
import com.belmevex.weita.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Flash sales: a tab per session, the session's products with their state, the countdown, a product's page. */
@RunWith(RobolectricTestRunner.class)
public class SecKillActivityTest {

    /**
     * Set once SecKillActivity has started; text, session and button all read from it.
     */
    private SecKillActivity seckill;

    private String text(int id) {
        return ((TextView) seckill.findViewById(id)).getText().toString();
    }

    /**
     * The session list is the root view of the pager fragment at that position. It is null until
     * that fragment has made its view, so the waits check it for null first.
     */
    private RecyclerView session(int position) {
        ViewPager pager = seckill.findViewById(R.id.viewPager);
        return (RecyclerView) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    /**
     * Browse.item scrolls the row into view and lays it out, so the row need not be on screen.
     */
    private String button(int session, int row) {
        return ((TextView) Browse.item(session(session), row).findViewById(R.id.btn_book)).getText().toString();
    }

    @Test
    public void eachSessionShowsItsProductsAndAProductOpensItsPage() {
        TestSupport.startServer();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView home = main.findViewById(R.id.recyclerview);
        Browse.waitForHome(home);
        // Item 9 of the home list is the flash-sale block, as Browse.waitForHome waits for.
        Browse.item(home, 9).findViewById(R.id.tv_more).performClick();
        seckill = Browse.next(main, SecKillActivity.class);
        final TabLayout tabs = seckill.findViewById(R.id.tablayout);
        TestSupport.waitFor(() -> tabs.getTabCount() == 3 && session(0) != null && Browse.count(session(0)) == 3);
        TextView name = tabs.getTabAt(0).getCustomView().findViewById(R.id.tv_tab_name);
        assertTrue(name.getText().toString().endsWith("场"));
        assertEquals("抢购中", text(R.id.tv_seckill_mark));
        assertEquals("距结束还剩", text(R.id.tv_seckill_label));
        // Accepts only hours 00 and 01: "01:59:30" matches and "02:00:00" fails, so the running
        // session must end within two hours.
        assertTrue(text(R.id.seckill_countdownview).matches("0[01]:[0-5]\\d:[0-5]\\d"));
        assertEquals("立即抢购", button(0, 0));
        assertEquals("已抢光", button(0, 2));
        SeckillListAdapter adapter = (SeckillListAdapter) session(0).getAdapter();
        // Changes the bound item in place and rebinds only row 0, so the button text is checked
        // against a changed value.
        adapter.getItem(0).setOrderedAmount(""); // nothing ordered yet
        adapter.notifyItemChanged(0);
        TestSupport.settle();
        assertEquals("立即抢购", button(0, 0));

        Browse.item(session(0), 0).findViewById(R.id.btn_book).performClick();
        // The tap starts the detail page directly, so the intent can be read from the flash-sale
        // activity's shadow.
        Intent detail = shadowOf(seckill).getNextStartedActivity();
        assertEquals("1008", detail.getStringExtra(AppConstant.ProductId));
        assertEquals("501", detail.getStringExtra(AppConstant.SeckillActId));

        // Selecting the tab makes the pager create the second session's fragment, whose list then
        // loads.
        tabs.getTabAt(1).select();
        TestSupport.waitFor(() -> session(1) != null && Browse.count(session(1)) == 2);
        assertEquals("即将开始", text(R.id.tv_seckill_mark));
        assertEquals("距开始还剩", text(R.id.tv_seckill_label));
        assertEquals("即将开抢", button(1, 0));
    }
}

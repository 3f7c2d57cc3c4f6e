/*
 * Runs every CartScreenCases case on the cart tab of MainActivity and adds one case for that tab
 * while logged out. open() starts the main screen and clicks the tab, and busy() reads the
 * fragment's loading dialog.
 */
package com.belmevex.weita.module.fragment.purchase;

import com.belmevex.weita.R;
import com.belmevex.weita.TestSupport;
import com.belmevex.weita.model.event.LoginEvent;
import com.belmevex.weita.module.goodcart.CartFixture;
import com.belmevex.weita.module.goodcart.CartScreenCases;
import com.belmevex.weita.module.login.LoginActivity;
import com.belmevex.weita.module.main.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The cart's jobs on the cart tab of the main screen (tab_friends, "代采"). */
public class PurchaseFragmentTest extends CartScreenCases {
    /**
     * Set by open() and read by busy(), so busy() works only after open().
     */
    private PurchaseFragment fragment;

    @Override
    protected void open() {
        MainActivity main = CartFixture.start(MainActivity.class, null);
        TestSupport.click(main, R.id.tab_friends);
        host = main;
        // The fragment is read only after the tab click. The searched screen is the fragment's own
        // view, not the whole window.
        fragment = main.returnPurchaseFragment();
        screen = fragment.getView();
    }

    @Override
    protected boolean busy() {
        return fragment.mLoading.isShowing();
    }

    @Test
    public void loggedOutTheCartTabAsksToLogIn() {
        TestSupport.startServer();
        // With the sticky LoginEvent removed, the tab click is expected to start LoginActivity and
        // leave the fragment unmade (null).
        EventBus.getDefault().removeStickyEvent(LoginEvent.class);
        MainActivity main = CartFixture.start(MainActivity.class, null);
        // Empties the queue of started activities, so the next one read is the one the tab click
        // started.
        shadowOf(main).clearNextStartedActivities();
        TestSupport.click(main, R.id.tab_friends);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertNull(main.returnPurchaseFragment());
    }
}

/*
 * Exercises every entry of the Me tab's MineFragment. Logged out, most entries start log-in.
 * Logged in, each opens its own screen, the IM entries open chat with the right peer, and the
 * hotline goes through a confirmation dialog and the call permission. openMeTab builds the
 * activity, selects tab position 4 and finds the fragment; clickAndGetStarted then clicks one view
 * and returns the activity it started. getNextStartedActivity takes intents off a queue, so each
 * test clears that queue before its first click and every result belongs to that click.
 */
package com.belmevex.weita.module.fragment.me;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.alibaba.mobileim.ui.ChatActivity;
import com.allen.library.SuperTextView;
import com.belmevex.weita.R;
import com.belmevex.weita.TestSupport;
import com.belmevex.weita.model.constant.AppConstant;
import com.belmevex.weita.module.address.AddressManagerActivity;
import com.belmevex.weita.module.im.AliYWIMHelper;
import com.belmevex.weita.module.login.LoginActivity;
import com.belmevex.weita.module.main.MainActivity;
import com.belmevex.weita.module.order.activity.OrderActivity;
import com.belmevex.weita.module.setting.SettingActivity;
import com.belmevex.weita.module.setting.collect.CollectActivity;
import com.roughike.bottombar.BottomBar;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    private MainActivity main;
    private MineFragment mine;

    @Before
    public void setUp() {
        // Sticky EventBus events are delivered to every new subscriber, so leftovers from an
        // earlier test are dropped before the activity is built.
        EventBus.getDefault().removeAllStickyEvents();
        TestSupport.startServer();
    }

    /** Starts the app and opens the Me tab. */
    private void openMeTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomBar) main.findViewById(R.id.bottomBar)).selectTabAtPosition(4);
        // Idling the main looper runs the pending tab switch, so the fragment exists before the
        // fragment list is searched.
        shadowOf(Looper.getMainLooper()).idle();
        // The last MineFragment found wins, and the assertion fails if the tab switch produced
        // none.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) mine = (MineFragment) f;
        }
        assertNotNull(mine);
    }

    /**
     * Returns null when the click started nothing, as the log-in header does once logged in.
     */
    private Intent clickAndGetStarted(int id) {
        mine.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    private void waitForShopInfo(final String mobile) {
        // The header shows the mobile only after shop info has loaded, and the logged-in tests
        // wait for this before clicking.
        TestSupport.waitFor(() -> mobile.equals(((TextView) mine.getView().findViewById(R.id.me_login)).getText().toString()));
    }

    @Test
    public void loggedOutEntriesOpenLoginExceptSettings() {
        openMeTab();
        assertEquals("点击登录", ((TextView) mine.getView().findViewById(R.id.me_login)).getText().toString());
        shadowOf(main).clearNextStartedActivities();
        // Eleven entries that need an account, and each must start LoginActivity. Settings,
        // checked after them, opens without an account.
        int[] gated = {R.id.me_login, R.id.mine_allorder, R.id.mine_pay, R.id.mine_deliver, R.id.received, R.id.mine_refunds,
                R.id.mine_stv_collect, R.id.mine_address, R.id.iv_chat, R.id.mine_server, R.id.mine_askPhone};
        for (int id : gated) {
            assertEquals(LoginActivity.class.getName(), clickAndGetStarted(id).getComponent().getClassName());
        }
        assertEquals(SettingActivity.class.getName(), clickAndGetStarted(R.id.iv_setting).getComponent().getClassName());
    }

    @Test
    public void loggedInShowsTheAccountAndEntriesOpenWhatTheyName() {
        TestSupport.logIn("13800000001", "123456");
        openMeTab();
        waitForShopInfo("13800000001");
        SuperTextView askPhone = mine.getView().findViewById(R.id.mine_askPhone);
        assertEquals("400-800-1234", askPhone.getRightString());
        shadowOf(main).clearNextStartedActivities();

        assertEquals(OrderActivity.class.getName(), clickAndGetStarted(R.id.mine_allorder).getComponent().getClassName());
        // The four state entries open the order list on pages 1 to 4 in this order, marking the
        // caller as MineFragment.
        int[] states = {R.id.mine_pay, R.id.mine_deliver, R.id.received, R.id.mine_refunds};
        for (int i = 0; i < states.length; i++) {
            Intent intent = clickAndGetStarted(states[i]);
            assertEquals(OrderActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals("MineFragment", intent.getStringExtra("fromWhere"));
            assertEquals(i + 1, intent.getIntExtra("page", 0));
        }
        assertEquals(AddressManagerActivity.class.getName(), clickAndGetStarted(R.id.mine_address).getComponent().getClassName());
        assertEquals(CollectActivity.class.getName(), clickAndGetStarted(R.id.mine_stv_collect).getComponent().getClassName());
        assertEquals(SettingActivity.class.getName(), clickAndGetStarted(R.id.iv_setting).getComponent().getClassName());
        // the shown mobile is no longer a log-in link
        assertNull(clickAndGetStarted(R.id.me_login));
    }

    @Test
    public void customerServiceAndTheChatListOpenTheImScreensWithTheUnreadBadgeBound() {
        TestSupport.logIn("13800000001", "123456");
        openMeTab();
        waitForShopInfo("13800000001");
        // Logging IM out first makes the chat entry start IM log-in itself.
        AliYWIMHelper.getInstance().logOut();
        shadowOf(main).clearNextStartedActivities();

        // the chat list logs IM in again; its unread count reaches the chat icon's badge
        Intent list = clickAndGetStarted(R.id.iv_chat);
        // The chat icon's badge is registered in badges once the chat list has been opened.
        assertNotNull(mine.badges.get(R.id.iv_chat));
        assertEquals(ChatActivity.class.getName(), list.getComponent().getClassName());
        // The chat list carries no peer, while customer service passes the service account from
        // the stored log-in info.
        assertNull(list.getStringExtra(ChatActivity.EXTRA_PEER));
        Intent service = clickAndGetStarted(R.id.mine_server);
        assertEquals(ChatActivity.class.getName(), service.getComponent().getClassName());
        assertEquals(AppConstant.getAppLoginInfo().getBc_kf_ac(), service.getStringExtra(ChatActivity.EXTRA_PEER));
    }

    @Test
    public void hotlineAsksThenNeedsTheCallPermissionThenCallsTheServerNumber() {
        TestSupport.logIn("13800000001", "123456");
        openMeTab();
        waitForShopInfo("13800000001");
        shadowOf(main).clearNextStartedActivities();

        // cancelling the confirmation does nothing
        mine.getView().findViewById(R.id.mine_askPhone).performClick();
        // The click shows a confirmation, and its negative button closes it without starting any
        // activity.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(main).getNextStartedActivity());

        // confirmed, but the permission is refused
        mine.getView().findViewById(R.id.mine_askPhone).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Denial is simulated by feeding the recorded request back to the activity with
        // PERMISSION_DENIED. The fragment then shows a toast and starts nothing.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, request.requestedPermissions[0]);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("您拒绝了电话权限，将无法使用该服务", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        // granted: the call goes to the number from my/getShopInfo
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        mine.getView().findViewById(R.id.mine_askPhone).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The dialled number is the hotline shown in the tab, prefixed with the tel scheme.
        assertEquals("tel:400-800-1234", call.getDataString());
    }
}

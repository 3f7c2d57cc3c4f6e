/*
 * Tests MainActivity as launched by MainScreen.start, which starts the test server and sets the
 * activity up fully. The tests check the startup work: the home tab, the permission request and
 * the version check against the server. They also cover the reaction to refused permissions, and
 * switching tabs, where the cart tab and the login bar open LoginActivity while logged out. The
 * last test covers renewing a kept login and dropping it when the stored password no longer works.
 * started empties the activity's queue of started intents, so each call sees only the screens
 * opened since the previous call.
 */
package com.belmevex.weita.module.main;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import com.belmevex.common.base.Global;
import com.belmevex.weita.R;
import com.belmevex.weita.TestSupport;
import com.belmevex.weita.WeiTaApplication;
import com.belmevex.weita.model.constant.AppConstant;
import com.belmevex.weita.module.fragment.brand.BrandFragment;
import com.belmevex.weita.module.fragment.classification.ClassificationFragment;
import com.belmevex.weita.module.fragment.home.HomeFragment;
import com.belmevex.weita.module.fragment.me.MineFragment;
import com.belmevex.weita.module.login.LoginActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The screens the activity started since the last call (the permission prompt left out). */
    private static List<String> started(MainActivity activity) {
        List<String> out = new ArrayList<>();
        // Intents with no component, such as the permission request, are skipped. The loop stops
        // when the queue returns null, so it empties the queue.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null) out.add(i.getComponent().getClassName());
        }
        return out;
    }

    @Test
    public void theAppStartsOnTheHomeTabAsksForPermissionsAndFindsNoNewerVersion() {
        // Robolectric builds the manifest's application class, so WeiTaApplication's setup has run
        // and Global.mContext points to it.
        assertTrue(RuntimeEnvironment.getApplication() instanceof WeiTaApplication);
        MainActivity activity = MainScreen.start();
        assertTrue(MainScreen.shown(activity) instanceof HomeFragment);
        assertEquals(RuntimeEnvironment.getApplication(), Global.mContext);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // Exactly these four permissions are requested together, in this order.
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA), Arrays.asList(asked.requestedPermissions));
        // Once the version check settles no update dialog exists, because the installed version is
        // not older than the server's.
        TestSupport.settle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void refusedPermissionsAreAskedAgainOrToldAbout() {
        // Only CAMERA reports that a rationale should be shown, and after the denial this brings
        // up the explanatory dialog.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        MainActivity activity = MainScreen.start();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // Every requested permission is denied and passed straight into the activity's callback.
        int[] denied = new int[asked.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        assertEquals("应用可能某些功能将无法使用，请设置允许使用权限！", ShadowToast.getTextOfLatestToast());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("请确定允许使用系统权限确保应用正常运行", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        ((android.support.v7.app.AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming closes the dialog and makes a new permission request, which is a different
        // request object from the first.
        assertFalse(dialog.isShowing());
        assertTrue(shadowOf(activity).getLastRequestedPermission() != asked);
    }

    @Test
    public void anOlderInstalledVersionGetsTheUpdatePrompt() {
        // With the installed versionCode set to 0, the server's version is newer, so the update
        // prompt shows the server's version title and notes.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = 0;
        MainScreen.start();
        TestSupport.waitFor(new TestSupport.Condition() {
            @Override
            public boolean holds() {
                return ShadowAlertDialog.getLatestAlertDialog() != null;
            }
        });
        assertEquals("发现新版本 1.0", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals("首个版本", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void theTabsSwitchAndLoggedOutTheCartAndTheLoginBarOpenLogIn() {
        MainActivity activity = MainScreen.start();
        // The tab ids do not follow the fragment names: tab_favorites shows the brand page,
        // tab_nearby the classification page, tab_food the mine page and tab_recents the home
        // page.
        MainScreen.tab(activity, R.id.tab_favorites);
        assertTrue(MainScreen.shown(activity) instanceof BrandFragment);
        MainScreen.tab(activity, R.id.tab_nearby);
        assertTrue(MainScreen.shown(activity) instanceof ClassificationFragment);
        MainScreen.tab(activity, R.id.tab_food);
        assertTrue(MainScreen.shown(activity) instanceof MineFragment);
        MainScreen.tab(activity, R.id.tab_recents);
        assertTrue(MainScreen.shown(activity) instanceof HomeFragment);

        // While logged out, the cart tab opens login instead of switching, and it leaves Home
        // shown with the cart tab unselected.
        MainScreen.tab(activity, R.id.tab_friends);
        assertEquals(Arrays.asList(LoginActivity.class.getName()), started(activity));
        assertTrue(MainScreen.shown(activity) instanceof HomeFragment);
        assertFalse(activity.findViewById(R.id.tab_friends).isSelected());

        assertTrue(activity.findViewById(R.id.layout_login).isShown());
        TestSupport.click(activity, R.id.layout_login);
        assertEquals(Arrays.asList(LoginActivity.class.getName()), started(activity));
    }

    @Test
    public void aKeptLogInIsRenewedAtStartAndDroppedWhenItFails() {
        // TestSupport.logIn stores a kept login; the token from before the start is saved so the
        // wait can see it replaced by a renewed one.
        TestSupport.logIn("13800000004", "123456");
        final String token = AppConstant.getAppLoginInfo().getToken();
        MainActivity activity = MainScreen.start();
        TestSupport.waitFor(new TestSupport.Condition() {
            @Override
            public boolean holds() {
                return !token.equals(AppConstant.getAppLoginInfo().getToken());
            }
        });
        assertTrue(started(activity).isEmpty());
        assertFalse(activity.findViewById(R.id.layout_login).isShown());

        // Changing the stored password makes the renewal at the next start fail. That logs out,
        // clears the stored mobile and password, and opens login.
        Hawk.put(AppConstant.PassWord, "changed-elsewhere");
        activity = MainScreen.start();
        TestSupport.waitFor(new TestSupport.Condition() {
            @Override
            public boolean holds() {
                return !AppConstant.isLogin();
            }
        });
        assertEquals(Arrays.asList(LoginActivity.class.getName()), started(activity));
        assertNull(Hawk.get(AppConstant.Mobile));
        assertNull(Hawk.get(AppConstant.PassWord));
    }
}

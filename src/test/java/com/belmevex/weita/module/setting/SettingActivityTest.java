/*
 * Robolectric tests of the settings screen and the screens its rows open: message switches, cache
 * clearing, logout, password change, feedback and the about page's update check, all against the
 * test server. openRow taps a row, checks which activity was asked for and builds that activity
 * from the captured intent. confirm checks an alert's title, presses its positive button and runs
 * the main looper until it is idle, so the action's posted work is done. Server answers arrive
 * asynchronously, so results are awaited with TestSupport.waitFor or waitForToast before the
 * asserts.
 */
package com.belmevex.weita.module.setting;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.Button;
import android.widget.TextView;

import com.belmevex.weita.R;
import com.belmevex.weita.TestSupport;
import com.belmevex.weita.http.manager.HttpManager;
import com.belmevex.weita.model.bean.goodscart.MessageBean;
import com.belmevex.weita.model.constant.AppConstant;
import com.belmevex.weita.model.event.LoginOutEvent;
import com.belmevex.weita.module.im.AliYWIMHelper;
import com.belmevex.weita.module.login.LoginActivity;
import com.belmevex.weita.module.main.MainActivity;
import com.alibaba.mobileim.YWIMCore;
import com.orhanobut.hawk.Hawk;
import com.roughike.bottombar.BottomBar;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private SettingActivity settings;

    @Before
    public void setUp() {
        // Sticky events from an earlier test would otherwise be delivered to the screens this test
        // opens.
        EventBus.getDefault().removeAllStickyEvents();
        TestSupport.startServer();
    }

    private void openSettings() {
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /** Taps a row of the settings screen and starts the screen it asks for. */
    private <A extends Activity> A openRow(int row, Class<A> screen) {
        openSettings();
        TestSupport.click(settings, row);
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The target is built from the same intent, so it sees the extras the settings screen put
        // in.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private void confirm(String title) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(title, ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs whatever the positive button posted before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a toast; one of a late answer to an earlier screen may come after it. */
    private void waitForToast(final String text) {
        // showedToast checks every toast shown so far, not only the latest, so a late toast from
        // an earlier screen cannot hide the expected one.
        TestSupport.waitFor(() -> ShadowToast.showedToast(text));
    }

    @Test
    public void messageSettingsRowOpensSwitchesThatToggle() {
        SetMessageActivity screen = openRow(R.id.set_message_setting, SetMessageActivity.class);
        assertEquals("消息设置", ((TextView) screen.findViewById(R.id.toolbar_title)).getText().toString());
        for (int id : new int[]{R.id.switcherview_messagere_minder, R.id.switcherview_chatmessage,
                R.id.switcherview_activityinformation, R.id.switcherview_sound, R.id.switcherview_shake}) {
            SwitchView view = screen.findViewById(id);
            // Each switch starts on, and two taps bring it back on.
            assertTrue(view.isSelected());
            TestSupport.click(screen, id);
            assertFalse(view.isSelected());
            TestSupport.click(screen, id);
            assertTrue(view.isSelected());
        }
    }

    @Test
    public void clearCacheShowsTheSizeAsksAndEmptiesTheCache() throws Exception {
        openSettings();
        // With nothing cached, the label reads 0K and a tap only shows a toast, with no
        // confirmation dialog.
        assertEquals("0K", ((TextView) settings.findViewById(R.id.set_cache)).getText().toString());
        TestSupport.click(settings, R.id.set_cache);
        assertEquals("已经很干净了，不需要再清理了", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // This writes 3 × 1024 bytes into a subfolder of the cache directory. The label is read
        // when the screen opens, so the screen is opened again, and 3072 / 1024 shows as 3.00KB.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img/a.jpg");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[3 * 1024]);
        }
        openSettings();
        assertEquals("3.00KB", ((TextView) settings.findViewById(R.id.set_cache)).getText().toString());
        TestSupport.click(settings, R.id.set_cache);
        confirm("清除缓存");
        assertEquals("清除完成", ShadowToast.getTextOfLatestToast());
        // After confirming, the label goes back to 0K and the file is gone, so clearing reaches
        // into subfolders.
        assertEquals("0K", ((TextView) settings.findViewById(R.id.set_cache)).getText().toString());
        assertFalse(cached.exists());
    }

    @Test
    public void logOutEndsTheSessionAndTheMeTabOffersLoginAgain() {
        TestSupport.logIn("13800000001", "123456");
        final String token = AppConstant.getAppLoginInfo().getToken();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomBar) main.findViewById(R.id.bottomBar)).selectTabAtPosition(4);
        // Idling lets the switch to the tab at position 4 take effect.
        shadowOf(Looper.getMainLooper()).idle();
        final TextView header = main.findViewById(R.id.me_login);
        // the kept log-in is renewed at start and the Me tab reloads on it: both land before logging out
        TestSupport.waitFor(() -> "13800000001".equals(header.getText().toString()) && !token.equals(AppConstant.getAppLoginInfo().getToken()));
        TestSupport.settle();

        TestSupport.click(main, R.id.iv_setting);
        // Settings is built from the intent that the settings icon started.
        settings = Robolectric.buildActivity(SettingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The IM core is taken before logging out so its state can be checked afterwards.
        YWIMCore im = AliYWIMHelper.getInstance().getIMKit().getIMCore();
        TestSupport.click(settings, R.id.mine_logout);
        confirm("退出登录");
        waitForToast("退出成功");
        // Logging out clears the login flag, the stored login info and every Hawk entry, and it
        // posts two sticky events for other screens.
        assertFalse(AppConstant.isLogin());
        assertNull(AppConstant.getAppLoginInfo());
        assertNotEquals(3, im.getLoginState().getValue());
        assertEquals(0, Hawk.count());
        assertEquals("LoginOut", EventBus.getDefault().getStickyEvent(MessageBean.class).getMessage());
        assertNotNull(EventBus.getDefault().getStickyEvent(LoginOutEvent.class));
        // The header on the still-open main screen switches back to its log-in prompt and can be
        // tapped.
        assertEquals("点击登录", header.getText().toString());
        assertTrue(header.isEnabled());
        // Settings finishes only after a delay, and 500 ms of idle time lets that delay pass.
        assertFalse(settings.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(settings.isFinishing());

        // the logout button is not offered once logged out
        openSettings();
        assertEquals(android.view.View.GONE, settings.findViewById(R.id.mine_logout).getVisibility());
    }

    @Test
    public void aSessionTheServerHasEndedAnswers401AndStillLogsOut() {
        TestSupport.logIn("13800000001", "123456");
        // Calling logout on the API first ends the session on the server, so the screen's own
        // logout gets a 401 answer. It must still log out locally.
        HttpManager.getApiService().logout().blockingFirst();
        openSettings();
        TestSupport.click(settings, R.id.mine_logout);
        confirm("退出登录");
        waitForToast("退出成功");
        assertFalse(AppConstant.isLogin());
    }

    @Test
    public void changePasswordFollowsTheFieldsAndTheNewPasswordLogsIn() {
        TestSupport.logIn("13800010002", "123456");
        ModifyPasswordActivity screen = openRow(R.id.set_modify_password, ModifyPasswordActivity.class);
        Button confirm = screen.findViewById(R.id.mpdify_btn_confirmchanges);
        TestSupport.type(screen, R.id.modify_et_oldpassword, "123456");
        TestSupport.type(screen, R.id.modify_et_newpsw, "654321");
        // With only two fields filled, the confirm button text stays grey; filling the third turns
        // it white.
        assertEquals(Color.parseColor("#999999"), confirm.getCurrentTextColor());
        TestSupport.type(screen, R.id.modify_et_pswagin, "654321");
        assertEquals(Color.WHITE, confirm.getCurrentTextColor());
        TestSupport.click(screen, R.id.mpdify_btn_confirmchanges);
        waitForToast("修改成功");
        // Once the change succeeds, the screen closes after a short delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(screen.isFinishing());

        // A fresh log-in with the old password is refused and the new one succeeds, which shows
        // the server stored the change.
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestSupport.type(login, R.id.login_id_et, "13800010002");
        TestSupport.type(login, R.id.log_pwd_et, "123456");
        TestSupport.click(login, R.id.login_login);
        waitForToast("密码错误，请重新输入");
        TestSupport.type(login, R.id.log_pwd_et, "654321");
        TestSupport.click(login, R.id.login_login);
        TestSupport.waitFor(login::isFinishing);
    }

    @Test
    public void changePasswordRefusesEmptyMismatchedAndAWrongOldPassword() {
        TestSupport.logIn("13800000001", "123456");
        ModifyPasswordActivity screen = openRow(R.id.set_modify_password, ModifyPasswordActivity.class);
        TestSupport.type(screen, R.id.modify_et_oldpassword, "123456");
        TestSupport.click(screen, R.id.mpdify_btn_confirmchanges);
        // A missing confirmation field is refused before anything is sent.
        assertEquals("请填写需要的输入的内容", ShadowToast.getTextOfLatestToast());
        TestSupport.type(screen, R.id.modify_et_newpsw, "654321");
        TestSupport.type(screen, R.id.modify_et_pswagin, "654320");
        TestSupport.click(screen, R.id.mpdify_btn_confirmchanges);
        assertEquals("两次密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        // With a wrong old password but matching new fields, the server refuses, and the screen
        // stays open even after the delay.
        TestSupport.type(screen, R.id.modify_et_oldpassword, "000000");
        TestSupport.type(screen, R.id.modify_et_pswagin, "654321");
        TestSupport.click(screen, R.id.mpdify_btn_confirmchanges);
        waitForToast("原密码错误");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void feedbackIsSentAndAnEmptyMessageIsRefused() {
        FeedbackActivity screen = openRow(R.id.set_feedback, FeedbackActivity.class);
        TestSupport.type(screen, R.id.feedback_phone, "13900000000");
        // A phone number alone is not enough; the message is required.
        TestSupport.click(screen, R.id.feedback_submit);
        assertEquals("不能提交空的消息哦~", ShadowToast.getTextOfLatestToast());
        TestSupport.type(screen, R.id.feedback_message, "希望多上些新款");
        TestSupport.click(screen, R.id.feedback_submit);
        waitForToast("感谢您的反馈,我们尽快改进");
        // After sending, both fields are emptied.
        assertEquals("", ((TextView) screen.findViewById(R.id.feedback_message)).getText().toString());
        assertEquals("", ((TextView) screen.findViewById(R.id.feedback_phone)).getText().toString());
    }

    @Test
    public void aboutShowsTheVersionAndOffersANewerOne() {
        final AboutUsActivity screen = openRow(R.id.set_aboutus, AboutUsActivity.class);
        assertEquals("版本号：1.0", ((TextView) screen.findViewById(R.id.aboutus_version)).getText().toString());
        // the server's newest version is the installed one: nothing to offer
        TestSupport.click(screen, R.id.aboutus_updata);
        // The progress bar hides when the check's answer arrives, so its disappearing marks the
        // end of the check.
        TestSupport.waitFor(() -> screen.findViewById(R.id.aboutus_pg).getVisibility() == android.view.View.GONE);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // an older installed version is offered the server's
        PackageInfo installed = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        // Setting the installed version code below the server's makes the check offer an update.
        installed.versionCode = 0;
        TestSupport.click(screen, R.id.aboutus_updata);
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        android.app.AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 1.0", shadowOf(offer).getTitle().toString());
        assertEquals("首个版本", shadowOf(offer).getMessage().toString());
        // Accepting the offer starts the download, which is announced by a toast.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("正在下载新版本", ShadowToast.getTextOfLatestToast());
    }
}

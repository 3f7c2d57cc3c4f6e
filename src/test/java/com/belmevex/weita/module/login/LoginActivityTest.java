/*
 * Drives LoginActivity against the local test server started by TestSupport.startServer. The logIn
 * helper types a mobile and password and presses the login button. The reply arrives
 * asynchronously, so each test waits on a condition before checking the result: the screen
 * finishing, a toast text, the next started activity, or the login state read through AppConstant
 * and Hawk. The mobiles select server accounts in different states: approved, pending, refused,
 * and refused from source five.
 */
package com.belmevex.weita.module.login;

import android.content.Intent;

import com.belmevex.weita.R;
import com.belmevex.weita.TestSupport;
import com.belmevex.weita.model.bean.ShopDetails;
import com.belmevex.weita.model.constant.AppConstant;
import com.belmevex.weita.model.event.LoginEvent;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Built fresh in setUp for every test, after the server has started.
     */
    private LoginActivity activity;

    @Before
    public void setUp() {
        TestSupport.startServer();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void logIn(String mobile, String password) {
        TestSupport.type(activity, R.id.login_id_et, mobile);
        TestSupport.type(activity, R.id.log_pwd_et, password);
        TestSupport.click(activity, R.id.login_login);
    }

    /**
     * Polls until the latest toast has exactly this text, so an earlier toast with other text does
     * not end the wait.
     */
    private void waitForToast(final String text) {
        TestSupport.waitFor(new TestSupport.Condition() {
            @Override
            public boolean holds() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    @Test
    public void approvedShopLogsInAndStaysLoggedInAcrossARestart() {
        logIn("13800000001", "123456");
        TestSupport.waitFor(new TestSupport.Condition() {
            @Override
            public boolean holds() {
                return activity.isFinishing();
            }
        });
        assertTrue(AppConstant.isLogin());
        assertNotNull(EventBus.getDefault().getStickyEvent(LoginEvent.class));
        // Re-initialising Hawk acts like an app restart, so the checks below show that the login
        // flag, mobile and password were persisted to storage and not only held in memory.
        Hawk.init(RuntimeEnvironment.getApplication()).build();
        assertTrue(AppConstant.isLogin());
        assertEquals("13800000001", Hawk.get(AppConstant.Mobile));
        assertEquals("123456", Hawk.get(AppConstant.PassWord));
    }

    @Test
    public void pendingAndRefusedShopsStayLoggedOut() {
        logIn("13800000002", "123456");
        waitForToast("认证中");
        // The second attempt reuses the same screen, because a pending account does not close it.
        logIn("13800000003", "123456");
        waitForToast("认证失败,请重新提交注册资料");
        assertFalse(AppConstant.isLogin());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void refusedShopFromSourceFiveGoesOnToResubmitItsDetails() {
        logIn("13800000005", "123456");
        TestSupport.waitFor(new TestSupport.Condition() {
            @Override
            public boolean holds() {
                return activity.isFinishing();
            }
        });
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RegisterDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800000005", next.getStringExtra(AppConstant.Mobile));
        ShopDetails details = (ShopDetails) next.getSerializableExtra(AppConstant.ShopDetails);
        // The intent carries the shop details the server returned for this account, here shop id
        // 15, for the details screen to resubmit.
        assertEquals(15, details.getDetail().getShopId());
        assertFalse(AppConstant.isLogin());
    }

    @Test
    public void emptyFieldsAndAWrongPasswordAreRefused() {
        // The empty-field toast is asserted at once, with no wait, so this check fails before any
        // request is sent.
        logIn("13800000001", "");
        assertEquals("手机号码或密码不能为空", ShadowToast.getTextOfLatestToast());
        logIn("13800000001", "wrong-password");
        TestSupport.waitFor(new TestSupport.Condition() {
            @Override
            public boolean holds() {
                // Waits for any toast other than the empty-field one, which is the server's
                // refusal; its exact text is not asserted.
                return ShadowToast.getTextOfLatestToast() != null && !"手机号码或密码不能为空".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertFalse(AppConstant.isLogin());
    }
}

/*
 * Wraps the Alibaba mobile IM SDK in a lazily created singleton. initYWSDK sets up the SDK in the
 * main process, getIMKit caches a kit tied to the logged-in account, and the start and open
 * methods request a login before launching the SDK's conversation or chat screens. Credentials
 * come from AppConstant's login info, and the stored password is Base64-decoded before login.
 * After each login request, setListener registers a connection listener that drops the cached kit
 * when the session is kicked offline, and an unread listener that posts the total unread count as
 * a sticky EventBus event. initYWSDK must run first, because app, which the kick-off toast uses,
 * is set only there.
 */
package com.belmevex.weita.module.im;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import com.alibaba.mobileim.IYWLoginService;
import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMCore;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.YWLoginParam;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.EServiceContact;
import com.alibaba.mobileim.conversation.IYWConversationUnreadChangeListener;
import com.alibaba.mobileim.login.IYWConnectionListener;
import com.alibaba.mobileim.login.YWLoginState;
import com.alibaba.wxlib.util.SysUtil;
import com.belmevex.weita.model.constant.AppConstant;
import com.belmevex.weita.model.event.MessageEvent;
import com.belmevex.weita.module.im.sample.CustomSampleHelper;
import com.belmevex.weita.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

public class AliYWIMHelper {

    /**
     * getInstance creates this on its first call, without any locking.
     */
    private static AliYWIMHelper instance;
    /**
     * The same key is passed to YWAPI.init, getIMKitInstance and getChattingActivityIntent.
     */
    private final String APP_KEY = "YOUR_APP_KEY";

    public static AliYWIMHelper getInstance() {
        if (instance == null) {
            instance = new AliYWIMHelper();
        }

        return instance;
    }

    private Application app;

    private YWIMKit mIMKit;

    /**
     * The account the cached kit was built for; getIMKit compares the current account against it.
     */
    private String mIMKitUserId;

    public void initYWSDK(Application application) {
        /****
         * 注意：
         *  Application不同的进程都会被实例化，因此需要判断进程
         *  只有主进程运行的时候才需要初始化
         */
        app = application;
        SysUtil.setApplication(application);
        // In the TCMS service process, setup stops here. Other processes that are not the main
        // process pass this check but skip the block below.
        if (SysUtil.isTCMSServiceProcess(application)) {
            return;
        }

        if (SysUtil.isMainProcess()) {
            //在初始化IMKit之前调用
            CustomSampleHelper.initCustom();
            //第一个参数：Application context
            //第二个参数：appKey
            YWAPI.init(application, APP_KEY);
        }
    }

    public YWIMKit getIMKit() {

        // The kit is rebuilt whenever the current user id differs from the one it was created for.
        String userid = AppConstant.getAppLoginInfo().getBc_ac();
        // For example, after a switch from account A to account B, B differs from the stored A, so
        // a new kit is built; TextUtils.equals treats two nulls as equal.
        if (mIMKit == null || !TextUtils.equals(userid, mIMKitUserId)) {
            mIMKit = YWAPI.getIMKitInstance(userid, APP_KEY);
            mIMKitUserId = userid;
        }
        return mIMKit;
    }

    /***
     * 登录
     */
    public void loginIMKit() {

        YWIMCore imCore = getIMKit().getIMCore();

        YWLoginState loginState = imCore.getLoginState();
        // Login goes ahead only when the state's value is not 3; reLoginConnection applies the
        // same test.
        if (loginState.getValue() != 3) {
            //开始登录
            String userid = AppConstant.getAppLoginInfo().getBc_ac();
            // The stored password is kept Base64-encoded and is decoded here into plain text,
            // using the default platform charset for both conversions.
            final String password = new String(Base64.decode(AppConstant.getAppLoginInfo().getBc_pw().getBytes(), Base64.DEFAULT));

            IYWLoginService loginService = getIMKit().getLoginService();
            YWLoginParam loginParam = YWLoginParam.createLoginParam(userid, password);
            // Login is asynchronous, and its callback only logs, so a failure never reaches the
            // UI.
            loginService.login(loginParam, new IWxCallback() {
                @Override
                public void onSuccess(Object... arg0) {
                    LogUtils.i("loginIMKit" + arg0);
                }

                @Override
                public void onProgress(int arg0) {
                    LogUtils.i("loginIMKit" + arg0);
                }

                @Override
                public void onError(int code, String info) {
                    //登录失败的处理
                    LogUtils.i("loginIMKit : " + code + " = " + info);
                }
            });

            // Listeners are registered on every login attempt; setListener replaces any previously
            // registered ones.
            setListener();
        }
    }


    public void logOut() {
        YWIMCore imCore = getIMKit().getIMCore();
        IYWLoginService loginService = imCore.getLoginService();
        // The logout outcome is only logged on success; errors are ignored.
        loginService.logout(new IWxCallback() {
            @Override
            public void onSuccess(Object... objects) {
                LogUtils.i("聊天关闭");
            }

            @Override
            public void onProgress(int i) {
            }

            @Override
            public void onError(int i, String s) {
            }
        });
    }


    /****
     * 如果未登录就重新登录
     * @param context
     */
    private void reLoginConnection(Context context) {
        YWIMCore imCore = getIMKit().getIMCore();

        YWLoginState loginState = imCore.getLoginState();
        // This repeats loginIMKit's own state test, so in either case the login runs only when the
        // value is not 3.
        if (loginState.getValue() != 3) {
            //开始登录
            loginIMKit();
        }
        // The battery flag is recorded whatever the login state is.
        ignoreBatteryOpt(context);
    }

    /**
     * 打开会话列表
     */
    public void startConversationActivity(Context context) {
        reLoginConnection(context);
        // The login started above is not awaited before the activity launches.
        Intent intent = AliYWIMHelper.getInstance().getIMKit().getConversationActivityIntent();
        context.startActivity(intent);
    }


    public void startServiceContact(Context context) {
        reLoginConnection(context);

        // The customer-service contact is built from the account and group id stored in the login
        // info.
        EServiceContact contact=new EServiceContact(AppConstant.getAppLoginInfo().getBc_kf_ac(),
                AppConstant.getAppLoginInfo().getBc_group_id());
        Intent intent = getIMKit().getChattingActivityIntent(contact);
        context.startActivity(intent);
    }

    /**
     * 首次调用时记录忽略电池优化的标记
     */
    private void ignoreBatteryOpt(Context con) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(con);
        // A missing key reads as -1, so the flag is written as 1 only once and later calls leave
        // it as it is; commit writes synchronously.
        boolean isIgnore = sp.getInt("IgnoreBatteryOpt", -1) != -1;
        if (!isIgnore) {
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt("IgnoreBatteryOpt", 1);
            editor.commit();
        }
    }


    /**
     * 根据用户id打开聊天窗口
     *
     * @param context
     * @param userId  用户id
     */
    public void openChatting(Context context, String userId) {
        // A null or empty userId does nothing: no login and no screen.
        if (!TextUtils.isEmpty(userId)) {
            LogUtils.e("target : " + userId);
            //打开聊天窗口
            reLoginConnection(context);
            Intent intent = getIMKit().getChattingActivityIntent(userId, APP_KEY);
            context.startActivity(intent);
        }
    }

    private IYWConnectionListener mConnectionListener = null;

    private IYWConversationUnreadChangeListener mUnreadListener = null;

    public void setListener() {
        //注册连接状态监听
        final YWIMCore imCore = getIMKit().getIMCore();
        // Removing the earlier listeners before adding new ones keeps at most one of each
        // registered.
        if (mConnectionListener != null) {
            imCore.removeConnectionListener(mConnectionListener);
        }
        if (mUnreadListener != null) {
            imCore.getConversationService().removeTotalUnreadChangeListener(mUnreadListener);
        }
        mConnectionListener = new IYWConnectionListener() {
            @Override
            public void onDisconnect(int code, String info) {
                //码值是-3，说明在其它端被踢下线了
                if (code == -3) {
                    // The listener then removes itself and clears mIMKit, so the next getIMKit
                    // call builds a fresh kit, even for the same account.
                    Toast.makeText(app.getApplicationContext(), "聊天服务被踢下线", Toast.LENGTH_SHORT).show();
                    imCore.removeConnectionListener(mConnectionListener);
                    mConnectionListener = null;
                    mIMKit = null;
                }
            }

            @Override
            public void onReConnecting() {
            }

            @Override
            public void onReConnected() {
            }
        };
        imCore.addConnectionListener(mConnectionListener);

        mUnreadListener = new IYWConversationUnreadChangeListener() {
            @Override
            public void onUnreadChange() {
                // Each change posts the total as a sticky event, so subscribers that register
                // later still receive the latest count.
                int totalUnreadCount = imCore.getConversationService().getAllUnreadCount();
                EventBus.getDefault().postSticky(new MessageEvent(totalUnreadCount));
            }
        };
        imCore.getConversationService().addTotalUnreadChangeListener(mUnreadListener);
    }
}

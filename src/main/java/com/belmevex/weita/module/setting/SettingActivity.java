/*
 * Runs the settings screen. Taps on the rows open the message settings, password change, feedback
 * or about screens. The cache row shows the size reported by DataCleanManagerUtils and clears the
 * cache after a confirm dialog. The logout button is shown only when AppConstant.isLogin() is true
 * during initViews. It asks for confirmation, then calls SettingPresenter.logout, which reports
 * back through logoutSuccess. logoutSuccess clears local login state and closes the screen. The
 * presenter is created in initInjector and must exist before the logout dialog is confirmed.
 */
package com.belmevex.weita.module.setting;

import android.content.DialogInterface;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belmevex.weita.R;
import com.belmevex.weita.model.bean.goodscart.MessageBean;
import com.belmevex.weita.model.constant.AppConstant;
import com.belmevex.weita.model.event.LoginOutEvent;
import com.belmevex.weita.module.base.BaseActivity;
import com.belmevex.weita.module.im.AliYWIMHelper;
import com.belmevex.weita.utils.ActivityLaunchUtils;
import com.belmevex.weita.utils.DataCleanManagerUtils;
import com.belmevex.weita.utils.ToastUtils;
import com.belmevex.weita.utils.Utils;
import com.belmevex.weita.widget.DialogUtils;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView mCoolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.set_message_setting)
    TextView mSetMessageSetting;
    @BindView(R.id.set_modify_password)
    TextView mTetModifyPassword;
    @BindView(R.id.set_cache)
    TextView mSetCache;
    @BindView(R.id.set_clear_cache_text)
    TextView mSetClearCacheText;
    @BindView(R.id.set_clear_cache_layout)
    LinearLayout mSetClearCacheLayout;
    @BindView(R.id.set_feedback)
    TextView mSetFeedback;
    @BindView(R.id.set_aboutus)
    TextView mSetAboutus;
    @BindView(R.id.mine_logout)
    Button mMineLogout;

    /**
     * Holds a reference back to this activity, which it uses for bindToLife and to call
     * logoutSuccess.
     */
    private SettingPresenter mSettingPresenter;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_a_setting;
    }

    @Override
    protected void initInjector() {
        mSettingPresenter = new SettingPresenter(this);
    }

    @Override
    protected void initViews() {
        initToolBar(mToolbar, true, false, 0);
        mCoolbarTitle.setText("设置");
        // Guests get no logout button, so the mine_logout case can only be reached when the user
        // was logged in at view setup.
        if (AppConstant.isLogin()) {
            mMineLogout.setVisibility(View.VISIBLE);
        } else {
            mMineLogout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // Reading the size can throw. The exception is only printed, and the label keeps whatever
        // text it had.
        try {
            mSetCache.setText(DataCleanManagerUtils.getTotalCacheSize(Utils.getApp()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @OnClick({R.id.set_message_setting, R.id.set_modify_password, R.id.set_cache, R.id.set_feedback, R.id.set_aboutus, R.id.mine_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.set_message_setting:
                ActivityLaunchUtils.startActivity(this, SetMessageActivity.class);
                break;
            case R.id.set_modify_password:
                ActivityLaunchUtils.startActivity(this, ModifyPasswordActivity.class);
                break;
            case R.id.set_cache:
                // This is an exact string match on the shown label. "0K" shows a toast and
                // returns, while any other text, such as "1.2M" or "0.0K", goes on to the confirm
                // dialog.
                if (mSetCache.getText().toString().equals("0K")) {
                    ToastUtils.show("已经很干净了，不需要再清理了");
                    return;
                }
                DialogUtils.showConfirm(this, "清除缓存", "确定要清除缓存？",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                DataCleanManagerUtils.clearAllCache(Utils.getApp());
                                try {
                                    // Re-reads the size after clearing so that the label, and the
                                    // 0K check on the next tap, reflect the new state.
                                    mSetCache.setText(DataCleanManagerUtils.getTotalCacheSize(Utils.getApp()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                ToastUtils.show("清除完成");
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                break;
            case R.id.set_feedback:
                ActivityLaunchUtils.startActivity(this, FeedbackActivity.class);
                break;
            case R.id.set_aboutus:
                ActivityLaunchUtils.startActivity(this, AboutUsActivity.class);
                break;
            case R.id.mine_logout:
                DialogUtils.showConfirm(this, "退出登录", "确定要退出登录吗？",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only starts the request. The screen changes state when the
                                // presenter calls logoutSuccess.
                                mSettingPresenter.logout();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                break;
        }
    }

    /**
     * Called by SettingPresenter when the server accepts the logout or answers 401. It logs out of
     * the IM helper, clears the login flag and deletes everything stored in Hawk. It then posts
     * two sticky events, so subscribers that register later still receive the logout notice.
     */
    public void logoutSuccess() {
        AliYWIMHelper.getInstance().logOut();
        AppConstant.setIsLogin(false);
        Hawk.deleteAll();
        EventBus.getDefault().postSticky(new MessageBean("LoginOut"));
        EventBus.getDefault().postSticky(new LoginOutEvent());
        ToastUtils.show("退出成功");
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one. finish() then happens 500 ms after the toast is shown.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);
    }
}

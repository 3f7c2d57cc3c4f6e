/*
 * Hosts the app's five bottom-bar tabs as fragments in one container. Each fragment is created the
 * first time its tab is selected and is then kept; later switches only hide and show fragments.
 * Every tab selection, and every LoginEvent received while the activity is started, refreshes the
 * home fragment and shows or hides a login overlay based on AppConstant.isLogin(). Opening the
 * purchase tab while logged out is blocked and leads to LoginActivity. initData repeats a stored
 * login and requests runtime permissions, and updateViews starts a version check whose result can
 * start an in-app update.
 */
package com.belmevex.weita.module.main;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.IdRes;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.belmevex.weita.R;
import com.belmevex.weita.model.bean.AppVersionInfo;
import com.belmevex.weita.model.constant.AppConstant;
import com.belmevex.weita.model.event.LoginEvent;
import com.belmevex.weita.module.base.BaseActivity;
import com.belmevex.weita.module.base.BaseFragment;
import com.belmevex.weita.module.fragment.brand.BrandFragment;
import com.belmevex.weita.module.fragment.classification.ClassificationFragment;
import com.belmevex.weita.module.fragment.home.HomeFragment;
import com.belmevex.weita.module.fragment.me.MineFragment;
import com.belmevex.weita.module.fragment.purchase.PurchaseFragment;
import com.belmevex.weita.module.login.LoginActivity;
import com.belmevex.weita.utils.ActivityLaunchUtils;
import com.belmevex.weita.utils.AppApplicationMgr;
import com.belmevex.weita.utils.CleanLeakUtils;
import com.belmevex.weita.utils.LogUtils;
import com.belmevex.weita.utils.ToastUtils;
import com.belmevex.weita.widget.DialogUtils;
import com.orhanobut.hawk.Hawk;
import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.OnTabSelectListener;
import com.roughike.bottombar.TabSelectionInterceptor;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import util.UpdateAppUtils;

public class MainActivity extends BaseActivity<MainContract.Presenter> implements MainContract.View {
    @BindView(R.id.bottomBar)
    BottomBar bottomBar;
    @BindView(R.id.layout_login)
    RelativeLayout loginButton;
    /**
     * The fragment now visible in R.id.content; switchFragment hides it before showing the next
     * one. It is null until the first switch.
     */
    private BaseFragment mCurrentFragment;
    /**
     * Each tab field stays null until its tab is first selected, then the same instance is reused,
     * so its state survives tab changes.
     */
    private BaseFragment mHomeFragment;  //首页
    private BaseFragment mBrandFragment;//品牌
    private BaseFragment mClassificationFragment;//分类
    private BaseFragment mPurchaseFragment;//代采
    private BaseFragment mMineFragment;//我的
    /**
     * The permission-rationale dialog. While it is non-null no new rationale dialog is built.
     */
    private AlertDialog mAlertDialog = null;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_main;
    }

    @Override
    protected void initInjector() {
        mPresenter = new MainPresenter(this);
    }


    /**
     * Does everything in one transaction: it hides the current fragment, then adds the target to
     * R.id.content the first time or shows it if already added. commitAllowingStateLoss lets the
     * switch run even after state has been saved, but the change may then be lost on restore.
     * mCurrentFragment is set last so the next call hides this target.
     */
    public void switchFragment(final BaseFragment showTargetFragment) {
        LogUtils.i("switchFragment ");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!showTargetFragment.isAdded()) {
            if (mCurrentFragment != null) {
                transaction.hide(mCurrentFragment);
            }
            transaction.add(R.id.content, showTargetFragment).commitAllowingStateLoss();
        } else {
            if (mCurrentFragment != null) {
                transaction.hide(mCurrentFragment);
            }
            transaction.show(showTargetFragment).commitAllowingStateLoss();
        }
        mCurrentFragment = showTargetFragment;
    }

    @Override
    protected void initViews() {
        // Each case builds its fragment at most once, switches to it, then calls startLogin to
        // refresh home and the login overlay. Tab ids not listed here are ignored.
        OnTabSelectListener mOnTabSelectListener = new OnTabSelectListener() {
            @Override
            public void onTabSelected(@IdRes int tabId) {
                switch (tabId) {
                    case R.id.tab_recents:  //首页
                        if (mHomeFragment == null) {
                            mHomeFragment = HomeFragment.newInstance("HomeFragment");
                        }
                        switchFragment(mHomeFragment);
                        startLogin();
                        break;
                    case R.id.tab_favorites: //品牌
                        if (mBrandFragment == null) {
                            mBrandFragment = BrandFragment.newInstance("BrandFragment");
                        }
                        switchFragment(mBrandFragment);
                        startLogin();
                        break;
                    case R.id.tab_nearby: //分类
                        if (mClassificationFragment == null) {
                            mClassificationFragment = ClassificationFragment.newInstance("ClassificationFragment");
                        }
                        switchFragment(mClassificationFragment);
                        startLogin();
                        break;
                    case R.id.tab_friends: //代采
                        if (mPurchaseFragment == null) {
                            mPurchaseFragment = PurchaseFragment.newInstance("PurchaseFragment");
                        }
                        switchFragment(mPurchaseFragment);
                        startLogin();
                        break;
                    case R.id.tab_food: //我的
                        if (mMineFragment == null) {
                            mMineFragment = MineFragment.newInstance("MineFragment");
                        }

                        switchFragment(mMineFragment);
                        startLogin();
                        break;

                }
            }
        };
        bottomBar.setOnTabSelectListener(mOnTabSelectListener);
        // Runs before a selection takes effect, and returning true cancels it. Only tab_friends is
        // guarded: when logged out, loginFail clears the credentials and opens LoginActivity, and
        // the bar stays on oldTabId.
        bottomBar.setTabSelectionInterceptor(new TabSelectionInterceptor() {
            @Override
            public boolean shouldInterceptTabSelection(@IdRes int oldTabId, @IdRes int newTabId) {
                boolean isIntercept = false;
                if (newTabId == R.id.tab_friends && !AppConstant.isLogin()){
                    loginFail();
                    isIntercept = true;
                }else {
                    isIntercept = false;
                }
                return isIntercept;
            }
        });

    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // Sends the installed version code. The server's answer comes back through
        // loginVersionData.
        mPresenter.checkAppVersion(AppApplicationMgr.getVersionCode(MainActivity.this));

    }

    /**
     * pos is the tab's zero-based position in the bar.
     */
    public void switchBottomBar(int pos) {
        bottomBar.selectTabAtPosition(pos);
    }

    @Override
    public void initData() {
        // Repeats the login in the background with stored credentials only when the login flag is
        // already set. A failure ends in loginFail.
        if (AppConstant.isLogin()) {
            mPresenter.login();
        }

        requestPermissions();
    }

    /**
     * requestEach emits one Permission for each requested name, so the consumer runs once for each
     * of the four. A grant is only logged. A denial that can still be prompted shows a confirm
     * dialog. A permanent denial shows a toast, because the system will not prompt again.
     */
    private void requestPermissions() {
        RxPermissions rxPermissions = new RxPermissions(this);

        rxPermissions
                .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE
                        , Manifest.permission.READ_EXTERNAL_STORAGE
                        , Manifest.permission.CALL_PHONE
                        , Manifest.permission.CAMERA)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            // 用户已经同意该权限
                            LogUtils.d(permission.name + " is granted.");

                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）
                            LogUtils.d(permission.name + " is denied. More info should be provided.");
                            if (mAlertDialog == null) {
                                // Both buttons dismiss the dialog and request all four permissions
                                // again.
                                mAlertDialog = DialogUtils.showConfirm(MainActivity.this, "提示", "请确定允许使用系统权限确保应用正常运行", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        requestPermissions();
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        requestPermissions();
                                    }
                                });
                            }
                        } else {
                            // 用户拒绝了该权限，并且选中『不再询问』
                            LogUtils.d(permission.name + " is denied.");
                            ToastUtils.show("应用可能某些功能将无法使用，请设置允许使用权限！");
                        }
                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered check stops a second onStart from registering again, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Sticky, so a LoginEvent posted while this activity was not registered is still delivered
     * when onStart registers it. Because the event is not removed here, each later onStart
     * delivers the last one again.
     */
    @Subscribe(sticky = true)
    public void onMessage(LoginEvent s) {
        startLogin();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the registration in onStart, so events are not delivered while the activity
        // is stopped.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        CleanLeakUtils.fixInputMethodManagerLeak(this);
        super.onDestroy();
    }

    /**
     * Returns null if the purchase tab has never been opened. The cast holds because the tab
     * listener only ever stores a PurchaseFragment in this field.
     */
    public PurchaseFragment returnPurchaseFragment() {
        return (PurchaseFragment) mPurchaseFragment;
    }


    /**
     * Does not log in itself. It refreshes the home fragment if it exists, then shows the login
     * overlay when logged out, or makes it INVISIBLE, which keeps its layout space, when logged
     * in.
     */
    private void startLogin() {
        if (mHomeFragment != null) {
            ((HomeFragment) mHomeFragment).refreshData();
        }
        if (!AppConstant.isLogin()) {
            LogUtils.e("未登录状态");
            loginButton.setVisibility(View.VISIBLE);
            // A new click listener replaces the previous one on every call, so repeated calls keep
            // only one.
            loginButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityLaunchUtils.startActivity(MainActivity.this, LoginActivity.class);
                }
            });

        } else {
            loginButton.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * Called by the presenter when the background login fails and by the tab interceptor. It
     * clears the login flag and the stored mobile and password before opening LoginActivity.
     */
    @Override
    public void loginFail() {
        AppConstant.setIsLogin(false);
        Hawk.delete(AppConstant.Mobile);
        Hawk.delete(AppConstant.PassWord);
        ActivityLaunchUtils.startActivity(MainActivity.this,LoginActivity.class);
    }

    @Override
    public void loginVersionData(AppVersionInfo data) {
        // A null result does nothing. Versions are compared by version code, and an isForced value
        // of 1 makes the update mandatory while any other value leaves it optional.
        if (null != data) {
            UpdateAppUtils
                    .from(MainActivity.this)
                    .checkBy(UpdateAppUtils.CHECK_BY_VERSION_CODE)
                    .serverVersionCode(data.getVersionCode() )
                    .serverVersionName(data.getVersionName())
                    .apkPath(data.getUpdateUrl())
                    .showNotification(true)
                    .updateInfo(data.getUpdateInfo())
                    .downloadBy(UpdateAppUtils.DOWNLOAD_BY_APP)
                    .isForce(data.getIsForced() == 1)
                    .update();
        }
    }

    /**
     * Back does not finish the activity. It launches the HOME category, which moves the user to
     * the launcher and leaves this activity and its fragments in the background. All other keys
     * get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 监听Back键
        if(keyCode == KeyEvent.KEYCODE_BACK){
            // 利用Intent的方式跳转到桌面
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
            return true;
        } else{
            return super.onKeyDown(keyCode, event);
        }
    }
}

/*
 * Login screen that takes a phone number and password, hands them to the presenter, and routes the
 * user when the presenter calls back loadData. A stored mobile is prefilled on start, the register
 * button opens RegisterActivity and the close button finishes. Each login click sets the mobile
 * and password fields before calling mPresenter.login. loadData then reuses those fields as extras
 * for the details screen or saves them, so it relies on that order.
 */
package com.belmevex.weita.module.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belmevex.weita.R;
import com.belmevex.weita.model.bean.LoginInfo;
import com.belmevex.weita.model.bean.ShopDetails;
import com.belmevex.weita.model.constant.AppConstant;
import com.belmevex.weita.model.event.LoginEvent;
import com.belmevex.weita.module.base.BaseActivity;
import com.belmevex.weita.module.im.AliYWIMHelper;
import com.belmevex.weita.module.search.mvp.SuperSearchHistoryDao;
import com.belmevex.weita.utils.ActivityLaunchUtils;
import com.belmevex.weita.utils.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity<LoginContract.Presenter> implements LoginContract.View {


    @BindView(R.id.login_id_et)
    EditText mLoginIdEt;
    @BindView(R.id.log_pwd_et)
    EditText mLogPwdEt;
    @BindView(R.id.log_pwd_remove)
    ImageView mLogPwdRemove;
    @BindView(R.id.login_login)
    Button mLoginLogin;
    @BindView(R.id.login_register)
    TextView mLoginRegister;
    private ImmersionBar mImmersionBar;
    /**
     * Hold the values of the last login attempt, which loadData reads after the presenter answers.
     */
    private String mobile = "";
    private String password = "";
    private SuperSearchHistoryDao superSearchHistoryDao;


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_login;
    }

    @Override
    protected void initInjector() {
        mPresenter = new LoginPresenter(this);
        // Used on a successful login to clear the search history kept under the "unLogin" key.
        superSearchHistoryDao = new SuperSearchHistoryDao();
    }

    @Override
    protected void initViews() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(true).init();
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void initData() {

        // Prefills the last saved mobile, if any, so the user only has to type the password.
        mobile = AppConstant.getMobile();
        if (!TextUtils.isEmpty(mobile)) {
            mLoginIdEt.setText(mobile);
            mLoginIdEt.setSelection(mobile.length());//将光标移至文字末尾
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the status-bar helper created in initViews.
        if (mImmersionBar != null) mImmersionBar.destroy();

    }


    @OnClick({R.id.iv_login_close, R.id.login_login, R.id.login_register})

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_login_close:
                finish();
                break;
            case R.id.login_login:
                mobile = mLoginIdEt.getText().toString();
                password = mLogPwdEt.getText().toString();
                // Both fields only need to be non-empty; no format check is made here, so any
                // non-empty text reaches the presenter.
                if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(password)) {
                    ToastUtils.show("手机号码或密码不能为空");
                } else {
                    mPresenter.login(mobile, password);
                }
                break;
            case R.id.login_register:
                Intent intent = new Intent(this, RegisterActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void loadData() {

        // loadData takes no argument and reads the result from AppConstant.getAppLoginInfo(); a
        // null result leaves the screen unchanged.
        LoginInfo loginInfo = AppConstant.getAppLoginInfo();
        if (loginInfo != null) {
            // This check comes before the approval states, so a matching source and material go to
            // the details screen whatever the approval state is.
            if (loginInfo.getBc_source() == 5
                    && loginInfo.getBc_material() == 2) {
                //重新填写注册资料
                Intent intent = new Intent(this, RegisterDetailsActivity.class);
                intent.putExtra(AppConstant.Mobile, mobile);
                intent.putExtra(AppConstant.PassWord, password);
                // Builds a ShopDetails that carries only the shop id from the login info, so
                // RegisterDetailsActivity can fill in the registration details again for that
                // shop.
                ShopDetails shopDetails = new ShopDetails(1);
                ShopDetails.Detail detail = new ShopDetails.Detail(loginInfo.getBc_shop_id());
                shopDetails.setDetail(detail);
                intent.putExtra(AppConstant.ShopDetails, shopDetails);
                ActivityLaunchUtils.startActivity(this, intent);
                finish();
            } else if (loginInfo.getBc_approve_state() == 10) {

                // State 10 only shows a toast and keeps the screen open; a state other than 10, 30
                // or 20 has no branch at all and shows nothing.
                ToastUtils.show("认证中");
            } else if (loginInfo.getBc_approve_state() == 30) {
                ToastUtils.show("认证失败,请重新提交注册资料");
            } else if (loginInfo.getBc_approve_state() == 20) {
                // Success path: sign in to IM, save the mobile and password, drop the logged-out
                // search history and set the login flag. It then posts a sticky LoginEvent, so
                // subscribers that register later still receive it, and closes the screen.
                AliYWIMHelper.getInstance().loginIMKit();
                AppConstant.setMobile(mobile);
                Hawk.put(AppConstant.PassWord, password);
                //登录成功，清空未登录时的搜索记录
                superSearchHistoryDao.deleteAll("unLogin");
                AppConstant.setIsLogin(true);
                EventBus.getDefault().postSticky(new LoginEvent());
                finish();
            }
        }

    }
}

/*
 * First registration step: the user enters a phone number, requests an SMS code, sets a password
 * and may give an introducer, typed in or read from a scanned QR code. Clicking next runs the
 * field checks and asks the presenter to verify the code. The presenter answers through loadData
 * with a ShopDetails, which is forwarded with the mobile, password and introducer to
 * RegisterDetailsActivity before this screen finishes. mobile is refreshed on every click and
 * password on each next click, and loadData reads those fields.
 */
package com.belmevex.weita.module.login;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belmevex.weita.R;
import com.belmevex.weita.model.bean.ShopDetails;
import com.belmevex.weita.model.constant.AppConstant;
import com.belmevex.weita.module.base.BaseActivity;
import com.belmevex.weita.utils.ActivityLaunchUtils;
import com.belmevex.weita.utils.AppValidationMgr;
import com.belmevex.weita.utils.ToastUtils;
import com.belmevex.weita.widget.CountdownButton;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class RegisterActivity extends BaseActivity<RegisterContract.Presenter> implements RegisterContract.View {

    @BindView(R.id.refister_id_et)
    EditText mRefisterIdEt;
    @BindView(R.id.login_check_et)
    EditText mLoginCheckEt;
    @BindView(R.id.login_pwdagain_et)
    EditText mLoginPwdagainEt;
    @BindView(R.id.login_id_et)
    EditText mLoginIdEt;
    @BindView(R.id.register_next)
    Button mRegisterNext;
    @BindView(R.id.register_introducer)
    EditText mIntroducerEt;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.imageView)
    ImageView mImageView;
    @BindView(R.id.register_scan)
    ImageView mScan;
    @BindView(R.id.register_authcode)
    CountdownButton mRegisterAuthcode;
    private String mobile;
    private String password;
    /**
     * Request code passed when the scanner is launched and matched in onActivityResult to pick out
     * its result.
     */
    private int REQUEST_CODE_SCAN = 111;

    @Override
    protected int attachLayoutRes() {


        return R.layout.activity_login_register;
    }

    @Override
    protected void initInjector() {
        mPresenter = new RegisterPresenter(this);
    }

    @Override
    protected void initViews() {
        initToolBar(mToolbar, true, false, 0);
        mToolbarTitle.setText("注册");

    }

    @Override
    protected void updateViews(boolean isRefresh) {
        mPresenter.getData(isRefresh);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.register_next, R.id.register_scan, R.id.register_authcode})
    public void onViewClicked(View view) {
        // Read before the switch, so every click, scan included, refreshes mobile.
        mobile = mRefisterIdEt.getText().toString();
        switch (view.getId()) {
            case R.id.register_authcode:
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.show("手机号码不能为空");
                } else if (!AppValidationMgr.isPhone(mobile)) {
                    ToastUtils.show("手机号码输入不正确");

                } else {
                    //发送注册验证码
                    mRegisterAuthcode.start();
                    mPresenter.sendRegisterCode(mobile);
                }
                break;

            case R.id.register_scan:
                Intent intent = new Intent(this, CaptureActivity.class);

                startActivityForResult(intent, REQUEST_CODE_SCAN);
                break;

            case R.id.register_next:
                String code = mLoginCheckEt.getText().toString();
                password = mLoginIdEt.getText().toString();
                String passwordAgain = mLoginPwdagainEt.getText().toString();
                // Checks run in this order and only the first failure is toasted; for example, an
                // empty code is reported even when the phone field is also empty. The password
                // comes from mLoginIdEt and the confirmation from mLoginPwdagainEt.
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.show("验证码不能为空");

                } else if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.show("手机号码不能为空");

                } else if (!AppValidationMgr.isPhone(mobile)) {
                    ToastUtils.show("手机号码输入不正确");

                } else if (TextUtils.isEmpty(password)) {
                    ToastUtils.show("密码不能为空");
                } else if (password.length() < 6) {
                    ToastUtils.show("请输入6到16位的密码");
                } else if (TextUtils.isEmpty(passwordAgain)) {
                    ToastUtils.show("再次输入密码不能为空");
                } else if (mIntroducerEt.getText().toString().equals(mobile)) {
                    ToastUtils.show("注册号码不能与介绍人的号码相同");
                } else if (!(password.equals(passwordAgain))) {
                    ToastUtils.show("两次输入密码不一致");
                } else {
                    mPresenter.verifyRegisterCode(mobile, code);
                }
                break;
        }
    }

    @Override
    public void loadData(ShopDetails data) {
        Intent intent = new Intent(this, RegisterDetailsActivity.class);
        intent.putExtra(AppConstant.Mobile, mobile);
        intent.putExtra(AppConstant.PassWord, password);
        intent.putExtra(AppConstant.ShopDetails, data);
        // The introducer extra is added only when the field has text, so the next screen finds it
        // absent rather than empty.
        String introducer = mIntroducerEt.getText().toString();
        Log.e("tag","introducer1="+mIntroducerEt.getText().toString());
        if (!TextUtils.isEmpty(introducer)) {
            intent.putExtra(AppConstant.Introducer, introducer);
        }
        ActivityLaunchUtils.startActivity(this, intent);
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan with a non-null codedContent extra is handled: the content is
        // URL-decoded as UTF-8 and its introducer parameter is written into the field. If no
        // parameter matches, getValueByName returns "" and the field is cleared. A malformed %
        // escape throws IllegalArgumentException, which is caught and leaves the field as it was.
        if (requestCode == REQUEST_CODE_SCAN) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null && data.getStringExtra("codedContent") != null) {
                    String content = data.getStringExtra("codedContent");
                    String introducer = null;
                    try {
                        introducer = getValueByName(URLDecoder.decode(content, "UTF-8"), "introducer");
                        mIntroducerEt.setText(introducer);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }

    /**
     * Takes the text after the first "?" (the whole string if there is none), splits it on "&" and
     * returns the first pair that contains name, with "name=" removed. For example,
     * "r?a=1&introducer=138" with "introducer" gives "138". Returns "" when no pair matches.
     */
    public static String getValueByName(String url, String name) {
        String result = "";
        int index = url.indexOf("?");
        String[] queryPairs = url.substring(index + 1).split("&");
        for (String keyValue : queryPairs) {
            if (keyValue.contains(name)) {
                result = keyValue.replace(name+"=","");
                break;
            }
        }
        return result;
    }


}

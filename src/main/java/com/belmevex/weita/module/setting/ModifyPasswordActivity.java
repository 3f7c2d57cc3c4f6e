/*
 * Lets the user change their password. The old password, the new password and its repeat are
 * checked locally, then sent through ModifyPasswordPresenter.modifyPsw. WorksSizeCheckUtil watches
 * the three fields and reports whether they have content, and the listener restyles the confirm
 * button to match. On success, getDataSuccess closes the screen after a short delay.
 */
package com.belmevex.weita.module.setting;

import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belmevex.weita.R;
import com.belmevex.weita.module.base.BaseActivity;
import com.belmevex.weita.utils.ToastUtils;

/**
 * 修改密码
 */
public class ModifyPasswordActivity extends BaseActivity {


    private ModifyPasswordPresenter mModifyPasswordPresenter;

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.modify_et_oldpassword)
    EditText mOldpassword;
    @BindView(R.id.modify_et_newpsw)
    EditText mNewpassword;
    @BindView(R.id.modify_et_pswagin)
    EditText mEtPswagin;
    @BindView(R.id.mpdify_btn_confirmchanges)
    Button mBtnConfirmchanges;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_a_modify_password;
    }

    @Override
    protected void initInjector() {
        mModifyPasswordPresenter = new ModifyPasswordPresenter(this);
    }

    @Override
    protected void initViews() {
        initToolBar(mToolbar, true, false, 0);
        mToolbarTitle.setText("修改密码");


        // The checker is bound to the confirm button and given all three fields. The callback is
        // registered through a static method on WorksSizeCheckUtil, not on changeListener.
        WorksSizeCheckUtil.textChangeListener changeListener = new WorksSizeCheckUtil.textChangeListener(mBtnConfirmchanges);
        changeListener.addAllEditText(mOldpassword, mNewpassword, mEtPswagin);
        WorksSizeCheckUtil.setChangeListener(new WorksSizeCheckUtil.IEditTextChangeListener() {
            @Override
            public void textChange(boolean isHasContent) {
                // Only the button's look changes here. onViewClicked repeats the emptiness check,
                // so submission does not rest on this styling.
                if (isHasContent) {
                    mBtnConfirmchanges.setBackgroundColor(Color.parseColor("#FF5792"));
                    mBtnConfirmchanges.setTextColor(Color.WHITE);
                } else {
                    mBtnConfirmchanges.setBackgroundColor(Color.parseColor("#D6D6D6"));
                    mBtnConfirmchanges.setTextColor(Color.parseColor("#999999"));
                    mBtnConfirmchanges.setEnabled(true);
                }
            }


        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }


    @OnClick(R.id.mpdify_btn_confirmchanges)
    public void onViewClicked() {

        String oldPwd = mOldpassword.getText().toString();
        String newPwd = mNewpassword.getText().toString();
        String pwdAgin = mEtPswagin.getText().toString();

        // Any empty field stops the submit with a toast, and no request is sent.
        if (TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(pwdAgin)) {
            ToastUtils.show("请填写需要的输入的内容");
        } else {
            // equals compares exactly, so a trailing space in one field makes the two differ. The
            // repeat is only checked here and is not sent.
            if (newPwd.equals(pwdAgin)) {
                mModifyPasswordPresenter.modifyPsw(oldPwd, newPwd);

            } else {
                ToastUtils.show("两次密码不一致，请重新输入");
            }
        }
    }

    /**
     * Shows the success toast and closes the screen 500 ms later; a refused change keeps it open.
     */
    public void getDataSuccess() {
        ToastUtils.show("修改成功");
        // new Handler() binds to the calling thread's Looper, and the 500 ms delay lets the toast
        // show before the screen closes.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);

    }

    public void getDataError() {

    }

    /**
     * Only shows a toast; it does not leave the screen.
     */
    public void logoutSuccess() {
        ToastUtils.show("退出成功");
    }
}

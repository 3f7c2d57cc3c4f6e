/*
 * Shows the message settings screen: a toolbar titled 消息设置 and five rows, each a TextView label
 * beside a SwitchView. SetMessageActivity_ViewBinding fills the annotated fields from the layout
 * returned by attachLayoutRes and sends taps on the five switches to onViewClicked. initViews
 * dereferences mToolbar and mToolbarTitle, so that binding must have run before it is called.
 */
package com.belmevex.weita.module.setting;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belmevex.weita.R;
import com.belmevex.weita.module.base.BaseActivity;

/**
 * 消息设置
 */
public class SetMessageActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.message_messagere_minder_text)
    TextView mMessageMessagereMinderText;
    @BindView(R.id.switcherview_messagere_minder)
    SwitchView mSwitcherviewMessagereMinder;
    @BindView(R.id.chatmessage_text)
    TextView mChatmessageText;
    @BindView(R.id.switcherview_chatmessage)
    SwitchView mSwitcherviewChatmessage;
    @BindView(R.id.activityinformation_text)
    TextView mActivityinformationText;
    @BindView(R.id.switcherview_activityinformation)
    SwitchView mSwitcherviewActivityinformation;
    @BindView(R.id.sound_text)
    TextView mSoundText;
    @BindView(R.id.switcherview_sound)
    SwitchView mSwitcherviewSound;
    @BindView(R.id.shake_text)
    TextView mShakeText;
    @BindView(R.id.switcherview_shake)
    SwitchView mSwitcherviewShake;


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_a_message;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {
        initToolBar(mToolbar, true, false, 0);
        mToolbarTitle.setText("消息设置");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }


    /**
     * Receives the clicked view from the debouncing listener attached to each switch, so getId()
     * tells which of the five rows was tapped.
     */
    @OnClick({R.id.switcherview_messagere_minder, R.id.switcherview_chatmessage, R.id.switcherview_activityinformation, R.id.switcherview_sound, R.id.switcherview_shake})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.switcherview_messagere_minder:
                break;
            case R.id.switcherview_chatmessage:
                break;
            case R.id.switcherview_activityinformation:
                break;
            case R.id.switcherview_sound:
                break;
            case R.id.switcherview_shake:
                break;
        }
    }
}

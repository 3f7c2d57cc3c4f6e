/*
 * Collects a feedback message and an optional phone number and submits them through
 * FeedbackPresenter. The message is required, while the phone field may be empty. When the
 * presenter reports success, upLoadSuccess shows a thank-you toast and clears both fields, leaving
 * them ready for new input.
 */
package com.belmevex.weita.module.setting;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belmevex.weita.R;
import com.belmevex.weita.module.base.BaseActivity;
import com.belmevex.weita.utils.ToastUtils;

public class FeedbackActivity extends BaseActivity {


    private FeedbackPresenter mFeedbackPresenter;

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.feedback_message)
    EditText mFeedbackMessage;
    @BindView(R.id.feedback_phone)
    EditText mFeedbackPhone;
    @BindView(R.id.feedback_submit)
    Button mFeedbackSubmit;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_a_feedback;
    }

    @Override
    protected void initInjector() {
        mFeedbackPresenter = new FeedbackPresenter(this);
    }

    @Override
    protected void initViews() {
        initToolBar(mToolbar, true, false, 0);
        mToolbarTitle.setText("意见反馈");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }


    @OnClick(R.id.feedback_submit)
    public void onViewClicked(View view) {
        String message = mFeedbackMessage.getText().toString();
        String mobliePhone = mFeedbackPhone.getText().toString();
        // An empty message stops the submit with a toast and nothing is sent.
        if (TextUtils.isEmpty(message)) {
            ToastUtils.show("不能提交空的消息哦~");
        } else {
            // Both branches send the phone text; an empty field goes out as an explicit empty
            // string.
            if (TextUtils.isEmpty(mobliePhone)) {
                mFeedbackPresenter.getFeedback(message, "");
            } else {
                mFeedbackPresenter.getFeedback(message, mobliePhone);
            }

        }
    }

    public void upLoadSuccess() {

        ToastUtils.show("感谢您的反馈,我们尽快改进");
        // Fields are cleared only on success, so after a failed request the text stays for another
        // try.
        mFeedbackMessage.setText("");
        mFeedbackPhone.setText("");

    }
}

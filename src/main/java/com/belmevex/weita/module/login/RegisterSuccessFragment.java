/*
 * Shows the screen after registration is submitted: a toolbar with the register title and a back
 * action that finishes the host activity, a success image, and a fixed message that the submission
 * is awaiting review.
 */
package com.belmevex.weita.module.login;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.belmevex.weita.R;
import com.belmevex.weita.module.base.BaseFragment;

public class RegisterSuccessFragment extends BaseFragment {
    private static final String ARG_TEXT = "ARG_TEXT";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_state)
    TextView tvState;

    /**
     * Creates the fragment with text stored in its arguments bundle under ARG_TEXT.
     */
    public static RegisterSuccessFragment newInstance(String text) {
        Bundle args = new Bundle();
        args.putString(ARG_TEXT,text);
        RegisterSuccessFragment fragment = new RegisterSuccessFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.layout_success;
    }

    @Override
    protected void initInjector() {
        initToolBar(toolbar,true,false,0);
        toolbarTitle.setText("注册");
        // Navigation finishes the whole host activity rather than only leaving this fragment.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
    }

    @Override
    protected void initViews() {
        ivEmpty.setImageResource(R.mipmap.bg_success);
        tvState.setText("提交成功，等待客服审核");

    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

}

/*
 * Shows a success screen after an after-sale request is submitted, reusing the shared success
 * layout with its own image, status text and a visible button. The string passed to newInstance
 * stays in the fragment arguments and is read back only when the button is tapped, then handed to
 * AfterSaleDetails. The toolbar's back navigation opens OrderActivity with AppConstant.RefundNo
 * instead of returning to the previous screen. Both exits finish the hosting activity after
 * starting the next one.
 */
package com.belmevex.weita.module.order.aftersale;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.belmevex.weita.R;
import com.belmevex.weita.model.constant.AppConstant;
import com.belmevex.weita.module.base.BaseFragment;
import com.belmevex.weita.module.order.activity.AfterSaleDetails;
import com.belmevex.weita.module.order.activity.OrderActivity;

/**
 * 售后成功
 */

public class AftersaleSuccessFragment extends BaseFragment {
  private static final String ARG_TEXT = "ARG_TEXT";
  @BindView(R.id.iv_empty) ImageView ivEmpty;
  @BindView(R.id.tv_state) TextView tvState;
  @BindView(R.id.btn_see)  Button btnSee ;
  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.toolbar_title) TextView toolbarTitle;

  /**
   * Create this fragment only through this factory: the button handler in initViews reads ARG_TEXT
   * from the arguments Bundle set here, and fragment arguments are kept when the system recreates
   * the fragment.
   */
  public static AftersaleSuccessFragment newInstance(String text) {
    Bundle args = new Bundle();
    args.putString(ARG_TEXT, text);
    AftersaleSuccessFragment fragment = new AftersaleSuccessFragment();
    fragment.setArguments(args);
    return fragment;
  }
  @Override protected int attachLayoutRes() {
    return R.layout.layout_success;
  }

  @Override protected void initInjector() {
    // The toolbar and its title are set up here rather than in initViews, and the navigation
    // listener set below replaces the default back handling.
    initToolBar(toolbar, true, false, 0);
    toolbarTitle.setText("申请退款");
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Back goes to OrderActivity with AppConstant.RefundNo and then closes this activity, so
        // pressing back from here does not return to the request form.
        OrderActivity.launchActivity(getActivity(), AppConstant.RefundNo);
        getActivity().finish();
      }
    });
  }

  @Override protected void initViews() {
    ivEmpty.setImageResource(R.mipmap.bg_success);
    tvState.setText("提交成功，等待卖家确认");
    btnSee.setVisibility(View.VISIBLE);
    btnSee.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Passes the text given to newInstance to the details screen, then finishes this activity
        // so it leaves the back stack.
        AfterSaleDetails.launchActivity(mContext,getArguments().getString(ARG_TEXT));
        getActivity().finish();
      }
    });
  }

  /**
   * Nothing is loaded here; the screen is fully built in initViews.
   */
  @Override protected void updateViews(boolean isRefresh) {

  }

}

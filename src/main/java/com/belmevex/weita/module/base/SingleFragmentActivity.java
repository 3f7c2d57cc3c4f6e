package com.belmevex.weita.module.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.belmevex.weita.R;
import com.belmevex.weita.model.constant.AppConstant;
import com.belmevex.weita.module.login.RegisterSuccessFragment;
import com.belmevex.weita.module.order.aftersale.AftersaleSuccessFragment;
import com.belmevex.weita.utils.ActivityLaunchUtils;

/**
 * @desciption : 加载Fragment
 */
public class SingleFragmentActivity extends AppCompatActivity {

    public FragmentManager mFragmentManager;

    public static void launchActivity(Context context, int index) {
        Bundle bundle = new Bundle();
        bundle.putInt(AppConstant.Id, index);
        ActivityLaunchUtils.startActivity(context, SingleFragmentActivity.class, bundle);

    }

    public static void launchActivity(Context context, Bundle bundle) {
        ActivityLaunchUtils.startActivity(context, SingleFragmentActivity.class, bundle);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_fragment);
        int index = getIntent().getIntExtra(AppConstant.Id, 0);
        onFragmentInteraction(index);
    }

    /**
     * 模块通信
     */
    public void onFragmentInteraction(int index) {
        if (index == 0) {
            addFragmentContent(RegisterSuccessFragment.newInstance(""));
        } else if (index == 1) {
            String refundNo = getIntent().getStringExtra(AppConstant.RefundNo);
            addFragmentContent(AftersaleSuccessFragment.newInstance(refundNo));
        }

    }

    private void addFragmentContent(Fragment paramFragment) {
        this.mFragmentManager = getSupportFragmentManager();
        FragmentTransaction localFragmentTransaction = this.mFragmentManager.beginTransaction();
        localFragmentTransaction.replace(R.id.fragment_container, paramFragment);
        localFragmentTransaction.commitAllowingStateLoss();
    }

    private void removeFragment() {
        if (this.mFragmentManager == null) {
            this.mFragmentManager = getSupportFragmentManager();
        }
        this.mFragmentManager.popBackStack();
    }

    private void clearBackStack() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        while (fragmentManager.getBackStackEntryCount() != 0) {
            fragmentManager.popBackStackImmediate();
        }
    }


}

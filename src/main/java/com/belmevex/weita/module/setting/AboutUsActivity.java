/*
 * Shows the about screen with the installed version name and lets the user check for an update.
 * Tapping the update button passes the installed version code to AboutUsPresenter.chenckVersion.
 * The presenter calls back loginVersionData, which hides the progress bar and, if server data
 * arrived, gives the server's version code, version name, APK URL and update text to
 * UpdateAppUtils.
 */
package com.belmevex.weita.module.setting;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.belmevex.weita.R;
import com.belmevex.weita.model.bean.AppVersionInfo;
import com.belmevex.weita.module.base.BaseActivity;
import com.belmevex.weita.utils.AppApplicationMgr;

import util.UpdateAppUtils;

public class AboutUsActivity extends BaseActivity {


    /**
     * Created in initInjector and used by the click listener.
     */
    private AboutUsPresenter mAboutUsPresenter;

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.aboutus_icon)
    ImageView mAboutusIcon;
    @BindView(R.id.aboutus_co)
    TextView mAboutusCo;
    @BindView(R.id.aboutus_text)
    TextView mAboutusText;
    @BindView(R.id.aboutus_version)
    TextView mAboutusVersion;
    @BindView(R.id.aboutus_pg)
    ProgressBar mAboutusPg;
    @BindView(R.id.aboutus_updata)
    Button mAboutusUpdata;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_a_aboutus;
    }

    @Override
    protected void initInjector() {
        mAboutUsPresenter = new AboutUsPresenter(this);
    }

    @Override
    protected void initViews() {
        initToolBar(mToolbar, true, false, 0);
        mToolbarTitle.setText("关于我们");

        // The listener dispatches on the view id; only the update button is handled.
        InnerClass innerClass = new InnerClass();
        mAboutusUpdata.setOnClickListener(innerClass);


        mAboutusVersion.setText("版本号："+AppApplicationMgr.getVersionName(this));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }


    public class InnerClass implements View.OnClickListener {


        @Override
        public void onClick(View view) {
                switch (view.getId()){
                    case R.id.aboutus_updata:
                        // The installed version code goes to the presenter, which sends it as the
                        // versionCode request parameter.
                        mAboutUsPresenter.chenckVersion(AppApplicationMgr.getVersionCode(AboutUsActivity.this));
                        break;
                }
        }
    }




    public void loginVersionData(AppVersionInfo data) {

        // The progress bar is hidden whether or not data arrived, so a null result ends the
        // waiting state without an update prompt.
        mAboutusPg.setVisibility(View.GONE);
        if (data != null) {
            // The check compares version codes. isForce is true only when isForced equals 1; any
            // other value gives false.
            UpdateAppUtils.from(this)
                    .checkBy(UpdateAppUtils.CHECK_BY_VERSION_CODE)//更新检测方式
                    .serverVersionCode(data.getVersionCode())//设置服务器的VersionCode
                    .serverVersionName(data.getVersionName())//设置服务器的VersionName
                    .apkPath(data.getUpdateUrl()).showNotification(true)//是否显示下载进度到通知栏
                    .updateInfo(data.getUpdateInfo())//设置新版本信息
                    .downloadBy(UpdateAppUtils.DOWNLOAD_BY_APP)//下载方式
                    .isForce(data.getIsForced() == 1 ? true : false)//是否强制更新
                    .update();

        }
    }


}

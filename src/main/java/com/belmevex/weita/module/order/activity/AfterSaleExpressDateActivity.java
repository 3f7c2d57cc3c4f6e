/*
 * Screen for entering the return shipment of an after-sale refund, keyed by the refundNo extra.
 * After the presenter is created, updateViews asks it for the express list. loadDataSuccess stores
 * that list and an index-aligned array of company names. The names fill a bottom sheet, and the
 * row picked sets the shown company and clickPosition. The toolbar action sends the chosen bean's
 * id and name, the typed number and refundNo to the presenter; a successful save returns RESULT_OK
 * and closes the screen.
 */
package com.belmevex.weita.module.order.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.belmevex.weita.R;
import com.belmevex.weita.model.bean.order.ExpressListBean;
import com.belmevex.weita.module.base.BaseActivity;
import com.belmevex.weita.module.order.mvp.AfterSaleExpressListPresenter;
import com.belmevex.weita.utils.ActivityLaunchUtils;
import com.belmevex.weita.utils.ToastUtils;
import com.belmevex.weita.widget.BottomListSheetDialog;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.tencent.mm.opensdk.utils.Log;

import java.util.List;

/**
 * 填写售后快递信息的activity
 */

public class AfterSaleExpressDateActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_editOradd)
    TextView mToolbarEditOradd;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.express)
    TextView mExpress;
    @BindView(R.id.selectExpress)
    TextView mSelectExpress;
    @BindView(R.id.aftersale_expressNo)
    EditText aftersaleExpressNo;
    /**
     * Company names in the same order as expressListBeanList, so a row picked in the sheet indexes
     * both.
     */
    private String[] mMTypeItemName;
    private AfterSaleExpressListPresenter mSaleExpressListPresenter;
    // 点击显示的 item 位置
    private int clickPosition;
    private String expressCode;
    /**
     * Taken from the launching intent and passed unchanged to saveExpressData.
     */
    private String refundNo;
    private int id;
    /**
     * Kept so the save step can read the id and name of the bean at clickPosition.
     */
    private List<ExpressListBean> expressListBeanList;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_aftersale_expressdate;
    }

    @Override
    protected void initInjector() {
        // The presenter is built around this activity and is used by updateViews and by the save
        // branch of the click handler.
        mSaleExpressListPresenter = new AfterSaleExpressListPresenter(this);
    }

    @Override
    protected void initViews() {
        // InnerOnclick holds no state, so the second instance set on mSelectExpress replaces the
        // first with identical behaviour; the toolbar action shares that second instance.
        InnerOnclick innerOnclick = new InnerOnclick();
        mSelectExpress.setOnClickListener(innerOnclick);
        InnerOnclick innerOnclick1 = new InnerOnclick();
        mSelectExpress.setOnClickListener(innerOnclick1);
        mToolbarEditOradd.setOnClickListener(innerOnclick1);
    }

    @Override
    protected void initData() {
        // Null if the activity was started without this extra; launchActivity always sets it.
        refundNo = getIntent().getStringExtra("refundNo");
    }

    @Override
    protected void updateViews(boolean isRefresh) {

        // Each refresh requests the list again, and a successful result replaces both the names
        // and the stored beans.
        mSaleExpressListPresenter.getExpressList();
    }

    /**
     * Builds one name per bean in list order; with three beans the array has length 3 and index 1
     * holds the second bean's name.
     */
    public void loadDataSuccess(List<ExpressListBean> expressListBeans) {
        int len = expressListBeans.size();
        mMTypeItemName = new String[len];
        for (int i = 0; i < expressListBeans.size(); i++) {
            expressCode = expressListBeans.get(i).getExpressCode();
            id = expressListBeans.get(i).getId();
            String expressName = expressListBeans.get(i).getExpressName();
            mMTypeItemName[i] = expressName;
            // Logs each name with its index, as in name=0, name=1.
            Log.e("tag", mMTypeItemName[i] + "=" + i);
        }
        if (expressListBeans != null) {
            expressListBeanList = expressListBeans;
        }
    }

    /**
     * Does nothing, so a failed load keeps whatever names and beans an earlier load stored.
     */
    public void loadDataFail() {
    }

    /**
     * One handler for the company picker and the toolbar save action, branching on the clicked
     * view's id.
     */
    public class InnerOnclick implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.selectExpress:
                    // The sheet lists the current names, uses 65% of the screen height and has no
                    // title.
                    final BottomListSheetDialog dialogType = new BottomListSheetDialog(AfterSaleExpressDateActivity.this, mMTypeItemName);
                    dialogType.heightScale(0.65f);
                    dialogType.isTitleShow(false).cornerRadius(0)
                            .itemTextColor(ContextCompat.getColor(AfterSaleExpressDateActivity.this.getApplicationContext(),android.R.color.black))
                            .cancelText(ContextCompat.getColor(AfterSaleExpressDateActivity.this.getApplicationContext(),android.R.color.white))
                            .show();

                    // 单击条目事件
                    dialogType.setOnOperItemClickL(new OnOperItemClickL() {
                        @Override
                        public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                            mExpress.setText(mMTypeItemName[position]);
                            dialogType.dismiss();
                            // Stores the row index for the save step; picking the third row stores
                            // 2.
                            clickPosition = position;
                        }
                    });

                    break;
                case R.id.toolbar_editOradd:
                    // Saves only when both the shown company and the trimmed number are non-empty;
                    // a number of only spaces counts as empty and the tap is ignored without a
                    // message.
                    if (TextUtils.isEmpty(mExpress.getText().toString().trim())|| TextUtils.isEmpty(aftersaleExpressNo.getText().toString().trim())) {
                        return;
                    }else {
                        // The id and company name sent come from the bean at clickPosition, not
                        // from the text shown in mExpress.
                        ExpressListBean expressListBean = expressListBeanList.get(clickPosition);
                        int shipmentId=expressListBean.getId();
                        String shipmentCompany = expressListBean.getExpressName();
                        String shipmentNo = aftersaleExpressNo.getText().toString().trim();
                        mSaleExpressListPresenter.saveExpressData(refundNo,shipmentId,shipmentCompany,shipmentNo);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public void saveExpressDataSuccess() {
        ToastUtils.show("保存成功");
        // RESULT_OK tells a caller that started this screen for a result that the shipment was
        // saved.
        setResult(RESULT_OK);
        finish();
    }

    public void saveExpressDataFail() {
        // Only a toast; the screen stays open with the entered values so the user can retry.
        ToastUtils.show("保存失败");
    }

    /**
     * Puts refundNo in a bundle under the same key initData reads back.
     */
    public static void launchActivity(Context context, String refundNo) {
        Bundle bundle = new Bundle();
        bundle.putString("refundNo", refundNo);
        ActivityLaunchUtils.startActivity(context, AfterSaleExpressDateActivity.class, bundle);
    }
}

/*
 * Collects a receiver's name, phone, detailed address and a province/city/county region, then
 * passes them to the presenter to create a new address or update an existing one. The "AddOrEdit"
 * intent extra picks the mode; in "edit" mode the form and the region ids are filled from the
 * other extras. Tapping the area row opens a bottom dialog holding a three-tab AddressSelector,
 * fed by province, city and county DAO queries. Each pick writes into shared id and name fields,
 * which saveAddress later reads and validates. addAddressSuccess shows a toast that matches the
 * mode and closes the screen.
 */
package com.belmevex.weita.module.address;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belmevex.weita.R;
import com.belmevex.weita.model.bean.address.AddressBean;
import com.belmevex.weita.model.bean.address.City;
import com.belmevex.weita.model.bean.address.County;
import com.belmevex.weita.model.bean.address.Province;
import com.belmevex.weita.module.address.library.AddressSelector;
import com.belmevex.weita.module.address.library.CityInterface;
import com.belmevex.weita.module.address.library.OnItemClickListener;
import com.belmevex.weita.module.address.mvp.NewReceiverAddressActivityPresenter;
import com.belmevex.weita.module.address.mvp.SuperCityDao;
import com.belmevex.weita.module.address.mvp.SuperCountyDao;
import com.belmevex.weita.module.address.mvp.SuperProvinceDao;
import com.belmevex.weita.module.base.BaseActivity;
import com.belmevex.weita.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens for clicks itself so the toolbar save button can route to saveAddress through onClick.
 */
public class NewReceiverAddressActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_editOradd)
    TextView tvSaveAddress;
    @BindView(R.id.et_address_contact_name)
    EditText mEtAddressContactName;
    @BindView(R.id.et_address_contact_phoneNum)
    EditText mEtAddressContactPhoneNum;
    @BindView(R.id.ll_address_select_contact)
    LinearLayout mLlAddressSelectContact;
    @BindView(R.id.tv_address_area)
    TextView mTvAddressArea;
    @BindView(R.id.ll_address_area)
    RelativeLayout mLlAddressArea;
    @BindView(R.id.et_address_detail)
    EditText mEtAddressDetail;
    @BindView(R.id.newAdd)
    ImageView mNewAdd;
    @BindView(R.id.tv_pcc)
    TextView tvPcc;
    /**
     * Built with this activity in initInjector; used for both the add and the update request.
     */
    private NewReceiverAddressActivityPresenter presenter;
    /**
     * Only "add" and "edit" change behaviour; for any other value the title is left unset and
     * saving does nothing after validation.
     */
    private String addOrEdit;
    /**
     * Region fields are shared by the selector callbacks, setContent and saveAddress; the contact
     * fields are overwritten from the inputs on each save.
     */
    private String provinceId,cityId,countyId,provinceName,cityName,countyName,
            contactName,contactPhoneNum,addressDetail,addressId;
    /**
     * Replaced with a new dialog each time the area row is tapped.
     */
    private Dialog bottomDialog ;
    private AddressSelector addressSelector;
    /**
     * Cached lists let tab switches show the earlier level again without a new query; citys and
     * countys stay null until a province or city has been picked.
     */
    private ArrayList<AddressBean> provinces;
    private ArrayList<AddressBean> citys;
    private ArrayList<AddressBean> countys;
    /**
     * Created only in initiAddressSelector, so getCitys and getCountys work only after the dialog
     * has been opened once.
     */
    private SuperProvinceDao superProvinceDao;
    private SuperCityDao superCityDao;
    private SuperCountyDao superCountyDao;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_new_receiver_address;
    }

    @Override
    protected void initInjector() {
         presenter = new NewReceiverAddressActivityPresenter(this);
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        initToolBar(mToolbar, true, false, 0);
        addOrEdit = intent.getStringExtra("AddOrEdit");
        // In edit mode the region ids come from the extras, so a save can pass validation without
        // opening the picker again.
        if("edit".equals(addOrEdit)){
            mToolbarTitle.setText("修改收货地址");
            contactName = intent.getStringExtra("userName");
            contactPhoneNum = intent.getStringExtra("phoneNumber");
            addressDetail = intent.getStringExtra("address");
            provinceName = intent.getStringExtra("provinceName");
            cityName = intent.getStringExtra("cityName");
            countyName = intent.getStringExtra("countyName");
            addressId = intent.getStringExtra("addressId");

            provinceId = intent.getStringExtra("provinceCode");
            cityId = intent.getStringExtra("cityCode");
            countyId = intent.getStringExtra("areaCode");
            // Shows the combined region text in place of the placeholder row, as setContent does
            // after a pick.
            tvPcc.setVisibility(View.VISIBLE);
            mTvAddressArea.setVisibility(View.GONE);
            mEtAddressContactName.setText(contactName);
            mEtAddressContactPhoneNum.setText(contactPhoneNum);
            tvPcc.setText( provinceName + " " + cityName + " " + countyName);
            mEtAddressDetail.setText(addressDetail);
        }
        if("add".equals(addOrEdit)){
            mToolbarTitle.setText("添加新地址");
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // Only the save button is wired here; the area row gets its listener in initData.
        tvSaveAddress.setOnClickListener(this);
    }

    @Override
    public void initData() {
        mLlAddressArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddressSelectDialog();
            }
        });
    }

    private void showAddressSelectDialog() {
        // A fresh dialog and selector are built on every call, so the selector always starts at
        // the province tab, while the id and name fields keep their values until a new province is
        // picked.
        bottomDialog = new Dialog(NewReceiverAddressActivity.this, R.style.BottomDialog);
        // The view is inflated with no parent, so it has no layout params until setContentView
        // attaches it. The params must therefore be read after that call.
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_address_select, null, false);
        addressSelector = (AddressSelector) contentView.findViewById(R.id.address_select);
        initiAddressSelector();
        initEvent();
        bottomDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // Stretches the sheet to the full screen width in pixels, and the window gravity below
        // pins it to the bottom edge.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
    }

    /**
     * Picking in tab 0 loads that province's cities and picking in tab 1 loads that city's
     * counties. Only a pick in tab 2 closes the dialog and shows the combined text. Picking a new
     * province clears the earlier city and county ids, so a county must be picked again before
     * the address can be saved.
     */
    private void initEvent() {
       addressSelector.setOnItemClickListener(new OnItemClickListener() {
           @Override
           public void itemClick(AddressSelector selector, CityInterface _city, int tabPosition) {
               // The cast holds because every list given to the selector here is built from
               // AddressBean objects.
               AddressBean city = (AddressBean) _city;
               switch (tabPosition) {
                   case 0:
                        provinceId = city.getId();
                        provinceName = city.getName();
                        cityId = null;
                        cityName = null;
                        countyId = null;
                        countyName = null;
                        // For example, picking a province with id P queries the cities whose
                        // province id is P and replaces the selector's list with them.
                        citys = getCitys(provinceId);
                      selector.setCities(citys);
                       break;
                   case 1:
                       cityId = city.getId();
                       cityName = city.getName();
                       countys = getCountys(cityId);
                       selector.setCities(countys);
                       break;
                   case 2:
                       countyId = city.getId();
                       countyName = city.getName();
                       bottomDialog.dismiss();
                       setContent();
                       break;
               }
           }
       });
        addressSelector.setOnTabSelectedListener(new AddressSelector.OnTabSelectedListener() {
            @Override
            public void onTabSelected(AddressSelector selector, AddressSelector.Tab tab) {
                // Tab taps only show the cached list for that level again; they change no ids.
                switch (tab.getIndex()) {
                    case 0:
                       selector.setCities(provinces);
                        break;
                    case 1:
                       selector.setCities(citys);
                        break;
                    case 2:
                        selector.setCities(countys);
                        break;

                }
            }
            @Override
            public void onTabReselected(AddressSelector selector, AddressSelector.Tab tab) {

            }
        });

    }

    private void setContent() {
        tvPcc.setVisibility(View.VISIBLE);
        mTvAddressArea.setVisibility(View.GONE);
        // When a name is null, Java string concatenation prints "null" in its place.
        tvPcc.setText( provinceName + " " + cityName + " " + countyName);
    }

    /**
     * Maps each City row to an AddressBean, keeping the province id as the parent id and
     * preserving the DAO's order; no rows gives an empty list.
     */
    public ArrayList<AddressBean> getCitys(String provinceCode) {
        List<City> cityList = superCityDao.queryCityByProvinceId(provinceCode);
        ArrayList<AddressBean> citys = new ArrayList<>();
        for (int i = 0; i < cityList.size(); i++) {
            AddressBean bean = new AddressBean();
            bean.setId(cityList.get(i).getCityId());
            bean.setParentId(cityList.get(i).getProviceId());
            bean.setName(cityList.get(i).getCityName());
            citys.add(bean);
        }
        return citys;
    }

    /**
     * Same mapping as getCitys, one level down: county id and name, with the city id as the
     * parent.
     */
    public ArrayList<AddressBean> getCountys(String cityCode) {
        List<County> countyList = superCountyDao.queryCountyByCityId(cityCode);
        ArrayList<AddressBean> countyBeans = new ArrayList<>();
        for (int i = 0; i < countyList.size(); i++) {
            AddressBean bean = new AddressBean();
            bean.setId(countyList.get(i).getCountyId());
            bean.setParentId(countyList.get(i).getCityId());
            bean.setName(countyList.get(i).getCountyName());
            countyBeans.add(bean);
        }
        return countyBeans;
    }



    /**
     * Province beans get an id and a name but no parent id, because provinces are the top level.
     */
    private void initiAddressSelector() {
        superProvinceDao = new SuperProvinceDao();
        superCityDao = new SuperCityDao();
        superCountyDao = new SuperCountyDao();
        // Three tabs match the cases 0 to 2 in both listeners of initEvent.
        addressSelector.setTabAmount(3);
        List<Province> provinceList = superProvinceDao.queryAllProvince();
        provinces = new ArrayList<>();
        for (int i = 0; i < provinceList.size(); i++) {
            AddressBean bean = new AddressBean();
            bean.setId(provinceList.get(i).getProviceId());
            bean.setName(provinceList.get(i).getProviceName());
            provinces.add(bean);
        }
        // Shows the province list first; the city and county lists are loaded only when a pick is
        // made.
        addressSelector.setCities(provinces);
    }



    /**
     * Fields are read fresh and trimmed, so input made only of spaces fails validation. Region ids
     * must be set by a county pick; in add mode they stay null until a county has been picked.
     */
    private void saveAddress() {
        contactName = mEtAddressContactName.getText().toString().trim();
        contactPhoneNum = mEtAddressContactPhoneNum.getText().toString().trim();
        addressDetail = mEtAddressDetail.getText().toString().trim();
        if(valiDate(contactName,contactPhoneNum,addressDetail)){
            // In add mode no address id is sent; in edit mode the id from the intent is passed
            // first.
            if("add".equals(addOrEdit)){
                presenter.addAddress(provinceId,cityId,countyId,provinceName,cityName,countyName,
                        contactName,addressDetail,contactPhoneNum);
            }else if("edit".equals(addOrEdit)){
                presenter.updateAddress(addressId,provinceId,cityId,countyId,provinceName,cityName,countyName,
                        contactName,addressDetail,contactPhoneNum);
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Only the save button is handled; clicks from any other view fall through without
            // effect.
            case R.id.toolbar_editOradd:
                saveAddress();
                break;
        }
    }

    /**
     * Checks run in order and only the first failure shows a toast. Emptiness comes first, then
     * the phone format, then the region.
     */
    private boolean valiDate(String contactName, String contactPhoneNum, String addressDetail) {
        // Stays false unless every check passes, so a failed check returns false after showing its
        // toast.
        boolean result = false;
        if(TextUtils.isEmpty(contactName)){
            ToastUtils.show("联系人姓名不能为空");
        }else if(TextUtils.isEmpty(contactPhoneNum)){
            ToastUtils.show("联系人电话不能为空");
        }else if(TextUtils.isEmpty(addressDetail)){
            ToastUtils.show("详细地址不能为空");
        }else if(!isMobileNO(contactPhoneNum)){
            ToastUtils.show("请输入正确格式的手机号");
        }else if(TextUtils.isEmpty(countyId)){
            ToastUtils.show("请选择所在地区");
        }else{
            result = true;
        }
        return result;
    }


    public static boolean isMobileNO(String mobiles){
        // For example, "13812345678" and "19912345678" match, while "12812345678" and any number
        // with other than 11 digits do not. matches() requires the whole string to fit the pattern.
        String telRegex="[1][3-9]\\d{9}";// "[1]"代表第1位为数字1，"[3-9]"代表第二位可以为3到9中的一个，"\\d{9}"代表后面是可以是0～9的数字，有9位。
        // Guards against null as well as an empty string before matches is called.
        if(TextUtils.isEmpty(mobiles)) return false;
        else return mobiles.matches(telRegex);
    }

    /**
     * Public so it can be called from outside the activity after a successful request. The toast
     * text depends on the mode, and finish runs in every mode.
     */
    public void addAddressSuccess() {
        if("add".equals(addOrEdit)){
            ToastUtils.show("添加成功");
        }else if("edit".equals(addOrEdit)){
            ToastUtils.show("编辑成功");
        }
        finish();
    }


}

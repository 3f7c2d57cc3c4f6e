/*
 * Collects a shop's registration details and submits them as one multipart form through the
 * presenter's register call. Fields prefilled from a ShopDetails extra include the address, the
 * names, the stored pictures and three lookup keys; the keys only get their labels once loadData
 * delivers the option lists. The address picker reads a local province, city and county store. On
 * the first run, when the saved flag is false, getAddressSuccess fills that store from the
 * presenter's address tree. The pickers, the image callbacks and the register click all share the
 * selection fields declared below.
 */
package com.belmevex.weita.module.login;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.belmevex.weita.R;
import com.belmevex.weita.model.bean.KeyValueBean;
import com.belmevex.weita.model.bean.ShopDetails;
import com.belmevex.weita.model.bean.ShopParams;
import com.belmevex.weita.model.bean.address.Address;
import com.belmevex.weita.model.bean.address.AddressBean;
import com.belmevex.weita.model.bean.address.City;
import com.belmevex.weita.model.bean.address.County;
import com.belmevex.weita.model.bean.address.Province;
import com.belmevex.weita.model.constant.AppConstant;
import com.belmevex.weita.module.address.library.AddressSelector;
import com.belmevex.weita.module.address.library.CityInterface;
import com.belmevex.weita.module.address.library.OnItemClickListener;
import com.belmevex.weita.module.address.mvp.SuperCityDao;
import com.belmevex.weita.module.address.mvp.SuperCountyDao;
import com.belmevex.weita.module.address.mvp.SuperProvinceDao;
import com.belmevex.weita.module.base.BaseActivity;
import com.belmevex.weita.module.base.SingleFragmentActivity;
import com.belmevex.weita.utils.GlideEngine;
import com.belmevex.weita.utils.GlideUtils;
import com.belmevex.weita.utils.SharedPreferencesUtils;
import com.belmevex.weita.utils.ToastUtils;
import com.belmevex.weita.widget.BottomListSheetDialog;
import com.belmevex.weita.widget.DrawableTextView;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RegisterDetailsActivity extends BaseActivity<RegisterContract.RegisterDetailPresenter> implements RegisterContract.RegisterDetailView {


    /**
     * Request codes passed to the picker or result screen; onActivityResult uses them to decide
     * which slot or which address fields the returned data fills.
     */
    private static final int REQUEST_CODE_CHOOSE_ONE = 233;
    private static final int REQUEST_CODE_CHOOSE_TWO = 234;
    private static final int REQUEST_CODE_CHOOSE_THREE = 235;
    @BindView(R.id.register_store_address)
    SuperTextView registerStoreAddress;
    @BindView(R.id.register_store_type)
    SuperTextView registerStoreType;
    @BindView(R.id.register_store_area)
    SuperTextView registerStoreArea;
    @BindView(R.id.register_store_revenue)
    SuperTextView registerStoreRevenue;
    @BindView(R.id.layout_imageview1)
    FrameLayout layoutImageView1;
    @BindView(R.id.image_view_item1)
    ImageView imageViewItem1;
    @BindView(R.id.iv_delete_item1)
    ImageView imageDeleteItem1;
    @BindView(R.id.layout_imageview2)
    FrameLayout layoutImageView2;
    @BindView(R.id.image_view_item2)
    ImageView imageViewItem2;
    @BindView(R.id.iv_delete_item2)
    ImageView imageDeleteItem2;
    @BindView(R.id.register)
    Button register;
    @BindView(R.id.register_store_membername)
    EditText registerStoreMemberName;
    @BindView(R.id.register_store_name)
    EditText registerStoreName;
    @BindView(R.id.register_store_mainbrand)
    EditText registerStoreMainbrand;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.register_agreement)
    TextView registerAgreement;
    @BindView(R.id.cb_register)
    CheckBox cbRegister;
    @BindView(R.id.tv_drawable1)
    DrawableTextView tvDrawable1;
    @BindView(R.id.tv_drawable2)
    DrawableTextView tvDrawable2;
    /**
     * Login credentials taken from the launch extras; they are sent unchanged as the mobile and
     * password form fields.
     */
    private String mobile = "";
    private String password = "";
    private String introducer = "";
    /**
     * Newly picked local file paths keyed by slot, 0 for the first picture and 1 for the second; a
     * delete removes the key, and register uploads every remaining value.
     */
    private SparseArray files = new SparseArray<String>(2);
    /**
     * The selected address codes and names; an empty name means that level is not chosen yet, and
     * register refuses to submit until all three names are set.
     */
    private String provinceId = "";
    private String provinceName = "";
    private String cityId = "";
    private String cityName = "";
    private String countyId = "";
    private String countyName = "";
    private Dialog bottomDialog;
    private AddressSelector addressSelector;
    private SuperProvinceDao superProvinceDao;
    private SuperCityDao superCityDao;
    /**
     * Cached option lists for the three address tabs, so that switching back to a tab can refill
     * it without querying the store again.
     */
    private ArrayList<AddressBean> provinces;
    private ArrayList<AddressBean> citys;
    private ArrayList<AddressBean> countys;
    private SuperCountyDao superCountyDao;
    private ShopDetails shopDetails;
    /**
     * Comma-joined references to pictures already stored for the shop, sent as the imgs field;
     * mStoredImages holds the split parts, and a deleted slot's entry is set to null.
     */
    private String mImage = "";
    private String[] mStoredImages = new String[0];
    /**
     * Zero means no existing shop; the shopId form field is only added when this is nonzero.
     */
    private int shopId = 0;
    private List<KeyValueBean> mShopType;
    private List<KeyValueBean> mShopRunArea;
    private List<KeyValueBean> mShopYearSaleRoom;
    /**
     * Selected option keys for shop type, run area and yearly sales; register treats 0 as not
     * chosen.
     */
    public int mTpye;
    public int mArea;
    private int mYearSale;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_register_data;
    }

    @Override
    protected void initInjector() {
        mPresenter = new RegisterDetailPresenter(this, this);
    }

    @Override
    protected void initViews() {
        initToolBar(mToolbar, true, false, 0);
        mToolbarTitle.setText("完善资料");


        // Prefill block. It reads shopDetails, which only initData assigns, so it only has an
        // effect if initData has run before it.
        if (shopDetails != null && shopDetails.getDetail() != null) {
            ShopDetails.Detail detail = shopDetails.getDetail();
            // The address is copied only when the province code and the province name are both
            // present; the city and county values are then taken as they are, even if empty.
            if (!TextUtils.isEmpty(detail.getProvinceCode()) && !TextUtils.isEmpty(detail.getProvinceName())) {
                provinceId = detail.getProvinceCode();
                provinceName = detail.getProvinceName();
                cityId = detail.getCityCode();
                cityName = detail.getCityName();
                countyId = detail.getAreaCode();
                countyName = detail.getAreaName();
                registerStoreAddress.setRightString(provinceName + " " + cityName + " " + countyName);
            }
            // An introducer from the launch extras wins; the stored one only fills the field when
            // the extras gave none.
            if (TextUtils.isEmpty(introducer) && !TextUtils.isEmpty(detail.getIntroducer())) {
                introducer = detail.getIntroducer();
            }
            if (!TextUtils.isEmpty(detail.getName())) {
                registerStoreName.setText(detail.getName());
            }
            if (!TextUtils.isEmpty(detail.getMemberName())) {
                registerStoreMemberName.setText(detail.getMemberName());
            }
            if (!TextUtils.isEmpty(detail.getMainBrand())) {
                registerStoreMainbrand.setText(detail.getMainBrand());
            }
            // Only the keys are stored here; loadData later turns them into labels, once the
            // option lists exist.
            shopId = detail.getShopId();
            mTpye = detail.getType();
            mArea = detail.getRunArea();
            mYearSale = detail.getYearSaleroom();

            // For example, imgs "a.jpg,b.jpg" fills both slots, and "a.jpg" fills slot one only.
            // Any third part is not shown, but it stays in mImage and is still submitted.
            mImage = detail.getImgs();
            if (!TextUtils.isEmpty(mImage)) {
                String[] images = mImage.split(",");
                mStoredImages = images;
                if (images.length > 0) {
                    tvDrawable1.setVisibility(View.GONE);
                    imageViewItem1.setVisibility(View.VISIBLE);
                    imageDeleteItem1.setVisibility(View.VISIBLE);
                    GlideUtils.loadImageViewLoding(this, images[0], imageViewItem1, R.drawable.bg_default_bitmap3, R.drawable.bg_default_bitmap3);
                }
                if (images.length > 1) {
                    tvDrawable2.setVisibility(View.GONE);
                    imageViewItem2.setVisibility(View.VISIBLE);
                    imageDeleteItem2.setVisibility(View.VISIBLE);
                    GlideUtils.loadImageViewLoding(this, images[1], imageViewItem2, R.drawable.bg_default_bitmap3, R.drawable.bg_default_bitmap3);
                }
            }
        }
    }


    @Override
    protected void updateViews(boolean isRefresh) {
        // Asks the presenter for the option lists; the result comes back through loadData.
        mPresenter.getData(isRefresh);
    }

    @Override
    protected void initData() {
        // Without extras, the credentials and the introducer keep their empty defaults and
        // shopDetails stays null, so nothing is prefilled.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mobile = bundle.getString(AppConstant.Mobile, "");
            password = bundle.getString(AppConstant.PassWord, "");
            introducer = bundle.getString(AppConstant.Introducer, "");
            shopDetails = (ShopDetails) bundle.getSerializable(AppConstant.ShopDetails);
        }
        SpannableString spannableString = new SpannableString(
                "注册即可表示同意微她《服务协议》");
        // The colour span starts at index 10, just after the ten leading characters, so only the
        // bracketed agreement title is tinted.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat
                .getColor(this, R.color.app_mian_color)), 10, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        registerAgreement.setText(spannableString);
        // Downloads the address tree only while the saved flag is false. The DAOs created here are
        // the ones getAddressSuccess writes through; when the flag is true they are first created
        // in initiAddressSelector.
        boolean isSaveAddress = (boolean) SharedPreferencesUtils.get(this, AppConstant.IsSaveAddress, false);
        if (!isSaveAddress) {
            mPresenter.getAddress();
            superCityDao = new SuperCityDao();
            superProvinceDao = new SuperProvinceDao();
            superCountyDao = new SuperCountyDao();
        }
    }

    @Override
    public void loadData(ShopParams data) {
        mShopType = data.getShopType();
        mShopRunArea = data.getShopRunArea();
        mShopYearSaleRoom = data.getShopYearSaleRoom();
        for (int i = 0; i < mShopType.size(); i++) {
            KeyValueBean bean = mShopType.get(i);
            if (bean.getKey() == mTpye) {
                registerStoreType.setRightString(bean.getValue());
                break;
            }
        }

        for (int i = 0; i < mShopRunArea.size(); i++) {
            KeyValueBean bean = mShopRunArea.get(i);
            if (bean.getKey() == mArea) {
                registerStoreArea.setRightString(bean.getValue());
                break;
            }
        }
        for (int i = 0; i < mShopYearSaleRoom.size(); i++) {
            KeyValueBean bean = mShopYearSaleRoom.get(i);
            if (bean.getKey() == mYearSale) {
                registerStoreRevenue.setRightString(bean.getValue());
                break;
            }
        }
    }

    @Override
    public void loadDataSuccess() {
        // Opens the next screen and finishes this one, so going back does not return to the
        // filled-in form.
        SingleFragmentActivity.launchActivity(this, 0);
        finish();
    }

    @Override
    public void getAddressSuccess(List<Address> addressList) {
        List<Province> provinceList = new ArrayList<>();
        for (int i = 0; i < addressList.size(); i++) {
            Address address = addressList.get(i);
            String provinceId = address.getCode();
            String provinceName = address.getName();
            Province province = new Province(null, provinceId, provinceName);
            provinceList.add(province);
            List<City> cityList = new ArrayList<>();
            for (int j = 0; j < address.getChildren().size(); j++) {
                Address.ChildrenBeanX childrenBeanX = address.getChildren().get(j);
                String cityId = childrenBeanX.getCode();
                String cityName = childrenBeanX.getName();
                City city = new City(null, cityId, cityName, provinceId);
                cityList.add(city);
                List<County> countyList = new ArrayList<>();
                for (int k = 0; k < childrenBeanX.getChildren().size(); k++) {
                    Address.ChildrenBeanX.ChildrenBean childrenBean = childrenBeanX.getChildren().get(k);
                    String countyId = childrenBean.getCode();
                    String countyName = childrenBean.getName();
                    County county = new County(null, countyId, countyName, cityId);
                    countyList.add(county);
                }
                superCountyDao.inserCountyLists(countyList);
            }
            superCityDao.insertCityLists(cityList);
        }
        superProvinceDao.insertProvinceLists(provinceList);
        SharedPreferencesUtils.put(this, AppConstant.IsSaveAddress, true);
    }


    @OnClick({R.id.register_store_address, R.id.register_store_type, R.id.register_store_area, R.id.register_store_revenue, R.id.layout_imageview1, R.id.iv_delete_item1, R.id.layout_imageview2, R.id.iv_delete_item2, R.id.register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.register_store_address:
                showAddressSelectDialog();
                break;
            case R.id.register_store_type:
                // Labels are built in list order, so a dialog position indexes the same list
                // entry. Picking position 2, for example, stores mShopType.get(2).getKey() and
                // shows mTypeItems[2].
                String[] mTypeItems = getStrings(mShopType);
                BottomListSheetDialog dialogType = new BottomListSheetDialog(this, mTypeItems);
                dialogType.isTitleShow(false).cornerRadius(0).
                        itemTextColor(ContextCompat.getColor(this, android.R.color.black)).
                        cancelText(ContextCompat.getColor(this, android.R.color.white)).show();
                dialogType.setOnOperItemClickL(new OnOperItemClickL() {
                    @Override
                    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                        mTpye = mShopType.get(position).getKey();
                        registerStoreType.setRightString(mTypeItems[  position]);
                        dialogType.dismiss();
                    }
                });
                break;
            case R.id.register_store_area:
                // Same pattern as the type picker, applied to the run-area list and mArea.
                String[] mAreaItems = getStrings(mShopRunArea);
                BottomListSheetDialog dialogArea = new BottomListSheetDialog(this, mAreaItems);
                dialogArea.isTitleShow(false).cornerRadius(0).
                        itemTextColor(ContextCompat.getColor(this, android.R.color.black)).
                        cancelText(ContextCompat.getColor(this, android.R.color.white)).show();
                dialogArea.setOnOperItemClickL(new OnOperItemClickL() {
                    @Override
                    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                        mArea = mShopRunArea.get(position).getKey();
                        registerStoreArea.setRightString(mAreaItems[position]);
                        dialogArea.dismiss();
                    }
                });
                break;
            case R.id.register_store_revenue:
                // Same pattern again, applied to the yearly-sales list and mYearSale.
                String[] mYearSaleItems = getStrings(mShopYearSaleRoom);
                BottomListSheetDialog dialogYearSale = new BottomListSheetDialog(this, mYearSaleItems);
                dialogYearSale.isTitleShow(false).cornerRadius(0).
                        itemTextColor(ContextCompat.getColor(this, android.R.color.black)).
                        cancelText(ContextCompat.getColor(this, android.R.color.white)).show();
                dialogYearSale.setOnOperItemClickL(new OnOperItemClickL() {
                    @Override
                    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                        mYearSale = mShopYearSaleRoom.get(position).getKey();
                        registerStoreRevenue.setRightString(mYearSaleItems[position]);
                        dialogYearSale.dismiss();
                    }
                });
                break;
            case R.id.layout_imageview1:
                selectPicture(REQUEST_CODE_CHOOSE_ONE);
                break;
            // Restores the empty placeholder for slot one, drops any newly picked file, and
            // removes the first stored picture from the imgs string.
            case R.id.iv_delete_item1:
                tvDrawable1.setVisibility(View.VISIBLE);
                imageViewItem1.setVisibility(View.GONE);
                imageDeleteItem1.setVisibility(View.GONE);
                files.delete(0);
                dropStoredImage(0);
                break;
            case R.id.layout_imageview2:
                selectPicture(REQUEST_CODE_CHOOSE_TWO);
                break;
            // Same as the slot one delete, but for key 1 and stored index 1.
            case R.id.iv_delete_item2:
                tvDrawable2.setVisibility(View.VISIBLE);
                imageViewItem2.setVisibility(View.GONE);
                imageDeleteItem2.setVisibility(View.GONE);
                files.delete(1);
                dropStoredImage(1);
                break;
            case R.id.register:
                // Without the agreement box checked, break leaves the switch after the toast and
                // nothing is submitted.
                if (!cbRegister.isChecked()) {
                    ToastUtils.show("注册请勾选同意微她服务协议！");
                    break;
                }

                String name = registerStoreName.getText().toString();
                String memberName = registerStoreMemberName.getText().toString();
                String mainBrand = registerStoreMainbrand.getText().toString();
                // Every key must be nonzero, and every address name and text field must be
                // non-empty; otherwise the incomplete-form toast is shown.
                if (mTpye != 0 && mArea != 0 && mYearSale != 0 && !TextUtils.isEmpty(countyName)
                        && !TextUtils.isEmpty(cityName) && !TextUtils.isEmpty(provinceName) &&
                        !TextUtils.isEmpty(name) && !TextUtils.isEmpty(memberName)
                        && !TextUtils.isEmpty(mainBrand) && !TextUtils.isEmpty(mainBrand)) {
                    // FORM type sends the fields as multipart form data. Stored pictures travel in
                    // imgs as text, and new pictures are added below as file parts.
                    MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                    builder.addFormDataPart("mobile", mobile)
                            .addFormDataPart("password", password)
                            .addFormDataPart("memberName", memberName)
                            .addFormDataPart("name", name)
                            .addFormDataPart("mainBrand", mainBrand)
                            .addFormDataPart("provinceCode", provinceId)
                            .addFormDataPart("cityCode", cityId)
                            .addFormDataPart("areaCode", countyId)
                            .addFormDataPart("provinceName", provinceName)
                            .addFormDataPart("cityName", cityName)
                            .addFormDataPart("areaName", countyName)
                            .addFormDataPart("imgs", mImage)
                            .addFormDataPart("runArea", mArea + "")
                            .addFormDataPart("type", mTpye + "")
                            .addFormDataPart("yearSaleroom", mYearSale + "");
                    if (shopId != 0) {
                        builder.addFormDataPart("shopId", shopId + "");
                    }
                    if (!TextUtils.isEmpty(introducer)) {
                        builder.addFormDataPart("introducer", introducer);
                    }
                    // valueAt walks the remaining slots in key order. If only slot two holds a
                    // file, for example, exactly one file part is added.
                    if (files != null && files.size() > 0) {
                        for (int i = 0; i < files.size(); i++) {
                            // The cast is needed because the array is declared without a type
                            // argument.
                            File file = new File((String) files.valueAt(i));
                            builder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));

                        }
                    }
                    mPresenter.register(builder.build());
                } else {
                    ToastUtils.show("请填写完整所有资料！");
                }
                break;
        }
    }

    /**
     * Leaves mImage unchanged when the slot had no stored picture. The entry is nulled rather than
     * removed, so later indexes still match their slots. Example: ["a","b"], delete 0 gives
     * [null,"b"] and mImage "b"; then delete 1 gives "".
     */
    private void dropStoredImage(int index) {
        if (index >= mStoredImages.length) {
            return;
        }
        mStoredImages[index] = null;
        List<String> kept = new ArrayList<>();
        for (String image : mStoredImages) {
            if (image != null) {
                kept.add(image);
            }
        }
        mImage = TextUtils.join(",", kept);
    }

    /**
     * Requests storage and camera access first. RxPermissions' request emits true only when all
     * three are granted, and only then does it open Matisse. At most one item can be picked, and
     * camera capture goes through the given FileProvider authority. The picked path comes back to
     * onActivityResult under requestCode.
     */
    private void selectPicture(int requestCode) {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            Matisse.from(RegisterDetailsActivity.this)
                                    .choose(MimeType.ofAll())
                                    .theme(R.style.Matisse_Dracula)
                                    .countable(true)
                                    .capture(true)
                                    .captureStrategy(
                                            new CaptureStrategy(true, "com.belmevex.weita.fileprovider"))
                                    .maxSelectable(1)
                                    .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.category_layout_width))
                                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                    .thumbnailScale(0.85f)
                                    .imageEngine(new GlideEngine())
                                    .forResult(requestCode);

                        } else {
                            Toast.makeText(RegisterDetailsActivity.this, "权限不允许无法使用该功能，请允许使用权限！", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Builds a new dialog on each open. The selector is filled and its listeners are attached
     * before the content is set. The width is changed only after setContentView, because the view
     * gets layout params once the dialog has added it.
     */
    private void showAddressSelectDialog() {

        bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_address_select, null, false);
        addressSelector = (AddressSelector) contentView.findViewById(R.id.address_select);
        initiAddressSelector();
        initEvent();
        bottomDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams(); //支持设置布局属性（设置宽高，设置边距等）
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);//设置动画样式
        bottomDialog.show();
    }

    /**
     * Wires the selector's item and tab callbacks to the address fields and the cached lists.
     */
    private void initEvent() {


        addressSelector.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void itemClick(AddressSelector addressSelector, CityInterface city, int tabPosition) {
                AddressBean addressBean = (AddressBean) city;
                switch (tabPosition) {
                    case 0:
                        provinceId = addressBean.getId();
                        provinceName = addressBean.getName();
                        cityId = cityName = countyId = countyName = "";
                        citys = getCitys(provinceId);
                        addressSelector.setCities(citys);
                        break;
                    case 1:
                        cityId = addressBean.getId();
                        cityName = addressBean.getName();
                        countys = getCountys(cityId);
                        addressSelector.setCities(countys);
                        break;
                    case 2:
                        countyId = addressBean.getId();
                        countyName = addressBean.getName();
                        bottomDialog.dismiss();
                        registerStoreAddress.setRightString(provinceName + " " + cityName + " " + countyName);
                        break;
                }
            }
        });

        //Tab选择监听器
        addressSelector.setOnTabSelectedListener(new AddressSelector.OnTabSelectedListener() {
            @Override
            public void onTabSelected(AddressSelector selector, AddressSelector.Tab tab) {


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

    /**
     * Converts the stored city rows for one province code into selector beans, keeping the
     * province code as the parent id.
     */
    public ArrayList<AddressBean> getCitys(String provinceId) {
        List<City> cityList = superCityDao.queryCityByProvinceId(provinceId);
        ArrayList<AddressBean> citys = new ArrayList<>();
        for (int i = 0; i < cityList.size(); i++) {
            AddressBean addressBean = new AddressBean();
            addressBean.setId(cityList.get(i).getCityId());
            addressBean.setParentId(cityList.get(i).getProviceId());
            addressBean.setName(cityList.get(i).getCityName());
            citys.add(addressBean);
        }
        return citys;
    }

    /**
     * Same conversion for the counties under one city code.
     */
    public ArrayList<AddressBean> getCountys(String cityId) {
        List<County> countyList = superCountyDao.queryCountyByCityId(cityId);
        ArrayList<AddressBean> countyBeans = new ArrayList<>();
        for (int i = 0; i < countyList.size(); i++) {
            AddressBean addressBean = new AddressBean();
            addressBean.setId(countyList.get(i).getCountyId());
            addressBean.setParentId(countyList.get(i).getCityId());
            addressBean.setName(countyList.get(i).getCountyName());
            countyBeans.add(addressBean);
        }
        return countyBeans;
    }

    /**
     * Creates the DAOs again, sets three tabs for province, city and county, and loads every
     * stored province into the first tab and its cache.
     */
    private void initiAddressSelector() {
        superProvinceDao = new SuperProvinceDao();
        superCityDao = new SuperCityDao();
        superCountyDao = new SuperCountyDao();
        addressSelector.setTabAmount(3);//设置tab个数，省市区

        List<Province> provinceList = superProvinceDao.queryAllProvince();
        provinces = new ArrayList<>();
        for (int i = 0; i < provinceList.size(); i++) {
            AddressBean addressBean = new AddressBean();
            addressBean.setId(provinceList.get(i).getProviceId());
            addressBean.setName(provinceList.get(i).getProviceName());
            provinces.add(addressBean);
        }
        addressSelector.setCities(provinces);//填充省级城市
    }

    @NonNull
    private String[] getStrings(List<KeyValueBean> list) {
        String[] mTypeItems = null;
        if (list != null && list.size() != 0) {
            List<String> mAreaList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                mAreaList.add(list.get(i).getValue());
            }
            mTypeItems = mAreaList.toArray(new String[mAreaList.size()]);
        }
        return mTypeItems;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHOOSE_ONE && resultCode == RESULT_OK) {
            List<String> uriList = Matisse.obtainPathResult(data);
            if (uriList.size() == 1) {
                tvDrawable1.setVisibility(View.GONE);
                imageViewItem1.setVisibility(View.VISIBLE);
                imageDeleteItem1.setVisibility(View.VISIBLE);
                String filePath = uriList.get(0);
                files.put(0, filePath);
                GlideUtils.loadImageViewLoding(this, filePath, imageViewItem1, R.drawable.bg_default_bitmap3, R.drawable.bg_default_bitmap3);
            }
        }
        if (requestCode == REQUEST_CODE_CHOOSE_TWO && resultCode == RESULT_OK) {
            List<String> uriList = Matisse.obtainPathResult(data);

            if (uriList.size() == 1) {
                tvDrawable2.setVisibility(View.GONE);
                imageViewItem2.setVisibility(View.VISIBLE);
                imageDeleteItem2.setVisibility(View.VISIBLE);
                String filePath = uriList.get(0);
                files.put(1, filePath);
                GlideUtils.loadImageViewLoding(this, filePath, imageViewItem2, R.drawable.bg_default_bitmap3, R.drawable.bg_default_bitmap3);
            }
        }
        // Takes all six address values from the result's extras under these exact keys, then shows
        // them as one line.
        if (requestCode == REQUEST_CODE_CHOOSE_THREE && resultCode == RESULT_OK) {
            provinceId = data.getStringExtra("provinceId");
            provinceName = data.getStringExtra("proVinceName");
            cityId = data.getStringExtra("cityId");
            cityName = data.getStringExtra("cityName");
            countyId = data.getStringExtra("countyId");
            countyName = data.getStringExtra("countyName");
            registerStoreAddress.setRightString(provinceName + " " + cityName + " " + countyName);
        }
    }
    /**
     * 获取真实的文件路径
     */
    public String getRealFilePath(final Context context, final Uri uri) {
        if (null == uri) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return data;
    }
}

/*
 * Lists the user's saved delivery addresses, with an empty-state layout. On a launch where the
 * IsSaveAddress preference is still false, it fetches the region tree and stores provinces, cities
 * and counties through three DAOs, then sets the flag so later launches skip this. The address
 * list is reloaded in every onResume, so changes made in NewReceiverAddressActivity show on
 * return. When opened with a non-empty "selectAddress" extra, tapping a row returns that address
 * as the result.
 */
package com.belmevex.weita.module.address;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belmevex.weita.R;
import com.belmevex.weita.model.bean.address.Address;
import com.belmevex.weita.model.bean.address.City;
import com.belmevex.weita.model.bean.address.County;
import com.belmevex.weita.model.bean.address.Province;
import com.belmevex.weita.model.constant.AppConstant;
import com.belmevex.weita.module.address.mvp.AddressManagerActivityPresenter;
import com.belmevex.weita.module.address.mvp.SuperCityDao;
import com.belmevex.weita.module.address.mvp.SuperCountyDao;
import com.belmevex.weita.module.address.mvp.SuperProvinceDao;
import com.belmevex.weita.module.base.BaseActivity;
import com.belmevex.weita.module.base.IBaseView;
import com.belmevex.weita.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class AddressManagerActivity extends BaseActivity implements IBaseView {

    /**
     * Read from the "selectAddress" intent extra. AddressManagerHolder returns a result on row tap
     * only when this is non-empty.
     */
    public String selectAddress;

    @BindView(R.id.rv_address_manager)
    RecyclerView mRvAddressManager;
    @BindView(R.id.rl_goodCart_empty)
    RelativeLayout rlGoodCartEmpty;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_address_manager_add)
    TextView mTvAddressManagerAdd;

    public AddressManagerActivityPresenter presenter;
    /**
     * The list last given to the adapter. refreshAddressList removes deleted rows from this list.
     */
    private List<AddressListBeans.AddressListBean> addressLists;
    private AddressManagerAdapter managerAdapter;
    /**
     * All three DAOs are created only when the region data has not been saved yet.
     * getAddressSuccess writes through them.
     */
    private SuperCountyDao superCountyDao;
    private SuperCityDao superCityDao;
    private SuperProvinceDao superProvinceDao;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_address_manager;
    }

    @Override
    protected void initInjector() {
        selectAddress = getIntent().getStringExtra("selectAddress");
        presenter = new AddressManagerActivityPresenter(this);
        // A missing preference defaults to false, so the first launch fetches and stores the
        // region tree.
        boolean isSave = (boolean) SharedPreferencesUtils.get(this, AppConstant.IsSaveAddress, false);
        if (!isSave) {
            presenter.getData(false);
            //创建地址的数据库
            superCityDao = new SuperCityDao();
            superProvinceDao = new SuperProvinceDao();
            superCountyDao = new SuperCountyDao();
        }

    }

    @Override
    protected void initViews() {
        initToolBar(mToolbar, true, false, 0);
        mToolbarTitle.setText("收货地址");
    }


    @Override
    protected void updateViews(boolean isRefresh) {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar back arrow calls onBackPressed and then finish.
                onBackPressed();
                finish();
            }
        });
        // Created with no data; showAddressList supplies the rows. The presenter is passed along
        // so row holders can call it.
        managerAdapter = new AddressManagerAdapter(this, null,presenter);
        mRvAddressManager.setLayoutManager(new LinearLayoutManager(this));
        mRvAddressManager.setAdapter(managerAdapter);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the list reflects additions, edits and deletions made
        // elsewhere.
        presenter.getAddressList();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @OnClick(R.id.tv_address_manager_add)
    public void onViewClicked() {
        addressAdd();
    }


    private void addressAdd() {
        Intent intent = new Intent(this, NewReceiverAddressActivity.class);
        // "add" tells NewReceiverAddressActivity to create a new address; the holder sends "edit"
        // plus the address fields.
        intent.putExtra("AddOrEdit", "add");
        startActivity(intent);
    }

    /**
     * Flattens the three-level region tree into rows. Each city stores its province code and each
     * county stores its city code as the parent link. Counties are inserted once per city, cities
     * once per province, and provinces once at the end. For example, 2 provinces with 3 cities
     * each give 6 county inserts, 2 city inserts and 1 province insert.
     */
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
        // The flag is set only after every insert call has returned, so a run that throws partway
        // leaves it false.
        SharedPreferencesUtils.put(this, AppConstant.IsSaveAddress, true);
    }

    public void showAddressList(AddressListBeans addressListBeans) {
        // A null response, a null list and an empty list all show the empty layout.
        if (addressListBeans == null || addressListBeans.getAddressList() == null || addressListBeans.getAddressList().size() == 0) {
            rlGoodCartEmpty.setVisibility(View.VISIBLE);
            // INVISIBLE hides the list but keeps its layout space, unlike GONE used in the other
            // branch.
            mRvAddressManager.setVisibility(View.INVISIBLE);

        } else {
            rlGoodCartEmpty.setVisibility(View.GONE);
            mRvAddressManager.setVisibility(View.VISIBLE);
            // Kept so refreshAddressList can remove a deleted row by position from the same list
            // reference.
            addressLists = addressListBeans.getAddressList();
            managerAdapter.setDatas(addressLists);
        }
    }

    /**
     * Removes the entry at beanPosition, which must be a valid index into addressLists. When the
     * last one goes, the empty layout is shown and the adapter is not notified.
     */
    public void refreshAddressList(int beanPosition) {
        addressLists.remove(beanPosition);
        if(addressLists.size() == 0){
            rlGoodCartEmpty.setVisibility(View.VISIBLE);
            mRvAddressManager.setVisibility(View.INVISIBLE);
        }else {
            rlGoodCartEmpty.setVisibility(View.GONE);
            mRvAddressManager.setVisibility(View.VISIBLE);
            managerAdapter.notifyDataSetChanged();
        }


    }
}

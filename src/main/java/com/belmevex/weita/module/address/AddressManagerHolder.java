/*
 * Row view for one delivery address, showing receiver, phone, the combined address and a default
 * checkbox. Edit opens NewReceiverAddressActivity in edit mode with every field of the row. Delete
 * asks for confirmation and then calls the presenter. The checkbox can only set this address as
 * default. Row taps return the address as a result when the host activity is in selection mode.
 * bean, position, adapter and context are inherited from BaseHolderRV and read when each click
 * happens.
 */
package com.belmevex.weita.module.address;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belmevex.common.base.BaseAdapterRV;
import com.belmevex.common.base.BaseHolderRV;
import com.belmevex.weita.R;

public class AddressManagerHolder extends BaseHolderRV<AddressListBeans.AddressListBean>{

    private TextView tvAddressContactName;
    private TextView tvAddressContactPhoneNum;
    private TextView tvAddressDetial;
    private CheckBox tvAddressDefault;
    private TextView tvAddressEdit;
    private TextView tvAddressDelete;

        public AddressManagerHolder(Context context, ViewGroup parent, BaseAdapterRV adapter) {
            super(context, parent, adapter, R.layout.item_recipients_address);
        }

    @Override
    public void onFindViews(View itemView) {
        tvAddressContactName = itemView.findViewById(R.id.tv_address_contact_name);
        tvAddressContactPhoneNum= itemView.findViewById(R.id.tv_address_contact_phoneNum);
        tvAddressDetial = itemView.findViewById(R.id.tv_address_detial);
        tvAddressDefault = itemView.findViewById(R.id.tv_address_default);
        tvAddressEdit = itemView.findViewById(R.id.tv_address_edit);
        tvAddressDelete = itemView.findViewById(R.id.tv_address_delete);
        // One listener serves all three controls and dispatches on the clicked view's id.
        InnerListener innerListener = new InnerListener();
        tvAddressEdit.setOnClickListener(innerListener);
        tvAddressDelete.setOnClickListener(innerListener);
        tvAddressDefault.setOnClickListener(innerListener);
    }

    //条目的数据设置
    @Override
    protected void onRefreshView(AddressListBeans.AddressListBean bean, int position) {
        tvAddressContactName.setText(bean.getReciver());
        tvAddressContactPhoneNum.setText(bean.getTel());
        // The parts are joined with no separator, in province, city, area, street order.
        tvAddressDetial.setText(bean.getProvinceName() + bean.getCityName()+ bean.getAreaName()+
                bean.getAddress());
        // Only isDefault == 1 checks the box; any other value clears it.
        if(bean.getIsDefault() ==1){
            tvAddressDefault.setChecked(true);
        }else{
            tvAddressDefault.setChecked(false);
        }
    }

    //设置成默认地址
    private void setAddressDefault() {
        // A CheckBox toggles itself before its click listener runs. Unchecked here means the user
        // tapped the current default, so it is re-checked and a default cannot be cleared. Checked
        // means it just became default, so the presenter is told.
        if(!tvAddressDefault.isChecked()){
            tvAddressDefault.setChecked(true);
        }else {
            AddressManagerAdapter addressManagerAdapter = (AddressManagerAdapter) adapter;
            addressManagerAdapter.presenter.setAddressDefault(bean.getId());

        }
    }

    //地址编辑
    private void addressEdit() {
        Intent intent = new Intent(context, NewReceiverAddressActivity.class);
        intent.putExtra("AddOrEdit", "edit");
        intent.putExtra("addressId", bean.getId());
        intent.putExtra("cityName",bean.getCityName());
        intent.putExtra("provinceName", bean.getProvinceName());
        intent.putExtra("provinceCode", bean.getProvinceCode());
        intent.putExtra("cityCode", bean.getCityCode());
        intent.putExtra("areaCode", bean.getAreaCode());
        // The bean's area name travels under the "countyName" key, the name the edit screen reads.
        intent.putExtra("countyName", bean.getAreaName());
        intent.putExtra("userName", bean.getReciver());
        intent.putExtra("address", bean.getAddress());
        intent.putExtra("phoneNumber", bean.getTel());
        context.startActivity(intent);
    }

    //条目的点击事件
    @Override
    protected void onItemClick(View itemView, int position,AddressListBeans.AddressListBean bean) {
        super.onItemClick(itemView, position, bean);
        // context must be an AddressManagerActivity. In selection mode the row's address goes back
        // as RESULT_OK and the activity closes; otherwise only the base click handling runs.
        if(!TextUtils.isEmpty(((AddressManagerActivity)context).selectAddress)){
            Intent intent = new Intent();
            // Unlike the edit intent, this result carries no province, city or area codes.
            intent.putExtra("addressId",bean.getId());
            intent.putExtra("cityName",bean.getCityName());
            intent.putExtra("provinceName", bean.getProvinceName());
            intent.putExtra("countyName", bean.getAreaName());
            intent.putExtra("userName", bean.getReciver());
            intent.putExtra("address", bean.getAddress());
            intent.putExtra("phoneNumber", bean.getTel());
            ((AddressManagerActivity)context).setResult(Activity.RESULT_OK,intent);

            ((AddressManagerActivity)context).finish();
        }
    }

    private class InnerListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // The cast adapter is only used by the delete branch.
            AddressManagerAdapter addressManagerAdapter = (AddressManagerAdapter) adapter;
            switch (view.getId()) {
                case R.id.tv_address_default:
                    setAddressDefault();
                    break;
                case R.id.tv_address_edit:
                    addressEdit();
                    break;
                case R.id.tv_address_delete:
                    final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    final AlertDialog dialog = builder.create();
                    // The dialog cannot be cancelled, so the user must pick cancel or confirm.
                    dialog.setCancelable(false);    //不可取消
                    // setContentView is called after show because AlertDialog sets up its own
                    // layout when first shown and would replace a view set earlier.
                    dialog.show();
                    View dialogView = LayoutInflater.from(context).inflate(R.layout.layout_delete_address, null, false);
                    TextView tvCancel = dialogView.findViewById(R.id.tv_cancel);
                    TextView tvSure = dialogView.findViewById(R.id.tv_sure);
                    tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();

                        }
                    });
                    tvSure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            // bean and position are read when confirm is tapped. The position goes
                            // along with the id so the list row can be removed after the delete.
                            addressManagerAdapter.presenter.deleteAddressById(bean.getId(), position);

                        }
                    });
                    dialog.setContentView(dialogView);

                    break;
            }
        }
    }
}

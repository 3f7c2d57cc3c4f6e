/*
 * ButterKnife view binding for NewReceiverAddressActivity: the constructor looks up each bound
 * view by its id under a root view and stores it in the activity's matching field, and unbind
 * later clears those fields.
 */
package com.belmevex.weita.module.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmevex.weita.R;

public class NewReceiverAddressActivity_ViewBinding implements Unbinder {
  private NewReceiverAddressActivity target;

  @UiThread
  public NewReceiverAddressActivity_ViewBinding(NewReceiverAddressActivity target) {
    // Uses the activity window's decor view as the root, so every id is searched within the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewReceiverAddressActivity_ViewBinding(NewReceiverAddressActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the error names
    // the field.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.tvSaveAddress = Utils.findRequiredViewAsType(source, R.id.toolbar_editOradd, "field 'tvSaveAddress'", TextView.class);
    target.mEtAddressContactName = Utils.findRequiredViewAsType(source, R.id.et_address_contact_name, "field 'mEtAddressContactName'", EditText.class);
    target.mEtAddressContactPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_address_contact_phoneNum, "field 'mEtAddressContactPhoneNum'", EditText.class);
    target.mLlAddressSelectContact = Utils.findRequiredViewAsType(source, R.id.ll_address_select_contact, "field 'mLlAddressSelectContact'", LinearLayout.class);
    target.mTvAddressArea = Utils.findRequiredViewAsType(source, R.id.tv_address_area, "field 'mTvAddressArea'", TextView.class);
    target.mLlAddressArea = Utils.findRequiredViewAsType(source, R.id.ll_address_area, "field 'mLlAddressArea'", RelativeLayout.class);
    target.mEtAddressDetail = Utils.findRequiredViewAsType(source, R.id.et_address_detail, "field 'mEtAddressDetail'", EditText.class);
    target.mNewAdd = Utils.findRequiredViewAsType(source, R.id.newAdd, "field 'mNewAdd'", ImageView.class);
    target.tvPcc = Utils.findRequiredViewAsType(source, R.id.tv_pcc, "field 'tvPcc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewReceiverAddressActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views once the bindings are
    // cleared.
    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.tvSaveAddress = null;
    target.mEtAddressContactName = null;
    target.mEtAddressContactPhoneNum = null;
    target.mLlAddressSelectContact = null;
    target.mTvAddressArea = null;
    target.mLlAddressArea = null;
    target.mEtAddressDetail = null;
    target.mNewAdd = null;
    target.tvPcc = null;
  }
}

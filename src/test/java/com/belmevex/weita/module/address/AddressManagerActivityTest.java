/*
 * Checks the address manager against the server, logged in as SHOP, whose addresses only these
 * tests change. open, rows, row, add and onServer are package-visible, and
 * NewReceiverAddressActivityTest reuses them. add and onServer call the API and block on the
 * answer, so server state can be set up and checked apart from the screen. The tests cover listing
 * and storing the region tree once, the empty view, setting the default, and deleting only after
 * confirming.
 */
package com.belmevex.weita.module.address;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.belmevex.weita.R;
import com.belmevex.weita.TestSupport;
import com.belmevex.weita.http.manager.HttpManager;
import com.belmevex.weita.model.constant.AppConstant;
import com.belmevex.weita.module.address.mvp.SuperCityDao;
import com.belmevex.weita.module.address.mvp.SuperProvinceDao;
import com.belmevex.weita.module.goodcart.CheckoutSupport;
import com.belmevex.weita.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The tests share one account's addresses, so none relies on which address is the default at the
 * start. The deletion test adds the address it removes.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressManagerActivityTest {

    /** An approved shop whose addresses only the address tests change (it starts with 吴琳, the default, and 吴刚). */
    static final String SHOP = "13800000008";

    /**
     * Waits until the list request has answered: either the empty view shows or the adapter holds
     * a row. It returns the controller so callers can pause and resume the screen as well as get
     * it.
     */
    static ActivityController<AddressManagerActivity> open() {
        ActivityController<AddressManagerActivity> controller = Robolectric.buildActivity(AddressManagerActivity.class).setup();
        final AddressManagerActivity list = controller.get();
        TestSupport.waitFor(() -> list.findViewById(R.id.rl_goodCart_empty).getVisibility() == View.VISIBLE
                || ((RecyclerView) list.findViewById(R.id.rv_address_manager)).getAdapter().getItemCount() > 0);
        return controller;
    }

    /** The address rows as shown (laid out on a tall screen so that all are there). */
    static List<View> rows(AddressManagerActivity list) {
        RecyclerView rv = list.findViewById(R.id.rv_address_manager);
        // A RecyclerView only makes child views for rows that fit, so a 1080 by 20000 layout lets
        // every address be a child.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) rows.add(rv.getChildAt(i));
        return rows;
    }

    /**
     * The first row whose joined texts contain the text anywhere wins, as a substring. Returns
     * null when no row matches, which the deletion test waits for.
     */
    static View row(AddressManagerActivity list, String text) {
        for (View r : rows(list)) if (CheckoutSupport.texts(r).contains(text)) return r;
        return null;
    }

    /** Adds an address in 广东省广州市越秀区 through the app's API. */
    static void add(String reciver) {
        Map<String, String> a = new HashMap<>();
        // Key and value pairs are flattened; the loop steps by two, pairing k[i] with k[i+1], so
        // the array must stay even in length.
        String[] k = {"provinceCode", "440000", "provinceName", "广东省", "cityCode", "440100", "cityName", "广州市",
                "areaCode", "440104", "areaName", "越秀区", "reciver", reciver, "tel", "13600000008", "address", "临时路1号"};
        for (int i = 0; i < k.length; i += 2) a.put(k[i], k[i + 1]);
        // blockingFirst waits on the test thread for the answer, so the address is on the server
        // before any screen opens.
        HttpManager.getApiService().addAddress(a).blockingFirst();
    }

    static int onServer() {
        // Counts the addresses straight from the server, without any screen.
        return HttpManager.getApiService().getAddressListData().blockingFirst().getData().getAddressList().size();
    }

    @Test
    public void listsTheAddressesAndStoresTheRegionTreeOnce() {
        TestSupport.logIn(SHOP, "123456");
        AddressManagerActivity list = open().get();
        // Texts of a row are joined with "|": name, phone, then province, city, area and detail as
        // one string.
        assertTrue(CheckoutSupport.texts(row(list, "吴琳")).startsWith("吴琳|13800000008|福建省泉州市鲤城区温陵路18号|"));
        assertTrue(CheckoutSupport.texts(row(list, "吴刚")).startsWith("吴刚|13700000008|广东省汕头市龙湖区长平路28号|"));
        // The region tree is saved after the list opens, so the test waits for the saved flag
        // before counting rows in the tables.
        TestSupport.waitFor(() -> (boolean) SharedPreferencesUtils.get(RuntimeEnvironment.getApplication(), AppConstant.IsSaveAddress, false));
        // 3 provinces, and 2 cities under province code 440000.
        assertEquals(3, new SuperProvinceDao().queryAllProvince().size());
        assertEquals(2, new SuperCityDao().queryCityByProvinceId("440000").size());
        // managing, not picking: a tap on a row keeps the list open
        row(list, "吴刚").performClick();
        assertFalse(list.isFinishing());

        // A second opening after the flag is set must not store the tree again; a second store
        // would raise the count of 3.
        open();
        TestSupport.settle();
        assertEquals(3, new SuperProvinceDao().queryAllProvince().size());
    }

    @Test
    public void withoutAddressesTheEmptyViewShows() {
        // An account that has no addresses.
        TestSupport.logIn("13800000027", "123456");
        AddressManagerActivity list = open().get();
        // The list is hidden with INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, list.findViewById(R.id.rv_address_manager).getVisibility());
    }

    @Test
    public void setsTheDefaultAddress() {
        TestSupport.logIn(SHOP, "123456");
        final AddressManagerActivity list = open().get();
        View other = null;
        // Takes the last row that is not the default, whichever address that is.
        for (View r : rows(list)) if (!((CheckBox) r.findViewById(R.id.tv_address_default)).isChecked()) other = r;
        // The receiver's name is the first "|"-separated text.
        final String name = CheckoutSupport.texts(other).split("\\|")[0];
        other.findViewById(R.id.tv_address_default).performClick();
        // Waits until exactly one box is checked and it is the chosen row's, so the old default
        // has been cleared.
        TestSupport.waitFor(() -> {
            int checked = 0;
            for (View r : rows(list)) if (((CheckBox) r.findViewById(R.id.tv_address_default)).isChecked()) checked++;
            return checked == 1 && ((CheckBox) row(list, name).findViewById(R.id.tv_address_default)).isChecked();
        });
        // the default cannot be unchecked
        row(list, name).findViewById(R.id.tv_address_default).performClick();
        // Gives any request the tap might have started time to finish before checking that nothing
        // changed.
        TestSupport.settle();
        assertTrue(((CheckBox) row(list, name).findViewById(R.id.tv_address_default)).isChecked());
        // The server agrees: isDefault is 1 for the chosen receiver and 0 for every other.
        for (AddressListBeans.AddressListBean a : HttpManager.getApiService().getAddressListData().blockingFirst().getData().getAddressList())
            assertEquals(a.getReciver().equals(name) ? 1 : 0, a.getIsDefault());
    }

    @Test
    public void deletesAnAddressOnlyAfterConfirmation() {
        TestSupport.logIn(SHOP, "123456");
        // Adds its own address so the shared seed addresses are not removed.
        add("待删除");
        int before = onServer();
        final AddressManagerActivity list = open().get();

        row(list, "待删除").findViewById(R.id.tv_address_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Cancelling closes the dialog and must send no delete.
        confirm.findViewById(R.id.tv_cancel).performClick();
        TestSupport.settle();
        assertFalse(confirm.isShowing());
        assertEquals(before, onServer());

        row(list, "待删除").findViewById(R.id.tv_address_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        // Waits until the deleted row is gone from the reloaded list.
        TestSupport.waitFor(() -> row(list, "待删除") == null);
        // All rows are laid out, so the screen's row count must equal the server's.
        assertEquals(before - 1, rows(list).size());
        assertEquals(before - 1, onServer());
    }
}

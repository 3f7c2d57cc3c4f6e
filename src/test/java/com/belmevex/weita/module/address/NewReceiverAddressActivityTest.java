/*
 * Covers adding and editing an address and the field checks of NewReceiverAddressActivity, logged
 * in as AddressManagerActivityTest.SHOP. The add and edit screens are built from the intent the
 * list started, so they get the extras the app gives them. save taps the toolbar action, waits for
 * the screen to finish and checks the toast. shownAfterReturn then pauses and resumes the same
 * list and waits for the new row. The region dialog reads the stored tree, so the add test waits
 * for the saved flag before opening it.
 */
package com.belmevex.weita.module.address;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.belmevex.weita.R;
import com.belmevex.weita.TestSupport;
import com.belmevex.weita.model.constant.AppConstant;
import com.belmevex.weita.module.address.library.AddressSelector;
import com.belmevex.weita.module.address.library.CityInterface;
import com.belmevex.weita.module.goodcart.CheckoutSupport;
import com.belmevex.weita.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewReceiverAddressActivityTest {

    static String text(NewReceiverAddressActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the entry called name in the picker's current list. */
    static void pick(AddressSelector selector, String name) {
        // Takes the selector's third child as the list of the current level; any other child type
        // fails the cast.
        ListView lv = (ListView) selector.getChildAt(2);
        for (int i = 0; i < lv.getAdapter().getCount(); i++)
            if (((CityInterface) lv.getAdapter().getItem(i)).getCityName().equals(name)) {
                // Position and id are both i. The next pick reads the same ListView, which must by
                // then show the next level.
                lv.performItemClick(null, i, i);
                return;
            }
        throw new AssertionError(name + " not offered");
    }

    static void save(NewReceiverAddressActivity screen, String toast) {
        TestSupport.click(screen, R.id.toolbar_editOradd);
        // The screen finishes only after the server has accepted the address.
        TestSupport.waitFor(screen::isFinishing);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Back on the list, it reloads and shows a row that starts with these texts. */
    static void shownAfterReturn(ActivityController<AddressManagerActivity> list, final String row) {
        // Reuses the list controller from before the add or edit screen opened, as a user's return
        // to it does.
        list.pause().resume();
        TestSupport.waitFor(() -> {
            for (android.view.View r : AddressManagerActivityTest.rows(list.get()))
                if (CheckoutSupport.texts(r).startsWith(row)) return true;
            return false;
        });
    }

    @Test
    public void addsAnAddressWithTheRegionPickedFromTheStoredTree() {
        TestSupport.logIn(AddressManagerActivityTest.SHOP, "123456");
        ActivityController<AddressManagerActivity> list = AddressManagerActivityTest.open();
        // The picker reads the region tree from storage, so it must be saved before the area row
        // is tapped.
        TestSupport.waitFor(() -> (boolean) SharedPreferencesUtils.get(RuntimeEnvironment.getApplication(), AppConstant.IsSaveAddress, false));
        TestSupport.click(list.get(), R.id.tv_address_manager_add);
        // The add screen is built from the intent the list's add button started.
        NewReceiverAddressActivity screen = Robolectric.buildActivity(NewReceiverAddressActivity.class, shadowOf(list.get()).getNextStartedActivity()).setup().get();
        assertEquals("添加新地址", text(screen, R.id.toolbar_title));
        TestSupport.type(screen, R.id.et_address_contact_name, "郑新");
        TestSupport.type(screen, R.id.et_address_contact_phoneNum, "15800000008");
        TestSupport.type(screen, R.id.et_address_detail, "枫桥镇1号");

        TestSupport.click(screen, R.id.ll_address_area);
        Dialog picker = ShadowDialog.getLatestDialog();
        AddressSelector selector = picker.findViewById(R.id.address_select);
        pick(selector, "浙江省");
        pick(selector, "绍兴市");
        pick(selector, "诸暨市");
        // Picking the third level closes the dialog.
        assertFalse(picker.isShowing());
        // The area field shows names separated by spaces, while the list row shows them run
        // together with the detail.
        assertEquals("浙江省 绍兴市 诸暨市", text(screen, R.id.tv_pcc));

        save(screen, "添加成功");
        shownAfterReturn(list, "郑新|15800000008|浙江省绍兴市诸暨市枫桥镇1号|");
    }

    @Test
    public void editsAnAddress() {
        TestSupport.logIn(AddressManagerActivityTest.SHOP, "123456");
        // add gives a fixed phone and the 广东省 广州市 越秀区 region, which the edit screen must show
        // filled in.
        AddressManagerActivityTest.add("待修改");
        ActivityController<AddressManagerActivity> list = AddressManagerActivityTest.open();
        AddressManagerActivityTest.row(list.get(), "待修改").findViewById(R.id.tv_address_edit).performClick();
        Intent edit = shadowOf(list.get()).getNextStartedActivity();
        // The edit intent comes from the row's edit button, so it carries the address to change.
        NewReceiverAddressActivity screen = Robolectric.buildActivity(NewReceiverAddressActivity.class, edit).setup().get();
        assertEquals("修改收货地址", text(screen, R.id.toolbar_title));
        assertEquals("待修改", text(screen, R.id.et_address_contact_name));
        assertEquals("13600000008", text(screen, R.id.et_address_contact_phoneNum));
        assertEquals("广东省 广州市 越秀区", text(screen, R.id.tv_pcc));
        TestSupport.type(screen, R.id.et_address_contact_name, "已修改");
        TestSupport.type(screen, R.id.et_address_contact_phoneNum, "16600000008");
        TestSupport.type(screen, R.id.et_address_detail, "北京路2号");

        save(screen, "编辑成功");
        shownAfterReturn(list, "已修改|16600000008|广东省广州市越秀区北京路2号|");
    }

    @Test
    public void eachMissingOrWrongFieldGivesItsToastAndNothingIsSent() {
        TestSupport.logIn(AddressManagerActivityTest.SHOP, "123456");
        int before = AddressManagerActivityTest.onServer();
        // Built directly with the AddOrEdit extra set to "add", without the list.
        Intent add = new Intent(RuntimeEnvironment.getApplication(), NewReceiverAddressActivity.class).putExtra("AddOrEdit", "add");
        NewReceiverAddressActivity screen = Robolectric.buildActivity(NewReceiverAddressActivity.class, add).setup().get();
        // Each step holds name, phone, detail and the expected toast. A name with spaces around it
        // gets past the name check, but a detail of spaces alone gives the empty-detail toast. A
        // phone starting 12 fails the format check, and so does one of ten digits. The last step
        // has all three fields right, so only the missing region is reported.
        String[][] steps = {{"", "", "", "联系人姓名不能为空"}, {" 郑新 ", "", "", "联系人电话不能为空"},
                {"郑新", "15800000008", "  ", "详细地址不能为空"}, {"郑新", "12800000008", "枫桥镇1号", "请输入正确格式的手机号"},
                {"郑新", "1580000000", "枫桥镇1号", "请输入正确格式的手机号"}, {"郑新", "15800000008", "枫桥镇1号", "请选择所在地区"}};
        for (String[] s : steps) {
            TestSupport.type(screen, R.id.et_address_contact_name, s[0]);
            TestSupport.type(screen, R.id.et_address_contact_phoneNum, s[1]);
            TestSupport.type(screen, R.id.et_address_detail, s[2]);
            // The toast is read right after the click, so each check must answer without waiting
            // on the server.
            TestSupport.click(screen, R.id.toolbar_editOradd);
            assertEquals(s[3], ShadowToast.getTextOfLatestToast());
        }
        // After letting any request finish, the screen must still be open and the server's count
        // unchanged.
        TestSupport.settle();
        assertFalse(screen.isFinishing());
        assertEquals(before, AddressManagerActivityTest.onServer());
    }
}

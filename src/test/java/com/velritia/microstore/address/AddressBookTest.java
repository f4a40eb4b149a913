/*
 * Drives the address book screens against the backend server started by ServerTestCase. Each
 * server-backed test signs in as a seeded phone number, works MyAddressActivity,
 * DetailAddressActivity and the two order confirmation screens through clicks and typed text, then
 * checks both the visible rows and the server's own list, fetched with a plain post. The static
 * helpers share one pattern: find the ListView inside the pull-to-refresh wrapper, render rows
 * past its header, and block in waitFor until replies from other threads reach the main looper.
 * Two tests need no sign-in: one renders AddressAdapter rows directly and one hands a fixed
 * location fix to AMapLocationClient.
 */
package com.velritia.microstore.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.velritia.microstore.R;
import com.velritia.microstore.ServerTestCase;
import com.velritia.microstore.activity.ConfirmOrderActivity;
import com.velritia.microstore.activity.ConfirmOrderFromSCActivity;
import com.velritia.microstore.activity.DetailAddressActivity;
import com.velritia.microstore.activity.MyAddressActivity;
import com.velritia.microstore.adapter.AddressAdapter;
import com.velritia.microstore.model.MyAddressInfon;
import com.velritia.microstore.model.OrderGoodsData;
import com.velritia.microstore.model.OrderGoodsItem;
import com.velritia.microstore.model.SCListGroup;
import com.velritia.microstore.pulltorefresh.library.PullToRefreshListView;
import com.velritia.microstore.util.LocationUtils;
import com.velritia.microstore.views.AddressPickerDialog;
import com.velritia.microstore.views.ComTitleView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AddressBookTest extends ServerTestCase {

    /**
     * Unwraps the pull-to-refresh view. Adapter positions on the returned ListView include its
     * header views, which is why the row helpers shift their index.
     */
    static ListView list(Activity book) {
        return ((PullToRefreshListView) book.findViewById(R.id.address_listview)).getRefreshableView();
    }

    /** Row i of the book (the pull-to-refresh header is position 0). */
    static View row(Activity book, int i) {
        // Position i + 1 skips the pull-to-refresh header. A null convertView makes the adapter
        // build a new row, so each call shows the adapter's current data rather than a recycled
        // view.
        ListView list = list(book);
        return list.getAdapter().getView(i + 1, null, list);
    }

    static String rowText(Activity book, int i, int id) {
        return text(row(book, i), id);
    }

    static void waitForRows(final Activity book, final int rows) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                ListView list = list(book);
                // Counts only data rows by subtracting headers and footers from the adapter count.
                // For example, 4 adapter entries with 1 header and 1 footer give 2 rows.
                return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == rows;
            }
        });
    }

    /**
     * launch runs setup (create, start, resume), and the address list then arrives asynchronously.
     * The call blocks until exactly rows entries show, or fails after 10 s.
     */
    static MyAddressActivity openBook(Intent intent, int rows) throws Exception {
        MyAddressActivity book = launch(MyAddressActivity.class, intent);
        waitForRows(book, rows);
        return book;
    }

    /** Clicks the first view under root showing the text. */
    static boolean click(View root, String text) {
        // Depth-first search. A TextView whose whole text equals the target is clicked, and
        // performClick's result is returned.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root.performClick();
        }
        // Non-groups fail the instanceof test and skip the loop. Children are searched in order,
        // the first hit stops the search, and false means no view matched, which callers assert
        // on.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (click(((ViewGroup) root).getChildAt(i), text)) return true;
        }
        return false;
    }

    /**
     * Gson's getAsJsonArray returns null when the reply has no result member, so a null here means
     * the server holds no address list for the token.
     */
    static JsonArray book(String token) throws Exception {
        return post("/v3/address/list", "token", token).getAsJsonArray("result");
    }

    /**
     * Launches the edit screen and sets name, phone and street only. The area keeps whatever the
     * screen shows on launch unless a test opens the picker.
     */
    static DetailAddressActivity fill(Intent intent, String name, String phone, String street) {
        DetailAddressActivity detail = launch(DetailAddressActivity.class, intent);
        ((TextView) detail.findViewById(R.id.detailAddressName)).setText(name);
        ((TextView) detail.findViewById(R.id.detailAddressPhote)).setText(phone);
        ((TextView) detail.findViewById(R.id.detailAddressDetail)).setText(street);
        return detail;
    }

    /**
     * waitForToast compares against the latest toast only, so an identical toast left over from an
     * earlier save would end the wait at once.
     */
    static void save(DetailAddressActivity detail, String toast) throws Exception {
        detail.findViewById(R.id.detailAddressSave).performClick();
        waitForToast(toast);
    }

    /**
     * Seeds an address on the server without the UI. The street is built from the name, so "甲"
     * gives "中关村 甲", and isDefault is passed as "1" or "0".
     */
    static void addByServer(String token, String name, String province, String isDefault) throws Exception {
        post("/v3/address/add", "token", token, "name", name, "phone", "13800000009", "province", province, "city", "北京",
                "area", "海淀", "address", "中关村 " + name, "is_default", isDefault);
    }

    @Test
    public void addAddressWithRegionPicker() throws Exception {
        // This account starts with one default address, so the add screen is started with
        // hasDefault true.
        String token = signIn("13800000001");
        MyAddressActivity book = openBook(new Intent(), 1);
        assertEquals("小薇", rowText(book, 0, R.id.tv_item_address_name));
        assertEquals("默认", rowText(book, 0, R.id.tv_item_address_default));
        book.findViewById(R.id.address_add_layout).performClick();
        Intent add = shadowOf(book).getNextStartedActivity();
        assertTrue(add.getBooleanExtra("hasDefault", false));
        // The street is left empty here and filled only after the area is picked.
        DetailAddressActivity detail = fill(add, "小林", "13900000009", "");
        detail.findViewById(R.id.detailAddressArea).performClick();
        // The picker dialog appears after an asynchronous step, so the test waits for it instead
        // of asserting straight away.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof AddressPickerDialog;
            }
        });
        // Confirming without scrolling keeps the picker's initial selection, whose region text is
        // checked next.
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertEquals("贵州贵阳花溪", text(detail, R.id.detailAddressArea));
        ((TextView) detail.findViewById(R.id.detailAddressDetail)).setText("解放路 2 号");
        save(detail, "新增收货地址成功");
        assertTrue(detail.isFinishing());
        waitForRows(book, 2);
        assertEquals("小林", rowText(book, 1, R.id.tv_item_address_name));
        // The row's content joins the picked area and the street with no separator.
        assertEquals("贵州贵阳花溪解放路 2 号", rowText(book, 1, R.id.tv_item_address_content));
        assertEquals(2, book(token).size());
    }

    @Test
    public void defaultAddressMovesAndStays() throws Exception {
        // This account has two addresses and only the first is the default. The second row is
        // edited into the default.
        String token = signIn("13800000002");
        final MyAddressActivity book = openBook(new Intent(), 2);
        row(book, 1).findViewById(R.id.add_address_edit).performClick();
        DetailAddressActivity detail = launch(DetailAddressActivity.class, shadowOf(book).getNextStartedActivity());
        assertEquals("北京北京海淀", text(detail, R.id.detailAddressArea));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.detailAddressDefaultLayout).getVisibility());
        CheckBox box = (CheckBox) detail.findViewById(R.id.detailAddressDefault);
        assertFalse(box.isChecked());
        box.performClick();
        save(detail, "编辑收货地址成功");
        // After the save, the book reloads and the edited address, whose street contains 中关村,
        // moves to row 0.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rowText(book, 0, R.id.tv_item_address_content).contains("中关村");
            }
        });
        assertEquals("默认", rowText(book, 0, R.id.tv_item_address_default));
        // the default one shows no box, and saving it keeps it the default
        row(book, 0).findViewById(R.id.add_address_edit).performClick();
        detail = launch(DetailAddressActivity.class, shadowOf(book).getNextStartedActivity());
        assertEquals(View.GONE, detail.findViewById(R.id.detailAddressDefaultLayout).getVisibility());
        // Without this reset, the first save's identical success toast would satisfy the second
        // wait before the second reply arrives.
        ShadowToast.reset();
        save(detail, "编辑收货地址成功");
        // On the server, the first entry still carries the same id and default flag 1 after
        // resaving it with no checkbox shown.
        assertEquals("62", book(token).get(0).getAsJsonObject().get("id").getAsString());
        assertEquals(1, book(token).get(0).getAsJsonObject().get("is_default").getAsInt());
    }

    @Test
    public void badInputIsRefused() throws Exception {
        String token = signIn("13800000007");
        // One intent is reused, and each fill launches a new DetailAddressActivity. The checks run
        // in this order: whitespace-only street, empty phone, then a malformed phone.
        Intent add = new Intent().putExtra("title", "新增收货地址").putExtra("noAddress", true);
        save(fill(add, "小周", "13800000007", "  "), "请填写有效的资料");
        save(fill(add, "小周", "", "人民路 5 号"), "请完善收货人信息");
        DetailAddressActivity detail = fill(add, "小周", "12345", "人民路 5 号");
        save(detail, "请填写有效的手机号码");
        assertFalse(detail.isFinishing());
        // None of the refused saves reached the server, so this account has no address list at
        // all.
        assertTrue(book(token) == null);
    }

    @Test
    public void pickForOrderThenEmptyBook() throws Exception {
        String token = signIn("13800000006");
        // 甲 is seeded as the default, and both order screens are expected to show it on load.
        addByServer(token, "甲", "北京", "1");
        addByServer(token, "乙", "广东", "0");
        OrderGoodsItem item = new OrderGoodsItem();
        item.setId("1");
        item.setAttr_id("1001");
        item.setNum(1);
        OrderGoodsData data = new OrderGoodsData();
        data.setGoods(Collections.singletonList(item));
        data.setShop_id("101");
        data.setTicket_id("0");
        data.setTicket_type("0");
        final ConfirmOrderActivity order = launch(ConfirmOrderActivity.class,
                new Intent().putExtra("data", data).putExtra("shop_id", "101").putExtra("supplier_id", "3"));
        ConfirmOrderFromSCActivity cartOrder = launch(ConfirmOrderFromSCActivity.class,
                new Intent().putExtra("data", new ArrayList<SCListGroup>()));
        waitForText(order, R.id.tv_address_name, "甲");
        waitForText(cartOrder, R.id.tv_orderdetail_name, "甲");
        order.findViewById(R.id.ll_confirm_order_bottom).performClick();
        // With addresses present, the order screen starts the book for result with request code
        // 600.
        ShadowActivity.IntentForResult pick = shadowOf(order).getNextStartedActivityForResult();
        assertEquals(600, pick.requestCode);
        MyAddressActivity book = openBook(pick.intent, 2);
        // Position 2 is the second data row because position 0 is the header, so 乙 is picked.
        list(book).performItemClick(null, 2, 2);
        assertTrue(book.isFinishing());
        // The result is handed over manually, since each activity is launched on its own and
        // nothing routes the book's result back to the order screen.
        shadowOf(order).receiveResult(pick.intent, shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
        assertEquals("乙", text(order, R.id.tv_address_name));
        // every address deleted: both order screens show the no-address hint
        book = openBook(pick.intent, 2);
        ((ComTitleView) book.findViewById(R.id.address_title)).getRightView().performClick();
        View bar = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((CheckBox) bar.findViewById(R.id.address_select_all)).setChecked(true);
        bar.findViewById(R.id.address_delete_btn).performClick();
        // Deleting needs a second confirmation in a dialog before any request is sent.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_delete_address_btn).performClick();
        waitForToast("删除地址成功");
        // No result is passed back this time, so the order screen must notice the empty book by
        // itself.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return order.findViewById(R.id.tv_no_address).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(View.VISIBLE, cartOrder.findViewById(R.id.tv_orderdetail_hint).getVisibility());
        assertEquals(View.VISIBLE, book.findViewById(R.id.address_empty_layout).getVisibility());
        // With no address, the same button starts the add screen instead, with request code 700
        // and the noAddress flag.
        order.findViewById(R.id.ll_confirm_order_bottom).performClick();
        ShadowActivity.IntentForResult add = shadowOf(order).getNextStartedActivityForResult();
        assertEquals(700, add.requestCode);
        assertTrue(add.intent.getBooleanExtra("noAddress", false));
    }

    @Test
    public void onlyTheSelectedIdsAreChecked() {
        // The ids "1" and "12" are chosen so that "1" is a substring of the selected "12". An
        // unchecked first row shows the match is on whole ids.
        List<MyAddressInfon> addresses = new Gson().fromJson("[{\"id\":\"1\"},{\"id\":\"12\"}]",
                new TypeToken<List<MyAddressInfon>>() {}.getType());
        AddressAdapter adapter = new AddressAdapter(RuntimeEnvironment.getApplication(), addresses);
        adapter.setEditMode(true);
        adapter.setSelectedIds("12");
        assertFalse(((CheckBox) adapter.getView(0, null, null).findViewById(R.id.cb_item_address)).isChecked());
        assertTrue(((CheckBox) adapter.getView(1, null, null).findViewById(R.id.cb_item_address)).isChecked());
    }

    @Test
    public void locatingStopsAtHiddenSeparator() throws Exception {
        // A fixed fix is handed to the location client, and it is cleared in finally so later
        // tests don't receive it.
        AMapLocation fix = new AMapLocation("lbs");
        fix.setProvince("贵州省");
        fix.setCity("贵阳市");
        fix.setDistrict("花溪区");
        fix.setAddress("花溪大道 1 号");
        AMapLocationClient.setLocation(fix);
        DetailAddressActivity detail = launch(DetailAddressActivity.class, new Intent());
        detail.findViewById(R.id.detailAddressAutoLocate).performClick();
        boolean stopped = false;
        try {
            // The condition never holds. The wait ends only when a looper task throws
            // ArrayIndexOutOfBoundsException through idle; otherwise waitFor's assertion fails
            // after 10 s and the test fails.
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return false;
                }
            });
        } catch (ArrayIndexOutOfBoundsException e) {
            // the handler splits the description on "地址:", which only the hidden separators would put there
            stopped = true;
        } finally {
            AMapLocationClient.setLocation(null);
        }
        assertTrue(stopped);
        // The area still shows the locating text because the handler threw before filling it. The
        // province was already stored in LocationUtils by then.
        assertEquals("定位中...", text(detail, R.id.detailAddressArea));
        assertEquals("贵州省", LocationUtils.province);
    }
}

/*
 * Robolectric tests of the message screens against the test server: MyMessageActivity's category
 * list, the four per-category expandable lists, and MessageSettingActivity's push switches. Small
 * helpers build rows straight from the adapters and count expandable rows across all groups, so
 * the assertions do not depend on what is laid out on screen. Data arrives asynchronously, so
 * tests wait on exact row counts or texts before asserting. Preferences such as
 * is_my_wealth_message are set before launch to check that screens show unread flags and then
 * clear them. The push test compares JPushInterface.getTags with the settings the server saved.
 */
package com.velritia.microstore.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.JsonObject;
import com.velritia.microstore.R;
import com.velritia.microstore.ServerTestCase;
import com.velritia.microstore.activity.MessageOfMarketingMaterialActivity;
import com.velritia.microstore.activity.MessageOfMyWealthActivity;
import com.velritia.microstore.activity.MessageOfNewMemberActivity;
import com.velritia.microstore.activity.MessageOfOrdersActivity;
import com.velritia.microstore.activity.MessageSettingActivity;
import com.velritia.microstore.activity.MyMessageActivity;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.pulltorefresh.library.PullToRefreshExpandableListView;
import com.velritia.microstore.pulltorefresh.library.PullToRefreshListView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** My messages with its four categories, the four lists with paging, the push switches. */
public class MessagesTest extends ServerTestCase {

    /**
     * Builds a fresh row for the position, with no convertView. The tests read the four categories
     * at positions 1 to 4.
     */
    static View row(MyMessageActivity activity, int position) {
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.message_list)).getRefreshableView();
        return list.getAdapter().getView(position, null, list);
    }

    static String rowText(MyMessageActivity activity, int position) {
        return text(row(activity, position), R.id.tv_item_message_message);
    }

    /** Rows shown by an expandable message list (all its groups' children). */
    static int entries(Activity activity, int listId) {
        // Counts the children of every group, whether expanded or not. For groups holding 10 and 1
        // children it returns 11.
        ExpandableListAdapter adapter = ((PullToRefreshExpandableListView) activity.findViewById(listId))
                .getRefreshableView().getExpandableListAdapter();
        int n = 0;
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            n += adapter.getChildrenCount(g);
        }
        return n;
    }

    static int groups(Activity activity, int listId) {
        return ((PullToRefreshExpandableListView) activity.findViewById(listId)).getRefreshableView()
                .getExpandableListAdapter().getGroupCount();
    }

    /**
     * Waits for an exact count, so a list that overshoots never satisfies the condition.
     */
    static void waitForEntries(final Activity activity, final int listId, final int count) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return entries(activity, listId) == count;
            }
        });
    }

    @Test
    public void myMessagesShowNewestOfEachCategoryAndOpenItsList() throws Exception {
        signIn("13800000001");
        // Setting the wealth flag before launch is what lights the red point on the first category
        // row, checked below.
        AppPreferences.getInstance().putBoolean("is_my_wealth_message", true);
        final MyMessageActivity activity = launch(MyMessageActivity.class, new Intent());
        // Rows show the placeholder text until each category's newest message arrives. The wait
        // ends once none of positions 1 to 4 still shows it.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                for (int i = 1; i <= 4; i++) {
                    if ("暂无信息".equals(rowText(activity, i))) return false;
                }
                return true;
            }
        });
        assertEquals("您有13.60元佣金已入账", rowText(activity, 1));
        assertEquals("您有一笔新订单已支付", rowText(activity, 2));
        assertEquals("周可 加盟了您的 周可优选", rowText(activity, 3));
        assertEquals("您有一条团购素材已更新", rowText(activity, 4));
        // Only the wealth flag is set, so only that row shows the red point.
        assertEquals(View.VISIBLE, row(activity, 1).findViewById(R.id.img_red_point).getVisibility());
        assertEquals(View.GONE, row(activity, 2).findViewById(R.id.img_red_point).getVisibility());
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.message_list)).getRefreshableView();
        // The array order matches positions 1 to 4, hence screens[i - 1].
        Class<?>[] screens = {MessageOfMyWealthActivity.class, MessageOfOrdersActivity.class,
                MessageOfNewMemberActivity.class, MessageOfMarketingMaterialActivity.class};
        for (int i = 1; i <= 4; i++) {
            // Clicking each category row must start that category's screen, in the order wealth,
            // orders, new member, material.
            list.performItemClick(row(activity, i), i, i);
            assertEquals(screens[i - 1].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        // The right-hand title button opens the settings screen.
        activity.findViewById(R.id.right_layout).performClick();
        assertEquals(MessageSettingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wealthListPagesByLastIdClearsItsFlagAndRefreshKeepsOnlyTheFirstPage() throws Exception {
        String token = signIn("13800000001");
        // Nine withdrawals of 0.01 and a last one of 0.02 make ten wealth entries, with the newest
        // told apart by its amount.
        for (int i = 0; i < 10; i++) {
            post("/pay/withdraw", "token", token, "type", "2", "amount", i < 9 ? "0.01" : "0.02", "remark", "");
        }
        AppPreferences.getInstance().putBoolean("is_my_wealth_message", true);
        MessageOfMyWealthActivity activity = launch(MessageOfMyWealthActivity.class, new Intent());
        int list = R.id.id_refresh_expandablelist;
        // Ten entries in one group make up the first page. Loading the screen also clears the
        // wealth flag.
        waitForEntries(activity, list, 10);
        assertEquals(1, groups(activity, list));
        assertFalse(AppPreferences.getInstance().getBoolean("is_my_wealth_message", true));
        PullToRefreshExpandableListView view = (PullToRefreshExpandableListView) activity.findViewById(list);
        // A pull with false loads the next page. Here it adds the one older entry, the commission,
        // in a second group.
        pull(view, false);
        waitForEntries(activity, list, 11);
        assertEquals(2, groups(activity, list));
        // withdrawal and commission rows are recycled apart, and a recycled row shows its own entry
        ExpandableListView rows = view.getRefreshableView();
        BaseExpandableListAdapter adapter = (BaseExpandableListAdapter) rows.getExpandableListAdapter();
        // The two kinds of entry use different child view types, so a withdrawal row is never
        // handed a commission layout to recycle.
        assertNotEquals(adapter.getChildType(0, 0), adapter.getChildType(1, 0));
        View newest = adapter.getChildView(0, 0, false, null, rows);
        assertTrue(text(newest, R.id.tv_item_wealth_withdraw_cash).contains("0.02"));
        // Passing the 0.02 row as convertView checks that rebinding replaces its text with the
        // second entry's 0.01.
        View recycled = adapter.getChildView(0, 1, false, newest, rows);
        assertTrue(text(recycled, R.id.tv_item_wealth_withdraw_cash).contains("0.01"));
        // Group 1, child 0 is the older commission entry of 13.60.
        assertTrue(text(adapter.getChildView(1, 0, false, null, rows), R.id.tv_item_wealth_money_tips).contains("13.60元"));
        // A pull with true refreshes and drops the second page, returning to 10 entries in 1
        // group.
        pull(view, true);
        waitForEntries(activity, list, 10);
        assertEquals(1, groups(activity, list));
    }

    @Test
    public void eachOtherListLoadsItsOwnCategory() throws Exception {
        signIn("13800000001");
        // Each category screen has its own list id and loads only its own category: two
        // new-member, two order and three material entries for this user.
        waitForEntries(launch(MessageOfNewMemberActivity.class, new Intent()), R.id.id_member_refresh_expandablelist, 2);
        waitForEntries(launch(MessageOfOrdersActivity.class, new Intent()), R.id.id_order_refresh_expandablelist, 2);
        MessageOfMarketingMaterialActivity materials = launch(MessageOfMarketingMaterialActivity.class, new Intent());
        waitForEntries(materials, R.id.data_list, 3);
        // the oldest material has no goods: its content line shows instead of the goods block
        ExpandableListView rows = ((PullToRefreshExpandableListView) materials.findViewById(R.id.data_list))
                .getRefreshableView();
        ExpandableListAdapter adapter = rows.getExpandableListAdapter();
        // The last child of the last group is the oldest material.
        int last = adapter.getGroupCount() - 1;
        View plain = adapter.getChildView(last, adapter.getChildrenCount(last) - 1, true, null, rows);
        assertEquals("店铺：", text(plain, R.id.txt_material_content));
    }

    @Test
    public void pushSwitchesAreSavedOnTheServerAndInThePushTags() throws Exception {
        String token = signIn("13800000001");
        ActivityController<MessageSettingActivity> controller =
                Robolectric.buildActivity(MessageSettingActivity.class, new Intent()).setup();
        MessageSettingActivity activity = controller.get();
        // Loading the settings registers one tag per enabled switch. With everything on, the set
        // is "1" plus the four category tags.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return new HashSet<String>(Arrays.asList("1", "income", "order", "newpartner", "material"))
                        .equals(JPushInterface.getTags());
            }
        });
        String[] labels = {"我的财富", "分销订单", "新成员加入", "营销素材"};
        // Ids and labels are paired by position, so id_wealth_toggle belongs to the third label
        // and id_message_toggle to the fourth.
        int[] toggles = {R.id.id_company_toggle, R.id.id_member_toggle, R.id.id_wealth_toggle, R.id.id_message_toggle};
        for (int i = 0; i < 4; i++) {
            ViewGroup row = (ViewGroup) activity.findViewById(toggles[i]).getParent();
            assertEquals(labels[i], ((TextView) row.getChildAt(0)).getText().toString());
        }
        // These two clicks turn off the third and fourth switches, new member and material.
        activity.findViewById(R.id.id_message_toggle).performClick();
        activity.findViewById(R.id.id_wealth_toggle).performClick();
        // The change is applied once the activity pauses. After that, only tag "1" remains.
        controller.pause();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return new HashSet<String>(Arrays.asList("1")).equals(JPushInterface.getTags());
            }
        });
        // The server's copy agrees: income and order stay 1, and the two switched off read 0.
        JsonObject saved = post("/user/settings", "token", token).getAsJsonArray("result").get(0).getAsJsonObject();
        assertEquals("1", saved.get("income_notifyenable").getAsString());
        assertEquals("1", saved.get("order_notifyenable").getAsString());
        assertEquals("0", saved.get("newpartner_notifyenable").getAsString());
        assertEquals("0", saved.get("material_notifyenable").getAsString());
    }
}

/*
 * Covers the distribution team screen, opened with or without a shop_id, and the fan list: their
 * header figures, the sort popup, and pulls down and up. waitFirst polls until the list has an
 * exact row count and its leading rows carry the given names in order. sort opens the popup from
 * the screen's sort button, picks an option and checks that the popup closes. The second test also
 * signs in as an account with no team to see the empty layout.
 */
package com.velritia.microstore.team;

import static com.velritia.microstore.income.Views.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.velritia.microstore.R;
import com.velritia.microstore.ServerTestCase;
import com.velritia.microstore.activity.DistributionGroupActivity;
import com.velritia.microstore.activity.FanGroupActivity;
import com.velritia.microstore.model.DistributionInfo;
import com.velritia.microstore.model.FanInfo;

import java.util.concurrent.Callable;

import org.junit.Test;

/** The distribution team with its figures, sorts and paging, and the fans with their sorts. */
public class TeamTest extends ServerTestCase {

    /** Waits until the list has that many rows, led by the given names. */
    private static void waitFirst(final ListView list, final int rows, final String... names) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Names are checked only while the row count already matches. Each row is read as
                // a FanInfo nickname or else as a DistributionInfo name.
                for (int i = 0; rows(list) == rows && i < names.length; i++) {
                    Object row = item(list, i);
                    if (!names[i].equals(row instanceof FanInfo ? ((FanInfo) row).getNickname()
                            : ((DistributionInfo) row).getName())) {
                        return false;
                    }
                }
                // Succeeds only when the count matches and no leading name differed.
                return rows(list) == rows;
            }
        });
    }

    /** Opens the sort popup from the list's own sort button and picks an option. */
    private static void sort(Activity screen, int option) {
        screen.findViewById(R.id.btn_right_des1).performClick();
        PopupWindow popup = popup();
        assertTrue(popup.isShowing());
        ListView options = (ListView) popup.getContentView().findViewById(R.id.listview_for_sort);
        // The option index is passed as both position and id.
        options.performItemClick(null, option, option);
        // Choosing an option must close the popup before the list reloads.
        assertFalse(popup.isShowing());
    }

    @Test
    public void teamOfAllShopsSortsAndReloads() throws Exception {
        signIn("13800000001");
        // MicShopFragment opens it without a shop: the figures of all shops
        Activity screen = launch(DistributionGroupActivity.class, new Intent());
        ListView list = list(screen, R.id.refresh_list);
        waitFirst(list, 4, "陈晨");
        waitForText(screen, R.id.count_text, "分销人数：4");
        assertEquals("下级分销人数：3", text(screen, R.id.txt_level2_count));
        // 121.90 and 40.05: each level's cents count whole in the sum
        assertEquals("161.95", text(screen, R.id.txt_total_income));
        sort(screen, 1);
        waitFirst(list, 4, "林小溪", "周可", "陈晨");
        sort(screen, 2);
        waitFirst(list, 4, "林小溪", "陈晨", "周可");
        View pulled = screen.findViewById(R.id.refresh_list);
        // A pull-down shows as a negative scroll at once. idle() then lets the reload finish, and
        // the chosen sort still decides the order.
        pull(pulled, true);
        assertTrue(pulled.getScrollY() < 0);
        idle();
        waitFirst(list, 4, "林小溪", "陈晨", "周可");
        // a short page is the last one: a pull up is refused
        pull(pulled, false);
        assertEquals(0, pulled.getScrollY());
        // ll_middle is hidden while the team has members. For an empty team it becomes visible, as
        // the next test shows.
        assertEquals(View.GONE, screen.findViewById(R.id.ll_middle).getVisibility());
    }

    @Test
    public void teamOfOneShopAndAnEmptyTeam() throws Exception {
        signIn("13800000001");
        // MyStoreDetailActivity opens it with the shop's id
        Activity screen = launch(DistributionGroupActivity.class, new Intent().putExtra("shop_id", "101"));
        waitFirst(list(screen, R.id.refresh_list), 3, "王一");
        waitForText(screen, R.id.count_text, "分销人数：3");
        // Shop 101 alone gives 121.90, one of the two amounts added into the all-shops total.
        assertEquals("121.90", text(screen, R.id.txt_total_income));

        // This account has no team, so the screen shows zero figures and the empty layout.
        signIn("13800000007");
        final Activity empty = launch(DistributionGroupActivity.class, new Intent());
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return empty.findViewById(R.id.ll_middle).getVisibility() == View.VISIBLE;
            }
        });
        // The empty layout has its own count and income views, distinct from count_text and
        // txt_total_income.
        waitForText(empty, R.id.txt_slide_agent_count1, "分销人数：0");
        assertEquals("0.00", text(empty, R.id.txt_slide_total_income));
        assertTrue(empty.findViewById(R.id.emptyfan_layout).isShown());
    }

    @Test
    public void fansSortByVisitTimeVisitsAndSpending() throws Exception {
        signIn("13800000001");
        Activity screen = launch(FanGroupActivity.class, new Intent());
        ListView list = list(screen, R.id.refresh_list);
        waitFirst(list, 4, "茶友甲");
        assertEquals("访客（人）：4", text(screen, R.id.count_text));
        assertEquals("1025.00", text(screen, R.id.txt_total_income));
        sort(screen, 1);
        waitFirst(list, 4, "路人乙");
        sort(screen, 2);
        waitFirst(list, 4, "老顾客丙", "阿明");
        // Option 0 brings back the first order, again led by the same fan.
        sort(screen, 0);
        waitFirst(list, 4, "茶友甲");
        // The fan list refuses a pull-up here, so the list does not scroll.
        pull(screen.findViewById(R.id.refresh_list), false);
        assertEquals(0, screen.findViewById(R.id.refresh_list).getScrollY());
    }
}

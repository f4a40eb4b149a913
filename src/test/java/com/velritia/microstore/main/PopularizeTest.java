/*
 * Opens the popularize tab of MainActivity and checks its four child pages: activities, topics,
 * collocations and brand posters. For each it checks row counts, the activity countdown, detail
 * URLs built by CommonUtils.buildLoginUrl, the shop filter and pull-up paging. openTab finds the
 * tab fragment by the tag "3", and fragment() finds each page by class simple name in that
 * fragment's child manager, so renaming a page class or changing the tag breaks every test. find,
 * waitForRows and login are static and are also used by SchoolTest.
 */
package com.velritia.microstore.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.velritia.microstore.R;
import com.velritia.microstore.ServerTestCase;
import com.velritia.microstore.activity.MainActivity;
import com.velritia.microstore.activity.ScreenShopActivity;
import com.velritia.microstore.activity.WebViewDetailActivity;
import com.velritia.microstore.model2.PopularizeShopFilterEvent;
import com.velritia.microstore.util.CommonUtils;

import de.greenrobot.event.EventBus;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;

/** The popularize tab's four lists, their pages and detail pages. */
public class PopularizeTest extends ServerTestCase {

    /**
     * The order matches the ViewPager positions used by page(index): 0 activities, 1 topics, 2
     * collocations, 3 posters.
     */
    static final String[] PAGES = {"MarketingFragment", "CommodityTopicFragment", "CommodityColloFragment",
            "BrandPosterFragment"};

    MainActivity main;
    Fragment popularize;

    @Before
    public void openTab() throws Exception {
        signIn("13800000001");
        MainScreenTest.skipUpdateCheck();
        main = MainScreenTest.main(2);
        main.findViewById(R.id.popularize_menu_rb).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tag "3" is the popularize tab's fragment in MainActivity; if it were null every later
        // step would fail with a NullPointerException.
        popularize = main.getSupportFragmentManager().findFragmentByTag("3");
    }

    /**
     * Throws an AssertionError naming the page when no child fragment of the tab has that class
     * name.
     */
    Fragment fragment(int index) {
        for (Fragment f : popularize.getChildFragmentManager().getFragments()) {
            if (f.getClass().getSimpleName().equals(PAGES[index])) {
                return f;
            }
        }
        throw new AssertionError(PAGES[index]);
    }

    /** Turns the pager to the page and returns its list once it holds the rows. */
    AdapterView<?> page(int index, int rows) throws Exception {
        ((ViewPager) popularize.getView().findViewById(R.id.popularize_viewPager)).setCurrentItem(index);
        // The page's list is the first AdapterView met in its view tree, found by find below.
        AdapterView<?> list = find(fragment(index).getView());
        waitForRows(list, rows);
        return list;
    }

    /**
     * Depth-first search that checks a view before its children and children in index order,
     * returning the first AdapterView met, or null when the tree has none.
     */
    static AdapterView<?> find(View view) {
        if (view instanceof AdapterView) {
            return (AdapterView<?>) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            AdapterView<?> found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * rows counts every adapter row, the pull-to-refresh header included, so a list with two items
     * waits for 3, while the header-less poster grid waits for 2.
     */
    static void waitForRows(final AdapterView<?> list, final int rows) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getCount() == rows;
            }
        });
    }

    /** Taps the row and returns the detail page it opens: "title url". */
    String open(AdapterView<?> list, int position) {
        // A null view is enough here: performItemClick still calls the list's item listener with
        // the position, and the started intent is then read from the shadow activity.
        list.performItemClick(null, position, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewDetailActivity.class.getName(), intent.getComponent().getClassName());
        // Example: row 1 of the activity list gives "春茶拼团 " followed by
        // login("activity/detail?id=1").
        return intent.getStringExtra("title") + " " + intent.getStringExtra("url");
    }

    /**
     * Joins the four countdown fields of a row into one string, for example "距结束:3天 23:59:58".
     */
    static String countdown(View row) {
        return text(row, R.id.txt_day) + " " + text(row, R.id.txt_hour) + ":" + text(row, R.id.txt_minute) + ":"
                + text(row, R.id.txt_second);
    }

    static String login(String page) {
        // Builds the expected URL the same way the app does, so the tests compare page path and id
        // without restating how the login wrapping works.
        return CommonUtils.buildLoginUrl("http://mobile.shop.example/" + page);
    }

    @Test
    public void fourListsOpenTheirDetailPages() throws Exception {
        // list rows start after the pull-to-refresh header; the poster grid has none
        AdapterView<?> activities = page(0, 3);
        // a running activity counts down to its end, four days after the seed's start, and a
        // second redraw within the same second shows the same time
        String left = countdown(activities.getAdapter().getView(1, null, activities));
        // Accepting 3 days 23:5x:xx up to exactly 4 days leaves a window of up to ten minutes
        // between the seed's start time and this read.
        assertTrue(left, left.matches("距结束:(3天 23:5\\d:\\d\\d|4天 00:00:00)"));
        assertEquals(left, countdown(activities.getAdapter().getView(1, null, activities)));
        assertEquals("春茶拼团 " + login("activity/detail?id=1"), open(activities, 1));
        assertEquals("好睡眠从床品开始 " + login("material/topic?id=2"), open(page(1, 3), 1));
        assertEquals("卧室换新一套搞定 " + login("material/collocation?id=2"), open(page(2, 3), 1));
        assertEquals("山野良品品牌海报 " + login("material/poster?id=1"), open(page(3, 2), 1));
    }

    @Test
    public void filterReloadsAllFourAndPagesFollowTheLastId() throws Exception {
        // right_layout starts ScreenShopActivity tagged "Popularize"; the test then posts that
        // screen's result itself rather than driving it.
        popularize.getView().findViewById(R.id.right_layout).performClick();
        Intent screen = shadowOf(main).getNextStartedActivity();
        assertEquals(ScreenShopActivity.class.getName(), screen.getComponent().getClassName());
        assertEquals("Popularize", screen.getStringExtra("Tag"));
        // Visiting pages 1 to 3 first creates their fragments and fills them unfiltered, so the
        // event below must reload lists that already hold rows.
        for (int i = 1; i < 4; i++) {
            page(i, i < 3 ? 3 : 2);
        }
        // the filter screen posts the chosen shops: shop 101 sells supplier 3's goods only
        EventBus.getDefault().post(new PopularizeShopFilterEvent("营销推广界面过滤店铺", "101"));
        // After the filter each list holds one item: activities, topics and collocations show 2
        // rows with the header, and the header-less poster grid shows 1.
        assertEquals("春茶拼团 " + login("activity/detail?id=1"), open(page(0, 2), 1));
        assertEquals("一杯好茶的讲究 " + login("material/topic?id=1"), open(page(1, 2), 1));
        page(2, 2);
        page(3, 1);
    }

    @Test
    public void pullUpLoadsTheNextPageUntilAShortOne() throws Exception {
        String[] older = {null, "一杯好茶的讲究", "茶与香菇的山野礼盒", "山野良品品牌海报"};
        for (int i = 1; i < 4; i++) {
            int rows = i < 3 ? 3 : 2;
            AdapterView<?> list = page(i, rows);
            // The list's parent is the pull-to-refresh container that pull() drives; its scroll
            // offset shows whether a load was started.
            View pullView = (View) list.getParent();
            // the first page came back short: pulling up starts no load
            pull(pullView, false);
            assertEquals(0, pullView.getScrollY());
            // one item a page (the seed holds two): page one, then the next after the last id
            java.lang.reflect.Field size = fragment(i).getClass().getDeclaredField("pageSize");
            size.setAccessible(true);
            size.setInt(fragment(i), 1);
            // The pull-down reload now returns one item, rows - 1, and the pull-up that follows
            // appends the second one; for topics the count goes 3, then 2, then 3.
            pull(pullView, true);
            waitForRows(list, rows - 1);
            pull(pullView, false);
            waitForRows(list, rows);
            // The last row is the older item, which only the second page can have supplied.
            assertEquals(older[i], open(list, rows - 1).split(" ")[0]);
        }
    }
}

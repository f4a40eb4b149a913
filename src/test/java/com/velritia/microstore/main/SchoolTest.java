/*
 * Opens the school tab of MainActivity, whose fragment carries the tag "4", and checks its class
 * tabs, each class page's article list and the banner. It also checks what the tab shows when the
 * server is unreachable after one successful load. openSchool launches a fresh MainActivity each
 * time and waits until the scroll indicator has a second tab, which marks the classes as loaded;
 * articles and started then read a page's list and the detail intent it starts. Lists and expected
 * URLs come from PopularizeTest's find, waitForRows and login.
 */
package com.velritia.microstore.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.velritia.microstore.R;
import com.velritia.microstore.ServerTestCase;
import com.velritia.microstore.activity.MainActivity;
import com.velritia.microstore.activity.WebViewDetailActivity;
import com.velritia.microstore.shizhefei.view.indicator.ScrollIndicatorView;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The school tab's classes, banner and articles, and the cached classes. */
public class SchoolTest extends ServerTestCase {

    MainActivity main;
    View school;

    @Before
    public void signInFirst() throws Exception {
        signIn("13800000001");
        MainScreenTest.skipUpdateCheck();
    }

    void openSchool() throws Exception {
        main = MainScreenTest.main(2);
        main.findViewById(R.id.mine_menu_rb).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        school = main.getSupportFragmentManager().findFragmentByTag("4").getView();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // getItemView(1) returns a view only once at least two class tabs exist, so this
                // waits for the classes to arrive.
                return ((ScrollIndicatorView) school.findViewById(R.id.indicator_title)).getItemView(1) != null;
            }
        });
    }

    String tab(int index) {
        return ((TextView) ((ScrollIndicatorView) school.findViewById(R.id.indicator_title)).getItemView(index))
                .getText().toString();
    }

    /** The article list of the class page, once it holds the rows (a header row and the articles). */
    AdapterView<?> articles(int index, int rows) throws Exception {
        ((ViewPager) school.findViewById(R.id.viewPager)).setCurrentItem(index);
        // Child pages are taken by position in the manager's list, which this helper treats as the
        // pager order; index 0 is the first class.
        Fragment page = main.getSupportFragmentManager().findFragmentByTag("4").getChildFragmentManager()
                .getFragments().get(index);
        AdapterView<?> list = PopularizeTest.find(page.getView());
        PopularizeTest.waitForRows(list, rows);
        return list;
    }

    Intent started() {
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewDetailActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void classesBannerAndArticlesOpenTheirPages() throws Exception {
        openSchool();
        assertEquals("新手入门", tab(0));
        assertEquals("营销技巧", tab(1));

        articles(0, 3).performItemClick(null, 1, 0);
        Intent article = started();
        assertEquals("三分钟开好第一家微店", article.getStringExtra("title"));
        assertEquals(PopularizeTest.login("college/article?id=1"), article.getStringExtra("url"));
        assertEquals("从选品到分享", article.getStringExtra("share_content"));
        articles(1, 2).performItemClick(null, 1, 0);
        assertEquals("朋友圈文案五个技巧", started().getStringExtra("title"));

        View banner = school.findViewById(R.id.banner);
        assertTrue(banner.isShown());
        assertFalse(school.findViewById(R.id.layout_banner).isShown());
        // A down and an up at the same point 50 ms apart form a tap on the banner, which opens the
        // page of the slide shown.
        long t = SystemClock.uptimeMillis();
        banner.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        banner.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 20, 20, 0));
        assertEquals("微店学院开课啦", started().getStringExtra("title"));
    }

    @Test
    public void offlineTheCachedClassesAndArticlesShow() throws Exception {
        openSchool();
        // This online load comes first so the offline launch below has classes and articles from
        // an earlier successful request.
        articles(0, 3);
        System.setProperty("microstore.server", "http://127.0.0.1:1");
        try {
            openSchool();
            // The failed request only shows the network toast; tabs, article rows and the banner
            // are still expected from the earlier load.
            assertEquals("请检查您的网络设置...", ShadowToast.getTextOfLatestToast());
            assertEquals("营销技巧", tab(1));
            // Position 2 is the second article, after the header row.
            articles(0, 3).performItemClick(null, 2, 0);
            assertEquals("佣金是怎么算的", started().getStringExtra("title"));
            assertTrue(school.findViewById(R.id.banner).isShown());
        } finally {
            // Restored in finally so later tests talk to the test server again.
            System.setProperty("microstore.server", base());
        }
    }
}

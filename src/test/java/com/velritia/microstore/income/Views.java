/*
 * Static helpers shared by the income tests for reading list screens and pumping the Robolectric
 * main looper. Lists are reached through their pull-to-refresh wrappers, and row positions are
 * shifted past header views so that row 0 is the first data row. idle advances both the looper
 * clock and real time, so replies from other threads get posted and then run.
 */
package com.velritia.microstore.income;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.velritia.microstore.pulltorefresh.library.PullToRefreshBase;

import java.time.Duration;

import org.robolectric.RuntimeEnvironment;

/** View helpers shared by the income and team tests. */
public final class Views {

    /**
     * The private constructor keeps this holder of static helpers from being created.
     */
    private Views() {
    }

    /** Lets the main looper and any server reply run for a while (for steps that should change nothing). */
    public static void idle() throws InterruptedException {
        // Ten rounds of 100 ms looper time and 30 ms real sleep give about one simulated second,
        // while other threads get real time to post their replies.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
    }

    public static ListView list(Activity activity, int id) {
        return list(activity.findViewById(id));
    }

    public static ListView list(View pullToRefresh) {
        // Fails with ClassCastException if the view is not a PullToRefreshBase or does not wrap a
        // ListView.
        return (ListView) ((PullToRefreshBase<?>) pullToRefresh).getRefreshableView();
    }

    /** Data rows of a list, without its header and footer views. */
    public static int rows(ListView list) {
        // A list with no adapter yet counts as empty, so waits started before the first reply
        // don't fail on null.
        return list.getAdapter() == null ? 0
                : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @SuppressWarnings("unchecked")
    public static <T> T item(ListView list, int row) {
        // The cast is unchecked, so a wrong element type fails with ClassCastException where the
        // result is used, not here.
        return (T) list.getItemAtPosition(list.getHeaderViewsCount() + row);
    }

    public static PopupWindow popup() {
        // Returns the latest popup shown anywhere in the application, so it may belong to another
        // screen if several are open.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}

/*
 * Banner carousel showing a ViewPager of SchoolBannerItem pages with one dot per page, hidden
 * until it has items. setData or setAdDatas clears the old dots, stores the list and calls
 * updateBanner, which installs a fresh adapter and page-change listener, shows the view and builds
 * the dots with the first one focused. Attaching to a window starts a single-thread scheduler that
 * runs AutoScrollTask, and detaching stops it. A tap that barely moves horizontally opens
 * WebViewDetailActivity for the item at currentPosition.
 */
package com.velritia.microstore.views;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velritia.microstore.R;
import com.velritia.microstore.activity.WebViewDetailActivity;
import com.velritia.microstore.model.SchoolBannerItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class BannerView extends FrameLayout {

    private TextView titleView;
    ViewPager viewPager;
    private LinearLayout dotContainer;
    List<DotView> dotViews = new ArrayList<DotView>();
    int lastPosition = 0;
    int currentPosition = 0;
    int bannerCount = 0;
    int lastPageIndex = 0;

    /**
     * Period of the auto-scroll task in seconds; the first run always waits a fixed 5 seconds.
     */
    private int intervalSeconds = 5;
    private List<SchoolBannerItem> items = new ArrayList<SchoolBannerItem>();

    public BannerView(Context context) {

        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Kept for the ViewConfiguration lookup and for starting the detail activity on a tap.
        this.context = context;
        inflate(this.context, R.layout.view_banner, this);
        titleView = (TextView) findViewById(R.id.title);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        dotContainer = (LinearLayout) findViewById(R.id.dot_container);
        // Starts hidden; updateBanner shows it only when there is at least one item.
        setVisibility(View.GONE);
    }


    /**
     * Drops the items and removes the dots; the list given to setData and the pager adapter are left
     * as they are.
     */
    public void clearData() {
        // When items is already null nothing is reset, so any old dots stay in the container.
        if (items != null) {
            items = new ArrayList<SchoolBannerItem>();
            lastPosition = currentPosition = 0;
            dotViews.clear();
            dotContainer.removeAllViews();
        }
    }

    /**
     * Field initializers run before the constructor body, so banners are clickable until setData
     * passes false; setAdDatas leaves this value unchanged.
     */
    private boolean clickEnabled = true;

    public void setData(List<SchoolBannerItem> items, boolean clickEnabled) {
        clearData();
        // The caller's list is kept by reference.
        this.items = items;
        this.clickEnabled = clickEnabled;
        updateBanner();

    }


    public void updateBanner() {

        if (items != null && items.size() > 0) {

            bannerCount = items.size();
            if (bannerCount == 0) {
                setVisibility(GONE);
                return;
            }

            // Every update installs a new adapter and resets the pager to the first page.
            viewPager.setAdapter(new BannerPagerAdapter(this, items));

            viewPager.setCurrentItem(0);

            viewPager.setOnPageChangeListener(new BannerPageChangeListener(this));
            setVisibility(VISIBLE);
//dot
            for (int i = 0; i < bannerCount; i++) {
                DotView dotView = new DotView(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // The margins are raw pixels, not dp, so dot spacing varies with screen density.
                params.leftMargin = 8;
                params.rightMargin = 8;
                if (i == 0) {
                    dotView.setDotBackground(R.drawable.dot_focused);
                } else {
                    dotView.setDotBackground(R.drawable.dot_normal);
                }
                dotViews.add(dotView);
                dotContainer.addView(dotView, params);
            }
        } else {
            setVisibility(View.GONE);
        }

    }


    ScheduledExecutorService scheduler;

    public void startAutoScroll() {
        // Stopping first keeps a single scheduler running when start is called repeatedly; a
        // shut-down executor cannot be restarted, so a new one is created each time.
        stopAutoScroll();
        scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.scheduleAtFixedRate(
                new AutoScrollTask(this), 5, intervalSeconds, TimeUnit.SECONDS);
    }

    public void stopAutoScroll() {
        if (scheduler != null) {
            scheduler.shutdownNow();
        }

    }

    Handler handler = new BannerHandler(this);

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoScroll();

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoScroll();
    }

    private int touchDownX;

    Context context;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // 触摸发生在视图外部时不分发事件
        if (ev.getAction() == MotionEvent.ACTION_OUTSIDE) {
            return false;
        }


        boolean result = super.dispatchTouchEvent(ev);

        // Tap handling runs only when a child consumed the event, so touchDownX is recorded only
        // for consumed downs.
        if (result) {
            ViewConfiguration viewConfiguration = ViewConfiguration
                    .get(context);
            int touchSlop = viewConfiguration.getScaledTouchSlop();
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchDownX = (int) ev.getX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_UP:
                    // A tap is an up within touch slop of the down along x: with a slop of 16 px,
                    // a down at 100 and an up at 110 differ by 10 and count as a tap. Vertical
                    // movement is not checked.
                    if (Math.abs((int) ev.getX() - touchDownX) <= touchSlop) {


                        if (clickEnabled) {
                            if (items != null && items.size() > 0 && currentPosition >= 0
                                    && currentPosition < items.size()) {

                                SchoolBannerItem bannerItem = items.get(currentPosition);
                                Intent intent = new Intent(context,
                                        WebViewDetailActivity.class);
                                intent.putExtra("title",
                                        bannerItem.getFx_title());
                                intent.putExtra("url",
                                        bannerItem.getUrl());
                                context.startActivity(intent);
                                // Returning true after launching the activity reports the up event
                                // as consumed.
                                return true;
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        return result;

    }

    /**
     * Same as setData, except that clickEnabled keeps its current value.
     */
    public void setAdDatas(List<SchoolBannerItem> items) {
        clearData();
        this.items = items;
        updateBanner();
    }

}

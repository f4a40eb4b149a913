/*
 * Implements a vertical LinearLayout that scrolls itself to collapse a header, pinning a sticky
 * bar at the top while a ViewPager fills the rest. onInterceptTouchEvent takes vertical drags
 * while the header shows, or when the current page's scrollable content is at its top and the
 * finger moves down. onTouchEvent then scrolls the layout or flings it through an OverScroller
 * that computeScroll steps, and scrollTo clamps the offset to 0..headerHeight and updates
 * headerCollapsed. dispatchTouchEvent replays a downward drag over collapsed content as CANCEL
 * then DOWN, so interception can start again. lastY, dragging and intercepted are shared by all
 * three touch methods.
 */
package com.velritia.microstore.views;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.OverScroller;
import android.widget.ScrollView;

import com.velritia.microstore.R;
import com.velritia.microstore.pulltorefresh.library.PullToRefreshListView;

public class StickyNavLayout extends LinearLayout {

    private View headerView;
    private ViewPager viewPager;
    private View stickyView;

    private int touchSlop;
    private int minFlingVelocity;
    private int maxFlingVelocity;

    private VelocityTracker velocityTracker;
    private OverScroller scroller;

    /**
     * This is the largest scroll offset, equal to the header's measured height and refreshed on
     * every size change.
     */
    private int headerHeight;

    /**
     * This holds the y of the previous event handled. The touch methods update it, so dy is the
     * change since the last event, not since the start of the gesture.
     */
    private float lastY;
    private boolean dragging;
    /**
     * This is the current page's view with id yscrollable_view, looked up again on every MOVE.
     */
    private ViewGroup scrollableView;
    /**
     * scrollTo sets this; it is true exactly when scrollY equals headerHeight.
     */
    private boolean headerCollapsed = false;
    /**
     * This is set when dispatchTouchEvent restarts a gesture and cleared when onTouchEvent hands a
     * DOWN to the children at the collapse point. This allows at most one restart in between.
     */
    private boolean intercepted = false;

    public StickyNavLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);

        scroller = new OverScroller(context);
        // Touch slop and the fling speed limits are the platform's values scaled for this display.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        maxFlingVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // All three ids must exist in the inflated children. The pager id must be a ViewPager, or
        // inflation fails with a RuntimeException.
        headerView = findViewById(R.id.f_acthome_cpty_ll_ad);
        stickyView = findViewById(R.id.ll_comptitle_infjoin);
        View v = findViewById(R.id.populare_mViewPager);
        if (!(v instanceof ViewPager)) {
            throw new RuntimeException("populare_mViewPager show used by ViewPager !");
        }
        viewPager = (ViewPager) v;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        ViewGroup.LayoutParams params = viewPager.getLayoutParams();
        int marginBottom = (int) getResources().getDimension(R.dimen.Margin);
        // The pager's height is the layout height minus the sticky bar and a bottom margin, e.g.
        // 1800 - 120 - 30 = 1650 px. With the header scrolled off, the bar and pager then fill the
        // view. The next measure pass reads the new value, not the one that has just run.
        params.height = getMeasuredHeight() - stickyView.getMeasuredHeight() - marginBottom;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        headerHeight = headerView.getMeasuredHeight();
    }

    @Override
    public void scrollTo(int x, int y) {
        if (y < 0) {
            y = 0;
        }
        if (y > headerHeight) {
            y = headerHeight;
        }

        if (y != getScrollY()) {
            super.scrollTo(x, y);
        }

        // This is recomputed on every call, including clamped or skipped ones. scrollBy and
        // computeScroll both pass through here, so the flag stays current.
        headerCollapsed = getScrollY() == headerHeight;

    }


    private void obtainVelocityTracker() {
        // One tracker is created lazily per gesture. recycleVelocityTracker returns it and clears
        // the field, so the next gesture gets a fresh one.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    //获取当前的viewpager中正在显示的listview或者scrollview
    private void getCurrentScrollView() {
        // For fragment adapters, instantiateItem returns the fragment already added for the
        // current position, and the scrollable view is found by id inside that fragment's view.
        int currentItem = viewPager.getCurrentItem();
        PagerAdapter a = viewPager.getAdapter();
        if (a instanceof FragmentPagerAdapter) {
            FragmentPagerAdapter fadapter = (FragmentPagerAdapter) a;
            Fragment item = (Fragment) fadapter.instantiateItem(viewPager, currentItem);
            scrollableView = (ViewGroup) item.getView().findViewById(R.id.yscrollable_view);
        } else if (a instanceof FragmentStatePagerAdapter) {
            FragmentStatePagerAdapter fsAdapter = (FragmentStatePagerAdapter) a;
            Fragment item = (Fragment) fsAdapter.instantiateItem(viewPager, currentItem);
            scrollableView = (ViewGroup) item.getView().findViewById(R.id.yscrollable_view);
        } else if (a instanceof PagerAdapter) {
            PagerAdapter cAdapter = (PagerAdapter) a;
            Fragment item = (Fragment) cAdapter.instantiateItem(viewPager, currentItem);
            if (null != item && null != item.getView())
                scrollableView = (ViewGroup) item.getView().findViewById(R.id.yscrollable_view);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        float y = ev.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // A positive dy means the finger is moving down.
                float dy = y - lastY;
                getCurrentScrollView();
                Log.e("android_test", "dy = " + dy + " mTouchSlop= " + touchSlop);
                // Movement within the slop is never taken, so taps and small jitter reach the
                // page.
                if (Math.abs(dy) > touchSlop) {
                    dragging = true;
                    if (scrollableView instanceof ScrollView) {
                        // The drag is taken while the header still shows, or when the header is
                        // collapsed, the ScrollView is at its top and the finger moves down, so
                        // the header can be pulled back.
                        if (!headerCollapsed || (scrollableView.getScrollY() == 0 && headerCollapsed && dy > 0)) {
                            obtainVelocityTracker();
                            velocityTracker.addMovement(ev);
                            // lastY is reset here, so onTouchEvent's first dy starts from this
                            // point and not from DOWN. This keeps the layout from jumping by the
                            // slop distance.
                            lastY = y;
                            return true;
                        }
                    } else if (scrollableView instanceof ListView) {
                        ListView listView = (ListView) scrollableView;
                        // A child at top 0 is taken to mean the list is at its start.
                        View child = listView.getChildAt(listView.getFirstVisiblePosition());
                        if (!headerCollapsed || (child != null && child.getTop() == 0 && headerCollapsed && dy > 0)) {
                            obtainVelocityTracker();
                            velocityTracker.addMovement(ev);
                            lastY = y;
                            return true;
                        }
                    } else if (scrollableView instanceof PullToRefreshListView) {
                        PullToRefreshListView plistView = (PullToRefreshListView) scrollableView;
                        ListView listView = (ListView) plistView.getRefreshableView();
                        // The same check is made on the list inside the pull-to-refresh wrapper.
                        View child = plistView.getChildAt(listView.getFirstVisiblePosition());
                        if (!headerCollapsed || (child != null && child.getTop() == 0 && headerCollapsed && dy > 0)) {
                            obtainVelocityTracker();
                            velocityTracker.addMovement(ev);
                            lastY = y;
                            return true;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // When a gesture ends without being taken, drag state is cleared and the tracker
                // is released.
                dragging = false;
                recycleVelocityTracker();
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event, DOWN included, feeds the tracker so UP can measure the fling speed.
        obtainVelocityTracker();
        velocityTracker.addMovement(event);

        boolean consume = true;

        int action = event.getAction();
        float y = event.getY();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Touching during a fling stops the layout where it is.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                lastY = y;
                // Returning true on DOWN claims the rest of the gesture for this view.
                return consume;
            case MotionEvent.ACTION_MOVE:
                float dy = y - lastY;

                // This covers gestures that reach here without passing the slop check in
                // onInterceptTouchEvent.
                if (!dragging && Math.abs(dy) > touchSlop) {
                    dragging = true;
                }

                if (dragging) {
                    // The content follows the finger: a move of dy -15 scrolls forward by 15 px,
                    // and scrollTo clamps the result.
                    scrollBy(0, (int) -dy);

                    //如果自己滑动到了临界点 还拦截了事件  需要给scrollableView一次DOWN事件
                    if (getScrollY() == headerHeight && dy < 0) {
                        // The same event object becomes DOWN, so the children receive it as a new
                        // gesture. The super call at the end of this method also sees DOWN.
                        event.setAction(MotionEvent.ACTION_DOWN);
                        dispatchTouchEvent(event);
                        intercepted = false;
                    }
                }
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                dragging = false;
                // This gives pixels per second, capped at maxFlingVelocity.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);

                int vy = (int) velocityTracker.getYVelocity();
                if (Math.abs(vy) > minFlingVelocity) {
                    // The speed is negated because a downward finger speed has to reduce scrollY.
                    fling(-vy);
                }

                recycleVelocityTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                recycleVelocityTracker();
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                break;
        }

        // Every action except DOWN ends here, so LinearLayout's handling decides the return value.
        consume = super.onTouchEvent(event);
        return consume;
    }

    public void fling(int velocityY) {
        // The fling runs on the y axis only and is bounded to 0..headerHeight, so a fast flick
        // stops with the header fully collapsed or fully shown at most.
        scroller.fling(0, getScrollY(), 0, velocityY, 0, 0, 0, headerHeight);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Each step goes through scrollTo for clamping and the headerCollapsed update, and
            // invalidate keeps frames coming until the scroller finishes.
            scrollTo(0, scroller.getCurrY());
            invalidate();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // This runs before interception for every event, so lastY is already set on DOWN here.
        int action = ev.getAction();
        float y = ev.getY();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = y - lastY;
                getCurrentScrollView();
                if (scrollableView instanceof ScrollView) {
                    //scrollview在顶部且头部已收起时下拉，重新分发事件让头部展开
                    if (scrollableView.getScrollY() == 0 && headerCollapsed && dy > 0 && !intercepted) {
                        // The flag stops this restart from repeating on every later MOVE until
                        // onTouchEvent clears it.
                        intercepted = true;
                        // The child holding the gesture gets a CANCEL, then a copy is sent again
                        // as DOWN. onInterceptTouchEvent then sees a new gesture starting here and
                        // can take the downward drag.
                        ev.setAction(MotionEvent.ACTION_CANCEL);
                        MotionEvent ev2 = MotionEvent.obtain(ev);
                        dispatchTouchEvent(ev);

                        ev2.setAction(MotionEvent.ACTION_DOWN);
                        return dispatchTouchEvent(ev2);
                    }
                } else if (scrollableView instanceof ListView) {
                    ListView listView = (ListView) scrollableView;
                    View child = listView.getChildAt(listView.getFirstVisiblePosition());
                    // The same restart applies to a ListView whose first visible child sits at top
                    // 0.
                    if (!intercepted && child != null && child.getTop() == 0 && headerCollapsed && dy > 0) {
                        intercepted = true;
                        ev.setAction(MotionEvent.ACTION_CANCEL);
                        MotionEvent ev2 = MotionEvent.obtain(ev);
                        dispatchTouchEvent(ev);

                        ev2.setAction(MotionEvent.ACTION_DOWN);
                        return dispatchTouchEvent(ev2);
                    }
                } else if (scrollableView instanceof PullToRefreshListView) {
                    PullToRefreshListView plistView = (PullToRefreshListView) scrollableView;
                    ListView listView = (ListView) plistView.getRefreshableView();
                    View child = listView.getChildAt(listView.getFirstVisiblePosition());
                    if (!intercepted && child != null && child.getTop() == 0 && headerCollapsed && dy > 0) {
                        intercepted = true; //下拉时重新让之前被拦截的重新获取事件
                        ev.setAction(MotionEvent.ACTION_CANCEL);
                        MotionEvent ev2 = MotionEvent.obtain(ev);
                        dispatchTouchEvent(ev);

                        ev2.setAction(MotionEvent.ACTION_DOWN);
                        return dispatchTouchEvent(ev2);
                    }
                }
                break;
            default:
                break;
        }
        // All other events follow the normal ViewGroup dispatch.
        return super.dispatchTouchEvent(ev);
    }

}

/*
 * Turns vertical drags at the ends of the content into a pull that scrolls this whole layout,
 * bringing the hidden header or footer into view. Touches first reach onInterceptTouchEvent, which
 * watches moves until startDrag accepts one. They then go to onTouchEvent, where pullTo follows
 * the finger and the release calls either refresh or reset. One state value, the pulled end in
 * currentMode and the dragging flag are shared by these steps. setState mirrors each change to the
 * matching loading layout and to the pull event listener. The owner ends a refresh with
 * onRefreshComplete.
 */
package com.velritia.microstore.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A header, the refreshable view and a footer in a column. The header sits above the view and the
 * footer below it; pulling scrolls one of them in. Released past its height, the view refreshes
 * and calls the listener until onRefreshComplete().
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    /**
     * The scroll distance is the finger's travel divided by this value, so the header follows at
     * half speed.
     */
    private static final float FRICTION = 2.0f;

    private final T refreshableView;
    private final LoadingLayout header, footer;
    /**
     * headerSize is 60dp in pixels, for example 120 on a density-2 screen. It is both the header
     * height and the pull distance that arms a refresh.
     */
    private final int headerSize, touchSlop;
    /**
     * mode is the set of ends that may be pulled. currentMode is the end of the present or last
     * pull, and it picks both the layout and the listener method.
     */
    private Mode mode = Mode.PULL_FROM_START;
    private Mode currentMode = Mode.PULL_FROM_START;
    private State state = State.RESET;
    /**
     * dragging is true from an accepted start until release, refresh or reset; while it is true,
     * onInterceptTouchEvent takes the gesture away from the child.
     */
    private boolean dragging;
    /**
     * The Y position of the last ACTION_DOWN. All pull distances are measured from it, so the
     * touch slop counts as part of the pull.
     */
    private float initialY;
    /**
     * At most one of the two refresh listeners is set, since each setter clears the other.
     */
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;
    private OnPullEventListener<T> onPullEventListener;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerSize = (int) (60 * getResources().getDisplayMetrics().density);
        header = new LoadingLayout(context, true);
        footer = new LoadingLayout(context, false);
        // createRefreshableView runs inside this constructor, so it must not rely on fields of the
        // subclass.
        refreshableView = createRefreshableView(context, attrs);
        // an id of its own, so that its saved state does not clash with this view's
        refreshableView.setId(android.R.id.list);
        // A negative top margin equal to the header's height places it just above the visible
        // area, so scrolling by -headerSize shows it in full.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, headerSize);
        params.topMargin = -headerSize;
        // super.addView is used so that a subclass that redirects addView, as the scroll view one
        // does, does not take the header, the content view or the footer.
        super.addView(header, -1, params);
        // Height 0 with weight 1 lets the refreshable view fill all the space the layout has.
        super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        params = new LayoutParams(LayoutParams.MATCH_PARENT, headerSize);
        // Mirrors the header: the footer stays hidden below the bottom edge until the layout is
        // scrolled by +headerSize.
        params.bottomMargin = -headerSize;
        super.addView(footer, -1, params);
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the view shows its first content, so a pull down may start. */
    protected abstract boolean isReadyForPullStart();

    /** True when the view shows its last content, so a pull up may start. */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    /**
     * Read when a drag starts, so it does not stop a pull already under way. DISABLED also makes
     * onTouchEvent decline every event.
     */
    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public LoadingLayoutProxy getLoadingLayoutProxy() {
        return getLoadingLayoutProxy(true, true);
    }

    /**
     * Asking for neither end gives a proxy over no layouts, whose setters do nothing.
     */
    public LoadingLayoutProxy getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        if (includeStart && includeEnd) {
            return new LoadingLayoutProxy(header, footer);
        }
        return includeStart ? new LoadingLayoutProxy(header)
                : includeEnd ? new LoadingLayoutProxy(footer) : new LoadingLayoutProxy();
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
        onRefreshListener2 = null;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    public void setOnPullEventListener(OnPullEventListener<T> listener) {
        onPullEventListener = listener;
    }

    /** Ends a refresh: hides the header or footer again. */
    public void onRefreshComplete() {
        // Does nothing unless a refresh is running, so a second call, or a call after a cancelled
        // pull, is harmless.
        if (state == State.REFRESHING) {
            reset();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // ACTION_MASK strips the pointer index bits from the action.
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        // Each gesture starts undragged from its down point, including a gesture that begins
        // during a refresh.
        if (action == MotionEvent.ACTION_DOWN) {
            initialY = event.getY();
            dragging = false;
        } else if (action == MotionEvent.ACTION_MOVE && !dragging) {
            startDrag(event.getY());
        }
        // Once startDrag accepts a move, returning true steals the rest of the gesture from the
        // child and sends it to onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on ACTION_DOWN here means this view gets no further events of that
        // gesture.
        if (mode == Mode.DISABLED || state == State.REFRESHING) {
            return false;
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // 子视图没有接收按下事件（如空列表）时由本视图处理整个手势
                initialY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    startDrag(event.getY());
                }
                if (dragging) {
                    pullTo(event.getY());
                }
                return true;
            // The release point is applied once more so the state matches it. Only a release at or
            // past headerSize refreshes; anything else scrolls back.
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    pullTo(event.getY());
                    if (state == State.RELEASE_TO_REFRESH) {
                        refresh();
                        return true;
                    }
                }
                reset();
                return true;
            // A cancelled gesture always scrolls back, even when it is past the threshold.
            case MotionEvent.ACTION_CANCEL:
                reset();
                return true;
        }
        return false;
    }

    /** Starts a pull once the finger has moved past the touch slop towards an end that may be pulled. */
    private void startDrag(float y) {
        // A pull starts only from RESET, so no new pull begins while one is shown or a refresh is
        // running.
        if (state != State.RESET) {
            return;
        }
        // Example: with a touch slop of 16 and a down at y 100, a move to 120 gives dy 20. That is
        // a pull from the start if the mode allows it and the view is at its top. A move to 110 is
        // ignored until the finger goes further.
        float dy = y - initialY;
        if (dy > touchSlop && mode.permitsStart() && isReadyForPullStart()) {
            currentMode = Mode.PULL_FROM_START;
        } else if (dy < -touchSlop && mode.permitsEnd() && isReadyForPullEnd()) {
            currentMode = Mode.PULL_FROM_END;
        } else {
            return;
        }
        dragging = true;
    }

    /** Scrolls the header or footer in by half the finger's travel. */
    private void pullTo(float y) {
        // Example: a down at 100 and the finger at 340 give (100 - 340) / 2 = -120. That scrolls
        // the layout 120 up, which shows the header, and with headerSize 120 it is
        // RELEASE_TO_REFRESH.
        int value = Math.round((initialY - y) / FRICTION);
        // The value is clamped to the sign of the pulled end, so moving back past the down point
        // rests at 0 rather than showing the other end's layout.
        value = currentMode == Mode.PULL_FROM_START ? Math.min(value, 0) : Math.max(value, 0);
        scrollTo(0, value);
        setState(Math.abs(value) >= headerSize ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH);
    }

    private void refresh() {
        // Later touches of this gesture are declined, because onTouchEvent returns false while the
        // state is REFRESHING.
        dragging = false;
        setState(State.REFRESHING);
        boolean start = currentMode == Mode.PULL_FROM_START;
        // Scrolls to exactly the layout's height, however far the pull went, so the spinner stays
        // fully in view.
        scrollTo(0, start ? -headerSize : headerSize);
        // The listener runs synchronously inside this touch event, and the view stays refreshing
        // until onRefreshComplete.
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            if (start) {
                onRefreshListener2.onPullDownToRefresh(this);
            } else {
                onRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    private void reset() {
        dragging = false;
        setState(State.RESET);
        // Jumps straight back to 0 with scrollTo, with no animation.
        scrollTo(0, 0);
    }

    private void setState(State state) {
        // Equal states are skipped, so the layout and the listener see each change once rather
        // than on every move event.
        if (this.state == state) {
            return;
        }
        this.state = state;
        (currentMode == Mode.PULL_FROM_START ? header : footer).setState(state);
        if (onPullEventListener != null) {
            onPullEventListener.onPullEvent(this, state, currentMode);
        }
    }
}

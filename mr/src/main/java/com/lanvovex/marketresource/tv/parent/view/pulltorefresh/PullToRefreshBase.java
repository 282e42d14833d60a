/*
 * Wraps one scrolling child that the subclass creates, and watches the touches going to it without
 * taking any of them. When the finger lifts, it measures how far the touch travelled. A long
 * enough drag downward, with the child at its top, counts as a pull from the start; a drag upward,
 * with the child at its end, counts as a pull from the end. Each kind counts only if the mode
 * allows it. A pull that counts calls the listener once and sets the refreshing flag. Further
 * pulls are ignored until onRefreshComplete clears that flag.
 */
package com.lanvovex.marketresource.tv.parent.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A layout around one scrolling view (getRefreshableView()): dragging it down past its top, or up
 * past its end, asks the listener for a refresh, as the mode allows. The list stays refreshing,
 * and takes no new pull, until onRefreshComplete().
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Sets which pull directions may refresh; with DISABLED neither test passes, so every lift is
     * ignored.
     */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean allowsStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean allowsEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T mRefreshableView;
    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> mOnRefreshListener;
    private OnRefreshListener2<T> mOnRefreshListener2;
    private boolean mRefreshing;
    private float mDownY;
    private final int mTouchSlop;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // A pull must travel four times the platform's touch slop, so taps and small drags don't
        // count: with an 8 px slop the threshold is 32 px.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
        // Called from this constructor, before any subclass field initialisers have run, so an
        // implementation must not rely on its own instance fields.
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** whether the view shows its first line */
    protected abstract boolean isReadyForPullStart();

    /** whether the view shows its last line */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public void onRefreshComplete() {
        mRefreshing = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Positive means the finger moved down: down at y = 100 and up at y = 150 gives
                // 50, which is past a 32 px threshold, so it is a pull from the start if the child
                // is at its top.
                float dy = event.getY() - mDownY;
                if (dy > mTouchSlop && mMode.allowsStart() && isReadyForPullStart()) {
                    refresh(true);
                } else if (dy < -mTouchSlop && mMode.allowsEnd() && isReadyForPullEnd()) {
                    refresh(false);
                }
                break;
            default:
                break;
        }
        // Always false, so the child keeps every event and scrolls as usual; this layout only
        // observes.
        return false;
    }

    /**
     * While a refresh is running, further pulls return here at once. If both kinds of listener are
     * set, the single-method one wins and the direction is not passed on.
     */
    private void refresh(boolean fromStart) {
        if (mRefreshing) {
            return;
        }
        mRefreshing = true;
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        } else if (mOnRefreshListener2 != null) {
            if (fromStart) {
                mOnRefreshListener2.onPullDownToRefresh(this);
            } else {
                mOnRefreshListener2.onPullUpToRefresh(this);
            }
        } else {
            // With no listener set, the flag is cleared at once, so the list doesn't get stuck
            // refreshing and a later pull can still fire once a listener is set.
            mRefreshing = false;
        }
    }
}

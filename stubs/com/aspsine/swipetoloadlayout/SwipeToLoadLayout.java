// Stand-in for the SwipeToLoadLayout library (com.aspsine:swipetoloadlayout, not served here): a
// layout holding the child with id "swipe_target". A pull down at the top of the target, or
// setRefreshing(true), starts a refresh and calls OnRefreshListener.onRefresh(); a pull up at its
// end, a scroll to its end, or setLoadingMore(true) starts loading more and calls
// OnLoadMoreListener.onLoadMore(). As in the library, a start is taken only while neither is
// running, the listener is called from the main looper (posted), and setRefreshing(false) /
// setLoadingMore(false) end the state. Optional children "swipe_refresh_header" and
// "swipe_load_more_footer" show while refreshing / loading more; without them (in a layout
// inflated from XML) a small progress bar shows instead.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ProgressBar;

public class SwipeToLoadLayout extends ViewGroup {

    private static final int STATE_IDLE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING_MORE = 2;

    /** How far a pull must go, in dp, before it starts a refresh or a load-more. */
    private static final int TRIGGER_DP = 64;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private int mState = STATE_IDLE;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final int mTriggerDistance;
    private final int mTouchSlop;

    private View mTarget;
    private View mHeader;
    private View mFooter;

    private float mDownY;
    private boolean mTracking;
    /** Set by a drag inside this layout, so only a user's scroll (not a relayout) loads more. */
    private boolean mUserScrolled;

    private final Runnable mRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (mState == STATE_REFRESHING && mRefreshListener != null) {
                mRefreshListener.onRefresh();
            }
        }
    };

    private final Runnable mLoadMoreRunnable = new Runnable() {
        @Override
        public void run() {
            if (mState == STATE_LOADING_MORE && mLoadMoreListener != null) {
                mLoadMoreListener.onLoadMore();
            }
        }
    };

    private final ViewTreeObserver.OnScrollChangedListener mScrollListener =
            new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    if (mUserScrolled && mTarget != null && mTarget.canScrollVertically(-1)
                            && !mTarget.canScrollVertically(1)) {
                        mUserScrolled = false;
                        startLoadMore();
                    }
                }
            };

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTriggerDistance = (int) (TRIGGER_DP * context.getResources().getDisplayMetrics().density + 0.5f);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    /**
     * true starts a refresh when the layout is idle: OnRefreshListener.onRefresh() then runs from
     * the main looper. false ends a refresh.
     */
    public void setRefreshing(boolean refreshing) {
        setState(refreshing, STATE_REFRESHING, mRefreshRunnable);
    }

    /**
     * true starts loading more when the layout is idle: OnLoadMoreListener.onLoadMore() then runs
     * from the main looper. false ends it.
     */
    public void setLoadingMore(boolean loadingMore) {
        setState(loadingMore, STATE_LOADING_MORE, mLoadMoreRunnable);
    }

    /** on enters state from idle and posts its listener call; off leaves state for idle. */
    private void setState(boolean on, int state, Runnable listenerCall) {
        if (on) {
            if (mState != STATE_IDLE) {
                return;
            }
            mState = state;
            updateIndicators();
            mHandler.post(listenerCall);
        } else if (mState == state) {
            mHandler.removeCallbacks(listenerCall);
            mState = STATE_IDLE;
            updateIndicators();
        }
    }

    public boolean isRefreshing() {
        return mState == STATE_REFRESHING;
    }

    public boolean isLoadingMore() {
        return mState == STATE_LOADING_MORE;
    }

    private void startRefresh() {
        if (mRefreshListener != null) {
            setRefreshing(true);
        }
    }

    private void startLoadMore() {
        if (mLoadMoreListener != null) {
            setLoadingMore(true);
        }
    }

    // ---- children ----

    private int idByName(String name) {
        return getResources().getIdentifier(name, "id", getContext().getPackageName());
    }

    private View directChild(int id) {
        if (id == 0) {
            return null;
        }
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getId() == id) {
                return getChildAt(i);
            }
        }
        return null;
    }

    /** Finds header, footer and target; addDefaults adds the progress bars a layout lacks. */
    private void ensureChildren(boolean addDefaults) {
        if (mHeader == null) {
            mHeader = directChild(idByName("swipe_refresh_header"));
            if (mHeader == null && addDefaults) {
                mHeader = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleSmall);
                addView(mHeader, new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            } else if (mHeader != null) {
                mHeader.bringToFront();
            }
        }
        if (mFooter == null) {
            mFooter = directChild(idByName("swipe_load_more_footer"));
            if (mFooter == null && addDefaults) {
                mFooter = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleSmall);
                addView(mFooter, new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            } else if (mFooter != null) {
                mFooter.bringToFront();
            }
        }
        if (mTarget == null) {
            int targetId = idByName("swipe_target");
            if (targetId != 0) {
                mTarget = findViewById(targetId);
            }
            if (mTarget == null) {
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (child != mHeader && child != mFooter) {
                        mTarget = child;
                        break;
                    }
                }
            }
        }
        updateIndicators();
    }

    private void updateIndicators() {
        if (mHeader != null) {
            mHeader.setVisibility(mState == STATE_REFRESHING ? VISIBLE : GONE);
        }
        if (mFooter != null) {
            mFooter.setVisibility(mState == STATE_LOADING_MORE ? VISIBLE : GONE);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureChildren(true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Views are not added while the layout is being attached.
        ensureChildren(false);
        getViewTreeObserver().addOnScrollChangedListener(mScrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollListener);
        mHandler.removeCallbacks(mRefreshRunnable);
        mHandler.removeCallbacks(mLoadMoreRunnable);
        super.onDetachedFromWindow();
    }

    // ---- gestures ----

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mTracking = true;
                mUserScrolled = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mTracking && Math.abs(ev.getY() - mDownY) > mTouchSlop) {
                    mUserScrolled = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mTracking && mTarget != null) {
                    float dy = ev.getY() - mDownY;
                    if (dy > mTriggerDistance && !mTarget.canScrollVertically(-1)) {
                        startRefresh();
                    } else if (dy < -mTriggerDistance && !mTarget.canScrollVertically(1)) {
                        mUserScrolled = false;
                        startLoadMore();
                    }
                }
                mTracking = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                mTracking = false;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** Takes the gestures no child takes, so a pull over an empty list still arrives here. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    // ---- measuring and layout: the target (and any other content child) fills the layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        int innerWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int innerHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            if (child == mHeader || child == mFooter) {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            } else {
                int w = Math.max(0, innerWidth - lp.leftMargin - lp.rightMargin);
                int h = Math.max(0, innerHeight - lp.topMargin - lp.bottomMargin);
                child.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int innerWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (child == mHeader || child == mFooter) {
                int x = left + Math.max(lp.leftMargin, (innerWidth - w) / 2);
                int y = child == mHeader ? top + lp.topMargin : bottom - lp.bottomMargin - h;
                child.layout(x, y, x + w, y + h);
            } else {
                int x = left + lp.leftMargin;
                int y = top + lp.topMargin;
                child.layout(x, y, x + w, y + h);
            }
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}

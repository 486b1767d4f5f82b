/*
 * Stacks a zero-height header, the subclass's scrollable view and a hidden footer vertically.
 * Touch interception turns a downward drag at the top of the content into header growth, and the
 * header state (reset, pull, release, refreshing) decides on release whether onPullDownToRefresh
 * is called; stopping or flinging a list at its last item calls onPullUpToRefresh and shows the
 * footer. The caller ends each with onPullDownRefreshComplete or onPullUpRefreshComplete, since no
 * pull-down starts while either is running and load-more waits for the reset state.
 */
package com.dorrivik.englishlearn.weight.pulltorefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorrivik.englishlearn.R;

/**
 * 下拉刷新 + 滑到底部加载更多
 * 竖直的LinearLayout：头部 + 可刷新的View + 底部
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout implements AbsListView.OnScrollListener {

    /**
     * 刷新回调
     */
    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    // 头部状态
    private static final int STATE_RESET = 0;
    /**
     * Header below the trigger height: releasing collapses it without refreshing.
     */
    private static final int STATE_PULL_TO_REFRESH = 1;
    /**
     * Header at or past mHeaderHeight: releasing starts a refresh.
     */
    private static final int STATE_RELEASE_TO_REFRESH = 2;
    /**
     * Refresh running; blocks both new pull-downs and load-more until onPullDownRefreshComplete.
     */
    private static final int STATE_REFRESHING = 3;

    // 下拉阻尼
    private static final float FRICTION = 2.0f;
    /**
     * Milliseconds for each header height animation.
     */
    private static final int ANIM_DURATION = 200;

    private T mRefreshableView;
    private View mHeaderView;
    private ProgressBar mHeaderProgress;
    private TextView mHeaderHint;
    private TextView mHeaderTime;
    private View mFooterView;
    /**
     * At most one header animation at a time; a new animation or a new drag cancels the previous
     * one.
     */
    private ValueAnimator mHeaderAnimator;

    private OnRefreshListener<T> mRefreshListener;
    /**
     * Height the header must reach to arm a refresh, and the height it holds while refreshing.
     */
    private int mHeaderHeight;
    private int mTouchSlop;
    private int mState = STATE_RESET;
    /**
     * Off by default, so reaching the list end does nothing until setScrollLoadEnabled(true).
     */
    private boolean mScrollLoadEnabled;
    private boolean mLoadingMore;
    private boolean mIsBeingDragged;
    /**
     * Y of the ACTION_DOWN, then moved to the Y where dragging began so header height counts from
     * there rather than from the first touch.
     */
    private float mDownY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        // Movement shorter than this many pixels does not count as a drag.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderHeight = getResources().getDimensionPixelSize(R.dimen.ptr_header_height);

        LayoutInflater inflater = LayoutInflater.from(context);
        // 头部初始高度为0，下拉时增高
        mHeaderView = inflater.inflate(R.layout.pull_to_refresh_header, this, false);
        mHeaderProgress = (ProgressBar) mHeaderView.findViewById(R.id.ptr_header_progress);
        mHeaderHint = (TextView) mHeaderView.findViewById(R.id.ptr_header_hint);
        mHeaderTime = (TextView) mHeaderView.findViewById(R.id.ptr_header_time);
        addView(mHeaderView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));

        mRefreshableView = createRefreshableView(context, attrs);
        // Height 0 with weight 1 gives the content all the space left after the header and footer.
        addView(mRefreshableView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
        // Only AbsListView content reports scroll state, so load-more never fires for other
        // content.
        if (mRefreshableView instanceof AbsListView) {
            ((AbsListView) mRefreshableView).setOnScrollListener(this);
        }

        // 底部"加载中..."，加载更多时才显示
        mFooterView = inflater.inflate(R.layout.pull_to_refresh_footer, this, false);
        mFooterView.setVisibility(GONE);
        addView(mFooterView);
    }

    /**
     * 创建可刷新的View（ListView、GridView）
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        mRefreshListener = listener;
    }

    /**
     * 滑到底部时是否自动加载更多
     */
    public void setScrollLoadEnabled(boolean enabled) {
        mScrollLoadEnabled = enabled;
    }

    /**
     * 头部显示最后更新时间
     */
    public void setLastUpdatedLabel(CharSequence label) {
        // A null or empty label hides the time row.
        if (TextUtils.isEmpty(label)) {
            mHeaderTime.setVisibility(GONE);
        } else {
            // The label is inserted into the ptr_last_updated format string.
            mHeaderTime.setText(getResources().getString(R.string.ptr_last_updated, label));
            mHeaderTime.setVisibility(VISIBLE);
        }
    }

    /**
     * 下拉刷新结束，没在刷新时什么也不做
     */
    public void onPullDownRefreshComplete() {
        if (mState == STATE_REFRESHING) {
            setState(STATE_RESET);
            // Collapses the header from its current height down to 0.
            animateHeaderTo(0);
        }
    }

    /**
     * 加载更多结束，没在加载时什么也不做
     */
    public void onPullUpRefreshComplete() {
        if (mLoadingMore) {
            mLoadingMore = false;
            mFooterView.setVisibility(GONE);
        }
    }

    /**
     * 列表是否在顶部
     */
    protected boolean isReadyForPullDown() {
        if (mRefreshableView instanceof AbsListView) {
            AbsListView list = (AbsListView) mRefreshableView;
            // An empty list, or one with no child views laid out yet, counts as at the top.
            if (list.getCount() == 0 || list.getChildCount() == 0) {
                return true;
            }
            // At the top means position 0 is first and its top edge is not above the top padding,
            // e.g. padding 10 with child top 10 is at the top, child top 4 is scrolled.
            return list.getFirstVisiblePosition() == 0
                    && list.getChildAt(0).getTop() >= list.getPaddingTop();
        }
        // Non-list content counts as at the top when not scrolled down.
        return mRefreshableView.getScrollY() <= 0;
    }

    /**
     * 列表是否已到最后一项
     */
    protected boolean isReadyForPullUp() {
        if (mRefreshableView instanceof AbsListView) {
            AbsListView list = (AbsListView) mRefreshableView;
            int count = list.getCount();
            // An empty list never counts as at the end; e.g. with 20 items the last visible
            // position must be 19.
            return count > 0 && list.getLastVisiblePosition() >= count - 1;
        }
        return false;
    }

    private boolean canPullDown() {
        // Pull-down needs the view enabled, a listener set, and neither a refresh nor a load-more
        // in progress.
        return isEnabled() && mRefreshListener != null
                && mState != STATE_REFRESHING && !mLoadingMore;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canPullDown()) {
            // Clear the drag flag here too so onTouchEvent ignores events while pulling is
            // blocked.
            mIsBeingDragged = false;
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Intercept only after a downward move beyond the slop while the content is at its
                // top; upward or mid-list moves stay with the child.
                if (!mIsBeingDragged && ev.getY() - mDownY > mTouchSlop && isReadyForPullDown()) {
                    // 从这里开始算下拉距离
                    mIsBeingDragged = true;
                    mDownY = ev.getY();
                    if (mHeaderAnimator != null) {
                        // Stops a collapse still running so it does not fight the drag's height
                        // updates.
                        mHeaderAnimator.cancel();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                break;
            default:
                break;
        }
        // Returning true takes the rest of the gesture away from the child view.
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mIsBeingDragged) {
            // Only events after an intercepted drag are handled; otherwise false lets the event go
            // up to the parent.
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // The header grows by half the finger distance, e.g. a 300 px drag gives 150 px;
                // moving back above the start clamps to 0.
                int height = (int) Math.max(0, (ev.getY() - mDownY) / FRICTION);
                setHeaderHeight(height);
                // Reaching mHeaderHeight arms the refresh, and dropping back below it disarms it
                // during the same drag.
                setState(height >= mHeaderHeight ? STATE_RELEASE_TO_REFRESH : STATE_PULL_TO_REFRESH);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                // Releasing while armed starts a refresh; otherwise the header collapses without
                // calling the listener.
                if (mState == STATE_RELEASE_TO_REFRESH) {
                    startRefreshing();
                } else {
                    setState(STATE_RESET);
                    animateHeaderTo(0);
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void startRefreshing() {
        // State is set before the listener runs so a listener that completes at once through
        // onPullDownRefreshComplete finds REFRESHING.
        setState(STATE_REFRESHING);
        // The released height is at least mHeaderHeight, so the header settles back to exactly
        // that height while refreshing.
        animateHeaderTo(mHeaderHeight);
        if (mRefreshListener != null) {
            mRefreshListener.onPullDownToRefresh(this);
        }
    }

    private void startLoadingMore() {
        // Skipped when disabled, already loading, the header is not reset (mid-pull or
        // refreshing), or no listener is set.
        if (!mScrollLoadEnabled || mLoadingMore || mState != STATE_RESET || mRefreshListener == null) {
            return;
        }
        // Flag set before the callback so further scroll-state events do not fire it twice.
        mLoadingMore = true;
        mFooterView.setVisibility(VISIBLE);
        mRefreshListener.onPullUpToRefresh(this);
    }

    private void setState(int state) {
        // Returning early on an unchanged state avoids resetting the text on every MOVE event.
        if (mState == state) {
            return;
        }
        mState = state;
        switch (state) {
            case STATE_RELEASE_TO_REFRESH:
                mHeaderHint.setText(R.string.ptr_release_to_refresh);
                mHeaderProgress.setVisibility(GONE);
                break;
            case STATE_REFRESHING:
                mHeaderHint.setText(R.string.ptr_refreshing);
                mHeaderProgress.setVisibility(VISIBLE);
                break;
            // RESET and PULL_TO_REFRESH share the pull hint with the progress bar hidden.
            default:
                mHeaderHint.setText(R.string.ptr_pull_to_refresh);
                mHeaderProgress.setVisibility(GONE);
                break;
        }
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = mHeaderView.getLayoutParams();
        // Height changes go through layout params, so each call relays out the header.
        lp.height = height;
        mHeaderView.setLayoutParams(lp);
    }

    // 头部高度平滑过渡到目标值
    private void animateHeaderTo(int target) {
        if (mHeaderAnimator != null) {
            mHeaderAnimator.cancel();
        }
        // Starts from the current layout height, so an interrupted move continues from where it
        // stopped.
        mHeaderAnimator = ValueAnimator.ofInt(mHeaderView.getLayoutParams().height, target);
        mHeaderAnimator.setDuration(ANIM_DURATION);
        mHeaderAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setHeaderHeight((Integer) animation.getAnimatedValue());
            }
        });
        mHeaderAnimator.start();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Checked only when the list goes idle or starts a fling, with the last item showing, not
        // during a finger scroll.
        if ((scrollState == SCROLL_STATE_IDLE || scrollState == SCROLL_STATE_FLING) && isReadyForPullUp()) {
            startLoadingMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mHeaderAnimator != null) {
            // Cancel so a running animator stops updating the header once the view is detached.
            mHeaderAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }
}

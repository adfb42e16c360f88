/*
 * Makes a CoordinatorLayout child act as a sheet whose top slides between three positions: 0
 * (closed, via getHeaderOffset), the parent height minus offsetHead (open, via getListOffset) and
 * the parent height (concealed). Vertical nested scrolls from a RecyclerView or NestedScrollView
 * move the child while the inner content sits at its start. onStopNestedScroll then snaps the
 * child open or closed, and openHeader, closeHeader and concealHeader animate it on request. A
 * ViewDragHelper whose callback captures no view runs these settle animations, which
 * SettleRunnable steps frame by frame until onFlingFinished records mCurState and notifies the
 * OnHeaderStateListener. closeHeader, concealHeader and isConceal rely on layoutChild having run
 * first, since it creates the helper and the weak references they read.
 */
package com.zennomex.renmevik.passenger.weight.behavior;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.ViewDragHelper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.zennomex.renmevik.base.widgets.behavior.source.ViewOffsetBehavior;

import java.lang.ref.WeakReference;

public class SampleAdvertListBehavior01 extends ViewOffsetBehavior<View> {


    /**
     * dy of the latest pre-scroll, positive when the content scrolls toward its end;
     * onStopNestedScroll uses its sign to pick the snap threshold.
     */
    private int mLastNestedScrollDy; //滑动距离


    /**
     * Set by every onNestedPreScroll and cleared at the end of onStopNestedScroll, so a stop with
     * no scroll before it neither snaps nor changes state.
     */
    private boolean mNestedScrolled;
    private ViewDragHelper mViewDragHelper;
    /**
     * downReach records that the inner view returned to its start during this gesture; upReach
     * records that the child was pushed up to top 0. Both are reset on ACTION_DOWN and are read by
     * canScroll.
     */
    private boolean downReach, upReach;
    private Context mContext;
    private WeakReference<CoordinatorLayout> mParent;
    private DragCallback mDragCallback;
    private WeakReference<View> mChild;
    private OnScrollListener scrollListener;
    /**
     * First fully visible item (RecyclerView) or scrollY (NestedScrollView) from the previous
     * pre-scroll. It is reset to -1 on pre-fling, so the next reading of 0 can never count as
     * reaching the start, since 0 < -1 is false.
     */
    private int lastPosition = -1;
    /**
     * When true, onStartNestedScroll ignores canScroll and accepts vertical scrolls only while the
     * recorded state is not closed.
     */
    private boolean tabSuspension = false;
    /**
     * Distance from the parent's bottom up to the child's open top. While it is 0, layoutChild
     * tries to measure it from a view tagged header.
     */
    private int offsetHead=0;
    public SampleAdvertListBehavior01() {
        init();
    }

    public SampleAdvertListBehavior01(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        mDragCallback = new DragCallback();
    }

    @Override
    protected void layoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        super.layoutChild(parent, child, layoutDirection);
        // Only the first layout stores the parent and child; the weak references keep the behavior
        // from holding those views in memory.
        if (mParent == null) {
            mParent = new WeakReference<CoordinatorLayout>(parent);
            startLocation = mParent.get().getHeight();
        }

        if (mChild == null) {
            mChild = new WeakReference<View>(child);
        }
        if (mViewDragHelper == null) {
            mViewDragHelper = ViewDragHelper.create(parent, mDragCallback);
        }
        // Refreshed on every layout, so a parent height change moves both the concealed top and
        // the open top.
        startLocation = mParent.get().getHeight();
        View headView=mChild.get().findViewWithTag("header");
        // Measured only while offsetHead is still 0, so a value from setOffsetHead or an earlier
        // layout is kept. For a RecyclerView header it takes the top of the item at layout
        // position 1; if that holder isn't laid out yet, it stays 0 and is retried on the next
        // layout.
        if(headView!=null&&offsetHead==0){
            if(headView instanceof RecyclerView){
                RecyclerView.ViewHolder holder=((RecyclerView)headView).findViewHolderForLayoutPosition(1);
                if(holder!=null){
                    offsetHead=holder.itemView.getTop();
                }
            }else{
                offsetHead=headView.getTop();
            }
        }
        Log.d("layoutChild","top"+child.getTop());
        // Every layout re-places the child at its state position: open uses getListOffset,
        // closed uses getHeaderOffset, conceal uses the parent height. Offsets applied by
        // scrolling are undone on relayout.
        if (mCurState == STATE_CLOSED) {
            ViewCompat.offsetTopAndBottom(child, getHeaderOffset() - child.getTop());
        } else if (mCurState != STATE_CONCEAL) {
            ViewCompat.offsetTopAndBottom(child, getListOffset() - child.getTop());
        } else {
            ViewCompat.offsetTopAndBottom(child, startLocation - child.getTop());
        }

        if (scrollListener != null) {
            scrollListener.init();
        }
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child,
                                       View directTargetChild, View target, int nestedScrollAxes) {
        // Only vertical scrolls are accepted; the second condition depends on tabSuspension.
        if (tabSuspension)
            return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0 && !isClosed();
        else
            return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0 && canScroll;
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, View child,
                                    View target, float velocityX, float velocityY) {

        // Returning true while the state isn't closed claims the fling, so the inner view doesn't
        // fling until the sheet is closed.
        lastPosition = -1;

        return !isClosed();
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, View child, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            upReach = false;
            downReach = false;
        }

        // A new touch clears both reach flags before the helper sees it.
        return mViewDragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, View child, MotionEvent event) {
        if (mViewDragHelper != null) {
            mViewDragHelper.processTouchEvent(event);
        }
        return super.onTouchEvent(parent, child, event);
    }


    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target,
                                  int dx, int dy, int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
        if (target instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) target;
            // The cast requires a LinearLayoutManager; any other manager throws ClassCastException
            // here.
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int pos = manager.findFirstCompletelyVisibleItemPosition();
            // The first visible position fell from a positive value to 0 (for example 3 then 0),
            // meaning the list reached its first item during this gesture.
            if (pos == 0 && pos < lastPosition) {
                downReach = true;
            }
            // The child moves only while the first item is fully visible. consumed[1] reports the
            // share of dy the child took, so the list scrolls only by the rest.
            if (pos == 0 && canScroll(child, dy)) {
                int top = child.getTop();
                int result_top = top - dy;

                if (dy > 0) {
                    // An upward scroll that would pass top 0 consumes just top and lands exactly
                    // on 0. For example, top 50 and dy 80 give consumed 50 and a top of 0, and the
                    // other 30 stays with the list.
                    if (result_top < getHeaderOffset()) {
                        consumed[1] = top;
                        ViewCompat.offsetTopAndBottom(child, -consumed[1]);
                        upReach = true;
                    } else {
                        consumed[1] = dy;
                        ViewCompat.offsetTopAndBottom(child, -dy);
                    }

                } else if (dy < 0) {

                    // A downward scroll past the open top consumes the negative gap top -
                    // listOffset. For example, top 1500, listOffset 1600 and dy -200 give consumed
                    // -100, and the child stops at 1600.
                    if (result_top > getListOffset()) {
                        consumed[1] = top - getListOffset();
                        ViewCompat.offsetTopAndBottom(child, -consumed[1]);
                    } else {
                        consumed[1] = dy;
                        ViewCompat.offsetTopAndBottom(child, -dy);
                    }

                }


            }
            Log.d("onNestedPreScroll", "canScroll" + canScroll(child, dy) + "pos: " + (pos == 0));
            lastPosition = pos;
        } else if (target instanceof NestedScrollView) {
            NestedScrollView nestedScrollView = (NestedScrollView) target;
            int scrollY = nestedScrollView.getScrollY();
            // For a NestedScrollView, scrollY plays the role of the first visible position:
            // dropping from a positive value to 0 means the start was reached.
            if (scrollY == 0 && scrollY < lastPosition) {
                downReach = true;
            }

            if (scrollY == 0 && scrollY < lastPosition) {
                downReach = true;
            }
            // Same clamping between top 0 and the open top as in the RecyclerView branch.
            if (scrollY == 0 && canScroll(child, dy)) {
                int top = child.getTop();
                int result_top = top - dy;

                if (dy > 0) {

                    if (result_top < getHeaderOffset()) {
                        consumed[1] = top;
                        ViewCompat.offsetTopAndBottom(child, -consumed[1]);
                        upReach = true;
                    } else {
                        consumed[1] = dy;
                        ViewCompat.offsetTopAndBottom(child, -dy);
                    }

                } else if (dy < 0) {

                    if (result_top > getListOffset()) {
                        consumed[1] = top - getListOffset();
                        ViewCompat.offsetTopAndBottom(child, -consumed[1]);
                    } else {
                        consumed[1] = dy;
                        ViewCompat.offsetTopAndBottom(child, -dy);
                    }

                }

            }

            Log.d("onNestedPreScroll", "canScroll" + canScroll(child, dy) + "pos: " + (scrollY == 0));
            lastPosition = scrollY;
        }
        mNestedScrolled =true;
        mLastNestedScrollDy = dy ;

        // The listener hears onHeaderMoving on every pre-scroll, whether or not the child actually
        // moved.
        if (mHeaderStateListener != null) {
            mHeaderStateListener.onHeaderMoving();
        }
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int type) {
        super.onStopNestedScroll(coordinatorLayout, child, target, type);
        final int top = child.getTop();
        // The child snaps only when it isn't already at top 0 and a scroll happened. An upward
        // scroll must stay above 80% of listOffset to reopen, while a downward one needs only 20%.
        // For example, with listOffset 1000, rising to 850 reopens (850 > 800) and pulling down to
        // 250 opens (250 > 200), but 150 closes.
        if (top != getHeaderOffset() && mNestedScrolled) {
            int targetState;
            if (mLastNestedScrollDy > 0) {
                targetState = top > getPointUp() ? getListOffset() : getHeaderOffset();
            } else {
                targetState = top > getPointDown() ? getListOffset() : getHeaderOffset();
            }
            Log.d("onStopNestedScroll", "onStopNestedScroll:" + targetState);
            // smoothSlideViewTo returns true when motion is still needed, and SettleRunnable then
            // advances it each frame; otherwise the child is already there and its state is
            // recorded at once.
            if (mViewDragHelper.smoothSlideViewTo(child, child.getLeft(), targetState)) {
                ViewCompat.postOnAnimation(mChild.get(), new SettleRunnable(
                        child, targetState));
            } else {
                onFlingFinished(mChild.get());
            }
        } else if (mNestedScrolled) {
            // Scrolled and resting at top 0: only the closed state needs recording.
            onFlingFinished(child);
        }
        mNestedScrolled = false;
    }

    private boolean canScroll(View child, float dy) {

        // Upward scrolls are allowed anywhere above top 0. At top 0, both directions are allowed
        // only after upReach was set in this gesture. Downward scrolls are allowed until the inner
        // view has reached its start. For example, at top 0 with upReach false and dy > 0 this
        // returns false, and the list scrolls by itself.
        if(dy>0 &&child.getTop()>getHeaderOffset()){
            return true ;
        }if(child.getTop() == getHeaderOffset() && upReach){
            return true ;
        }else if(dy <0 && !downReach){
            return true ;

        }else{
            return false ;
        }

    }

    private static final int DURATION_LONG = 600;
    private static final int DURATION_SHORT = 300;
    private static final int STATE_OPENED = 0; // 头部刚打开时状态
    private static final int STATE_CLOSED = 1; // 头部刚关闭时状态
    private static final int STATE_MOVING = 3; // 头部正在滑动时状态
    private static final int STATE_CONCEAL = 2; // 使头部隐藏
    /**
     * Changed only through onFlingFinished, so while a scroll or animation is running it still
     * holds the last settled state. layoutChild and isClosed() read it.
     */
    private int mCurState = STATE_OPENED; // 当前状态
    /**
     * Read by onStartNestedScroll only when tabSuspension is false; false then refuses every
     * nested scroll.
     */
    private boolean canScroll = true;
    /**
     * The parent's height, which is also the concealed top.
     */
    private int startLocation;//隐藏

    public void setOffsetHead(int offsetHead) {
        this.offsetHead = offsetHead;
    }

    private int getPointDown() {
        // With title height 0, listOffset 1000 gives a threshold of 200.
        return (int) ( (float) getListOffset() * 0.20f + getTitleHeight());
    }

    private int getPointUp() {
        // With title height 0, listOffset 1000 gives a threshold of 800.
        return (int) ( (float) getListOffset() * 0.80f + getTitleHeight());
    }

    private float clamp(float value, float low, float high) {
        return value < low ? low : (value > high ? high : value);
    }

    private void onFlingFinished(View child) {
        // Position decides the state. The concealed top (parent height) is checked first, then top
        // 0 for closed, and any other top, even midway, counts as opened.
        if (isConceal()) {
            changeState(STATE_CONCEAL);
        } else {
            changeState(isClosed(child) ? STATE_CLOSED : STATE_OPENED);
        }
    }

    public void openHeader() {
        // Acts only from the recorded closed state or from the concealed position.
        if (mChild != null && mChild.get() != null && (isClosed() ||
                isConceal())) {
            scrollToOpen();
        }
    }

    public void closeHeader() {
        closeHeader(DURATION_LONG);
    }

    public void concealHeader() {
        concealHeader(DURATION_SHORT);
    }

    public boolean isConceal() {
        // Compares the live top, not mCurState, so it also holds mid-animation.
        return mChild.get().getTop() == startLocation;

    }


    private void closeHeader(int duration) {
        // Skipped when the recorded state is already closed.
        if (!isClosed() && mChild.get() != null) {
            scrollToClose(duration);
        }
    }

    private void concealHeader(int duration) {
        // Also skipped in the closed state, so a closed sheet must be opened before it can be
        // concealed.
        if (!isClosed() && mChild.get() != null) {
            scrollToConceal();
        }
    }


    private boolean isClosed(View child) {
        return (child.getTop() == getHeaderOffset());

    }

    public boolean isClosed() {
        // Reports the recorded state; isClosed(View) checks the current position instead.
        return mCurState == STATE_CLOSED;
    }


    /**
     * 该方法会根据状态对监听器进行回调
     */
    private void changeState(int state) {
        // The listener fires even when the state is unchanged, for example after each settled
        // snap, and the concealed state reports onHeaderClosed.
        if (mCurState != state) {
            mCurState = state;
        }
        if (mHeaderStateListener == null) {
            return;
        }
        if (mCurState == STATE_OPENED) {
            mHeaderStateListener.onHeaderOpened();
        } else {
            mHeaderStateListener.onHeaderClosed();
        }
    }

    private void scrollToClose(int duration) {
        // Top 0 is the closed position, matching getHeaderOffset.
        start(0);
    }

    private void scrollToOpen() {
        start(getListOffset());
    }

    private void scrollToConceal() {
        start(startLocation);
    }

    public int getListOffset() {

        // For example, a parent height of 1800 and offsetHead 400 put the open top at 1400; with
        // offsetHead 0 it equals the concealed top.
        return startLocation - getOffsetHead();

    }

    public int getOffsetHead() {
        return offsetHead;
    }
    private void start(int top) {
        // Animates the child to top; if no motion is needed, the final state is recorded right
        // away.
        if (mViewDragHelper.smoothSlideViewTo(mChild.get(), mChild.get().getLeft(), top)) {
            ViewCompat.postOnAnimation(mChild.get(), new SettleRunnable(
                    mChild.get(), top));
        } else {
            onFlingFinished(mChild.get());
        }
    }

    public void setTabSuspension(boolean tabSuspension) {
        this.tabSuspension = tabSuspension;
    }

    private OnHeaderStateListener mHeaderStateListener;

    /**
     * Header State change 的监听器
     */
    public interface OnHeaderStateListener {
        /**
         * Header 已经打开
         */
        void onHeaderOpened();

        /**
         * Header 已经关闭
         */
        void onHeaderClosed();

        /**
         * Header 正在移动
         */
        void onHeaderMoving();
    }

    /**
     * 监听器状态改变回调方法
     *
     * @param listener 状态监听器
     */
    public void setHeaderStateListener(OnHeaderStateListener listener) {
        mHeaderStateListener = listener;
    }

    public void setScrollListener(OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public static <V extends View> SampleAdvertListBehavior01 from(V view) {
        // Throws unless the view sits in a CoordinatorLayout and its layout params carry this
        // behavior.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        if (!(behavior instanceof SampleAdvertListBehavior01)) {
            throw new IllegalArgumentException("The view is not associated with BottomSheetBehavior");
        }
        return (SampleAdvertListBehavior01) behavior;
    }


    public interface OnScrollListener {
        /**
         * @param scale 比例
         */
        void scroll(float scale);

        void init();
    }

    private class SettleRunnable implements Runnable {

        private final View mView;
        private final int mTargetState;

        SettleRunnable(View view, int targetState) {
            mView = view;
            mTargetState = targetState;
        }

        @Override
        public void run() {
            // continueSettling(true) moves the view one step. While it reports more motion, this
            // runnable reposts itself and sends onHeaderMoving each frame; once it stops,
            // onFlingFinished records where the view ended.
            if (mViewDragHelper != null
                    && mViewDragHelper.continueSettling(true)) {
                if (mHeaderStateListener != null) {
                    mHeaderStateListener.onHeaderMoving();
                }
                ViewCompat.postOnAnimation(mView, this);
            } else {
                onFlingFinished(mView);
            }
        }
    }

    /**
     * tryCaptureView always returns false, so the helper never starts a drag from touches and only
     * runs smoothSlideViewTo animations.
     */
    class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View view, int i) {
            return false;
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            super.onViewReleased(releasedChild, xvel, yvel);

            Log.d("onViewReleased", "onViewReleased: " + yvel);
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx,
                                          int dy) {

            super.onViewPositionChanged(changedView, left, top, dx, dy);

        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return child.getLeft();
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // Keeps the top between 0 and the open top. For example, with listOffset 1400, a top
            // of -30 becomes 0 and 1500 becomes 1400.
            return (int) clamp(top, getHeaderOffset(), getListOffset());
        }



    }
    /**
     * @return Header被列表隐藏的距离（并非实际的高度）
     */
    private int getHeaderOffset() {
        // Fixed at 0, so closed means the child's top sits at the parent's top.
        return 0;
    }

    /**
     * @return ttile的高度
     */
    private int getTitleHeight() {
        // Also 0, so both snap thresholds are plain fractions of listOffset.
        return 0;
    }
}

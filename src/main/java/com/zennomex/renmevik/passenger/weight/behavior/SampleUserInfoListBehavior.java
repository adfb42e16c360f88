/*
 * Moves a CoordinatorLayout child up and down between a closed top at the header offset (60dp) and
 * an opened top at startLocation (110dp lower), driven by nested scrolls from a NestedScrollView
 * that shows its own top. layoutChild must run before the scroll callbacks, because it creates the
 * ViewDragHelper, stores the weak child reference and fixes startLocation, all of which they read.
 * onNestedPreScroll moves the child and consumes scroll distance. onStopNestedScroll picks an end
 * from the last scroll direction and a 20% or 80% threshold. SettleRunnable animates there frame
 * by frame, and onFlingFinished records the opened or closed state and tells the listener.
 */
package com.zennomex.renmevik.passenger.weight.behavior;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.zennomex.renmevik.base.utils.AndroidUtils;
import com.zennomex.renmevik.base.widgets.behavior.source.ViewOffsetBehavior;

import java.lang.ref.WeakReference;

public class SampleUserInfoListBehavior extends ViewOffsetBehavior<View> {

    /**
     * These values match the literals 0 and 1 that onFlingFinished passes to changeState; closed
     * means the child's top equals getHeaderOffset().
     */
    private static final int STATE_OPENED = 0;
    private static final int STATE_CLOSED = 1;
    private WeakReference<CoordinatorLayout> mParent;
    private WeakReference<View> mChild;
    private DragCallback mDragCallback;
    private ViewDragHelper mViewDragHelper;
    private Context mContext;
    private int mCurState = STATE_OPENED;

    /**
     * Set when an upward scroll is clamped at the header offset, so canScroll keeps taking scrolls
     * while the child rests there; both flags are cleared on each ACTION_DOWN.
     */
    private boolean upReach;
    private boolean downReach;

    private int offsetHead = 0;
    private int lastPosition = -1;
    /**
     * Records whether a nested pre-scroll arrived since the last stop, and the dy of the latest
     * one; onStopNestedScroll reads both to decide whether and which way to settle, then clears
     * the flag.
     */
    private boolean mNestedScrolled;
    private int mLastNestedScrollDy;
    /**
     * Opened top in pixels: the header offset plus 110dp, fixed the first time a child is laid
     * out.
     */
    private int startLocation = 0;
    private OnHeaderStateListener mHeaderStateListener;

    public SampleUserInfoListBehavior() {
        super();
        init();
    }



    public SampleUserInfoListBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }
    private void init() {
        mDragCallback = new DragCallback();
    }

    @Override
    protected void layoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        super.layoutChild(parent, child, layoutDirection);

        // Each of these is set only once, so later layouts keep the first helper, parent, child
        // and startLocation.
        if (mViewDragHelper == null) {
            mViewDragHelper = ViewDragHelper.create(parent, mDragCallback);
        }
        if (mParent == null) {
            mParent = new WeakReference<>(parent);
        }
        if (mChild == null) {
            mChild = new WeakReference<>(child);
            startLocation = getHeaderOffset() + (int) AndroidUtils.INSTANCE.dip2Px(mContext, 110);
        }

        //修改初始位置
        if (mCurState == STATE_OPENED) {
            ViewCompat.offsetTopAndBottom(mChild.get(), getListOffset());
        } else {
            ViewCompat.offsetTopAndBottom(mChild.get(), 0);
        }
    }

    public void initLoc(){

    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, View child, View target, float velocityX, float velocityY) {
        // Returns true and so consumes the fling unless the child is already at the closed top.
        lastPosition = -1;
        return !isClosed();
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, View child, MotionEvent event) {
        // Clears both reach flags when a gesture starts, so a clamp from the previous gesture does
        // not carry over.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            upReach = false;
            downReach = false;
        }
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
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        if (target instanceof NestedScrollView) {
            NestedScrollView nestedScrollView = (NestedScrollView) target;
            int scrollY = nestedScrollView.getScrollY();
            // The child moves only while the scroll view is at scroll position 0; whatever part of
            // dy goes into consumed[1] is withheld from the scroll view.
            if (scrollY == 0 && canScroll(child, dy)) {
                int prePosY = child.getTop();
                //防止滚动过快越过界限
                int po = (int) (prePosY - dy);
                if (dy > 0) {
                    if (po < getHeaderOffset()) {
                        consumed[1] = prePosY - getHeaderOffset();
                        ViewCompat.offsetTopAndBottom(child, -consumed[1]);
                        upReach = true;
                    } else {
                        consumed[1] = dy;
                        ViewCompat.offsetTopAndBottom(child, -dy);
                    }
                } else if (dy < 0) {
                    //限制最小高度
                    if (po > startLocation) {
                        consumed[1] = prePosY - startLocation;
                        ViewCompat.offsetTopAndBottom(child, -consumed[1]);
                    } else {
                        consumed[1] = dy;
                        ViewCompat.offsetTopAndBottom(child, -dy);
                    }
                }
                if (mHeaderStateListener != null) {
                    Log.d("behavior", "top: " + prePosY + ", offset" + getListOffset());
                    // Reports the top from before this move divided by getListOffset(), so the
                    // value is one step behind the new position.
                    mHeaderStateListener.offset(prePosY / ((getListOffset()) * 1.0f));
                }
            }
            lastPosition = scrollY;
        }
        mNestedScrolled = true;
        mLastNestedScrollDy = dy;
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int type) {
        super.onStopNestedScroll(coordinatorLayout, child, target, type);
        // If the child is already at the closed top, only the state is recorded; otherwise it
        // settles only if a nested pre-scroll happened.
        if (child.getTop() == getHeaderOffset()) {
            onFlingFinished(mChild.get());
        } else if (mNestedScrolled) {
            int dest;
            // After an upward scroll the child reopens only if its top is still below getPointUp()
            // (80% of the travel); otherwise it opens once it is past getPointDown() (20%). With
            // travel 220, the points are 296 and 164, so a top of 250 goes to 120 after an upward
            // scroll and to 340 after a downward one.
            if (mLastNestedScrollDy > 0) {
                dest = child.getTop() > getPointUp() ? startLocation : getHeaderOffset();
            } else {
                dest = child.getTop() > getPointDown() ? startLocation : getHeaderOffset();
            }
            Log.d("onStopNestedScroll", "onStopNestedScroll:" + dest);
            // smoothSlideViewTo returns true while distance remains, and SettleRunnable then steps
            // the view on animation frames; false means the view is already in place.
            if (mViewDragHelper.smoothSlideViewTo(child, child.getLeft(), dest)) {
                ViewCompat.postOnAnimation(mChild.get(), new SettleRunnable(child, dest));
            } else {
                onFlingFinished(mChild.get());
            }
        }
        mNestedScrolled = false;
    }

    private int getPointUp() {
        return (int) (getListOffset() * 0.8f + getHeaderOffset());
    }

    private int getPointDown() {
        return (int) (getListOffset() * 0.2f + getHeaderOffset());
    }

    /**
     * Allows moving up while the child is above the closed top, staying engaged at the closed top
     * once upReach is set, and moving down unless downReach is set.
     */
    private boolean canScroll(View child, float dy) {
        if (dy > 0 && child.getTop() > getHeaderOffset()) {
            return true;
        } else if (child.getTop() == getHeaderOffset() && upReach) {
            return true;
        } else if (dy < 0 && !downReach) {
            return true;
        }
        return false;
    }

    private boolean isClosed() {
        return mChild.get().getTop() == getHeaderOffset();
    }

    /**
     * tryCaptureView always refuses, so no drag starts; the helper drives only smoothSlideViewTo
     * and continueSettling.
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
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            super.onViewPositionChanged(changedView, left, top, dx, dy);
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return child.getLeft();
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return  (int) clamp(top, getHeaderOffset(), getListOffset());
        }
    }

    private float clamp(float target, float min, float max) {
        return target < min ? min : (target > max ? max : target);
    }

    int getListOffset() {
        // This is the distance between the closed and opened tops, minus offsetHead, which stays
        // 0: 340 - 0 - 120 = 220 in the example.
        return startLocation - getOffsetHead() - getHeaderOffset();
    }

    private int getOffsetHead() {
        return offsetHead;
    }

    int getHeaderOffset() {
        return (int) AndroidUtils.INSTANCE.dip2Px(mContext, 60);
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
            // continueSettling(true) advances one step and returns true while motion remains; once
            // it stops, the final position is recorded.
            if (mViewDragHelper != null && mViewDragHelper.continueSettling(true)) {
                ViewCompat.postOnAnimation(mView, this);
            } else {
                onFlingFinished(mView);
            }
        }
    }

    private void onFlingFinished(View view) {
        //settling is over, record the final state
        changeState(isClosed(view) ? 1 : 0);
    }

    private boolean isClosed(View view) {
        return view.getTop() == getHeaderOffset();
    }

    private void changeState(int state) {
        // The listener hears only real changes, and the new state is stored even when no listener
        // is set.
        if (mCurState != state) {
            mCurState = state;
            if (mHeaderStateListener == null) {
                return;
            }
            if (state == 0) {
                mHeaderStateListener.onHeaderOpened();
            } else {
                mHeaderStateListener.onHeaderClosed();
            }
        }
    }

    public interface OnHeaderStateListener {
        /**
         * 当header每执行一个状态改变，执行定义方法
         */
        void onHeaderOpened();

        void onHeaderClosed();

        void offset(float offset);
    }

    public void setHeaderStateListener(OnHeaderStateListener listener) {
        this.mHeaderStateListener = listener;
    }

    public static <V extends View> SampleUserInfoListBehavior from(V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Throws IllegalArgumentException when the view is not in a CoordinatorLayout or carries a
        // different behavior.
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }

        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        if (!(behavior instanceof SampleUserInfoListBehavior)) {
            throw new IllegalArgumentException(
                    "The view is not associated with BottomSheetBehavior");
        }
        return (SampleUserInfoListBehavior) behavior;
    }
}

/*
 * Moves a list panel inside a CoordinatorLayout between three vertical positions: opened with its
 * top at listOffset, closed with its top at 0, and concealed with its top at the parent height.
 * Nested vertical scrolls from a RecyclerView or NestedScrollView shift the panel only while the
 * inner content is at its top. When the scroll stops, the panel slides to the opened or closed
 * position. ViewDragHelper only animates these slides, because its callback never captures a view.
 * SettleRunnable drives each frame, then onFlingFinished turns the final top into a state and
 * tells the listener. layoutChild must run first, since it stores the parent, child and parent
 * height that every offset and slide uses.
 */
package com.zennomex.renmevik.passenger.weight.behavior

import android.content.Context
import android.support.design.widget.CoordinatorLayout
import android.support.v4.math.MathUtils
import android.support.v4.view.ViewCompat
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.zennomex.renmevik.base.ext.logDebug
import com.zennomex.renmevik.base.utils.sliding.ViewDragHelper
import com.zennomex.renmevik.base.widgets.behavior.source.ViewOffsetBehavior
import java.lang.ref.WeakReference

class SampleAdvertListBehavior @JvmOverloads constructor(context: Context? = null, val attrs: AttributeSet? = null) : ViewOffsetBehavior<View>() {
    private var mViewDragHelper: ViewDragHelper? = null
    //初始状态为开启
    private var mCurState: Int = STATE_OPENED
    private var mHeaderStateListener: OnHeaderStateListener? = null
    private var mNestedScrolled: Boolean = false
    /**
     * downReach and upReach gate canScroll for one gesture and are cleared on ACTION_DOWN.
     * downReach is set when the inner list scrolls back to its top, and upReach when the panel is
     * pushed up to top 0.
     */
    private var downReach: Boolean = false
    private var upReach: Boolean = false
    /**
     * Parent height, read on the first layout only; it is the concealed top and the base of
     * listOffset.
     */
    private var startLocation: Int = 0
    private var offsetHead: Int = 0
    /**
     * Previous top-check value from onNestedPreScroll. It is -1 at first and after each pre-fling,
     * and it is used to detect the list coming back to its top.
     */
    private var lastPosition = -1
    private var mLastNestedScrollDy: Int = 0
    private val mDragCallback = DragCallback()
    /**
     * Weak references filled on the first layout; start and isConceal dereference mChild with !!,
     * so they need a prior layout.
     */
    private var mParent: WeakReference<CoordinatorLayout>? = null
    private var mChild: WeakReference<View>? = null

    companion object {
        const val STATE_OPENED = 0x00
        const val STATE_CLOSED = 0x01
        const val STATE_CONCEAL = 0x02
        /**
         * Throws IllegalArgumentException if the view is not a CoordinatorLayout child or its
         * behavior is not this class.
         */
        fun <V : View> from(view: V): SampleAdvertListBehavior {
            val layoutParams = view.layoutParams
            if (layoutParams !is CoordinatorLayout.LayoutParams) throw IllegalArgumentException("The view is not a child of CoordinatorLayout")
            val behavior = layoutParams.behavior
            return if (behavior !is SampleAdvertListBehavior) {
                throw IllegalArgumentException("The view is not associated with BottomSheetBehavior")
            } else {
                behavior
            }
        }
    }

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        directTargetChild: View,
        target: View,
        axes: Int
    ): Boolean {
        //允许垂直滑动
        return axes and View.SCROLL_AXIS_VERTICAL != 0
    }

    override fun layoutChild(parent: CoordinatorLayout, child: View, layoutDirection: Int): Unit {
        // super repositions the child, so the offset is reapplied on every layout from the current
        // state: closed goes to 0, opened to listOffset and concealed to startLocation.
        super.layoutChild(parent, child, layoutDirection)
        if (mParent == null) {
            mParent = WeakReference(parent)
            startLocation = mParent!!.get()!!.height
        }
        if (mChild == null) {
            mChild = WeakReference(child)
        }
        if (mViewDragHelper == null) {
            mViewDragHelper = ViewDragHelper.create(parent, mDragCallback)
        }

        // The top of the descendant tagged "header" is subtracted in listOffset; with a 1000 px
        // parent and a header top of 200, the opened top is 800.
        val header = mChild?.get()?.findViewWithTag<View>("header")
        if(header!=null){
            offsetHead = header.top
        }
        if (mCurState != STATE_CONCEAL) {
            //初始化列表的高度
            ViewCompat.offsetTopAndBottom(child, (if (isClosed()) headerOffset else listOffset) - child.top)
        } else {
            ViewCompat.offsetTopAndBottom(child, startLocation - child.top)
        }
    }

    override fun onNestedPreFling(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        target: View,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        lastPosition = -1
        // Consumes the fling unless the state is closed, so the inner list flings on its own only
        // once the panel is closed.
        return !isClosed()
    }

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: View, ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            downReach = false
            upReach = false
        }
        // Once the helper exists, interception is left to it, and with tryCaptureView returning
        // false it never starts a drag.
        return mViewDragHelper?.shouldInterceptTouchEvent(ev) ?: super.onInterceptTouchEvent(parent, child, ev)
    }

    override fun onTouchEvent(parent: CoordinatorLayout, child: View, ev: MotionEvent): Boolean {
        mViewDragHelper?.processTouchEvent(ev)
        return super.onTouchEvent(parent, child, ev)
    }

    fun openHeader() {
        // Opening starts from the closed or the concealed state. If the child was never laid out,
        // start would fail on mChild!!.
        if ((mCurState == STATE_CONCEAL && mChild != null)
            || isClosed()
        ) {
            scrollToOpen()
        }
    }

    fun closeHeader() {
        // Allowed only from a non-closed state and only after layout has stored the child.
        if (mChild != null && !isClosed()) {
            scrollToClose()
        }
    }

    fun concealHeader() {
        if (mChild != null && !isClosed()) {
            scrollToConceal()
        }
    }

    /**
     * 列表完全隐藏
     */
    private fun scrollToConceal() {
        start(startLocation)
    }

    private fun scrollToClose() {
        start(headerOffset)
    }

    private fun scrollToOpen() {
        ///需要去除head
        start(listOffset)
    }


    private fun start(top: Int) {
        // smoothSlideViewTo returns true while movement is still needed; SettleRunnable then
        // advances the slide on each animation frame.
        if (mViewDragHelper?.smoothSlideViewTo(mChild!!.get(), mChild!!.get()!!.left, top) == true) {
            ViewCompat.postOnAnimation(mChild!!.get()!!, SettleRunnable(mChild!!.get()!!, 0))
        }
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        target: View,
        dx: Int, dy: Int, consumed: IntArray
    ) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed)
        if (target is RecyclerView || target is NestedScrollView) {

            // At the top means a first completely visible item of 0 for a RecyclerView, or scrollY
            // 0 for a NestedScrollView; the cast needs a LinearLayoutManager.
            val lastChildPosition = if(target is RecyclerView){
                (target.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
            }else if(target is NestedScrollView){
                target.scrollY
            }else{
                0
            }

            //第一个item重新回到最顶端的时候downReach为true
            if (lastChildPosition==0 && lastChildPosition<lastPosition) {
                downReach = true
            }

            if ((lastChildPosition == 0 && canScroll(child, dy) )) {
                val newMargin = child.top - dy
                if (dy > 0) {
                    // Clamps at 0: with top 30 and dy 50, newMargin is -20, so only 30 is consumed
                    // and the top lands on 0.
                    if (newMargin < headerOffset) {
                        consumed[1] = child.top
                        ViewCompat.offsetTopAndBottom(child, -consumed[1])
                        upReach = true
                    } else {
                        consumed[1] = dy
                        ViewCompat.offsetTopAndBottom(child, -consumed[1])
                    }
                } else if (dy < 0) {
                    // Clamps at listOffset: with top 780, listOffset 800 and dy -50, consumed is
                    // -20 and the top lands on 800.
                    if (newMargin > listOffset) {
                        consumed[1] = child.top - listOffset
                        ViewCompat.offsetTopAndBottom(child, -consumed[1])
                    } else {

                        consumed[1] = dy
                        ViewCompat.offsetTopAndBottom(child, -consumed[1])
                    }
                }
            }
            logDebug("canScroll"+canScroll(child, dy))
            lastPosition = lastChildPosition
        }

        // Marks that this sequence passed through pre-scroll and keeps its last direction for
        // onStopNestedScroll.
        mNestedScrolled = true
        mLastNestedScrollDy = dy
    }

    override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, child: View, target: View, type: Int) {
        super.onStopNestedScroll(coordinatorLayout, child, target, type)
        var targetHeight = 0
        // Snaps only if the panel moved and is not already closed. With listOffset 800, pointUp is
        // 640 and pointDown is 160. Moving up, a top above 640 returns to open. Otherwise, a top
        // above 160 opens and the rest closes.
        if (child.top != headerOffset && mNestedScrolled) {
            if (mLastNestedScrollDy > 0) {
                targetHeight = if (child.top > pointUp) {
                    //需要往下滚动
                    listOffset
                } else {
                    headerOffset
                }
            } else {
                targetHeight = if (child.top > pointDown) {
                    //需要往下滚动
                    listOffset
                } else {
                    //需要往上滚动
                    headerOffset
                }
            }
            logDebug("onStopNestedScroll"+targetHeight)
            if (mViewDragHelper?.smoothSlideViewTo(
                    child, child.left,
                    targetHeight
                ) == true
            ) {
                ViewCompat.postOnAnimation(child, SettleRunnable(child, targetHeight))
            } else {
                // smoothSlideViewTo returned false, so the state is settled at once from the
                // current top.
                onFlingFinished(child)
            }
        }

        mNestedScrolled = false
    }

    private fun canScroll(child: View, dy: Int): Boolean {
        // The panel may move up while its top is above 0, move down from 0 once upReach is set, or
        // move down while the list has not just scrolled back to its top.
        return (dy > 0 && child.top > headerOffset) || (child.top == headerOffset && upReach) || (dy < 0 && !downReach)
    }

    private val pointDown: Int
        get() = (headerOffset + listOffset * 0.2f).toInt()

    private val pointUp: Int
        get() = (headerOffset + listOffset * 0.8f).toInt()

    /**
     * Opened top: parent height minus the header's top, with headerOffset always 0.
     */
    val listOffset: Int
        get() = startLocation - offsetHead - headerOffset

    private fun isClosed(view: View): Boolean {
        return view.top == headerOffset
    }

    private fun isClosed(): Boolean {
        return mCurState == STATE_CLOSED
    }

    private val headerOffset: Int
        get() = 0

    fun setHeaderStateListener(headerStateListener: OnHeaderStateListener) {
        mHeaderStateListener = headerStateListener
    }


    inner class SettleRunnable constructor(val mView: View, val mTargetState: Int) : Runnable {
        override fun run() {
            // continueSettling returns true while the slide is unfinished; the runnable reposts
            // itself until then and then derives the state from the final top.
            if (mViewDragHelper != null && mViewDragHelper!!.continueSettling(true)) {
                ViewCompat.postOnAnimation(mView, this)
            } else {
                onFlingFinished(mView)
            }
        }
    }

    interface OnHeaderStateListener {
        fun onHeaderClosed()
        fun onHeaderOpened()
    }

    inner class DragCallback : ViewDragHelper.Callback() {

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            super.onViewReleased(releasedChild, xvel, yvel)
            logDebug( "onViewReleased")
        }

        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            super.onViewPositionChanged(changedView, left, top, dx, dy)
        }

        override fun clampViewPositionHorizontal(child: View?, left: Int, dx: Int): Int {
            //列表不支持横向滚动
            return child?.left ?: 0
        }

        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
            //控制view 移动的最高和最低值
            return MathUtils.clamp(top, headerOffset, listOffset)
        }

        /**
         * No view is ever captured, so the helper serves only the programmatic slides from start
         * and onStopNestedScroll.
         */
        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
            return false
        }
    }

    private fun onFlingFinished(layout: View) {
        // The concealed check comes first; otherwise top 0 means closed and any other top counts
        // as opened.
        if (isConceal()) {
            changeState(STATE_CONCEAL)
        } else {
            changeState(if (isClosed(layout)) STATE_CLOSED else STATE_OPENED)
        }
    }

    private fun changeState(newState: Int) {
        // Repeated states are ignored. The state is stored even without a listener, and both
        // closed and concealed report onHeaderClosed.
        if (mCurState == newState) {
            return
        }
        mCurState = newState
        val headerStateListener = mHeaderStateListener ?: return
        if (newState == STATE_OPENED) {
            headerStateListener.onHeaderOpened()
        } else {
            headerStateListener.onHeaderClosed()
        }
    }

    /**
     * 整个列表隐藏的时候，为true
     */
    private fun isConceal(): Boolean {
        return mChild!!.get()!!.top == startLocation
    }
}

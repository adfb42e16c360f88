/*
 * Turns a downward drag into a transform of the view itself. While pulling, the view shifts by the
 * finger's offset, shrinks, and reports progress. On release it either reports onClose or animates
 * back and reports onCancel. A touch that never becomes a pull and ends with ACTION_UP counts as a
 * click.
 */
package com.zennomex.renmevik.tingche.subjoin.bigImg.view

import android.content.Context
import android.support.v7.widget.AppCompatImageView
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ImageView
import com.zennomex.renmevik.tingche.subjoin.bigImg.listener.OnPullCloseListener

/**
 * Full-screen image that follows a downward drag and shrinks with it; released past a quarter of
 * its height it asks to close, otherwise it goes back to its place.
 */
class TransImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    private var listener: OnPullCloseListener? = null
    private var downX = 0f
    private var downY = 0f
    private var pulling = false

    init {
        scaleType = ImageView.ScaleType.FIT_CENTER
    }

    fun setOnPullCloseListener(listener: OnPullCloseListener?) {
        this.listener = listener
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Raw screen coordinates are used because the view itself moves; view-local
                // coordinates would shift with each translation and distort dy.
                downX = event.rawX
                downY = event.rawY
                pulling = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dy = event.rawY - downY
                val dx = event.rawX - downX
                // A pull starts only when the finger goes down more than sideways. Once started it
                // keeps following, even above the start point, with translationY held at 0.
                if (!pulling && dy > 0 && dy > Math.abs(dx)) pulling = true
                if (pulling) {
                    val range = pullRange(dy)
                    translationX = dx
                    translationY = Math.max(dy, 0f)
                    // Scale falls from 1 to 0.5 at a full-height pull. For example, dy 500 on a
                    // 2000 px view gives range 0.25, scale 0.875, and a close on release.
                    val scale = 1f - range / 2
                    scaleX = scale
                    scaleY = scale
                    listener?.onPull(range)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (pulling) {
                    pulling = false
                    val dy = event.rawY - downY
                    // ACTION_CANCEL always springs back, however far the pull went. On close the
                    // view is left shifted and scaled, and the listener handles what comes next.
                    if (event.actionMasked == MotionEvent.ACTION_UP && pullRange(dy) >= CLOSE_RANGE) {
                        listener?.onClose()
                    } else {
                        animate().translationX(0f).translationY(0f).scaleX(1f).scaleY(1f).start()
                        listener?.onCancel()
                    }
                } else if (event.actionMasked == MotionEvent.ACTION_UP) {
                    performClick()
                }
            }
        }
        return true
    }

    override fun performClick(): Boolean {
        return super.performClick()
    }

    /**
     * The pulled distance as a share of the height, 0..1.
     */
    private fun pullRange(dy: Float): Float {
        val h = if (height > 0) height else resources.displayMetrics.heightPixels
        return Math.min(Math.max(dy, 0f) / h, 1f)
    }

    companion object {
        private const val CLOSE_RANGE = 0.25f
    }
}

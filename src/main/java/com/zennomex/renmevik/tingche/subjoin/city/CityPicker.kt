/*
 * Builder-style launcher. setAnimationStyle and setOnPickListener store their values and return
 * the same picker for chaining, and show passes them to a new CityPickDialogFragment. The dialog
 * is shown under the fixed tag, which is how a later show finds and removes it.
 */
package com.zennomex.renmevik.tingche.subjoin.city

import android.support.v4.app.FragmentManager
import com.zennomex.renmevik.tingche.subjoin.city.inter.OnPickListener

/**
 * Entry of the dialling-code / region picker: collects the options and shows a
 * CityPickDialogFragment with them.
 */
class CityPicker private constructor() {

    private var mAnimStyle = 0
    private var mOnPickListener: OnPickListener? = null

    companion object {
        private const val TAG = "CityPicker"

        /**
         * A new picker per call, so the listener of one screen is not kept for the next one.
         */
        @JvmStatic
        fun getInstance(): CityPicker = CityPicker()
    }

    fun setAnimationStyle(animStyle: Int): CityPicker {
        this.mAnimStyle = animStyle
        return this
    }

    fun setOnPickListener(listener: OnPickListener?): CityPicker {
        this.mOnPickListener = listener
        return this
    }

    /**
     * Replaces a picker that is still showing, then shows a new one.
     */
    fun show(fragmentManager: FragmentManager) {
        val transaction = fragmentManager.beginTransaction()
        val prev = fragmentManager.findFragmentByTag(TAG)
        if (prev != null) {
            transaction.remove(prev)
        }
        // A style of 0 or less passes false to newInstance; the style value itself is always
        // forwarded.
        val dialog = CityPickDialogFragment.newInstance(mAnimStyle > 0)
        dialog.setAnimationStyle(mAnimStyle)
        dialog.setOnPickListener(mOnPickListener)
        // show(transaction, tag) adds the dialog and commits, so the removal above lands in the
        // same commit.
        dialog.show(transaction, TAG)
    }
}

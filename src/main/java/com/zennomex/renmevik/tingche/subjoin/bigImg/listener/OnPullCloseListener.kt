package com.zennomex.renmevik.tingche.subjoin.bigImg.listener

/**
 * Pull-to-close of TransImageView.
 */
interface OnPullCloseListener {
    /**
     * Released after pulling far enough: the screen should close.
     */
    fun onClose()

    /**
     * While pulling down: range is the pulled distance as a share of the view height (0..1).
     */
    fun onPull(range: Float)

    /**
     * Released before the close distance: the image went back to its place.
     */
    fun onCancel()
}

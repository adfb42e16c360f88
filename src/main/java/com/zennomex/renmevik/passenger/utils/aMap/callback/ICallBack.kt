/*
 * A single-method listener that a TTS engine receives through setCallback.
 */
package com.zennomex.renmevik.passenger.utils.aMap.callback

/**
 * Told when a spoken prompt has finished.
 */
interface ICallBack {
    fun onCompleted(code: Int)
}

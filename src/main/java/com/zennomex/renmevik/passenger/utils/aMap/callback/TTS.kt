/*
 * Callers register an ICallBack through setCallback and can poll isPlaying for speech in progress.
 */
package com.zennomex.renmevik.passenger.utils.aMap.callback

/**
 * A speech engine for navigation prompts.
 */
interface TTS {
    fun init()
    fun playText(playText: String)
    fun stopSpeak()
    fun destroy()
    fun isPlaying(): Boolean
    fun setCallback(callback: ICallBack)
}

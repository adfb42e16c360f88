/*
 * Wraps the Android TextToSpeech engine as one shared instance behind the TTS interface.
 * getInstance builds it from the application context, and its init block starts the engine, which
 * reports back asynchronously. On success the engine's language, pitch, rate and progress listener
 * are set. destroy shuts the engine down and clears the instance, so the next getInstance builds a
 * new one.
 */
package com.zennomex.renmevik.passenger.utils.aMap

import android.content.Context
import android.os.Build
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import com.zennomex.renmevik.passenger.utils.aMap.callback.ICallBack
import com.zennomex.renmevik.passenger.utils.aMap.callback.TTS
import java.util.Locale

class SystemTTS private constructor(context: Context) : UtteranceProgressListener(), TTS {
    private var textToSpeech: TextToSpeech? = null
    private var callback: ICallBack? = null

    override fun init() {

    }

    override fun onStart(utteranceId: String?) {
    }

    override fun onDone(utteranceId: String?) {

    }

    override fun onError(utteranceId: String?) {
    }

    override fun playText(playText: String) {
        // isSuccess starts true and turns false only when the engine reports the language data as
        // missing or unsupported.
        if (!isSuccess) return
        // QUEUE_ADD appends to any pending speech instead of cutting it off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            textToSpeech?.speak(playText, TextToSpeech.QUEUE_ADD, null, null)
        } else {
            textToSpeech?.speak(playText, TextToSpeech.QUEUE_ADD, null)
        }
    }

    override fun stopSpeak() {
        textToSpeech?.stop()
    }

    override fun destroy() {
        stopSpeak()
        textToSpeech?.shutdown()
        // A shut-down engine cannot speak again, so getInstance must build a fresh instance.
        singleton = null
    }

    override fun isPlaying(): Boolean {
        return textToSpeech?.isSpeaking ?: false
    }

    private var isSuccess = true

    override fun setCallback(callback: ICallBack) {
        this.callback = callback
    }

    companion object {
        private var singleton: SystemTTS? = null
        fun getInstance(context: Context): SystemTTS? {
            // The outer check skips the lock once an instance exists, and the inner check stops
            // two threads that both saw null from each creating an engine.
            if (singleton == null) {
                synchronized(SystemTTS::class.java) {
                    if (singleton == null) {
                        singleton = SystemTTS(context.applicationContext)
                    }
                }
            }
            return singleton
        }
    }

    init {
        textToSpeech =
            TextToSpeech(context.applicationContext, TextToSpeech.OnInitListener { status ->
                if (status == TextToSpeech.SUCCESS) {
                    // setLanguage returns a status code, which is checked after pitch, rate and
                    // listener are set.
                    val supported: Int? = textToSpeech?.setLanguage(Locale.CHINA)
                    textToSpeech?.setPitch(1.0f)
                    textToSpeech?.setSpeechRate(1.0f)
                    textToSpeech?.setOnUtteranceProgressListener(this)
                    textToSpeech?.setOnUtteranceProgressListener(this)
                    if (supported == TextToSpeech.LANG_MISSING_DATA || supported == TextToSpeech.LANG_NOT_SUPPORTED) {
                        isSuccess = false
                    }
                }
            })
    }
}

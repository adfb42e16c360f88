/*
 * Sets up an X5 SDK WebView subclass whose link handling and settings are fixed in its
 * constructor, so every instance behaves the same before any page is loaded into it.
 */
package com.zennomex.renmevik.base.widgets.web

import android.content.Context
import android.util.AttributeSet
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

/**
 * X5 WebView set up for the app's H5 pages: JavaScript and DOM storage on, pages open inside the
 * view, content fits the width.
 */
class X5WebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WebView(context, attrs) {

    init {
        // Each link the page follows is loaded back into this same view; returning true marks the
        // URL as handled, so no outside browser or app is asked to open it.
        webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                view.loadUrl(url)
                return true
            }
        }
        // Settings are applied after the client is set, both in the constructor, so callers get a
        // ready view without calling anything first.
        initWebViewSettings()
    }

    private fun initWebViewSettings() {
        val webSetting = settings
        webSetting.javaScriptEnabled = true
        webSetting.javaScriptCanOpenWindowsAutomatically = true
        webSetting.allowFileAccess = true
        webSetting.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        webSetting.setSupportZoom(true)
        webSetting.builtInZoomControls = true
        webSetting.useWideViewPort = true
        webSetting.setSupportMultipleWindows(false)
        webSetting.setAppCacheEnabled(true)
        webSetting.domStorageEnabled = true
        webSetting.setGeolocationEnabled(true)
        webSetting.cacheMode = WebSettings.LOAD_DEFAULT
    }
}

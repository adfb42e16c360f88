package com.zennomex.renmevik.base.ui.activity

/**
 * The web page screen under the name the user centre screens use: the same activity, extras
 * (webUrl, title, type) and actionStart as WebViewNewClientActivity.
 */
typealias WebViewClientActivity = WebViewNewClientActivity

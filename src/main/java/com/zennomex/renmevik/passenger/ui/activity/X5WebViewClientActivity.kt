/*
 * Opens a web screen whose URL, title and type travel as string extras under the WEB_URL,
 * WEB_TITLE and WEB_TYPE keys. actionStart packs the three values into a Bundle and starts the
 * activity, and initData reads them back in onCreate.
 */
package com.zennomex.renmevik.passenger.ui.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.ValueCallback

import com.zennomex.renmevik.base.ui.activity.BaseActivity
import com.zennomex.renmevik.base.widgets.popup.PopWdSelectHead
import com.zennomex.renmevik.base.widgets.web.X5WebView
import com.zennomex.renmevik.passenger.R

class X5WebViewClientActivity : BaseActivity(), PopWdSelectHead.OnCallBackImagePath {
    private var TAKE_PICTURE: Int = 0
    private val CHOOSE_PICTURE = 1
    var imageUri: Uri? = null
    var isOpen: Boolean = false
    private var pictureCallbacks: ValueCallback<Array<Uri>>? = null
    private var mWebView: X5WebView? = null
    override fun setLayoutId(): Int {
        return R.layout.activity_web_view_client
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        init()
    }

    private var loadUrl: String = ""
    private var title: String = ""
    private var type: String = ""

    private fun initData() {
        // Each value falls back to an empty string both when the key is missing and when the
        // intent has no extras at all, so the three fields are never null.
        loadUrl = intent.extras?.getString(WEB_URL, "")?:""
        title = intent.extras?.getString(WEB_TITLE, "")?:""
        type= intent.extras?.getString(WEB_TYPE, "")?:""
    }

    private fun init() {
    }

    override fun onImagePath(imagePath: MutableList<String>) {


    }

    var imageUrl = ""

companion object {
    const val WEB_URL = "webUrl"
    const val WEB_TITLE = "title"
    const val WEB_TYPE = "type"

    /**
     * Writes the same keys that initData reads, so the url, title and type passed here reach the
     * fields unchanged.
     */
    fun actionStart(activity: Activity, url: String, title: String,type:String) {
        val intent = Intent(activity, X5WebViewClientActivity::class.java)
        val bundle = Bundle()
        bundle.putString(WEB_URL, url)
        bundle.putString(WEB_TITLE, title)
        bundle.putString(WEB_TYPE, type)
        intent.putExtras(bundle)
        activity.startActivity(intent)
    }
}
}

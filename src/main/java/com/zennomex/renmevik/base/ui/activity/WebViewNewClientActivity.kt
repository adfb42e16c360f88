package com.zennomex.renmevik.base.ui.activity

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.Settings
import android.support.v4.content.ContextCompat
import android.support.v4.content.FileProvider
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.webkit.JavascriptInterface
import android.widget.FrameLayout
import android.widget.ProgressBar

import com.amap.api.navi.model.NaviLatLng
import com.amap.api.services.core.LatLonPoint
import com.zennomex.renmevik.base.R
import com.zennomex.renmevik.base.common.AppManager
import com.zennomex.renmevik.base.common.callback.defaultImpl.DefaultPermissionListener
import com.zennomex.renmevik.base.model.LocationPiontBean
import com.zennomex.renmevik.base.model.WebParamBean
import com.zennomex.renmevik.base.model.WebSocketMsgBean
import com.zennomex.renmevik.base.utils.AppPrefsUtils
import com.zennomex.renmevik.base.utils.AppUtils
import com.zennomex.renmevik.base.utils.GsonUtils
import com.zennomex.renmevik.base.widgets.DialogUtils
import com.zennomex.renmevik.base.widgets.HeaderBar
import com.zennomex.renmevik.base.widgets.popup.PermissionDialog
import com.zennomex.renmevik.base.widgets.popup.PopWdSelectHead
import com.zennomex.renmevik.base.widgets.web.X5WebView
import com.google.gson.Gson
import com.tencent.smtt.sdk.CookieSyncManager
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.Serializable

import org.json.JSONObject

class WebViewNewClientActivity : BaseActivity() {
    override fun setLayoutId() = R.layout.activity_web_view_client
    /**
     * loadUrl, title and type start empty and are overwritten from the intent extras in initData;
     * if loadUrl stays empty, init loads nothing.
     */
    private var loadUrl = ""
    private var title = ""
    /**
     * Chooses how init builds the URL: "1" appends the user parameters, "2" appends them plus an
     * optional id taken from title, and "3" loads the URL as given; any other value loads nothing.
     */
    private var type = ""

    private var mWebView: X5WebView? = null
    private var popupPicture: PopWdSelectHead? = null

    private var pictureCallbacks: ValueCallback<Uri>? = null
    /**
     * Holds the pending file-chooser callback of the page. Every path that completes or abandons a
     * pick calls it with null or the chosen Uri array and then sets it to null, so the next
     * chooser request starts clean.
     */
    private var NpictureCallbacks: ValueCallback<Array<Uri>>? = null
    /**
     * Request codes for startActivityForResult that onActivityResult matches on: 1 for the gallery
     * picker and 0 for the camera.
     */
    private val CHOOSE_PICTURE = 1
    private var TAKE_PICTURE = 0
    /**
     * Uri of the file the camera writes to. selectImg sets it before starting the capture, and
     * onActivityResult reads it back to decode the photo.
     */
    var imageUri: Uri? = null

    /**
     * The credentials are appended raw by the setHeaderParams builders. When userId is null, the
     * let blocks in init are skipped, so types "1" and "2" load nothing.
     */
    private var userId: String? = ""
    private var token: String? = ""

    companion object {
        const val WEB_URL = "webUrl"
        const val WEB_TITLE = "title"
        const val WEB_TYPE = "type"
        /**
         * Packs the URL, title and type into extras under the keys above and starts a new instance
         * of this activity. startSecondPage uses it to stack a type "3" page.
         */
        fun actionStart(activity: Context, url: String, title: String, type: String) {
            val bundle = Bundle()
            bundle.putString(WEB_URL, url)
            bundle.putString(WEB_TITLE, title)
            bundle.putString(WEB_TYPE, type)
            val intent = Intent(activity, WebViewNewClientActivity::class.java)
            intent.putExtras(bundle)
            activity.startActivity(intent)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initData must run first because init reads loadUrl, type, userId and token. initEvent
        // runs last because it needs the mWebView that init creates.
        initData()
        init()
        initEvent()
        // The receiver stays registered for the whole life of the instance: onDestroy unregisters
        // it. This lets any instance close all others with one broadcast.
        val intentFilter = IntentFilter()
        intentFilter.addAction("android.intent.action.CART_BROADCAST_SILENT")
        registerReceiver(zenmodeReceiver, intentFilter)
    }

    private  fun initData(){
        // Missing extras become empty strings rather than null, so the later checks on these
        // fields need no null handling.
        loadUrl = intent.extras?.getString(WEB_URL,"") ?:""
        title = intent.extras?.getString(WEB_TITLE,"") ?:""
        type = intent.extras?.getString(WEB_TYPE,"") ?:""
        userId = AppPrefsUtils.appPrefsUtils.getString("passenger_userid")
        token = AppPrefsUtils.appPrefsUtils.getString("passenger_token")
    }

    private fun init(){
        // The web view is created in code and added to fill the mViewParent container. onDestroy
        // removes it from the same container.
        mWebView = X5WebView(this)
        findViewById<FrameLayout>(R.id.mViewParent).addView(mWebView,
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )

        if (!TextUtils.isEmpty(loadUrl)) {
            // Example: type "2", title "id42" and userId "u1" load loadUrl +
            // "?userId=u1&appType=1&id=42&clientType=1&usertype=0&appVersion=…&token=…". A blank
            // userId loads the bare URL instead.
            when (type) {
                "1" -> {
                    userId?.let { id ->
                        if (id.trim().isNotEmpty()) {
                            Log.e("BaseActivity", "init: $loadUrl")
                            mWebView!!.loadUrl("$loadUrl"+ setHeaderParamsFriends())
                        }else {
                            Log.e("BaseActivity", "init: $loadUrl")
                            mWebView!!.loadUrl(loadUrl)
                        }
                    }
                }
                "2" -> {
                    userId?.let { id ->
                        if (id.trim().isNotEmpty()) {
                            Log.e("BaseActivity", "init: $loadUrl")
                            mWebView!!.loadUrl("$loadUrl"+ setHeaderParams())
                        }else {
                            Log.e("BaseActivity", "init: $loadUrl")
                            mWebView!!.loadUrl(loadUrl)
                        }
                    }
                }
                "3" -> {
                    Log.e("BaseActivity", "init: $loadUrl")
                    mWebView!!.loadUrl(loadUrl)
                }
            }

        }

        // createInstance has to come before getInstance. The single sync call then flushes cookies
        // once for the web view.
        CookieSyncManager.createInstance(this)
        val cookieManager = CookieSyncManager.getInstance()
        cookieManager.sync()
        // Returning false keeps every link navigation inside this web view instead of passing it
        // to another app.
        mWebView!!.webViewClient = object : WebViewClient() {
            override fun  shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return false
            }
        }
        mWebView!!.webChromeClient = MyWebChromeClient()
        // Makes this activity reachable from page scripts under the name JsMethodApi. Only methods
        // annotated with @JavascriptInterface, here postMessage, can be called.
        mWebView!!.addJavascriptInterface(this,"JsMethodApi")

    }

    /**
     * H5 交互
     */
    @JavascriptInterface
    fun postMessage(jsonString: String) {
        // Page scripts call this on a background thread, so every branch that touches views or
        // starts activities is wrapped in runOnUiThread. The JSON is parsed into WebParamBean; if
        // parsing fails, bean stays null and the message is ignored. method picks the action, and
        // code or router picks the sub-action.
        Log.e("BaseActivity", "postMessage:================ $jsonString" )
        GsonUtils.instance
        var bean:WebParamBean? = null
        try {
            val gson: Gson? = GsonUtils.gson
            bean = gson?.fromJson(jsonString, WebParamBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        bean?.let {
            // Example: url "a/b" with params "x=1" opens the fixed base path +
            // "#/a/b?userId=…&token=…&x=1" with title "1". Without params, the bare path opens
            // with title "2". Both go through startSecondPage as type "3" pages.
            when(it.method){
                "navigateTo"->{
                    runOnUiThread{
                        if (it.params!=null){
                            startSecondPage(
                                    "http://app.example/app-h5/zennomex/travel/#/${it.url}${setHeaderParamsH5(it.params)}",
                                    "1")
                        }else{
                            startSecondPage("http://app.example/app-h5/zennomex/travel/#/${it.url}","2")
                        }
                    }
                }
                "tapNactive"->{
                    runOnUiThread{
                        when(it.code){
                            "callNumber" ->{
                                // The number arrives as JSON inside jsonString, such as
                                // {"phoneNumber":"…"}. A null jsonString returns from the UI block
                                // without dialing.
                                var phoneNumber = it.jsonString?:return@runOnUiThread
                                val json =  JSONObject(phoneNumber)
                                phoneNumber = json.getString("phoneNumber")?:return@runOnUiThread
                                // The passenger_CALL_PHONE flag records a past grant. Until it is
                                // set, an explanation dialog comes first, and the system request
                                // starts only when the user taps the dialog.
                                if (!AppPrefsUtils.appPrefsUtils.getBoolean("passenger_CALL_PHONE", false)){
                                    val permissions = arrayOf( Manifest.permission.CALL_PHONE)
                                    PermissionDialog(this).setData("拨打电话权限获取说明","         为了电话联了解更多细节服务，请您同意获取拨打电话权限。")
                                        .setOnItemClickListener(object : PermissionDialog.OnItemClickListenerDialog {
                                            override fun onDialogClick(position: Int) {
                                                handlePermission(permissions, object : DefaultPermissionListener(this@WebViewNewClientActivity) {
                                                    override fun onGranted() {
                                                        AppPrefsUtils.appPrefsUtils.putBoolean("passenger_CALL_PHONE", true)
                                                        // The permission is checked again after the grant
                                                        // callback, and only then is AppUtils asked to place
                                                        // the call.
                                                        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                                                            AppUtils.instance.callPhone(activity, phoneNumber)
                                                        }
                                                    }
                                                })
                                            }
                                        }).show()
                                }else {
                                    val permissions = arrayOf( Manifest.permission.CALL_PHONE)
                                    handlePermission(permissions, object : DefaultPermissionListener(this@WebViewNewClientActivity) {
                                        override fun onGranted() {
                                            AppPrefsUtils.appPrefsUtils.putBoolean("passenger_CALL_PHONE", true)
                                            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                                                AppUtils.instance.callPhone(activity, phoneNumber)
                                            }
                                        }
                                    })

                                }
                            }
                             "setting" ->{
                                 settingPage()
                             }
                            "logout" ->{
                                // Logout blanks the stored token, finishes every activity tracked
                                // by AppManager, and then opens the login screen by class name.
                                AppPrefsUtils.appPrefsUtils.putString("passenger_token", "")
                                AppManager.instance.finishAllActivity()
                                startActivity(Intent(this, Class.forName("com.zennomex.renmevik.user.ui.activity.LoginActivity")))
                                this.finish()
                            }
                             "map" ->{
                                GsonUtils.instance
                                // The payload is parsed into LocationPiontBean. Its lat and lng
                                // strings become doubles for the destination, and the navigation
                                // starts with no start point.
                                val jsonString = it.jsonString.toString()
                                var mPiontBean: LocationPiontBean? = null
                                try {
                                    mPiontBean = GsonUtils.gson?.fromJson(jsonString, LocationPiontBean::class.java)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                val eNode = mPiontBean?.let { it1 -> LatLonPoint(it1.lat!!.toDouble(), it1.lng!!.toDouble()) }!!
                                routePlainToNavi(this, eNode =  NaviLatLng(eNode.latitude, eNode.longitude))
                            }
                        }
                    }
                }
                "navigateToApp" ->{
                    runOnUiThread {
                        when(it.router){
                            "orderDetails" ->{
                                GsonUtils.instance
                                // The payload is parsed into WebSocketMsgBean. If parsing fails,
                                // null is passed on to startMapOrderPage.
                                val jsonString = it.jsonString.toString()
                                var bean: WebSocketMsgBean? = null
                                try {
                                    bean = GsonUtils.gson?.fromJson(jsonString, WebSocketMsgBean::class.java)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                startMapOrderPage(bean)
                            }

                        }
                    }
                }
                "navigateBack" ->{
                    runOnUiThread{
                        // Delta 1 closes only this page. Delta 2 sends the close broadcast, which
                        // every registered instance, this one included, answers by finishing.
                        // Other values do nothing.
                        if (it.delta == 1){
                            finish()
                        }else if (it.delta == 2){
                            sendBroadcast(Intent("android.intent.action.CART_BROADCAST_SILENT"))
                        }
                    }
                }
            }
        }
    }

    /**
     * Requests coarse and fine location through the given activity. Only after the grant does it
     * put the destination under eNode, and the start under sNode when it is not null, then start
     * the navigation activity by class name.
     */
    fun routePlainToNavi(activity: BaseActivity, sNode: NaviLatLng? = null, eNode: NaviLatLng) {
        activity.handlePermission(arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
            object : DefaultPermissionListener(activity) {
                override fun onGranted() {
                    super.onGranted()
                    val bundle = Bundle()
                    bundle.putParcelable("eNode", eNode)
                    if (sNode != null) bundle.putParcelable("sNode", sNode)
                    val intent = Intent(this@WebViewNewClientActivity, Class.forName("com.zennomex.renmevik.passenger.ui.activity.AMapNaviActivity"))
                    intent.putExtras(bundle)
                    this@WebViewNewClientActivity.startActivity(intent)
                }
            })
    }

    /**
     * Opens the system details screen for this app's own package, where the user can change
     * permissions. The new-task flag starts it in its own task.
     */
    private fun settingPage() {
        val intent = Intent()
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.data = Uri.fromParts("package", packageName, null)
        startActivity(intent)
    }

    /**
     * 选择图片（相册-相机）
     *
     */
    fun choicePicture() {
        // If camera and both storage permissions are already granted, the picker dialog opens at
        // once. Otherwise the passenger_CAMERA flag decides whether an explanation dialog comes
        // before the system request. After the grant, only the camera permission is checked again
        // before selectImg.
        val isOpenPermission = checkPermission()
        if (isOpenPermission) {
            selectImg()
        } else {
            val permissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)
            if (!AppPrefsUtils.appPrefsUtils.getBoolean("passenger_CAMERA", false)){
                PermissionDialog(this).setData("相册相机权限获取说明","         为了上传图片文件，请您同意获取相机相册选择图片权限。")
                    .setOnItemClickListener(object : PermissionDialog.OnItemClickListenerDialog {
                        override fun onDialogClick(position: Int) {
                            handlePermission(permissions, object : DefaultPermissionListener(this@WebViewNewClientActivity) {
                                override fun onGranted() {
                                    AppPrefsUtils.appPrefsUtils.putBoolean("passenger_CAMERA", true)
                                    if (ContextCompat.checkSelfPermission(this@WebViewNewClientActivity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                                        selectImg()
                                    }
                                }
                            })
                        }
                    }).show()
            }else{
                handlePermission(permissions, object : DefaultPermissionListener(this) {
                    override fun onGranted() {
                        AppPrefsUtils.appPrefsUtils.putBoolean("passenger_CAMERA", true)
                        if (ContextCompat.checkSelfPermission(this@WebViewNewClientActivity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                            selectImg()
                        }
                    }
                })
            }
        }
    }

    /**
     * Asks the package manager about camera, storage read and storage write for a fixed package
     * name. The result is true only when all three are granted.
     */
    private fun checkPermission(): Boolean {
        val packageManager = this.packageManager
        val permission_camera = packageManager.checkPermission(Manifest.permission.CAMERA, "com.zennomex.renmevik.passenger") == PackageManager.PERMISSION_GRANTED
        val permission_storage_read = packageManager.checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, "com.zennomex.renmevik.passenger") == PackageManager.PERMISSION_GRANTED
        val permission_storage_write = packageManager.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, "com.zennomex.renmevik.passenger") == PackageManager.PERMISSION_GRANTED
        return permission_camera && permission_storage_read && permission_storage_write
    }

    fun selectImg() {
        // Shows a two-choice dialog. The first handler prepares an empty file in the external
        // cache, points imageUri at it and starts the camera with TAKE_PICTURE. The second starts
        // a content picker for any image type with CHOOSE_PICTURE. Both dismiss the dialog after
        // starting.
        DialogUtils.instance.showSelectDialog(this,  { dialog, which ->
            val outputImage = File(externalCacheDir, "outPut_image.jpg")
            try {
                // Deleting and recreating the file gives the camera an empty file under the same
                // name each time, so an earlier photo is not left in place.
                if (outputImage.exists()) {
                    outputImage.delete()
                }
                outputImage.createNewFile()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // 7.0之后
                imageUri = FileProvider.getUriForFile(
                    this,
                    "com.zennomex.renmevik.passenger.fileProvider",
                    outputImage
                )
            } else {
                // 7.0 以下
                imageUri = Uri.fromFile(outputImage)
            }
            val intent = Intent("android.media.action.IMAGE_CAPTURE")
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
            startActivityForResult(intent, TAKE_PICTURE)
            dialog.dismiss()
        }, { dialog, which ->
            val intent = Intent("android.intent.action.GET_CONTENT")
            intent.type = "image/*"
            startActivityForResult(intent, CHOOSE_PICTURE)
            dialog.dismiss()
        })
    }

    private fun startMapOrderPage(bean: WebSocketMsgBean?) {
        val intent = Intent(this, Class.forName("com.zennomex.renmevik.passenger.ui.activity.AMapOrderActivity"))
        // The bean, possibly null, travels as a Serializable extra under mWebSocketMsgBean. A
        // non-null bean must implement Serializable for the cast to succeed.
        intent.putExtra("mWebSocketMsgBean", bean as Serializable?)
        startActivity(intent)
    }

     fun startSecondPage(url:String, title:String){
        // Always opens a type "3" page, so the URL, which already carries any parameters, loads
        // unchanged.
        actionStart(this, url, title, "3")
    }

    private fun initEvent() {
        // The header back button steps back through web history first and closes the activity only
        // when there is no history.
        findViewById<HeaderBar>(R.id.headerBar).setBackClickListener { if (mWebView!!.canGoBack()) mWebView?.goBack() else finish() }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The hardware back key works the same way. Returning true consumes the event while
        // history remains; otherwise default handling closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) { //按下的如果是BACK
            if (mWebView!!.canGoBack()) {
                mWebView?.goBack()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Unregisters the receiver and detaches the web view from its container. It then clears the
     * chrome client, stops loading, turns off JavaScript, clears history and child views, and
     * destroys the view. Exceptions from destroy are swallowed, and mWebView is set to null only
     * when destroy returns normally.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(zenmodeReceiver)
        if (mWebView != null) {
            if (findViewById<FrameLayout>(R.id.mViewParent) != null) {
                findViewById<FrameLayout>(R.id.mViewParent).removeView(mWebView)
            }
            mWebView?.webChromeClient = null
            mWebView?.stopLoading()
            val settings = mWebView?.settings
            settings?.javaScriptEnabled = false
            mWebView?.clearHistory()
            mWebView?.clearView()
            mWebView?.removeAllViews()
            try {
                mWebView?.destroy()
                mWebView = null
            } catch (ex: Exception) {
            }
        }

    }

    /**
     * Example: userId "u1", token "t1" and version "2.0" give
     * "?userId=u1&appType=1&clientType=1&usertype=0&appVersion=2.0&token=t1". Values are appended
     * without URL encoding, and a null userId or token appears as the text "null".
     */
    private fun setHeaderParamsFriends(): String {
        val params = StringBuilder()
        params.append("?userId=")
            .append(userId)
            .append("&appType=1")
            .append("&clientType=1").append("&usertype=0")
            .append("&appVersion=" + AppUtils.instance.getAppVersion(this)+"&token=")
            .append(token)

        return params.toString()
    }
    private fun setHeaderParams(): String {
        val params = StringBuilder()
        params.append("?userId=")
            .append(userId)
            .append("&appType=1")
        // When title starts with "id", everything after those two characters becomes the id
        // parameter: title "id42" adds "&id=42".
        if (title.startsWith("id")) params.append("&id=" + title.substring(2))
        params.append("&clientType=1").append("&usertype=0")
            .append("&appVersion=" + AppUtils.instance.getAppVersion(this)+"&token=")
            .append(token)
        return params.toString()
    }
    /**
     * Uses the same base parameters as setHeaderParamsFriends, then adds the page's own params
     * string after "&". Example: params "orderId=7" ends the query with "&token=t1&orderId=7". A
     * null params adds nothing.
     */
    private fun setHeaderParamsH5(url: String?): String {
        val params = StringBuilder()
        params.append("?userId=")
            .append(userId)
            .append("&appType=1")
            .append("&clientType=1").append("&usertype=0")
            .append("&appVersion=" + AppUtils.instance.getAppVersion(this)+"&token=")
            .append(token)
        if (url != null) {
            params.append("&")
                .append(url)
        }
        return params.toString()
    }

    inner class MyWebChromeClient : WebChromeClient() {

        /**
         * Shows the bar if it is hidden and tracks progress from 0 to 100. At 100 it hides the bar
         * and resets it to zero, so the next load starts from an empty bar.
         */
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            findViewById<ProgressBar>(R.id.progressBar).max = 100
            if (findViewById<ProgressBar>(R.id.progressBar).visibility == View.GONE) findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
            findViewById<ProgressBar>(R.id.progressBar).progress = newProgress
            if (newProgress >= 100) {
                findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                findViewById<ProgressBar>(R.id.progressBar).progress = 0
            }
        }


        override fun onReceivedTitle(view: WebView, title: String?) {
            super.onReceivedTitle(view, title)
            // The header title follows the page's document title, and a null title clears it.
            findViewById<HeaderBar>(R.id.headerBar).setTitleText(title ?: "")
        }

        override fun onShowFileChooser(
            webView: WebView,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?
        ): Boolean {

            // Any earlier pending callback is answered with null first, so that request is not
            // left waiting. Returning true tells the web view that the result will arrive later
            // through the stored callback.
            if (NpictureCallbacks != null) {
                NpictureCallbacks!!.onReceiveValue(null)
                NpictureCallbacks = null
            }
            NpictureCallbacks = filePathCallback
            choicePicture()
            return true
        }

    }

    /**
     * Finishes this activity on the UI thread when the close action arrives. It is registered in
     * onCreate and unregistered in onDestroy.
     */
    private val zenmodeReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(contex: Context, intent: Intent) {
            if (intent.action.equals("android.intent.action.CART_BROADCAST_SILENT")) {
                runOnUiThread{ finish() }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_CANCELED) {
            if (NpictureCallbacks != null) {
                NpictureCallbacks!!.onReceiveValue(null)
                NpictureCallbacks = null
            }
        }
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CHOOSE_PICTURE) {
                if (data != null) handleImageONKitKat(data) else {
                    if (NpictureCallbacks != null) {
                        NpictureCallbacks!!.onReceiveValue(null)
                        NpictureCallbacks = null
                    }
                }
            } else if (requestCode == TAKE_PICTURE) {
                try {
                    // Reads the photo the camera wrote to imageUri. If decoding returns null,
                    // saveFile fails on the null bitmap, and the catch below answers null.
                    val bitmap = BitmapFactory.decodeStream(imageUri?.let { contentResolver.openInputStream(it) })
                    val photoPath = saveFile(bitmap)
                    Log.e("BaseActivity", "onActivityResult: ===$photoPath" )
                   val pictureBitmaps= listOf(photoPath).map { Uri.parse("file://" + it) }
                    Log.e("BaseActivity", "handleImageONKitKat:=====pictureCallbacks= onReceiveValue============ $pictureBitmaps" )
                    if (NpictureCallbacks != null)  NpictureCallbacks!!.onReceiveValue(pictureBitmaps.toTypedArray())
                    NpictureCallbacks = null
                } catch (e: Exception) {
                    if (NpictureCallbacks != null) {
                        NpictureCallbacks!!.onReceiveValue(null)
                        NpictureCallbacks = null
                    }
                    e.printStackTrace()
                }

            }
        } else {
            if (NpictureCallbacks != null) {
                NpictureCallbacks!!.onReceiveValue(null)
                NpictureCallbacks = null
            }
        }
    }

    /**
     * Queries uri with the optional selection and reads the DATA column of the first row. Returns
     * null when the cursor is null, has no rows, or lacks that column. The cursor is closed in
     * every non-null case.
     */
    private fun getImagePath(uri: Uri, selection: String?): String? {
        var path: String? = null
        val cursor = contentResolver.query(uri, null, selection, null, null)
        if (cursor != null) {
            val index = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
            if (cursor.moveToFirst() && index >= 0) {
                path = cursor.getString(index)
            }
            cursor.close()
        }
        return path
    }

    /**
     * Always writes to image.jpg in the app's files directory, replacing any earlier file, at JPEG
     * quality 100. Write errors are only logged, and the path is returned either way.
     */
    private fun saveFile(bitmap: Bitmap): String {
        val filePath = applicationContext.filesDir.absolutePath
        val file = File(filePath)
        if (!file.exists()) {
            file.mkdirs()
        }
        val fileN = File("$filePath/image.jpg")
        if (fileN.exists()) {
            fileN.delete()
        }
        try {
            val bos = BufferedOutputStream(FileOutputStream(fileN))
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();//输出
            bos.close();//关闭
        } catch (e: IOException) {
            e.printStackTrace()
        }
        Log.d("BaseActivity", "filename=" + fileN.absolutePath)
        return "$filePath/image.jpg"
    }

    /**
     * Turns the picked Uri into a filesystem path. Media document ids select a row by _ID in
     * external images. Numeric download ids are looked up under public downloads. Plain content
     * Uris are queried directly, and file Uris use their own path. If no path is found, the
     * callback gets null.
     */
    fun handleImageONKitKat(data: Intent) {
        var imagePath: String? = null
        val uri = data.data
        Log.d("BaseActivity", "uri=" + uri)
        if (uri == null) {
            Log.d("BaseActivity", "uri wrong")
            NpictureCallbacks?.onReceiveValue(null)
            NpictureCallbacks = null
            return
        }
        if (DocumentsContract.isDocumentUri(this, uri)) {
            val docId = DocumentsContract.getDocumentId(uri)
            Log.d("BaseActivity", "docId=" + docId)
            Log.d("BaseActivity", "auth=" + uri.authority)
            Log.d("BaseActivity", "scheme=" + uri.scheme)
            if ("com.android.providers.media.documents" == uri.authority) {
                // Example: docId "image:57" splits on ':' into "image" and "57", which gives the
                // selection "_id=57".
                val id = docId.split(":").toTypedArray()[1]
                Log.d("BaseActivity", "id=" + id)
                val selection = MediaStore.Images.Media._ID + "=" + id
                Log.d("BaseActivity", "selection=" + selection)
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection)
                Log.d("BaseActivity", "imagePath=" + imagePath)
            } else if ("com.android.providers.downloads.documents" == uri.authority) {
                // A download id that is not a number makes toLongOrNull return null, so imagePath
                // stays null and the callback gets null below.
                val downloadId = docId.toLongOrNull()
                if (downloadId != null) {
                    val contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"),
                        downloadId
                    )
                    Log.d("BaseActivity", "contentUri=" + contentUri)
                    imagePath = getImagePath(contentUri, null)
                }
            }
        } else if ("content".equals(uri.scheme, ignoreCase = true)) {
            imagePath = getImagePath(uri, null)
        } else if ("file".equals(uri.scheme, ignoreCase = true)) {
            imagePath = uri.path
        }
        Log.d("BaseActivity", "imagePath=" + imagePath)

        if (imagePath == null) {
            NpictureCallbacks?.onReceiveValue(null)
            NpictureCallbacks = null
            return
        }
        val pictureBitmaps= listOf(imagePath).map { Uri.parse("file://" + it) }
        Log.e("BaseActivity", "handleImageONKitKat:=====pictureCallbacks===onReceiveValue========== $pictureBitmaps" )
        if (NpictureCallbacks != null)  NpictureCallbacks!!.onReceiveValue(pictureBitmaps.toTypedArray())
        NpictureCallbacks = null
    }
}

/*
 * Loads a web page in a WebView with the user id and token appended as query parameters, and
 * bridges that page to native screens. initData reads the URL, title and type extras. initView
 * then configures the WebView, keeps same-host navigation inside it and exposes the activity to
 * scripts as JsMethodApi. The bridge's postMessage dispatches on a JSON "method" field to open an
 * order map, another web page, map navigation, logout or the app settings screen. File uploads
 * start in onShowFileChooser, which stores the page's callback and asks for camera and storage
 * permission before offering camera or gallery; onActivityResult turns the result into a path or
 * Uri and returns it through that stored callback.
 */
package com.zennomex.renmevik.passenger.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentUris
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.support.v4.content.ContextCompat
import android.support.v4.content.FileProvider
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.webkit.CookieSyncManager
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.navi.model.NaviLatLng
import com.amap.api.services.core.LatLonPoint
import com.zennomex.renmevik.base.common.callback.defaultImpl.DefaultPermissionListener
import com.zennomex.renmevik.base.model.WebSocketMsgBean
import com.zennomex.renmevik.base.ui.activity.BaseActivity
import com.zennomex.renmevik.base.utils.AppPrefsUtils
import com.zennomex.renmevik.base.utils.GsonUtils
import com.zennomex.renmevik.base.widgets.DialogUtils
import com.zennomex.renmevik.base.widgets.popup.PermissionDialog
import com.zennomex.renmevik.base.widgets.popup.PopWdSelectHead
import com.zennomex.renmevik.passenger.R
import com.zennomex.renmevik.passenger.model.LocationPiontBean
import com.zennomex.renmevik.passenger.model.WebParamBean
import com.zennomex.renmevik.passenger.utils.aMap.AMapConfigUtils
import com.zennomex.renmevik.provider.ext.getToken
import com.zennomex.renmevik.provider.ext.getUserId
import com.gyf.barlibrary.ImmersionBar
import kotlinx.android.synthetic.main.activity_web_view.*

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Implements PopWdSelectHead.OnCallBackImagePath so that a list of image paths from that popup can
 * also be handed back to the page through onImagePath.
 */
@SuppressLint("LongLogTag")
class WebViewActivity : BaseActivity(), PopWdSelectHead.OnCallBackImagePath {
    /**
     * Request code 0 for the camera. It differs from CHOOSE_PICTURE (1), so onActivityResult can
     * tell a camera result from a gallery result.
     */
    private var TAKE_PICTURE: Int = 0
    /**
     * Set in the camera branch of selectImg before the capture intent starts, then read in
     * onActivityResult to open the captured image, so it must hold its value between those two
     * calls.
     */
    var imageUri: Uri? = null
    var isOpen: Boolean = false
    /**
     * Holds the WebView's file chooser callback from onShowFileChooser until a result is
     * delivered. The cancel and no-uri paths send null and clear it.
     */
    private var pictureCallbacks: ValueCallback<Array<Uri>>? = null
    private var popupPicture: PopWdSelectHead? = null
    /**
     * Also serves as the reference host in shouldOverrideUrlLoading, so only links on this same
     * host stay inside the WebView.
     */
    private var loadUrl: String = ""
    /**
     * Filled from the WEB_TITLE extra. When type is "2", setHeaderParams sends it as the id
     * parameter; the visible header text comes from onReceivedTitle instead.
     */
    private var title: String = ""
    /**
     * "2" selects setHeaderParams, which adds the id. Any other value, including the "1" passed by
     * startSecondPage, selects setHeaderParamsFriends.
     */
    private var type: String = ""
    private val CHOOSE_PICTURE = 1
    var imageUrl = ""

    override fun initImmersionBar() {
        ImmersionBar.with(this).init()
    }
    /**
     * initData must run before initView, because initView builds the first URL from loadUrl, type
     * and title.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        initView()
        initEvent()
    }

    private fun initEvent() {
        // Matches onKeyDown: it steps back through the page history and finishes the activity only
        // when no history remains.
        headerBar.setBackClickListener{
            if (mWebView.canGoBack()) {
                mWebView.goBack()
            } else {
                finish()
            }
        }
    }

    private fun initData() {
        val extras = intent.extras
        // A missing bundle or missing key gives an empty string, so later code never sees null; an
        // empty loadUrl skips the initial load entirely.
        loadUrl = extras?.getString(WEB_URL,"") ?: ""
        title = extras?.getString(WEB_TITLE,"") ?: ""
        type = extras?.getString(WEB_TYPE,"") ?: ""
    }
    @SuppressLint("Override")
    private fun initView() {
        val mWebSettings = mWebView.settings
        // JavaScript must be on for the page itself and for the JsMethodApi bridge added at the
        // end of initView.
        mWebSettings.setJavaScriptEnabled(true)
        mWebSettings.setAppCacheEnabled(true)
        mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT)
        mWebSettings.setAppCachePath(this.cacheDir.path)
        mWebSettings.setSupportZoom(false)
        mWebSettings.setBuiltInZoomControls(false)
        mWebSettings.setDisplayZoomControls(false)
        mWebSettings.setBlockNetworkImage(false)
        mWebSettings.setLoadsImagesAutomatically(true)
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            mWebSettings.setSafeBrowsingEnabled(true) //  安全浏览
        }
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true)
        mWebSettings.setDomStorageEnabled(true)
        mWebSettings.setSupportMultipleWindows(true)
        mWebSettings.setUseWideViewPort(true)
        mWebSettings.setLoadWithOverviewMode(true)
        mWebSettings.setAllowFileAccess(true)
        mWebSettings.setGeolocationEnabled(true)

        mWebView?.fitsSystemWindows = true
        mWebView?.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        if (!TextUtils.isEmpty(loadUrl)) {
            //判断type是好友还是司机 2--司机 其他是好友
            if (type.equals("2")) {
                mWebView.loadUrl(loadUrl + setHeaderParams()) //加载页面，将拼接的id传过去
            } else {
                mWebView.loadUrl(loadUrl + setHeaderParamsFriends()); //加载页面，将拼接的userId和token传过去
            }

        }
        // Creates the legacy cookie sync manager and pushes the current cookies to storage before
        // the client is set up.
        CookieSyncManager.createInstance(this)//同步数据
        CookieSyncManager.getInstance().sync()
        mWebView.setWebViewClient(object : WebViewClient() {
            // Compares only the host. For a page on a.example, a link to a.example/x returns false
            // and loads in place, while a link to b.example opens in an external viewer through
            // ACTION_VIEW and returns true.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                //同一站点的跳转和重定向仍在当前WebView中处理；其他站点交给浏览器打开，不让它们调用JsMethodApi
                if (Uri.parse(url).host == Uri.parse(loadUrl).host) return false
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                return true
            }
        })
        mWebView.setWebChromeClient(MyWebChromeClient())
        // Exposes this activity to page scripts as window.JsMethodApi; only methods annotated with
        // @JavascriptInterface are reachable from script.
        mWebView.addJavascriptInterface(this, "JsMethodApi")//添加一个对象，让JavaScript可以访问该对象的方法
    }

    /**
     * Inner class, so it can reach progressBar, headerBar and pictureCallbacks on the enclosing
     * activity.
     */
    inner class MyWebChromeClient : WebChromeClient() {
        //展示加载进度
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            // The bar stays visible while progress is below 100. At 100 it is hidden and reset to
            // 0, so the next load starts from an empty bar.
            progressBar.max = 100
            if (progressBar.visibility == View.GONE) {
                progressBar.visibility = View.VISIBLE
            }
            progressBar.progress = newProgress
            if (newProgress >= 100) {
                progressBar.visibility = View.GONE
                progressBar.progress = 0
            }
        }
        //展示网页标题
        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            // A null page title becomes an empty header rather than leaving the previous text.
            headerBar.setTitleText(title ?: "")
        }
        //运行选择相册或相机
        override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?): Boolean {
            // Returning true tells the WebView the app will answer through filePathCallback. The
            // permission and picker flow only finishes after later user input, so the callback is
            // stored before any result can arrive.
            choicePicture()
            pictureCallbacks = filePathCallback
            return true
        }

    }
    @JavascriptInterface
    fun navigateToApp(router: String,desc:String,jsonString:String){
        Log.e(TAG,"navigateToApp: $router====$jsonString" + " =========" + desc)

    }
    @JavascriptInterface
    fun tapNactive(code:String,desc:String,jsonString:String){
        Log.e(TAG,"tapNactive: $jsonString" +"    =========" + code)
    }
    @JavascriptInterface
    fun navigateTo(url:String,param:String){

        Log.e(TAG,"navigateTo: $param" +"  ==="+url)
    }

    @JavascriptInterface
    fun postMessage(jsonString:String){
        Log.e(TAG,"postMessage:================ "+ jsonString)

        GsonUtils.getInstance()
        val bean = try {
            GsonUtils.gson?.fromJson<WebParamBean>(jsonString, WebParamBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if(bean!=null){
            when(bean.method){
                "navigateToApp"-> {
                    // For the "orderDetails" router, the nested jsonString is parsed into a
                    // WebSocketMsgBean. If that parse fails, the order screen still opens, with a
                    // null extra.
                    if(bean.router=="orderDetails"){
                        GsonUtils.getInstance()
                        val bWebSocketMsgBean = try {
                            GsonUtils.gson?.fromJson<WebSocketMsgBean>(bean.jsonString.toString(), WebSocketMsgBean::class.java)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                        startMapOrderPage(bWebSocketMsgBean)
                    }
                }
                "navigateTo"-> {
                    // With params, the target is the base URL plus bean.url plus userId, token and
                    // the raw params; mode "1" sends it to an external viewer. Example: url
                    // "home", params "a=1" gives ".../#/home?userId=..&token=..&a=1". Without
                    // params, mode "2" opens a new WebViewActivity, which appends the friends
                    // parameters itself.
                    if(bean.params!=null){
                        startSecondPage("http://tour.example/app-h5/zennomex/travel/#/"+bean.url+setHeaderParamsH5(bean.params),"1")
                    }else{
                        startSecondPage("http://tour.example/app-h5/zennomex/travel/#/"+bean.url,"2")
                    }
                }
                "tapNactive"-> {
                    if(bean.code=="map"){

                        GsonUtils.getInstance()
                        val bLocationPiontBean = try {
                            GsonUtils.gson?.fromJson<LocationPiontBean>(bean.jsonString.toString(), LocationPiontBean::class.java)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                        if (bLocationPiontBean!=null){
                            var piont  = LatLonPoint(bLocationPiontBean.lat!!.toDouble(),bLocationPiontBean.lng!!.toDouble())

                            val latLon1 = NaviLatLng(piont.latitude,piont.longitude)
                            AMapConfigUtils.routePlainToNavi(this,null,latLon1)
                        }
                    }else if(bean.code=="logout"){
                        // Logout clears the stored token to an empty string, then opens the login
                        // route through greenChannel, which skips ARouter interceptors, and closes
                        // this page.
                        AppPrefsUtils.getAppPrefsUtils().putString(
                            "passenger_token",
                            ""
                        )
                        ARouter.getInstance().build("/user/LoginActivity").greenChannel().navigation()
                        finish()
                    }else if(bean.code=="setting"){
                        settingPage()
                    }
                }
            }

        }
    }
    /**
     * Opens the system application details screen for this package. FLAG_ACTIVITY_NEW_TASK starts
     * it in its own task.
     */
    fun settingPage (){
        val intent = Intent()
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
        val uri = Uri.fromParts("package", this.packageName, null)
        intent.data = uri
        this.startActivity(intent)
    }
    /**
     * Passes the parsed order, possibly null, to AMapOrderActivity under the "mWebSocketMsgBean"
     * key.
     */
    private fun startMapOrderPage(bWebSocketMsgBean: WebSocketMsgBean?) {
        startActivity(
            Intent(
                this,
                AMapOrderActivity::class.java
            )
                .putExtra("mWebSocketMsgBean", bWebSocketMsgBean)
        )
    }
  /**
   * The title argument acts as a mode flag. "1" opens the url in an external viewer, and any other
   * value opens a new WebViewActivity with that value as WEB_TITLE and type "1".
   */
  fun startSecondPage(url:String,title:String) {
        if (title.equals("1")){
            val uri = Uri.parse(url)
            startActivity(Intent(Intent.ACTION_VIEW,uri))
        }else{
            actionStart(this, url, title, "1")

        }

    }
    companion object {

        const val WEB_URL = "webUrl"
        const val WEB_TITLE = "title"
        const val WEB_TYPE = "type"
        /**
         * Packs url, title and type under the three keys that initData reads, so any caller's
         * extras line up with what the new activity expects.
         */
        fun actionStart(activity: Activity,url:String,title:String,type:String) {
            val bundle = Bundle().apply {
                putString(WEB_URL,url)
                putString(WEB_TITLE,title)
                putString(WEB_TYPE,type)
            }
            activity.startActivity(Intent(activity, WebViewActivity::class.java).putExtras(bundle))
        }


    }

    /**
     * web页面按下回退键的处理方法
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key first walks back through the WebView history. It reaches the default
        // handling, which closes the activity, only when there is no page to go back to.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView.canGoBack()) {
                mWebView?.goBack()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Teardown order: detach the chrome client, stop loading, turn off JavaScript, clear history
     * and view, and remove child views before destroy. Any exception thrown by destroy is
     * swallowed.
     */
    override fun onDestroy() {
        super.onDestroy()
        //释放WebView
        if (mWebView != null) {
            mWebView?.webChromeClient = null
            mWebView?.stopLoading()
            mWebView?.settings?.javaScriptEnabled = false
            mWebView?.clearHistory()
            mWebView?.clearView()
            mWebView?.removeAllViews()
            try {
                mWebView?.destroy()
            } catch (ex: Exception) {
            }
        }
    }

    /**
     * The stored "passenger_CAMERA" flag decides whether the explanation dialog appears. It shows
     * on first use, and any click in it starts the permission request; later calls request
     * directly. On grant, the flag is saved and camera permission is checked again before
     * selectImg runs.
     */
    fun choicePicture() {
        val permissions =
            arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)
        val isCamera: Boolean = AppPrefsUtils.getAppPrefsUtils().getBoolean("passenger_CAMERA", false)
        if (!isCamera) {
            PermissionDialog(this).setData("相册相机权限获取说明","         为了上传图片文件，请您同意获取相机相册选择图片权限。")
                .setOnItemClickListener(object : PermissionDialog.OnItemClickListenerDialog {
                    override fun onDialogClick(value: Int) {
                        handlePermission(permissions!!, object : DefaultPermissionListener(this@WebViewActivity) {
                            override fun onGranted() {
                                AppPrefsUtils.getAppPrefsUtils()
                                    .putBoolean("passenger_CAMERA", true)
                                val permissionCheck = ContextCompat.checkSelfPermission(this@WebViewActivity, Manifest.permission.CAMERA);
                                if (permissionCheck == PackageManager.PERMISSION_GRANTED){
                                    selectImg()
                                }
                            }
                        })
                    }
                }).show()
        } else {
            handlePermission(permissions!!, object : DefaultPermissionListener(this) {
                override fun onGranted() {
                    AppPrefsUtils.getAppPrefsUtils()
                        .putBoolean("passenger_CAMERA", true)
                    val permissionCheck = ContextCompat.checkSelfPermission(this@WebViewActivity, Manifest.permission.CAMERA);
                    if (permissionCheck == PackageManager.PERMISSION_GRANTED){
                        selectImg()
                    }
                }
            })
        }
    }
    /**
     * 相册相机选择照片
     */
    fun selectImg() {
        DialogUtils.getInstance().showSelectDialog(this, DialogInterface.OnClickListener { dialog, _ ->
            val outputImage = File(externalCacheDir, "outPut_image.jpg")
            try {
                if (outputImage.exists()) {
                    outputImage.delete()
                }
                outputImage.createNewFile()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                imageUri = FileProvider.getUriForFile(
                    this,
                    "com.zennomex.renmevik.passenger.fileProvider", outputImage
                )
            } else {
                imageUri = Uri.fromFile(outputImage)
            }
            val intent = Intent("android.media.action.IMAGE_CAPTURE")
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
            startActivityForResult(intent, TAKE_PICTURE)
            dialog.dismiss()
        }, DialogInterface.OnClickListener { dialog, _ ->
            val intent = Intent("android.intent.action.GET_CONTENT")
            intent.type = "image/*"
            startActivityForResult(intent, CHOOSE_PICTURE)
            dialog.dismiss()
        })
    }
    /**
     * Returns "?userId=<id>&token=<token>". The query string starts with "?", so it is appended
     * directly after a bare page URL.
     */
    fun setHeaderParamsFriends():String{
        return "?userId=${com.zennomex.renmevik.provider.ext.getUserId()}&token=${getToken()}"
    }
    /**
     * Same as setHeaderParamsFriends plus "&id=<title>". Example: title "42" ends the query with
     * "&id=42".
     */
    fun setHeaderParams():String{
        return "?userId=${com.zennomex.renmevik.provider.ext.getUserId()}&token=${getToken()}&id=${title}"
    }
    /**
     * params is appended raw after "&", so it must already be in key=value form. A null params
     * gives only userId and token.
     */
    fun setHeaderParamsH5(params:String?):String{
        val sb = StringBuilder()
        sb.append("?userId=")
        sb.append(com.zennomex.renmevik.provider.ext.getUserId())
        sb.append("&token=")
        sb.append(getToken())
        if (params!=null){
            sb.append("&")
            sb.append(params)
        }
        return sb.toString()
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CHOOSE_PICTURE) {
                if (data != null) {
                    handleImageONKitKat(data)
                }
            } else if (requestCode == TAKE_PICTURE) {//相机返回结果
                try {
                    val bitmap = BitmapFactory.decodeStream(
                        if (imageUri == null) null else contentResolver.openInputStream(
                            imageUri
                        )
                    )
                    // decodeStream returns null when imageUri is null or the data cannot be
                    // decoded. The !! then throws, and the catch below only prints the error.
                    val path = saveFile(bitmap!!)
                    Log.e(TAG, "onActivityResult: ===$path")
                    Log.e(
                        TAG,
                        "handleImageONKitKat:=====pictureCallbacks= onReceiveValue============ "
                                + listOf(path).map { Uri.parse(it) }
                    )
                    pictureCallbacks?.onReceiveValue(
                        listOf(path).map { Uri.fromFile(File(it)) }.toTypedArray()
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            pictureCallbacks?.onReceiveValue(null)
            pictureCallbacks = null
        }
    }

    private val TAG = "BaseActivity"

    /**
     * Resolves the picked Uri to a file path where it can: document Uris from the media or
     * downloads providers, plain content Uris, and file Uris. Any case without a path falls back
     * to the original Uri string.
     */
    fun handleImageONKitKat(data: Intent) {
        var imagePath: String? = null
        val uri = data.data
        Log.d(TAG, "uri=$uri")
        if (null == uri) {
            Log.d(TAG, "uri wrong")
            pictureCallbacks?.onReceiveValue(null)
            pictureCallbacks = null
            return
        }
        if (DocumentsContract.isDocumentUri(this, uri)) {
            // 如果是document类型的Uri，则通过document id处理
            val docID = DocumentsContract.getDocumentId(uri)
            Log.d(TAG, "docId=$docID")
            Log.d(TAG, "auth=" + uri.authority)
            Log.d(TAG, "scheme=" + uri.scheme)
            if ("com.android.providers.media.documents" == uri.authority) {
                // A document id such as "image:89404" splits into ["image", "89404"]. The id
                // "89404" then gives the selection "_id=89404" against external images.
                val id = docID.split(":").toTypedArray()[1] // 解析出数字格式的id
                Log.d(TAG, "id=$id")
                val selection = MediaStore.Images.Media._ID + "=" + id
                Log.d(TAG, "selection=$selection")
                //uri:content://com.android.providers.media.documents/document/image:89404
                //com.android.providers.media.MediaProvider
                imagePath =
                    getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection)
                Log.d(TAG, "imagePath=$imagePath")
            } else if ("com.android.providers.downloads.documents" == uri.authority) {
                val url = Uri.parse("content://downloads/public_downloads")
                val newUri =
                    docID.toLongOrNull()?.let { ContentUris.withAppendedId(url, it) }
                Log.d(TAG, "contentUri=$newUri")
                imagePath = newUri?.let { getImagePath(it, null) }
            }
        } else if ("content".equals(uri.scheme, ignoreCase = true)) {
            // 如果是content类型的Uri
            imagePath = getImagePath(uri, null)
            //uri:content://media/external/images/media/89404 type:null docId:89404
        } else if ("file".equals(uri.scheme, ignoreCase = true)) {
            // 如果是file类型的Uri，直接获取图片路径即可
            imagePath = uri.path
        }
        Log.d(TAG, "imagePath=$imagePath")
        Log.e(
            TAG,
            "handleImageONKitKat:=====pictureCallbacks===onReceiveValue========== "
                    + listOf(imagePath ?: uri.toString()).map { Uri.parse(it) }
        )
        // Uri.parse on a bare path like "/storage/a.jpg" yields a Uri with no scheme, while the
        // fallback keeps the original content Uri as is.
        pictureCallbacks?.onReceiveValue(
            listOf(imagePath ?: uri.toString()).map { Uri.parse(it) }.toTypedArray()
        )
    }

    /**
     * Reads the DATA column of the first matching row. It returns null when the query gives no
     * cursor, no rows, or no such column, and closes the cursor once read.
     */
    private fun getImagePath(uri: Uri, selection: String?): String? {
        var path: String? = null
        // 通过Uri和selection来获取真实的图片路径
        val cursor = contentResolver.query(uri, null, selection, null, null)
        if (cursor != null) {
            //MediaStore.Images.Media.DATA用于向ContentResolver传递参数，指定图片的路径
            val index = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
            if (cursor.moveToFirst() && index >= 0) {
                path = cursor.getString(index)
            }
            cursor.close()
        }
        return path
    }

    /**
     * Always writes to filesDir/image.jpg at JPEG quality 100, deleting any earlier copy first, so
     * each capture replaces the last one.
     */
    private fun saveFile(bitmap: Bitmap): String? {
        val filepath = applicationContext.filesDir.absolutePath
        val file1 = File(filepath)
        if (!file1.exists()) {
            file1.mkdirs()
        }
        val filename = "$filepath/image.jpg"
        val file = File(filename)
        if (file.exists()) {
            file.delete()
        }
        try {
            val output = BufferedOutputStream(
                FileOutputStream(file)
            )
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output)
            output.flush()
            output.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        Log.d(TAG, "filename=" + file.absolutePath)
        return filename
    }

    /**
     * Every path in the list becomes a Uri handed to the page. The log line reads the first
     * element, so the list must be non-empty, and pictureCallbacks must already be set because of
     * the !!.
     */
    override fun onImagePath(imagePath: MutableList<String>) {
        Log.e(TAG, "onImagePath: imagePath " + imagePath[0])
        // 将剪切的图片以 Uri 返回给 H5
        pictureCallbacks!!.onReceiveValue(
            imagePath.map { Uri.parse(it) }.toTypedArray()
        )
    }


    /**
     * Supplies the layout that BaseActivity inflates, which holds mWebView, headerBar and
     * progressBar.
     */
    override fun setLayoutId()= R.layout.activity_web_view

}

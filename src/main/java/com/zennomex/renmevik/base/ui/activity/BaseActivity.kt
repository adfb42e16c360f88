/*
 * Supplies a base activity that registers itself with AppManager when created, sets the subclass
 * layout, and then runs the toolbar and view setup hooks. onDestroy undoes those steps. Subclasses
 * supply setLayoutId and may override initToolBar, setupViews, initImmersionBar and
 * isImmersionBarEnable. It also gives every screen shared helpers: a lazily built loading dialog,
 * a CompositeDisposable cleared on destroy, soft-keyboard show and hide, and toasts. The keyboard
 * is also hidden when a touch lands outside the focused EditText. For runtime permissions,
 * handlePermission stores a listener that onRequestPermissionsResult later calls for request code
 * 1.
 */
package com.zennomex.renmevik.base.ui.activity

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.IBinder
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast

import com.amap.api.services.core.AMapException
import com.zennomex.renmevik.base.R
import com.zennomex.renmevik.base.common.AppManager
import com.zennomex.renmevik.base.common.BaseApplication
import com.zennomex.renmevik.base.common.RenmeVikApp
import com.zennomex.renmevik.base.common.callback.PermissionListener
import com.zennomex.renmevik.base.ext.getStringExt
import com.zennomex.renmevik.base.ext.logWarn
import com.zennomex.renmevik.base.utils.AppUtils
import com.zennomex.renmevik.base.widgets.DialogUtils
import com.zennomex.renmevik.base.widgets.ProgressLoading
import com.gyf.barlibrary.ImmersionBar
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

import io.reactivex.disposables.CompositeDisposable

abstract class BaseActivity : RxAppCompatActivity() {

    companion object {
        const val TAG = "BaseActivity"
    }

    //进度条加载
    val dialogUtils: ProgressLoading by lazy {
        // Built on first access. closeSubmitDialog in onDestroy touches it, so the dialog object
        // exists by then at the latest, even if it was never shown.
        ProgressLoading(this)
    }

    /**
     * Cached by hideSoftKeyBoard on first use and dropped in onDestroy; hideSoftInput and
     * showSoftKeyboard look the service up again each time instead.
     */
    private var mInputMethodManager: InputMethodManager? = null
    /**
     * Only the listener from the latest handlePermission call is kept, so an earlier request still
     * pending reports to the newer listener.
     */
    private var mListener: PermissionListener? = null
    /**
     * Set by createMainView before setContentView, so setupViews and initToolBar can read the
     * restored state.
     */
    protected var savedInstanceState: Bundle? = null
    /**
     * onDestroy calls clear, which disposes every held Disposable but leaves the container usable.
     */
    val compositeDisposable :CompositeDisposable by lazy {
        CompositeDisposable()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration comes before the layout, so even when createMainView finishes the activity
        // after an exception, AppManager still holds it and onDestroy releases it.
        AppManager.getInstance().addActivity(this)
        createMainView(savedInstanceState)
        // Runs after createMainView, so the status bar styling is applied once the content view
        // has been set.
        if (isImmersionBarEnable) {
            initImmersionBar()
        }
    }

    private fun createMainView(savedInstanceState: Bundle?) {
        // Any exception from the layout or the two setup hooks is printed, and the activity
        // finishes instead of crashing, so a failing subclass shows up as a screen that closes at
        // once.
        try {
            this.savedInstanceState = savedInstanceState
            setContentView(setLayoutId())
            initToolBar()
            setupViews()
        } catch (e: Exception) {
            e.printStackTrace()
            finish()
        }

    }

    /**
     * 沉浸式状态栏
     */
    protected open fun initImmersionBar() {
        //设置共同沉浸式样式
        ImmersionBar.with(this).statusBarColor(R.color.colorBackground)
            .fitsSystemWindows(true).statusBarDarkFont(true).init()
    }

    /**
     * 设置布局ID
     *
     * @return layout的view
     */
    abstract fun setLayoutId(): Int


    override fun onDestroy() {
        super.onDestroy()
        closeSubmitDialog()
        compositeDisposable.clear()
        if (null != mInputMethodManager) {
            mInputMethodManager = null
        }
        // Hands this activity back to AppManager, pairing the addActivity call in onCreate.
        AppManager.getInstance().finishActivity(this)
        // The flag is read again here, so a subclass must return the same value as in onCreate for
        // init and destroy to stay paired.
        if (isImmersionBarEnable) {
            ImmersionBar.with(this).destroy()
        }
    }

    /**
     * 初始化控件
     */
    @Throws(AMapException::class)
    open fun setupViews() {}

    /**
     * 初始化标题栏
     */
    open fun initToolBar() {}

    /**
     * 是否可以使用沉浸式
     * Is immersion bar enabled boolean.
     *
     * @return the boolean
     */
    protected open val isImmersionBarEnable: Boolean
        get() = true


    /**
     * 显示权限不足提示
     */
    fun showPermissionDialog() {
        // One listener opens the app's settings screen through AppUtils so permissions can be
        // granted there; the other only dismisses the dialog.
        DialogUtils.getInstance().showActionDialog(this, "温馨提示", "缺少应用程序必须的权限", resources
            .getString(R.string.cancel), "重新获取", DialogInterface.OnClickListener { dialog, which ->
            AppUtils.getInstance().goToAppSetting(this)
        }, DialogInterface.OnClickListener { dialog, which ->
            dialog.dismiss()
        })
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Only ACTION_DOWN is checked, so each gesture is judged once at its start, and the event
        // is always passed on to super so views still receive it.
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            val v: View? = currentFocus
            if (isShouldHideInput(v, ev)) {
                hideSoftInput(v?.windowToken)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 判断是否点击了输入框以外的区域
     *
     * @param v    当前焦点候选者
     * @param ev   用户操作例如：点击屏幕
     * @return 判断结果
     */
    private fun isShouldHideInput(v: View?, ev: MotionEvent?): Boolean {
        // Only a focused EditText counts; with any other focused view, or none, the keyboard is
        // left alone.
        if (v != null && v is EditText) {
            val l = intArrayOf(0, 0)
            v.getLocationInWindow(l) // 得到输入框在窗口中上下左右的位置
            val left = l[0]
            val top = l[1]
            val bottom = top + v.height
            val right = left + v.width
            // Example: an EditText at window position (100,200) sized 300x80 spans left 100, right
            // 400, top 200, bottom 280. A touch at (250,300) falls below it, so this returns true
            // and the keyboard hides. The comparisons are strict, so a touch exactly on an edge
            // counts as outside.
            return !(ev!!.x > left && ev.x < right && ev.y > top &&
                    ev.y < bottom)
        }
        return false
    }

    private fun hideSoftInput(token: IBinder?) {
        // A null token, meaning there is no focused view, leaves the keyboard untouched.
        if (null != token) {
            val im = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }



    fun hideSoftKeyBoard() {
        val localView = currentFocus
        if (mInputMethodManager == null) {
            mInputMethodManager =
                getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        }
        if (localView != null && mInputMethodManager != null && mInputMethodManager != null) {
            mInputMethodManager?.hideSoftInputFromWindow(
                localView.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
    }

    /**
     * Finishes the activity 100 ms later, posted on the shared application handler, rather than at
     * once.
     */
    fun finishBylayed() {
        RenmeVikApp.mHandler.postDelayed({
            finish()
        }, 100)
    }

    /**
     * 显示输入法软键盘
     */
    fun showSoftKeyboard(editText: EditText?) {
        if (editText != null) {
            // Focus is requested first so the input method targets this field; any exception is
            // logged through logWarn rather than thrown.
            try {
                editText.requestFocus()
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(editText, 0)
            } catch (e: Exception) {
                logWarn(TAG, e.message, e)
            }
        }
    }



    /**
     * 动态权限封装处理
     *
     * @param permissions 所需的权限
     */
    fun handlePermission(permissions: Array<String>?, listener: PermissionListener) {
        // With null permissions or a finishing activity, neither onGranted nor onDenied is ever
        // called.
        if (permissions == null || isFinishing) {
            return
        }
        this.mListener = listener
        // Only permissions not yet granted are requested. If all are already granted, onGranted
        // runs synchronously and no system dialog appears.
        val permissionList = mutableListOf<String>()
        permissions.forEach {
            if (ContextCompat.checkSelfPermission(
                    this,
                    it
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                permissionList.add(it)
            }
        }
        if (permissionList.isNotEmpty()) {
            // Request code 1 is the value onRequestPermissionsResult matches.
            ActivityCompat.requestPermissions(this, permissionList.toTypedArray(), 1)
        } else {
            listener.onGranted()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            1 -> {
                // Empty results, as when the request is interrupted, produce no callback. Example:
                // asking for CAMERA and LOCATION with only CAMERA granted calls onDenied with just
                // LOCATION.
                if (grantResults.isNotEmpty()) {
                    val deniedList = mutableListOf<String>()
                    for (index in grantResults.indices) {
                        val permission = permissions[index]
                        val grantResult = grantResults[index]
                        if (grantResult != PackageManager.PERMISSION_GRANTED) {
                            deniedList.add(permission)
                        }
                    }
                    if (deniedList.isNotEmpty()) {
                        mListener?.onDenied(deniedList)
                    } else {
                        mListener?.onGranted()
                    }
                }
            }
        }
    }

    fun myToast(message: String) {
        // An empty message shows nothing. The application context keeps the toast independent of
        // this activity's lifetime.
        if (message.isNotEmpty()) Toast.makeText(
            BaseApplication.mContext,
            message,
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Unlike the String overload, this one does not skip empty text.
     */
    fun myToast(id: Int) {
        Toast.makeText(
            BaseApplication.mContext,
            getStringExt(this, id),
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * 显示进度框
     */
    fun showSubmitDialog() {
        dialogUtils.showLoading()
    }

    /**
     * 关闭进度框
     */
    fun closeSubmitDialog() {
        dialogUtils.hideLoading()
    }

    fun watchBigImage(images: MutableList<String>, imageView: ImageView, index: Int = 0){

    }
}

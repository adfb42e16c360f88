/*
 * Provides a base fragment that inflates a subclass layout and adds a runtime permission helper, a
 * loading dialog and a delayed finish. handlePermission keeps only the permissions not yet
 * granted, requests them with request code 1 and stores the listener. onRequestPermissionsResult
 * reports the denied list or success to that stored listener. The loading dialog is created
 * lazily, reused and hidden in onDestroyView.
 */
package com.zennomex.renmevik.base.ui.fragment

import android.content.pm.PackageManager
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.zennomex.renmevik.base.common.RenmeVikApp
import com.zennomex.renmevik.base.common.callback.PermissionListener
import com.zennomex.renmevik.base.widgets.ProgressLoading
import com.trello.rxlifecycle2.components.support.RxFragment

abstract class BaseFragment : RxFragment(){
    private var dialogUtils: ProgressLoading? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // If inflation throws, the exception is printed and the fragment returns no view.
        var initView = try {
            inflater.inflate(setLayoutId(), container, false)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        return initView
    }

    abstract fun setLayoutId(): Int

    protected fun handlePermission(
        permissions: Array<String>?,
        listener: PermissionListener
    ) {
        // A null array, a null activity or a finishing activity leads to no request and no
        // listener call.
        permissions?.also {
            if (activity!=null && !activity!!.isFinishing) {
                // Stored so onRequestPermissionsResult can reach it; a later call replaces it.
                mListener = listener
                val requestList = ArrayList<String>()
                for (permission in permissions) {
                    if (ContextCompat.checkSelfPermission(
                            context!!,
                            permission
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        requestList.add(permission)
                    }
                }
                // Example: with CAMERA granted and storage not, only storage is requested; if all
                // are granted, onGranted runs at once without a system prompt.
                if (!requestList.isEmpty()) {
                    val permissionsString =
                        requestList.toTypedArray()
                    requestPermissions(permissionsString, 1)
                } else {
                    listener.onGranted()
                }
            }
        }
    }

    private var mListener: PermissionListener? =
        null


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // An empty grantResults array triggers no callback.
            1 -> if (grantResults.isNotEmpty()) {
                val deniedList: MutableList<String> =
                    ArrayList()
                // permissions and grantResults are parallel, so index i pairs a permission with
                // its result.
                for (i in grantResults.indices) {
                    val grantResult = grantResults[i]
                    val permission = permissions[i]
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        deniedList.add(permission)
                    }
                }
                if (!deniedList.isEmpty()) {
                    mListener?.onDenied(
                        deniedList
                    )
                } else {
                    mListener?.onGranted()
                }
            }
        }
    }

    fun showSubmitDialog() {
        // Created on first use and reused afterwards.
        if (dialogUtils == null) {
            dialogUtils = ProgressLoading(context!!)
        }
        dialogUtils?.showLoading()
    }


    fun closeSubmitDialog() {
        dialogUtils?.hideLoading()
    }

    override fun onDestroyView() {
        // Hidden before the view goes away so the loading dialog does not stay on screen after it.
        closeSubmitDialog()
        super.onDestroyView()
    }


    fun finishBylayed() {
        // Finishes the host activity after 100 ms on the app handler; activity?. makes it a no-op
        // if the fragment is detached by then.
        RenmeVikApp.mHandler.postDelayed({
            activity?.finish()
        },100
        )
    }
}

package com.zennomex.renmevik.passenger.ui.fragment

import android.Manifest
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationListener
import com.zennomex.renmevik.base.common.RenmeVikApp
import com.zennomex.renmevik.base.common.callback.defaultImpl.DefaultPermissionListener
import com.zennomex.renmevik.base.ext.onClick
import com.zennomex.renmevik.base.ui.activity.BaseActivity
import com.zennomex.renmevik.base.ui.fragment.BaseFragment
import com.zennomex.renmevik.passenger.R
import com.zennomex.renmevik.passenger.utils.aMap.AMapConfigUtils
import com.zennomex.renmevik.provider.event.LocationEvent
import com.zennomex.renmevik.rxbus.Bus

/**
 * 显示 "重新定位" 时的fragment
 */
class MyLocateFailureFragment : BaseFragment(), AMapLocationListener {

    //声明mLocationClient对象
    var mLocationClient: AMapLocationClient? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The client is created here, before any tap, so the click handler only starts it;
        // onDestroyView releases it, so each view creation makes one client.
        initLocation()
        view!!.findViewById<TextView>(R.id.location).onClick {
            handlePermission(
                arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
                object : DefaultPermissionListener(activity!!) {

                    // The dialog opened here is closed in onLocationChanged on every callback,
                    // including null or failed results.
                    override fun onGranted() {
                        (activity as BaseActivity).showSubmitDialog()
                        //启动定位
                        mLocationClient?.startLocation()
                    }
                }
            )
        }

    }

    private fun initLocation() {
        if (null == mLocationClient) {
            //初始化定位
            mLocationClient = AMapLocationClient(activity)
            //设置定位回调监听
            mLocationClient!!.setLocationListener(this)
            //声明AMapLocationClientOption对象
            val option = AMapConfigUtils.getSingleDefaultOption()
            mLocationClient!!.setLocationOption(option)
        }
    }

    override fun setLayoutId(): Int = R.layout.fragment_my_location_failure

    override fun onLocationChanged(locatePoint: AMapLocation?) {
        (activity as BaseActivity).closeSubmitDialog()
        if (locatePoint == null) return
        // A non-zero errorCode means the fix failed, so the saved location is left unchanged and
        // no event is sent; the client keeps running until the view is destroyed.
        if (0 != locatePoint.errorCode) return
        //保存定位结果并发送定位事件
        RenmeVikApp.instance.location = locatePoint
        // The location is stored before the event is sent, so listeners reading it on the event
        // see the new value.
        Bus.send(LocationEvent())
        //停止定位
        mLocationClient?.stopLocation()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops a request still running when the view goes away, so results no longer arrive for a
        // detached view, then releases the client; a new one is made when the view is created again.
        mLocationClient?.stopLocation()
        mLocationClient?.onDestroy()
        mLocationClient = null
    }

}
